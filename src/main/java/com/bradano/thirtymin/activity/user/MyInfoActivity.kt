/*
 * Shows the signed-in user's avatar and nickname, and lets the user open the address list, edit
 * the nickname, or pick and upload a new avatar. init registers a refresh broadcast receiver,
 * wires the three rows to onClick, fetches user info and then builds the picker styles.
 * selectAvatar reads those styles, so it can only work after init has finished. A chosen image
 * goes to uploadPic; on success it reloads the data and sends the refresh action that this
 * activity's own receiver also listens for, which reloads again. onDestroy unregisters the
 * receiver and clears the picker's cache files.
 */
package com.bradano.thirtymin.activity.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.UserInfoBean
import com.bradano.common.newcode.utils.GlideEngine
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.BroadcastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.tools.PictureFileUtils

class MyInfoActivity : BaseActivity() {
    override fun setTopTitle(): String {
        return resources.getString(R.string.my_info)
    }

    override fun init() {
        // 注册广播
        BroadcastUtil.registerRefresh(activity, "com.bradano.thirtymin.refresh", receiver)
        loadAagin()
        // All three rows pass this activity as listener, so taps end up in onClick below, keyed by
        // view id.
        findViewById<ConstraintLayout>(R.id.cl_receive_address).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_avatar).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_nickname).setOnClickListener(this)
        loadData()
        // Must run before any avatar tap: selectAvatar reads both lateinit style fields, and
        // reading them unset throws UninitializedPropertyAccessException.
        initPictureSelectorStyle()
    }

    /**
     * Called on start, by the broadcast receiver and after a successful upload; every callback
     * switches to the UI thread and closes the loading dialog before touching views or toasting.
     */
    override fun loadData() {
        ApiImpl(activity).myUserInfo(BaseApplication.user_id).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(msg: String?, data: Any?) {
                runOnUiThread {
                    onDialogEnd()
                    // After this cast Kotlin smart-casts data to UserInfoBean, which is why the
                    // next line can pass it directly.
                    data as UserInfoBean
                    initViewData(data)
                }
            }

            override fun onError(msg: String?) {
                runOnUiThread {
                    onDialogEnd()
                    showToast(msg)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                runOnUiThread {
                    onDialogEnd()
                    showToast(msg)
                }
            }
        })
    }

    /**
     * 初始化数据
     */
    fun initViewData(userInfo: UserInfoBean) {
        // Only avatar and nickname are bound; the nickname text is read back later in onClick as
        // the value to edit.
        ImageLoaderUtils.display(this, userInfo.avatar, findViewById<CircleImageView>(R.id.civ_avatar))
        findViewById<TextView>(R.id.tv_nick_name).text = userInfo.user_nickname
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener = loadingAgainListener

    override fun onClick(v: View?) {
        // The base handler runs first, so any shared click handling happens before this screen's
        // own cases.
        super.onClick(v)
        when (v!!.id) {
            R.id.cl_receive_address -> {
                openActivity(AddressListActivity::class.java)
            }
            R.id.cl_avatar -> {
                selectAvatar()
            }
            R.id.cl_nickname -> {
                val bundle = Bundle()
                // Sends whatever the TextView currently shows, so it is empty if the first load
                // has not returned yet.
                bundle.putString("user_name", findViewById<TextView>(R.id.tv_nick_name).text.toString())
                bundle.putInt("type",1)
                openActivity(ModifyUserInfoActivity::class.java, bundle)
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_info
    }

    /**
     * Both styles are assigned once in initPictureSelectorStyle and reused for every picker
     * launch.
     */
    private lateinit var mPictureParameterStyle: PictureParameterStyle
    private lateinit var mCropParameterStyle: PictureCropParameterStyle

    private fun selectAvatar() {
        // Configures gallery-only single selection (no camera button), a 1:1 circular crop, and
        // compression above 600 KB, then hands the result to uploadPic.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(mPictureParameterStyle)
            .setPictureCropStyle(mCropParameterStyle) // 动态自定义裁剪主题
            .maxSelectNum(1)// 最大图片选择数量 int
            .minSelectNum(1)// 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .selectionMode(SelectModeConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
            .isPreviewImage(true)// 是否可预览图片 true or false
            .isCamera(false)// 是否显示拍照按钮 true or false
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(true)// 是否裁剪 true or false
            .isCompress(true)// 是否压缩 true or false
            .circleDimmedLayer(true)// 是否圆形裁剪 true or false
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
            .setCircleStrokeWidth(3)// 圆形裁剪框边框宽度
            .withAspectRatio(1, 1)
            .showCropFrame(false)// 是否显示裁剪矩形边框
            .showCropGrid(false)// 是否显示裁剪矩形网格
            .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
            .minimumCompressSize(600)// 小于600kb的图片不压缩
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>?) {
                    // 结果回调
                    var media: LocalMedia? = null
                    // Only the first item is used, matching the single-selection and maxSelectNum
                    // of 1 set above.
                    if (result != null) {
                        media = result[0]
                    }
                    val currentApiVersion = Build.VERSION.SDK_INT
                    if (media != null) {
                        // Example: on API 30 a 400 KB image is not compressed (under the 600 KB
                        // threshold), so realPath is chosen; a 2 MB image is compressed and
                        // compressPath is used on any version.
                        val path = if (media.isCompressed) {
                            media.compressPath
                        } else {
                            when {
                                // On API 29 (Android 10) and later the library's realPath (the file's own path) is
                                // used instead of path, as a file path rather than the raw media
                                // path.
                                currentApiVersion > 28 -> {
                                    media.realPath
                                }
                                else -> {
                                    media.path
                                }
                            }
                        }
                        // Nothing is uploaded when the result list is null, leaving the current
                        // avatar unchanged.
                        uploadPic(path)
                    }
                }

                // Cancelling does nothing; no dialog was opened before the picker, so none needs
                // closing.
                override fun onCancel() {
                    // 取消
                }
            })
    }

    private fun uploadPic(bean: String) {
        // The dialog is opened here and closed in each of the three callbacks.
        onDialogStart()
        ApiImpl(this).updateUserPhoto(BaseApplication.user_id, bean).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(msg: String?, data: Any?) {
                runOnUiThread {
                    // Reloads user info so the new avatar is shown; loadData closes the dialog
                    // again when its own request completes.
                    loadData()
                    onDialogEnd()
                    showToast("修改成功")
                }
                // Sent outside runOnUiThread, on the callback's thread; the action string matches
                // the one registered in init, so this screen's receiver triggers a second
                // loadData.
                BroadcastUtil.sendRefresh(activity, "com.bradano.thirtymin.refresh")
            }

            override fun onError(msg: String?) {
                runOnUiThread {
                    showToast(msg)
                    onDialogEnd()
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                runOnUiThread {
                    showToast(msg)
                    onDialogEnd()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init; without it the receiver would keep this destroyed
        // activity reachable.
        unregisterReceiver(receiver)
        // Removes files the picker left in its cache directory during crop and compression.
        PictureFileUtils.deleteAllCacheDirFile(this)
    }

    /**
     * Ignores the intent's contents: any delivered broadcast simply reloads user info.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadData()
        }

    }

    // 主题样式设置
    private fun initPictureSelectorStyle() {
        // Builds a dark gallery theme: status, title and navigation bars share one background
        // colour, with white text and main_color for active preview and complete labels.
        mPictureParameterStyle = PictureParameterStyle()
        // Kept false here and passed on to the crop style below, so both screens treat the
        // status-bar font the same way.
        mPictureParameterStyle.isChangeStatusBarFontColor = false
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        // 图片列表背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.black)
        // 标题栏上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up
        // 标题栏下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down
        // 专辑右侧选中样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_main_color_oval
        // 返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back
        // 标题栏字体
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white)
        // 标题右侧取消按钮字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_white)
        // 图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector
        // 相册列表勾选样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey)
        // 选择图片数量样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_my_num_oval
        // 预览界面文字
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.main_color)
        // The Un* colours are the inactive states shown before an image is selected; the pair
        // above them is the active state.
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.main_color)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white)
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey)
        // 预览删除图标
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete

        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.white)
        // Hides the delete icon in external preview, so the delete style set above has no effect
        // unless this is switched back.
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e")
        // Arguments are positional; it reuses the gallery's bar colour and status-bar font flag so
        // the crop screen matches the gallery's look.
        mCropParameterStyle = PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor)

    }
}
