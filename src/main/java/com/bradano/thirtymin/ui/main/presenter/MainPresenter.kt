/*
 * Runs the main screen's startup network work: a delayed friends-assistance bonus popup, a delayed
 * app version check, launch-image caching and an OAID upload. Each request encrypts its parameter
 * map where it has one, then subscribes through subscribeDefault with a success callback and an
 * error callback. The popup and the version check form a chain: every path in
 * getFriendsAssistanceDialogData either calls getVersionsUpdateInfo directly or hands it to the
 * bonus dialog as its callback. State lives in KVCacheUtils: the popup flag, the
 * first-run-of-this-version flag and the cached launch image name.
 */
package com.bradano.thirtymin.ui.main.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.utils.AppMarketUtils
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.main.activity.MainActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.utils.KVCacheUtils

class MainPresenter : BasePresenter<MainActivity>() {

    fun getFriendsAssistanceDialogData() {
        // The version check adds its own delay of 3000, so when no popup shows, the two delays
        // stack.
        TimeUtils.delay(view, 2000) {
            //如果需要显示好友助力弹窗
            if (KVCacheUtils.isShowFriendsAssistanceDialog) {
                val params = mutableMapOf<String, String>("user_id" to AppApplication.userId)
                model.getFriendsAssistanceDialogData(params.encrypt(), view).subscribeDefault(
                    activity,
                    {
                        if (null != it) {
                            try {
                                // For example "3" parses to 3 and shows the dialog, while text
                                // such as "1.50" or blank makes toInt throw and goes to the catch
                                // below.
                                val value = it.unavailable_bonus.formatNullString().toInt()
                                //只有金额大于等于1元的时候，才显示弹窗
                                if (value >= 1) {
                                    DialogUtils.showFriendsAssistanceDialog(activity, value.toString()) {
                                        getVersionsUpdateInfo()
                                    }
                                } else {
                                    getVersionsUpdateInfo()
                                }
                            } catch (exception: Exception) {
                                LogUtils.d("好友助力金额转换错误 = $exception")
                                getVersionsUpdateInfo()
                            }
                        } else {
                            getVersionsUpdateInfo()
                        }
                    },
                    { _, _ ->
                        getVersionsUpdateInfo()
                    })
            } else {
                getVersionsUpdateInfo()
            }
        }
    }

    fun getVersionsUpdateInfo() {
        //当前版本号
        val currentVersionCode = GlobalUtils.getVersionCode()
        //延迟加载
        TimeUtils.delay(view, 3000) {
            model.getVersionsUpdateData(view).subscribeDefault(
                activity,
                {
                    if (null != it) {
                        try {
                            // For example, server 12 against installed 11 triggers the prompt,
                            // while equal or lower does nothing; a non-numeric value lands in the
                            // catch.
                            val versionCode = it.version_code.toInt()
                            if (versionCode > currentVersionCode) {
                                //如果是当前版本的首次进入就不提示更新
                                if (!KVCacheUtils.isFirstVersionUpdate) {
                                    // The dialog can't be dismissed by back or outside touch;
                                    // confirm opens the app market page for this package.
                                    DialogUtils.showNormalDialog(context, resIdToString(R.string.version_update_tips),
                                        isCancelable = false, cancelText = resIdToString(R.string.talk_later),
                                        confirmText = resIdToString(R.string.okay)
                                    ) {
                                        AppMarketUtils.toAppMarket(context, GlobalUtils.getAppPackageName())
                                    }
                                } else {
                                    KVCacheUtils.isFirstVersionUpdate = false
                                }
                            }
                        } catch (exception: Exception) {
                            LogUtils.e("版本号转换错误 = $exception")
                        }
                    }
                },
                { _, _ -> })
        }
    }

    /**
     * Caches the first launch banner image on disk and keeps its file name in KVCacheUtils for
     * comparison.
     */
    fun getLaunchImage() {
        val params = mutableMapOf(Pair("slide_type", "2"))
        model.getBannerData(params.encrypt(), view).subscribeDefault(
            activity,
            {
                if (null != it) {
                    val list = it.list
                    if (!list.isNullOrEmpty()) {
                        //获取缓存的图片名称，第一次时可能为空
                        val cachedImageName = KVCacheUtils.launchImage
                        // Only the first entry of the list is used.
                        val image = list[0].image.formatNullString()
                        if (image.isNotBlank()) {
                            // Keeps the text after the last slash, so ".../img/a.png" gives
                            // "a.png"; with no slash, lastIndexOf returns -1 and the whole string
                            // is kept.
                            val imageName = image.substring(image.lastIndexOf("/") + 1)
                            //第一次进来的时候
                            if (cachedImageName.isNullOrBlank()) {
                                //保存图片名称
                                KVCacheUtils.launchImage = imageName
                                //第一次需要缓存图片
                                FileUtils.cacheFile(view, image, FileUtils.getLauncherImageFile())
                            } else {
                                //图片名称不一样的时候，就更新
                                if (cachedImageName != imageName) {
                                    //保存图片名称
                                    KVCacheUtils.launchImage = imageName
                                    FileUtils.cacheFile(view, image, FileUtils.getLauncherImageFile())
                                }
                            }
                        } else {
                            // A blank image clears the cached name, so the next non-blank image is
                            // cached as a first run.
                            KVCacheUtils.launchImage = ""
                        }
                    } else {
                        KVCacheUtils.launchImage = ""
                    }
                }
            },
            { _, _ -> })
    }

    //上传OAID
    fun uploadOAIDFromHome(oaid: String) {
        // The upload is sent without any follow-up; the result and any error are ignored.
        val params = mutableMapOf(Pair("oaid", oaid))
        model.uploadOAIDFromHome(params.encrypt(), view).subscribeDefault(
            activity,
            {},
            { _, _ -> })
    }
}
