/*
 * Drives the complaint screen: fetching the reason options, uploading attached media as one
 * multipart form, and submitting the complaint text. The upload first drops a trailing add-slot
 * item and adds the signed parameters as form fields. It then takes the first video item and
 * re-encodes it on an io thread at a lower bitrate when it exceeds 204800 bytes per second. Only
 * after that does it hand off to addUploadData, which appends image paths and sends the request.
 * Every call binds to the activity's destroy event and reports errors through onError.
 */
package com.bradano.thirtymin.businessmodule.order.presenter

import android.media.MediaMetadataRetriever
import android.os.Environment
import android.webkit.MimeTypeMap
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.order.activity.ComplaintActivity
import com.bradano.thirtymin.businessmodule.order.model.OrderModel
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesItemBean
import com.iceteck.silicompressorr.SiliCompressor
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ComplaintPresenter : BasePresenter<ComplaintActivity, OrderModel>() {
    /**
     * 投诉原因选项
     */
    fun getComplaintOptions() {
        // No parameters are added, so the request carries only what sign() produces.
        val map = RequestMap()
        val d = model.getComplaintOptions(mContext, map.sign())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(Consumer { getView().getCommentOptions(it) }, Consumer {
                    it as ResponeThrowable
                    view.onError(it.code, it.msg)
                })
        addSubscribe(d)
    }

    /**
     * 投诉页面附件上传
     */
    fun uploadComplaintFiles(userId: String, data: MutableList<ComplaintFilesItemBean>) {
        val map = RequestMap()
        map.put("user_id", userId)

        // The last item is a placeholder flagged isCanAdd, not a file, so it is removed from the
        // caller's list before filtering; the list must hold at least one item.
        if (data[data.size - 1].isCanAdd) {
            data.remove(data[data.size - 1])
        }

        val uploadFile = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Signed parameters go in as plain form fields ahead of any file parts.
        map.sign().forEach { uploadFile.addFormDataPart(it.key, it.value) }

        val filesPathList = mutableListOf<String>()

        //版本判断（10（29）【Android10支持】）
        val currentVersion = android.os.Build.VERSION.SDK_INT

        var needCompressVideos: List<ComplaintFilesItemBean>

        //处理视频List（2 = 视频类型）
        needCompressVideos = data.filter { 2 == PictureMimeType.getMimeType(it.media!!.mimeType) }
        // Without a video the upload goes ahead at once with image paths only; otherwise the video
        // path is resolved first so it goes into filesPathList before any image.
        if (needCompressVideos.isEmpty()) {
            addUploadData(data, filesPathList, uploadFile)
        } else {
            //只有一个视频文件
            //获取视频地址
            var videoPath: String
            // Only the first video item is used, and the media!! in the filters requires every
            // item to carry media.
            var fileFlag = needCompressVideos[0].media
            if (fileFlag != null) {
                var fileSize = fileFlag.size
                //视频是否压缩
                videoPath = if (fileFlag.isCompressed) {
                    // The path is compressPath when already compressed, androidQToPath on API 29
                    // and above, otherwise path; addUploadData repeats the same rule for images.
                    fileFlag.compressPath
                } else {
                    /**
                     * 是否开启了压缩选项
                     * 是否是Android10以上版本
                     */
                    if (currentVersion > 28) {
                        //Android 10（29）【系统】
                        fileFlag.androidQToPath
                    } else {
                        fileFlag.path
                    }
                }
                // Compressed output is written under the app-specific Movies directory.
                val desPath = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString()

                //获取视频比特率

                var metadataRetriever: MediaMetadataRetriever? = null
                //视频比特率
                var bitr: String
                try {
                    metadataRetriever = MediaMetadataRetriever()
                    metadataRetriever.setDataSource(videoPath)
                    //比特率
                    bitr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                } catch (ex: Exception) {
                    // Any failure opening the source or reading the bitrate falls back to 2500000,
                    // and release in finally frees the retriever either way.
                    bitr = "2500000"
                    MLogger.e("获取比特率失败 = $ex")
                } finally {
                    metadataRetriever?.release()
                }
                //视频大小/客户端设置最高压缩大小单位
                var sizeDiv = fileSize
                MLogger.d("视频原大小 = $sizeDiv")
                // This is bytes per second, with duration in ms truncated to whole seconds: a
                // 10240000-byte clip lasting 10000 ms gives 10240000 / 10 = 1024000.
                var newSizeDiv = sizeDiv / TimeUnit.MILLISECONDS.toSeconds(fileFlag.duration)
                MLogger.d("每一秒的视频大小 = $newSizeDiv")
                //目前客户端设置每秒200K = 204800b
                if (newSizeDiv > 204800) {
                    // The default target bitrate is kept if computing the ratio or parsing bitr
                    // throws, for example when divide meets a non-terminating quotient.
                    var newBitr = 2500000
                    try {
                        //压缩倍率
                        var div = BigDecimal(newSizeDiv).divide(BigDecimal(204800L)).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                        MLogger.d("压缩倍率 = $div")
                        // The target bitrate is the source bitrate divided by how many times the
                        // clip exceeds 204800: 1024000 / 204800 = 5.00, so a 2500000 source
                        // becomes 500000.
                        val div1 = bitr.toInt() / div
                        newBitr = div1.toInt()
                    } catch (e: Exception) {
                        MLogger.e("比特率String转int失败 = $e")
                    }

                    //需要压缩
                    //开始压缩
                    MLogger.d("开始压缩")
                    // Compression runs on the io scheduler. The upload starts on the main thread
                    // only after the compressed path (or the original one if compression fails) is
                    // added, so the video is always the first file part.
                    Observable.create<String> { emitter ->
                        //压缩
                        val videoOut = SiliCompressor.with(mContext).compressVideo(videoPath, desPath, 0, 0, newBitr)
                        // Emits the output path once, and the result is consumed on the main
                        // thread.
                        emitter.onNext(videoOut)
                    }.subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilOnDestroyEvent())
                            .subscribe(Consumer { videoOut ->
                                MLogger.d("压缩成功")
                                MLogger.d("压缩成功path = $videoOut")
                                filesPathList.add(videoOut)
                                //进行文件上传
                                addUploadData(data, filesPathList, uploadFile)
                            }, Consumer {
                                MLogger.e("压缩失败 = $it")
                                // On a compression error the original uncompressed file is
                                // uploaded instead, so the complaint upload still happens.
                                filesPathList.add(videoPath)
                                addUploadData(data, filesPathList, uploadFile)
                            }).apply { addSubscribe(this) }
                } else {
                    //无需压缩
                    filesPathList.add(videoPath)
                    // At or below 204800 bytes per second the original file is uploaded without
                    // re-encoding.
                    addUploadData(data, filesPathList, uploadFile)
                }
            }
        }

    }

    /**
     * Appends image paths after any video path, turns each path that points to a non-empty file
     * into an up_file[] part, then sends the built form through OrderModel and passes the response
     * to getUploadInfo.
     */
    private fun addUploadData(data: MutableList<ComplaintFilesItemBean>, filesPathList: MutableList<String>, uploadFile: MultipartBody.Builder) {
        //1 = 图片类型
        val needCompressImages = data.filter { 1 == PictureMimeType.getMimeType(it.media!!.mimeType) }
        if (needCompressImages.isNotEmpty()) {
            for (image in needCompressImages) {
                //版本判断（10（29）【Android10支持】）
                val currentVersion = android.os.Build.VERSION.SDK_INT
                var fileFlag = image.media
                if (fileFlag != null) {
                    //图片是否压缩
                    val option = if (fileFlag.isCompressed) {
                        fileFlag.compressPath
                    } else {
                        /**
                         * 是否开启了压缩选项
                         * 是否是Android10以上版本
                         */
                        if (currentVersion > 28) {
                            //Android 10（29）【系统】
                            fileFlag.androidQToPath
                        } else {
                            fileFlag.path
                        }
                    }
                    // Images are not re-encoded here; only the path choice depends on the
                    // compression flag and API level.
                    filesPathList.add(option)
                }
            }
        }
        MLogger.d("上传文件List = $filesPathList")
        for (path in filesPathList) {
            val file = File(path)
            MLogger.d("文件路径 = ${file.path}")
            MLogger.d("文件大小 = ${file.length()}")
            // Missing or empty files report length 0 and are left out of the form without notice.
            if (file.length() > 0) {
                // The extension is the text after the last dot, so clip.mp4 gives mp4, while a
                // path with no dot yields the whole path.
                val imageType = file.path.substring(file.path.lastIndexOf(".") + 1, file.path.length)
                // An unknown extension yields null, which is passed on as a null MediaType for the
                // part.
                val fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(imageType)
                MLogger.d("文件名 = ${file.name}")
                MLogger.d("文件类型 = $imageType")
                MLogger.d("文件上传类型 = $fileType")


                //创建formdata上传--->key[]
                uploadFile.addFormDataPart("up_file[]", file.name, RequestBody.create(fileType?.let { MediaType.parse(it) }, file))
            }
        }


        // build() runs even when no file part was added, so the request then holds only the signed
        // fields.
        val d = model.uploadComplaintFiles(mContext, uploadFile.build())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(Consumer {
                    getView().getUploadInfo(it)
                }, Consumer {
                    it as ResponeThrowable
                    view.onError(it.code, it.msg)
                })
        addSubscribe(d)
    }

    /**
     * 投诉提交
     */
    fun commitComplaint(userId: String, orderId: String, typeId: String, typeDesc: String, upFiles: String?) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("order_id", orderId)
        map.put("type_id", typeId)
        map.put("desc", typeDesc)
        // upfile is sent only when the caller has a value; a null leaves the key out entirely.
        upFiles?.let { map.put("upfile", upFiles) }
        val d = model.commitComplaint(mContext, map.sign())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(Consumer {
                    getView().uploadSucceed()
                }, Consumer {
                    it as ResponeThrowable
                    view.onError(it.code, it.msg)
                })
        addSubscribe(d)
    }

}
