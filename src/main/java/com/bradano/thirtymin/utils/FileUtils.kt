/*
 * Provides file helpers for an Android app: app-owned photo folders and shareable URIs, a
 * download-once file cache, sequential uploads with one combined percent, FFmpeg video shrinking,
 * and copying an image into the shared Pictures/33App gallery folder. Saving to the gallery
 * branches on API level: from Q a MediaStore row is inserted and bytes are streamed into it,
 * before Q a JPEG is written straight to the public folder and a media scan is broadcast. Several
 * cache paths resolve against the external cache dir of the context held by ContextUtils, so that
 * context must be set before they are used. The download, upload, compress and save paths report
 * results only through listeners, toasts or logs, not return values.
 */
package com.bradano.thirtymin.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.UploadBean
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.subscribe.UploadSubscribe
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    /** The folder (under the app's own pictures) of the older screens' taken and compressed photos. */
    const val APP_IMAGE_PATH = "photos"

    /** The folder dir under the app's own pictures, made if missing. */
    @JvmStatic
    fun getPath(context: Context, dir: String): File =
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir).apply { mkdirs() }

    /** A new empty JPEG file in APP_IMAGE_PATH. */
    @Throws(java.io.IOException::class)
    @JvmStatic
    fun createImageFile(context: Context): File =
        File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", getPath(context, APP_IMAGE_PATH))

    /** A content URI for file that other apps may write (the manifest's FileProvider under authority). */
    @JvmStatic
    fun createFileUri(context: Context, authority: String, file: File): Uri =
        androidx.core.content.FileProvider.getUriForFile(context, authority, file)

    /** Makes the folder at path (and its parents) if missing. */
    @JvmStatic
    fun createFolder(path: String) {
        // The result of mkdirs is ignored, so an existing folder and a failed creation look the
        // same to the caller.
        File(path).mkdirs()
    }

    /**
     * True for a directory as well as a regular file.
     */
    @JvmStatic
    fun existInFile(path: String): Boolean = File(path).exists()

    /** The last part of a path or address, e.g. "a.jpg" of "http://host/img/a.jpg". */
    @JvmStatic
    fun getFileName(url: String): String = url.substringAfterLast('/')

    /**
     * Built once, on first read, and then shared by every caller of this object.
     */
    val uploadManager: UploadManager by lazy {
        val configuration = Configuration.Builder()
            // 连接超时设置
            .connectTimeout(10)
            // 服务器响应超时设置
            .responseTimeout(60)
            .build()
        UploadManager(configuration)
    }

    /**
     * 缓存File文件
     * @param url 文件地址
     * @param saveFile 保存路径
     * @param downloadCompleteListener 下载完成回调
     */
    fun cacheFile(
        activity: RxAppCompatActivity?,
        url: String,
        saveFile: File? = null,
        downloadCompleteListener: ((file: File) -> Unit)? = null,
    ) {
        // With no activity the call returns without a callback; the activity is the lifecycle
        // owner handed to the download request.
        val lifecycleOwner = activity ?: return
        // Takes everything after the last slash; with no slash lastIndexOf is -1, so the whole url
        // becomes the name.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        // The default folder is externalCacheDir/sst, shared with the Q gallery save path.
        val dir = saveFile ?: getDefaultCacheFile()
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The cache key is only the file name, so two URLs ending in the same name map to the same
        // cached file.
        val file = File(dir, fileName)
        if (!file.exists()) {
            // The response is consumed on the io scheduler, so the byte copy below runs off the
            // main thread.
            AppModel().downloadAddHeaders(url, lifecycleOwner)
                .observeOn(Schedulers.io())
                .subscribe({
                    var fileOutputStream: FileOutputStream? = null
                    val inputStream: InputStream = it.byteStream()
                    try {
                        fileOutputStream = FileOutputStream(file)
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        val bytes = ByteArray(1024)
                        var count = -1
                        while (inputStream.read(bytes).also { count = it } != -1) {
                            fileOutputStream.write(bytes, 0, count)
                        }
                        // The listener runs on the main thread and only after the whole body has
                        // been written.
                        AndroidSchedulers.mainThread().scheduleDirect { downloadCompleteListener?.let { it(file) } }
                    } catch (e: Exception) {
                        LogUtils.e("下载异常 = $e")
                        // A partly written file is closed and deleted, so a later call does not
                        // mistake it for a finished download.
                        fileOutputStream?.close()
                        file.delete()
                    } finally {
                        inputStream.close()
                        fileOutputStream?.close()
                    }
                }, {
                    // A failed request is only logged; downloadCompleteListener is never called.
                    LogUtils.e("下载异常 = $it")
                })

        } else {
            // A non-empty cached file is reported at once on the calling thread, with no network
            // request.
            if (file.length() > 0) {
                downloadCompleteListener?.let { it(file) }
            } else {
                // A zero-length file is treated as a failed earlier download, deleted and fetched
                // again the same way as above.
                deleteFile(file)
                AppModel().downloadAddHeaders(url, lifecycleOwner)
                    .observeOn(Schedulers.io())
                    .subscribe({
                        var fileOutputStream: FileOutputStream? = null
                        val inputStream: InputStream = it.byteStream()
                        try {
                            fileOutputStream = FileOutputStream(file)
                            val bytes = ByteArray(1024)
                            var count = -1
                            while (inputStream.read(bytes).also { count = it } != -1) {
                                fileOutputStream!!.write(bytes, 0, count)
                            }
                            AndroidSchedulers.mainThread().scheduleDirect { downloadCompleteListener?.let { it(file) } }
                        } catch (e: Exception) {
                            LogUtils.e("下载异常 = $e")
                            fileOutputStream?.close()
                            file.delete()
                        } finally {
                            inputStream.close()
                            fileOutputStream?.close()
                        }
                    }, {
                        LogUtils.e("下载异常 = $it")
                    })
            }
        }
    }

    /**
     * 依次上传文件
     */
    fun uploadFile(
        uploads: List<UploadBean>,
        uploadProgressListener: ((progress: Int, upload: UploadBean) -> Unit)? = null,
        uploadErrorListener: ((code: Int, upload: List<UploadBean>) -> Unit)? = null,
        uploadCompleteListener: ((upload: List<UploadBean>) -> Unit)? = null,
    ) {
        // Both counters are captured by the observer below; completeSize counts finished files and
        // progress is the combined percent.
        var completeSize = 0
        var progress = 0
        // concatMap subscribes to one UploadSubscribe at a time, so each file starts only after
        // the previous one completes.
        Observable.fromIterable(uploads)
            .observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap { upload ->
                return@concatMap Observable.create(
                    UploadSubscribe(
                        upload
                    )
                )
            }.subscribe(object : Observer<UploadBean> {
                // The Disposable is not kept, so the upload chain cannot be cancelled from here.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    // After an error the chain stops, and the listener receives how many files had
                    // finished plus the full input list.
                    uploadErrorListener?.let { listener -> listener(completeSize, uploads) }
                }

                override fun onComplete() {
                    //全部上传完成
                    uploadCompleteListener?.let { listener -> listener(uploads) }
                }

                override fun onNext(t: UploadBean) {
                    // A bean counts as done only when it reports uploadComplete with progress 0.
                    if (t.progress == 0 && t.uploadComplete) {
                        //单个上传完成
                        completeSize++
                    }
                    // Integer maths, e.g. 3 uploads, 1 complete, current at 60: 100/3=33, 33*1=33,
                    // 60/3=20, giving 53; with all 3 done it reaches 99, not 100, because of
                    // truncation.
                    progress = 100 / uploads.size * completeSize + t.progress / uploads.size
                    uploadProgressListener?.let { listener -> listener(progress, t) }
                }
            })
    }



    /**
     * Re-encodes the video at path into the app's Movies folder and reports progress, the error
     * message or the output path through the listeners.
     */
    fun compressVideo(
        context: Context?,
        path: String,
        progressListener: ((progress: Int) -> Unit)? = null,
        errorListener: ((message: String?) -> Unit)? = null,
        completeListener: ((outPath: String) -> Unit)? = null,
    ) {
        // A null context returns without calling any listener.
        val c = context ?: return
        // The output name is result_ plus the input's file name, inside the app's own Movies
        // folder.
        val outPath =
            "${c.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}/result_${File(path).name}"
        val list: RxFFmpegCommandList = RxFFmpegCommandList()
        list.append("-i")
        list.append(path)
        list.append("-vf")
        // Scales to width 720; height -2 keeps the aspect ratio and rounds to an even number, as
        // the encoder requires.
        list.append("scale=720:-2")
        list.append("-preset")
        list.append("superfast")
        // The superfast preset with CRF 30 trades quality for encoding speed and a smaller file.
        list.append("-crf")
        list.append("30")
        list.append("-b:a")
        list.append("128k") //设置音频码率
        list.append(outPath)

        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(list.build())
            .subscribe(object : RxFFmpegSubscriber() {
                // The output path is passed on only when FFmpeg reports that it has finished.
                override fun onFinish() {
                    completeListener?.let { it(outPath) }
                    LogUtils.d("onFinish ")
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    progressListener?.let { it(progress) }
                }

                /**
                 * 执行 RxFFmpegCommandList 命令错误时回调
                 *
                 * @param message 异常信息
                 */
                override fun onError(message: String?) {
                    errorListener?.let { it(message) }
                }

                // Cancellation is ignored, so no listener hears of it.
                override fun onCancel() {

                }
            })
    }

    /**
     * 保存图片文件到相册
     * @param imageName 图片名称
     * @param imageFile 图片File
     * @param imageFileBitmap 图片Bitmap
     */
    fun saveImageFileToExternal(
        context: Context?,
        imageName: String,
        imageFile: File? = null,
        imageFileBitmap: Bitmap? = null,
        imageFileExistsTips: Int = R.string.file_exists,
    ) {
        // A null context returns silently, while having neither a bitmap nor a file shows an error
        // toast.
        val c = context ?: return
        if (imageFileBitmap == null && imageFile == null) {
            showToast(R.string.file_error)
            return
        }
        // imageFileExistsTips is used only on the pre-Q path; the Q path never checks for an
        // existing name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveFileToExternalOfQ(c, imageName, imageFile, imageFileBitmap)
        } else {
            saveFileToExternalOfQBelow(
                c,
                imageName,
                imageFile,
                imageFileBitmap,
                imageFileExistsTips
            )
        }
    }

    /**
     * 保存图片文件到相册(Q之前用这个保存)
     * @param imageName 图片名称
     * @param imageFile 图片File
     * @param imageFileBitmap 图片Bitmap
     * @param imageFileExistsTips 图片文件已存在提示
     */
    private fun saveFileToExternalOfQBelow(
        c: Context,
        imageName: String,
        imageFile: File?,
        imageFileBitmap: Bitmap?,
        imageFileExistsTips: Int,
    ) {
        var fos: FileOutputStream? = null

        // Any exception, including a failed decode, ends in the save_failure toast.
        try {
            //判断公共文件夹是否存在
            if (!getPublicFile().exists()) {
                getPublicFile().mkdirs()
            }

            val newFile = File(getPublicFile(), imageName)
            // An existing file with the same name is never overwritten; the user only sees the
            // given tip.
            if (newFile.exists()) {
                showToast(imageFileExistsTips)
            } else {
                //写入文件
                fos = FileOutputStream(newFile)
                //压缩图片写入文件
                (imageFileBitmap ?: BitmapFactory.decodeFile(imageFile?.absolutePath))
                    .compress(Bitmap.CompressFormat.JPEG, 100, fos)

                // The scan broadcast makes the new file show up in the gallery.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.fromFile(newFile)
                }

                c.sendBroadcast(intent)

                showToast(R.string.save_succeed)
            }
        } catch (e: Exception) {
            LogUtils.e("文件保存失败 = $e")
            showToast(R.string.save_failure)
        } finally {
            fos?.close()
        }
    }

    /**
     * 保存图片文件到相册(Q(包括Q)以上用这个保存)
     * @param imageName 图片名称
     * @param imageFile 图片File
     * @param imageFileBitmap 图片Bitmap
     */
    private fun saveFileToExternalOfQ(
        c: Context,
        imageName: String,
        imageFile: File?,
        imageFileBitmap: Bitmap?,
    ) {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            val contentResolver: ContentResolver = c.contentResolver
            // RELATIVE_PATH places the row under Pictures/33App, the MediaStore counterpart of
            // getPublicFile.
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                put(MediaStore.Images.Media.DESCRIPTION, imageName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                put(MediaStore.Images.Media.RELATIVE_PATH, getPublicFileQPath())
            }

            // A null insert result throws here and is reported as a save failure.
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )!!

            //写入文件
            outputStream = contentResolver.openOutputStream(uri)

            // From here the image is copied byte for byte, so a supplied file keeps its original
            // format.
            var inputFile = imageFile;

            if (inputFile == null) {
                // The caller checked that both inputs are not null, so the bitmap is not null when
                // there is no file; it is first written as a JPEG into the sst cache folder.
                saveImageFileToInterior(getDefaultCacheFile(), imageName, imageFileBitmap!!)
                // If a cache file with this name already existed, saveImageFileToInterior left it
                // as is, and that file is what gets copied.
                inputFile = File(getDefaultCacheFile(), imageName)
            }

            inputStream = FileInputStream(inputFile)
            val bytes = ByteArray(1024)
            var count = -1
            // Streams in 1024-byte chunks into the MediaStore entry.
            while (inputStream.read(bytes).also { count = it } != -1) {
                outputStream?.write(bytes, 0, count)
            }

            showToast(R.string.save_succeed)
        } catch (e: Exception) {
            LogUtils.e("文件保存失败 = $e")
            showToast(R.string.save_failure)
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * 保存图片文件到指定文件夹(文件已存在时不覆盖)
     * @param dirFile 文件夹
     * @param fileName 文件名称
     * @param fileBitmap 图片Bitmap
     */
    private fun saveImageFileToInterior(
        dirFile: File,
        fileName: String,
        fileBitmap: Bitmap,
    ) {
        // Creates the folder first so the FileOutputStream below can open the file.
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val file = File(dirFile.absolutePath, fileName)
        // An existing file is kept as is; use closes the stream even when compress throws.
        if (!file.exists()) {
            FileOutputStream(file).use { fos ->
                fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        }
    }

    /**
     * 删除文件
     * @param file 文件
     */
    fun deleteFile(
        file: File?,
    ) {
        // Null input is ignored.
        if (file == null) {
            return
        }

        // Only a regular file is deleted; a directory passed here stays untouched.
        if (file.isFile) {
            file.delete()
        }
    }

    /**
     * 删除文件夹里的文件
     * @param dir 文件夹
     */
    fun deleteDirAllFile(
        dir: File?,
    ) {
        if (dir == null) {
            return
        }

        // Only direct child files are deleted; subfolders and everything in them remain.
        if (dir.isDirectory) {
            // listFiles can return null, for example on an I/O error, and then nothing is deleted.
            dir.listFiles()?.let {
                for (i in it) {
                    if (i.isFile) {
                        i.delete()
                    }
                }
            }
        }
    }

    /**
     * 获取相册公共文件对象
     */
    private fun getPublicFile(): File {
        // The shared Pictures/33App folder used by the pre-Q save path; the directory itself is
        // created by the caller.
        return File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "33App"
        )
    }

    /**
     * 获取相册公共文件路径Q以上(例如：Environment.DIRECTORY_PICTURES/33App)
     */
    private fun getPublicFileQPath(): String {
        // A relative path, e.g. "Pictures/33App", as MediaStore's RELATIVE_PATH expects rather
        // than an absolute one.
        return Environment.DIRECTORY_PICTURES + "/33App"
    }

    /**
     * 获取默认缓存对象
     */
    private fun getDefaultCacheFile(): File {
        // Only builds the File; cacheFile and saveImageFileToInterior create the folder when they
        // need it.
        return File(ContextUtils.getInstance.context.externalCacheDir, "sst")
    }

    /**
     * 获取视频缓存对象
     */
    fun getVideoCacheFile(): File {
        // Builds the File only and does not create the folder.
        return File(ContextUtils.getInstance.context.externalCacheDir, "video_cache")
    }

    /**
     * 获取启动图片缓存文件对象
     */
    fun getLauncherImageFile(): File {
        // Builds the File only and does not create the folder.
        return File(ContextUtils.getInstance.context.externalCacheDir, "launcher_cache")
    }

    /**
     * 获取客服微信二维码缓存文件对象
     */
    val customerServiceWxCodeFile: File
        get() = File(ContextUtils.getInstance.context.externalCacheDir, "customer_service_cache")

}
