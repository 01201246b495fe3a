/*
 * Drives an order's complaint screen: it loads complaint options into the view's list, checks the
 * user's choice and reason, then submits the complaint either directly or after uploading the
 * chosen images and at most one video. The upload path is a chain of callbacks: optional video
 * compression, collecting image paths, asking the server for upload slots, uploading, and finally
 * posting the complaint with the uploaded file keys. uploadFileList is shared across these steps
 * and filled in order, with any video added before the images. progressDialog is reused at each
 * step for progress text, and a failed upload can be resumed from the failing position through
 * uploadFilesAgain.
 */
package com.bradano.thirtymin.ui.order.presenter

import android.app.Activity
import android.os.Build
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.bean.FileSubmitBean
import com.bradano.thirtymin.bean.UploadBean
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.ui.order.activity.ComplaintActivity
import com.bradano.thirtymin.ui.order.bean.ComplaintFilesItemBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import com.luck.picture.lib.config.PictureMimeType
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class ComplaintPresenter : BasePresenter<ComplaintActivity>() {

    /**
     * Created lazily on first use and then reused for every stage, so each failure path resets its
     * progress and tip text before dismissing it.
     */
    private val progressDialog by lazy { DialogUtils.showComplaintFilesUploadDialog(context) }
    /**
     * Collects the files to upload across the compression and image steps. It is cleared on
     * compression failure, on upload-slot failure and on submit failure, so a later attempt starts
     * from an empty list.
     */
    private val uploadFileList = arrayListOf<UploadBean>()

    fun getComplaintOptionsData() {
        val paramMap = mutableMapOf<String, String>()
        paramMap["user_id"] = AppApplication.getUserId()
        model.getComplaintOptionsData(paramMap.encrypt(), view)
            .subscribeMultipleStatusLayoutFirst(
                activity,
                view.getMultipleStatusLayout(),
                onSuccess = {
                    it?.run {
                        val complaintOptionsAdapter = view.getComplaintOptionsAdapter()
                        // With no options, an empty-text view is shown and the files adapter is
                        // left untouched.
                        if (lists.isNullOrEmpty()) {
                            RecyclerViewAdapterUtils.addTextEmptyView(
                                context,
                                complaintOptionsAdapter,
                                R.string.no_complaint_options
                            )
                        } else {
                            complaintOptionsAdapter.setList(lists)
                            // Seeds the files adapter with a single default item.
                            view.getComplaintFilesAdapter().setList(mutableListOf(ComplaintFilesItemBean()))
                        }
                    }
                },
                onFailed = { _, message ->
                    view.getSuperView().gone()
                    DialogUtils.showErrorDialog(
                        activity,
                        message
                    )
                }
            )
    }

    fun uploadComplaintFile() {
        val complaintOptionsAdapter = view.getComplaintOptionsAdapter()
        // Items with canAdd set are left out, so only the real picked files remain.
        val complaintFilesList = view.getComplaintFilesAdapter().data.filter { !it.canAdd }
        // A file whose mime type matches neither image nor video ends up in neither list.
        val imageList = complaintFilesList.filter { PictureMimeType.isHasImage(it.media?.mimeType) }
        val videoList = complaintFilesList.filter { PictureMimeType.isHasVideo(it.media?.mimeType) }
        val selectedComplaintOptionsList =
            complaintOptionsAdapter.data.filter { it.selected }.toMutableList()
        // At least one option must be selected, because the first selected option later supplies
        // type_id.
        if (selectedComplaintOptionsList.isEmpty()) {
            R.string.complaint_options_tips_1.showToast()
            return
        }
        val reason = view.getComplaintReasonText()
        // Blank means empty or whitespace only, so a reason made of spaces is rejected.
        if (reason.isBlank()) {
            R.string.complaint_reason_tips_1.showToast()
            return
        }
        DialogUtils.showNormalDialog(
            context,
            resIdToString(R.string.complaint_tips),
            positiveListener = {
                progressDialog?.show()
                if (complaintFilesList.isEmpty()) { // 没有图片和视频
                    // With no files, the complaint is posted at once and the upload chain is
                    // skipped.
                    val paramMap = mutableMapOf<String, String>()
                    paramMap["user_id"] = AppApplication.getUserId()
                    paramMap["order_id"] = view.getOrderId()
                    // Only the first selected option is sent. The check above ensures the list is
                    // not empty.
                    paramMap["type_id"] = selectedComplaintOptionsList[0].type_id.formatNullString()
                    paramMap["desc"] = reason
                    submitData(paramMap)
                } else {
                    // Only the first video is used, and it is added to uploadFileList before any
                    // images.
                    if (videoList.isNotEmpty()) {
                        val videoMedia = videoList[0].media
                        // Prefers the compressed file. Otherwise it uses the sandbox path on API
                        // levels above P and the plain path below that.
                        var videoPath =
                            if (videoMedia?.isCompressed == true) videoMedia.compressPath
                            else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) videoMedia?.sandboxPath
                            else videoMedia?.path
                        videoPath = videoPath.formatNullString()
                        // A missing duration gives 0, and toSeconds truncates, so an 800 ms clip
                        // also yields 0 seconds.
                        val videoDuration = videoMedia?.duration ?: 0L
                        val videoSecond = TimeUnit.MILLISECONDS.toSeconds(videoDuration) // 视频时长 转化为秒
                        val compressSize = 1024 * 200L // 200K 的压缩大小
                        val videoSize = videoMedia?.size ?: 0L
                        // Bytes per second are compared with 204800. Example: 10485760 bytes over
                        // 30 s gives 349525, so the video is compressed; 3145728 bytes over 30 s
                        // gives 104857, so it is not. coerceAtLeast(1) stops a division by zero
                        // for clips under one second.
                        if (videoSize / videoSecond.coerceAtLeast(1L) > compressSize) { // 每秒大小 大于 200K 进行压缩
                            // Images are collected only after compression completes, which keeps
                            // the chain in order.
                            compressVideo(videoPath) {
                                LogUtils.d("222 = $it")
                                uploadFileList.add(UploadBean(type = "video", path = it))
                                composeImageFile(imageList)
                            }
                        } else {
                            uploadFileList.add(UploadBean(type = "video", path = videoPath))
                            composeImageFile(imageList)
                        }
                    } else composeImageFile(imageList)
                }
            }
        )
    }

    /**
     * Progress updates reuse the shared dialog. On error the dialog is reset, the collected list
     * is dropped, and the returned message is shown, or a generic compression error if that
     * message is empty.
     */
    private fun compressVideo(videoPath: String, completeListener: (String) -> Unit) {
        FileUtils.compressVideo(
            context,
            videoPath,
            progressListener = { i: Int ->
                progressDialog?.setTipsText(resIdToString(R.string.compressed_video_tips))
                progressDialog?.setFileProgressTips(resIdToString(R.string.compressed))
                progressDialog?.setFileProgress(i, "${i}%")
            },
            errorListener = {
                progressDialog?.dismiss()
                progressDialog?.hideProgress()
                progressDialog?.setTipsText(resIdToString(R.string.loading))
                uploadFileList.clear()
                if (!it.isNullOrEmpty()) {
                    DialogUtils.showErrorDialog(activity, it)
                } else DialogUtils.showErrorDialog(
                    activity,
                    resIdToString(R.string.compress_video_failed)
                )
            }) { completeListener(it) }
    }

    /**
     * Runs even with no images, so a video-only complaint still goes on to request upload slots.
     */
    private fun composeImageFile(imageList: List<ComplaintFilesItemBean>) {
        if (imageList.isNotEmpty()) {
            imageList.forEach {
                val media = it.media
                var path =
                    if (media?.isCompressed == true) media.compressPath
                    else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) media?.sandboxPath
                    else media?.path
                path = path.formatNullString()
                uploadFileList.add(UploadBean(type = "image", path = path))
            }
        }
        // Always reached after the video, if any, has been added.
        getQiNiuYunUploadData()
    }

    private fun getQiNiuYunUploadData() {
        val paramMap = mutableMapOf<String, String>()
        paramMap["service_type"] = "order_complaint"
        paramMap["service_id"] = view.getOrderId()
        // Asks for one slot per collected file, video included.
        paramMap["num"] = uploadFileList.size.toString()
        model.getUploadData(paramMap.encrypt(), view)
            .subscribeDefault(
                activity,
                onSuccess = {
                    it?.run {
                        // If lists is null, nothing further happens and the dialog stays shown.
                        lists?.let {
                            val imageList =
                                uploadFileList.filter { it.type == "image" }
                            val videoList =
                                uploadFileList.filter { it.type == "video" }
                            // Images fill the returned slots from position 0 with a 1-based index.
                            // Example: with 2 images and 1 video the server returns 3 slots,
                            // images take positions 0 and 1 with indexes 1 and 2, and the video
                            // takes the last slot with index 3.
                            if (imageList.isNotEmpty()) imageList.forEachIndexed { index, uploadBean ->
                                it[index].path = uploadBean.path
                                it[index].index = (index + 1).toString()
                                it[index].type = uploadBean.type
                            }
                            if (videoList.isNotEmpty()) {
                                // The video always goes into the last slot, whatever its position
                                // in uploadFileList.
                                it.last().path = videoList[0].path
                                it.last().index = (it.size).toString()
                                it.last().type = videoList[0].type
                            }
                            uploadFiles(it)
                        }
                    }
                },
                onFailed = { _, message ->
                    progressDialog?.dismiss()
                    progressDialog?.hideProgress()
                    progressDialog?.setTipsText(resIdToString(R.string.loading))
                    uploadFileList.clear()
                    DialogUtils.showErrorDialog(activity, message)
                }
            )
    }

    /**
     * Uploads the slot list. Progress text names images or videos by the current item's type. On
     * error the user can retry from the reported position or press the go-on button, which closes
     * the screen with RESULT_OK. On success the complaint is posted.
     */
    private fun uploadFiles(uploads: List<UploadBean>) {
        FileUtils.uploadFile(
            uploads,
            uploadProgressListener = { i: Int, index: UploadBean ->
                val tips = if (index.type == "image") {
                    // The tip text follows the type of the item currently uploading.
                    resIdToString(R.string.image_upload_tips)
                } else {
                    resIdToString(R.string.video_upload_tips)
                }
                progressDialog?.setTipsText(tips)
                progressDialog?.setFileProgressTips(resIdToString(R.string.uploading))
                progressDialog?.setFileProgress(i, "${i}%")
            },
            uploadErrorListener = { i: Int, uploadBeans: List<UploadBean> ->
                progressDialog?.dismiss()
                progressDialog?.hideProgress()
                progressDialog?.setTipsText(resIdToString(R.string.loading))
                DialogUtils.showNormalDialog(
                    context,
                    resIdToString(R.string.upload_failed_tips),
                    cancelable = false,
                    negativeText = resIdToString(R.string.go_on),
                    negativeListener = {
                        view.setResult(Activity.RESULT_OK)
                        view.back()
                    },
                    positiveListener = { uploadFilesAgain(i, uploadBeans) }
                )
            },
            uploadCompleteListener = { uploadBeans: List<UploadBean> ->
                progressDialog?.hideProgress()
                progressDialog?.setTipsText(resIdToString(R.string.upload_complete_submit_tips))
                val fileSubmit = arrayListOf<FileSubmitBean>()
                uploadBeans.forEach {
                    // Each uploaded file is sent as its key and type. The list is turned into JSON
                    // and then URL-encoded as UTF-8 for the files parameter.
                    fileSubmit.add(FileSubmitBean(it.key.formatNullString(), it.type))
                }
                val files = URLEncoder.encode(JsonUtils.objToJson(fileSubmit), "UTF-8")
                val selectedComplaintOptionsList =
                    view.getComplaintOptionsAdapter().data.filter { it.selected }.toMutableList()
                val paramMap = mutableMapOf<String, String>()
                paramMap["user_id"] = AppApplication.getUserId()
                paramMap["order_id"] = view.getOrderId()
                paramMap["type_id"] = selectedComplaintOptionsList[0].type_id.formatNullString()
                paramMap["desc"] = view.getComplaintReasonText()
                paramMap["files"] = files
                submitData(paramMap)
            }
        )
    }

    /**
     * Re-uploads only the items at or after startIndex. On success it still builds the files
     * parameter from the whole uploads list, so items uploaded before the failure are submitted
     * together with the retried ones. A second failure offers no retry and only closes the screen
     * with RESULT_OK.
     */
    fun uploadFilesAgain(startIndex: Int, uploads: List<UploadBean>) {
        val uploadBeans = arrayListOf<UploadBean>()
        // Example: with startIndex 1 and three uploads, the items at positions 1 and 2 are
        // retried.
        uploads.forEachIndexed { index, uploadBean ->
            if (index >= startIndex) uploadBeans.add(uploadBean)
        }
        // The dialog is shown again because the first error path dismissed it.
        progressDialog?.show()
        FileUtils.uploadFile(
            uploadBeans,
            uploadProgressListener = { i: Int, index: UploadBean ->
                progressDialog?.setTipsText(resIdToString(R.string.continue_upload))
                progressDialog?.setFileProgressTips("${index.index} / ${uploads.size}")
                progressDialog?.setFileProgress(i, "${i}%")
            },
            uploadErrorListener = { _: Int, _: List<UploadBean> ->
                progressDialog?.dismiss()
                progressDialog?.hideProgress()
                progressDialog?.setTipsText(resIdToString(R.string.loading))
                DialogUtils.showErrorDialog(
                    activity,
                    resIdToString(R.string.upload_failed),
                    false,
                    positiveListener = {
                        view.setResult(Activity.RESULT_OK)
                        view.back()
                    }
                )
            },
            uploadCompleteListener = { _: List<UploadBean> ->
                progressDialog?.hideProgress()
                progressDialog?.setTipsText(resIdToString(R.string.upload_complete_submit_tips))
                val fileSubmit = arrayListOf<FileSubmitBean>()
                uploads.forEach {
                    // Option and reason are read from the view again, so changes made while
                    // waiting are what gets sent.
                    fileSubmit.add(FileSubmitBean(it.key.formatNullString(), it.type))
                }
                val files = URLEncoder.encode(JsonUtils.objToJson(fileSubmit), "UTF-8")
                val selectedComplaintOptionsList =
                    view.getComplaintOptionsAdapter().data.filter { it.selected }.toMutableList()
                val paramMap = mutableMapOf<String, String>()
                paramMap["user_id"] = AppApplication.getUserId()
                paramMap["order_id"] = view.getOrderId()
                paramMap["type_id"] = selectedComplaintOptionsList[0].type_id.formatNullString()
                paramMap["desc"] = view.getComplaintReasonText()
                paramMap["files"] = files
                submitData(paramMap)
            })
    }

    /**
     * Shared final step for both the direct and the upload paths. Success closes the screen with
     * RESULT_OK. Failure clears uploadFileList, so a new attempt rebuilds it.
     */
    private fun submitData(paramMap: MutableMap<String, String>) {
        model.submitComplaint(paramMap.encrypt(), view)
            .subscribeDefault(
                activity,
                onSuccess = {
                    progressDialog?.dismiss()
                    R.string.submit_succeed.showToast()
                    view.setResult(Activity.RESULT_OK)
                    view.back()
                },
                onFailed = { _, message ->
                    uploadFileList.clear()
                    progressDialog?.dismiss()
                    DialogUtils.showErrorDialog(
                        activity,
                        message
                    )
                }
            )
    }
}
