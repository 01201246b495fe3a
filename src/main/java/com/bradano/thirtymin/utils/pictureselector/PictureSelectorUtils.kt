/*
 * Opens the picture selector gallery and its full-screen preview with one shared look, then turns
 * the chosen media into local file paths for callers. ofDefaultUIStyle builds the look.
 * pictureSelectorShow plugs in Glide loading, the sandbox copy engine and, by flag, the compress
 * or crop engines, then picks a compressed, sandbox or original path for each result. Single
 * selection also enforces a 5 to 15 second video length before any path callback fires, while
 * multiple selection returns a path list in result order.
 */
package com.bradano.thirtymin.utils.pictureselector

import android.content.Context
import android.os.Build
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import java.util.concurrent.TimeUnit

/**
 *    desc   : 照片弹窗选择utils
 */
object PictureSelectorUtils {
    /**
     * Builds a new style object on every call, holding the title bar, bottom bar and grid
     * settings.
     */
    private fun ofDefaultUIStyle(): PictureSelectorStyle {
        val selectorStyle = PictureSelectorStyle()

        //标题栏
        val titleStyle = TitleBarStyle()
        titleStyle.setTitleBackgroundColor(resIdToColorId(R.color.white))
        titleStyle.setTitleDrawableRightResource(R.drawable.ic_ps_arrows_down_black)
        titleStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back)
        titleStyle.setTitleTextColor(resIdToColorId(R.color.black_333333))
        // Sizes are divided by scaledDensity, e.g. a value of 54 at scaledDensity 3.0 gives 18;
        // toInt drops any fraction, so 50 / 3.0 becomes 16.
        titleStyle.setTitleTextSize(
            (dimenResToInt(R.dimen.sp_18) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())
        titleStyle.setTitleCancelTextColor(resIdToColorId(R.color.gray_53575E))
        titleStyle.setTitleCancelTextSize(
            (dimenResToInt(R.dimen.sp_14) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())
        titleStyle.setDisplayTitleBarLine(true)

        // 底部栏
        val btnStyle = BottomNavBarStyle()
        btnStyle.setBottomNarBarBackgroundColor(resIdToColorId(R.color.gray_EEEEEE))
        btnStyle.setBottomPreviewSelectTextColor(resIdToColorId(R.color.gray_53575E))
        btnStyle.setBottomPreviewNormalTextColor(resIdToColorId(R.color.gray_9B9B9B))
        btnStyle.setBottomPreviewNormalTextSize(
            (dimenResToInt(R.dimen.sp_14) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())
        btnStyle.setBottomPreviewSelectTextColor(resIdToColorId(R.color.black_333333))
        btnStyle.setCompleteCountTips(false)
        btnStyle.setBottomEditorTextColor(resIdToColorId(R.color.gray_53575E))
        btnStyle.setBottomEditorTextSize(
            (dimenResToInt(R.dimen.sp_14) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())
        btnStyle.setBottomOriginalTextColor(resIdToColorId(R.color.gray_53575E))
        btnStyle.setBottomOriginalTextSize(
            (dimenResToInt(R.dimen.sp_14) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())

        // 主列表
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.setStatusBarColor(resIdToColorId(R.color.white))
        selectMainStyle.setDarkStatusBarBlack(true)
        selectMainStyle.setSelectNormalTextColor(resIdToColorId(R.color.gray_9B9B9B))
        selectMainStyle.setSelectNormalTextSize(
            (dimenResToInt(R.dimen.sp_14) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())
        selectMainStyle.setSelectTextColor(resIdToColorId(R.color.black_333333))
        selectMainStyle.setSelectTextSize(
            (dimenResToInt(R.dimen.sp_14) / ContextUtils.getInstance.getResources().displayMetrics.scaledDensity).toInt())
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_white_preview_selector)
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector)
        selectMainStyle.setSelectText(resIdToString(R.string.ps_done_front_num))
        selectMainStyle.setMainListBackgroundColor(resIdToColorId(R.color.white))

        selectorStyle.setTitleBarStyle(titleStyle)
        selectorStyle.setBottomBarStyle(btnStyle)
        selectorStyle.setSelectMainStyle(selectMainStyle)

        return selectorStyle
    }

    /**
     *@param context:上下文
     *@param selectMimeType:媒体类型
     *@param selectedData:历史选择的数据集
     *@param maxSelectNumber:最大数量
     *@param minSelectNumber:最小数量
     *@param imageSpanCount:列数
     *@param isCompress:是否压缩
     *@param selectionMode:单选或多选
     *@param isCamera:是否显示拍照
     *@param isGif:是否显示gif
     *@param isPreviewImage:是否预览图片
     *@param isCrop:开启裁剪
     *@param resultPathListener:返回结果的本地路径
     */
    fun pictureSelectorShow(
        context: Context?,
        selectMimeType: Int = SelectMimeType.ofImage(),
        selectedData: List<LocalMedia>? = null,
        maxSelectNumber: Int = 1,
        minSelectNumber: Int = 1,
        imageSpanCount: Int = 4,
        selectionMode: Int = SelectModeConfig.MULTIPLE,
        isCamera: Boolean = false,
        isGif: Boolean = false,
        isPreviewImage: Boolean = true,
        isCompress: Boolean = true,
        isCrop: Boolean = false,
        resultPathListener: ((String) -> Unit)? = null,
        resultPathDurationListener: ((String, String) -> Unit)? = null,
        resultPathListListener: ((List<String>) -> Unit)? = null,
        resultLocalMediaListListener: ((List<LocalMedia>?) -> Unit)? = null,
    ) {
        // A null context makes the call a silent no-op: no screen opens and no listener is ever
        // invoked.
        if (context != null) {
            // One style instance is shared by the gallery and the crop engine, so the cropping
            // screens use the same look.
            val selectorStyle = ofDefaultUIStyle()
            PictureSelector.create(context)
                .openGallery(selectMimeType)
                .setSelectorUIStyle(selectorStyle)
                .setMaxSelectNum(maxSelectNumber)
                .setMinSelectNum(minSelectNumber)
                .setImageSpanCount(imageSpanCount)
                .setSelectionMode(selectionMode)
                .isGif(isGif)
                .isPreviewImage(isPreviewImage)
                .isDisplayCamera(isCamera)
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())//适配glide
                .setSandboxFileEngine(PictureSelectorSandboxFileEngine())//android 10 适配
                .setSelectedData(selectedData)

                .apply {
                    // Compression is on by default; the result handler below checks isCompressed
                    // first and then reads compressPath.
                    if (isCompress) {
                        this.setCompressEngine(PictureSelectorImageFileCompressEngine())
                    }

                    if (isCrop) {
                        this.setCropEngine(PictureSelectorImageFileCropEngine(selectorStyle))
                        // This is set after the plain engine, so with both flags on, the crop
                        // variant, which skips files under 600 KB, is the last engine configured.
                        this.setCompressEngine(PictureSelectorImageFileCropCompressEngine())
                    }

                }
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {

                        // Receives the raw result before any path choice or video check, so it
                        // still fires for videos that are rejected below.
                        resultLocalMediaListListener?.invoke(result)

                        // Branches on maxSelectNumber, not selectionMode: a limit of 1 takes only
                        // the first item, and any other limit takes the list path.
                        if (maxSelectNumber == 1) {
                            val media = result?.get(0)
                            // SDK_INT above P (API 28) means Android 10 or later, where the
                            // sandbox copy is used instead of the original path.
                            val isAndroid10 = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

                            media?.also {
                                // Order of preference: compressed file, then sandbox copy on
                                // Android 10+, then original path; e.g. an uncompressed image on
                                // API 29 yields sandboxPath.
                                val path = if (it.isCompressed) it.compressPath
                                else if (isAndroid10) it.sandboxPath
                                else it.path
                                if (PictureMimeType.isHasVideo(it.mimeType)) {

                                    val videoDuration = it.duration
                                    // Duration is in milliseconds and toSeconds truncates, so 4999
                                    // ms counts as 4 s and is rejected, while 15999 ms counts as
                                    // 15 s and passes; the accepted range is 5 to 15 whole
                                    // seconds.
                                    val seconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration)
                                    
                                    if (seconds < 5) {
                                        showToast(R.string.video_time_tips_1)
                                        // This return leaves onResult itself, so neither the
                                        // duration listener nor the path listeners run for a
                                        // rejected video.
                                        return
                                    }

                                    if (seconds > 15) {
                                        showToast(R.string.video_time_tips_2)
                                        return
                                    }

                                    val formatDurationTime = DateUtils.formatDurationTime(videoDuration)
                                    // Accepted videos get this extra callback and then also fall
                                    // through to the plain path callbacks below.
                                    resultPathDurationListener?.invoke(path, formatDurationTime)//监听方法回调

                                }
                                resultPathListener?.invoke(path)//监听方法回调
                                // The list listener gets a one-item list, so callers using list
                                // mode also work with single selection.
                                resultPathListListener?.invoke(mutableListOf(path))
                            }

                        } else {
                            // A null or empty result invokes none of the path listeners; only the
                            // raw listener above has fired.
                            if (result?.isNotEmpty() == true) {
                                val pathList = arrayListOf<String>()
                                val isAndroid10 = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                                result.forEach { media ->
                                    val path = if (media.isCompressed) media.compressPath
                                    else if (isAndroid10) media.sandboxPath else media.path
                                    // A missing path becomes an empty string, so the list keeps
                                    // one entry per result item in result order; videos are not
                                    // length-checked in this branch.
                                    pathList.add(path ?: "")
                                }

                                // resultPathListener is never called for multiple selection; only
                                // the list listener gets the paths.
                                resultPathListListener?.invoke(pathList)
                            }

                        }
                    }

                    // Cancelling calls none of the listeners.
                    override fun onCancel() {

                    }

                })
        }
    }

    /**
     * Opens a full-screen preview of the given media starting at position, styled like the
     * gallery, and reports delete taps by index.
     */
    fun pictureSelectorPreview(
        context: Context?,
        position: Int = 0,
        isPreviewFullScreenMode: Boolean = true,
        isDisplayDelete: Boolean = false,
        list: List<LocalMedia> = arrayListOf(),
        deletePathListener: ((Int) -> Unit)? = null,
    ) {
        // A null context opens nothing and never calls deletePathListener.
        if (context != null) {
            // The list is passed as is when it is already an ArrayList and otherwise copied into a
            // new one, since the preview call takes an ArrayList.
            PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectorUIStyle(ofDefaultUIStyle())
                .isPreviewFullScreenMode(isPreviewFullScreenMode)
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    //预览界面长按保存回调
                    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                        // Always returns false; no save is handled here.
                        return false
                    }

                    //预览界面删除按钮点击事件的回调
                    override fun onPreviewDelete(position: Int) {
                        // Passes on the index the preview reports for the deleted item; the
                        // caller's list is not changed by this code.
                        deletePathListener?.invoke(position)
                    }

                })
                .startActivityPreview(position, isDisplayDelete, list as? ArrayList<LocalMedia> ?: ArrayList(list))


        }
    }

}
