/*
 * Downloads a file into the app's external Downloads folder and hands the File to a listener, or
 * reuses an existing copy with the same name. A single lazily created shared instance keeps the
 * download subscriptions in a CompositeDisposable, so unSubscribe can cancel pending ones. The
 * file name comes from the URL. The response body is copied in chunks on a separate thread, and
 * success is posted back to the main thread.
 */
package com.bradano.thirtyminTechnician.businessmodule.utlis

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment

import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtyminTechnician.netapi.NetApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

class DownloadSevice {

    companion object {
        val instance: DownloadSevice by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { DownloadSevice() }
    }

    private var mCompositeDisposable: CompositeDisposable? = null

    interface IDownloadListener {
        fun onDownLoadSuccess(file: File)
    }

    @SuppressLint("CheckResult")
    fun downloadFile(context: Context, url: String, listener: IDownloadListener) {
        // Everything after the last slash becomes the file name, so .../apk/app.apk gives app.apk.
        // With no slash, lastIndexOf returns -1 and the whole url is used.
        val fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        if (file.exists()) {
            // An existing file is reported at once on the calling thread, and no request is made.
            listener.onDownLoadSuccess(file)
        } else {
            // The stream is copied on a background thread and the listener is
            // called on the main thread.
            val disposable = HttpUtils.getInstance(context).retofitClinet.builder(NetApi::class.java)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(
                    {
                        //开始写文件
                        val inputStream = it.byteStream()
                        var fileOutputStream: FileOutputStream? = null
                        try {
                            //文件输出流
                            fileOutputStream = FileOutputStream(file)
                            // Copies 1024 bytes at a time until read returns -1 at the end of the
                            // stream.
                            val buf = ByteArray(1024)
                            var len: Int = inputStream.read(buf)
                            while (len != -1) {
                                fileOutputStream.write(buf, 0, len)
                                len = inputStream.read(buf)
                            }
                            AndroidSchedulers.mainThread().scheduleDirect { listener.onDownLoadSuccess(file) }
                        } catch (e: Exception) {
                            // A write error is logged, the partial file is removed, and the listener is not called.
                            MLogger.d("下载异常 = $e")
                            file.delete()
                        } finally {
                            inputStream.close()
                            fileOutputStream?.close()
                        }

                    },
                    {
                        // A request failure is only logged, and the listener gets no callback.
                        MLogger.d("下载异常 = $it")

                    }
                )

            addSubscribe(disposable)
        }
    }

    fun unSubscribe() {
        // clear cancels the held subscriptions but leaves the container usable for later
        // downloads.
        mCompositeDisposable?.clear()
    }

    private fun addSubscribe(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable)
    }

}
