/*
 * Loads the signed-in user's profile into UserInfoActivity and lets the user pick, crop and upload
 * a new avatar. Both paths put only user_id from AppApplication into a map and pass it through
 * encrypt before calling the model. After a successful upload the presenter reloads the profile
 * itself and posts RefreshMineDataMessageEvent for any subscribers.
 */
package com.bradano.thirtymin.ui.mine.presenter

import android.webkit.MimeTypeMap
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.UserInfoActivity
import com.bradano.thirtymin.ui.mine.bean.MineInfoBean
import com.bradano.thirtymin.utils.pictureselector.PictureSelectorUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserInfoPresenter : BasePresenter<UserInfoActivity>() {
    //获取个人信息数据
    fun getUserInfoData(requestType: Int) {
        val map = mutableMapOf<String, String?>()
        map["user_id"] = AppApplication.userId
        val mineData = model.getMineData(map.encrypt(), view)
        // 2000 subscribes through the view's multiple-status layout, and 1000 through the default
        // subscriber, which the avatar upload uses to refresh. Any other value builds the call but
        // never subscribes to it.
        when (requestType) {
            2000 -> mineData.subscribeMultipleStatusLayoutIntactly(
                activity,
                view.getMultipleStatusLayout(),
                onSuccess = {
                    it?.let {
                        composeUserInfoData(it)
                    }
                })

            1000 -> mineData.subscribeDefault(
                activity,
                onSuccess = {
                    it?.let {
                        composeUserInfoData(it)
                    }
                })
        }
    }

    //处理个人信息数据
    private fun composeUserInfoData(data: MineInfoBean) {
        with(view) {
            // A null userInfo leaves the view untouched. A null avatar or nickname goes through
            // formatNullString before it reaches the setters.
            data.userInfo?.let {
                setUserAvatar(it.avatar.formatNullString())
                setUserName(it.user_nickname.formatNullString())
            }
        }
    }

    //修改头像
    fun updateAvatar() {
        // For a path with no dot, lastIndexOf returns -1, so the whole path is looked up as the
        // extension. If no MIME type is found, asRequestBody gets null and the file part carries
        // no content type.
        PictureSelectorUtils.pictureSelectorShow(
            context,
            isCrop = true,
            resultPathListener = { realPath: String ->
                val map = mutableMapOf<String, String?>()
                map["user_id"] = AppApplication.userId
                val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val file = File(realPath)
                // MIME type is looked up from the file extension
                val suffix = realPath.substring(realPath.lastIndexOf(".") + 1, realPath.length)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.lowercase())
                multipartBuilder.addFormDataPart(
                    "avatar",
                    file.name,
                    file.asRequestBody(mimeType?.toMediaTypeOrNull())
                )
                for ((k, v) in map.encrypt()) {
                    // The encrypted user_id entries go in as ordinary form fields beside the
                    // avatar file part.
                    multipartBuilder.addFormDataPart(k, v)
                }
                model.updateUserInfo(multipartBuilder.build(), view).subscribeLoading(activity, onSuccess = {
                    R.string.modification_succeed.showToast()
                    getUserInfoData(1000)
                    sendMessageEvent(RefreshMineDataMessageEvent())
                })
            })
    }
}
