/*
 * Wraps a file download library to drive a progress button. startDownload subscribes to the
 * download for a URL and updates the button's label and progress on the main thread. When the
 * download completes, it installs the file saved for that URL. The returned Disposable is what
 * stopDownload cancels, and installApk and deleteTask find the file by the same URL.
 */
package com.bradano.thirtymin.utils

import android.annotation.SuppressLint
import android.content.Context

import com.bradano.common.newcode.extensions.installApk
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.businessmodule.download.ProgressButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import kotlin.LazyThreadSafetyMode

import zlc.season.rxdownload4.delete
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose

class DownloadUtils {

    /**
     * 下载文件
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun startDownload(context: Context, url: String, progress: ProgressButton): Disposable {
        val disposable = url.download()
            .observeOn(AndroidSchedulers.mainThread())
            //没下载成功的异常处理
            .subscribeBy(onError = {
                progress.text = "重试"
                MLogger.d(it.toString())
            }, onComplete = {
                progress.text = "安装"
                installApk(context, url)
            }, onNext = {
                progress.text = "${it.downloadSizeStr()} / ${it.totalSizeStr()}"
                progress.setProgress(it)
            })
        // This label is set right after subscribing. Callbacks arrive through the main-thread
        // scheduler, so a caller on the main thread sees it until the first progress update
        // replaces it.
        progress.text = "下载中..."
        return disposable
    }

    /**
     * 停止下载
     */
    fun stopDownload(disposable: Disposable) {
        disposable.safeDispose()
    }

    /**
     * 安装下载好的文件
     */
    fun installApk(context: Context, url: String) {
        val file = url.file()
        // If no file exists for the URL, nothing is installed and nothing is reported.
        if (file.exists()) {
            context.installApk(file)
        }
    }

    /**
     * 删除下载文件
     */
    fun deleteTask(url: String) {
        url.delete()
    }

    companion object {
        //DoubleCheck双重校验锁式（推荐使用）
        val instance: DownloadUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadUtils()
        }
    }
}
