package com.bradano.thirtyminTechnician.businessmodule.utlis

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bradano.common.newcode.utils.FilesUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.utils.FileUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import java.io.File

/**
 * Keeps downloaded files in the app's download folder, fetched once per url.
 */
object DownloadService {

    /**
     * The poster's file reaches onCached on the main thread: at once when it is already there,
     * else once downloaded, unless the screen is gone first. A failed download is only logged.
     */
    fun cachePoster(context: Context, url: String, activity: RxAppCompatActivity, onCached: (File?) -> Unit) {
        val file = url.file()
        if (file.exists()) {
            onCached(file)
            return
        }
        url.download()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({}, { MLogger.d("海报下载异常 = $it") }, { onCached(file) })
    }

    /**
     * Copies a massagist's video into the video cache, where the video screen plays it from
     * instead of streaming; a video already there is not fetched again. The download stops when
     * the screen is destroyed; a failed one is only logged.
     */
    fun cacheVideo(context: Context, url: String?, activity: AppCompatActivity) {
        if (url.isNullOrBlank()) return
        val cached = File(FileUtils.getVideoCacheFile(), url.substring(url.lastIndexOf("/") + 1))
        if (cached.exists()) return
        val disposable = url.download().subscribe({}, { MLogger.d("视频缓存异常 = $it") }, {
            cached.parentFile?.mkdirs()
            url.file().copyTo(cached, true)
        })
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }

    /**
     * Copies the welcome advert into the launcher folder under its file name, where the splash
     * shows it from. The download stops when the screen is destroyed; a failed one is only logged.
     */
    fun cacheLauncherImage(context: Context, url: String, activity: RxAppCompatActivity) {
        val cached = File(FilesUtils.getLauncherImagePath(context), url.substring(url.lastIndexOf("/") + 1))
        url.download()
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({}, { MLogger.d("启动图下载异常 = $it") }, { url.file().copyTo(cached, true) })
    }
}
