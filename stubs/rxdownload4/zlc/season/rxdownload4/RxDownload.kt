/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4, not served): a url's download, with OkHttp,
 * into the app's download folder under the url's last path segment, reported as Progress while
 * the bytes arrive; file() names that file and delete() removes it.
 */
@file:JvmName("RxDownload")
package zlc.season.rxdownload4

import android.os.Environment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

private val client by lazy { OkHttpClient() }

fun String.file(): File {
    val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as android.content.Context
    val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(app.filesDir, "download")
    return File(dir, substring(lastIndexOf('/') + 1).substringBefore('?'))
}

/**
 * One plain GET of the whole file, with no ranges or resume, unlike RxDownload4, which splits a
 * download into ranges, takes headers and options, and can resume.
 */
fun String.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val target = file()
    val call = client.newCall(Request.Builder().url(this).build())
    emitter.setCancellable { call.cancel() }
    call.execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $this")
        val body = response.body!!
        val total = body.contentLength()
        target.parentFile?.mkdirs()
        val part = File(target.path + ".part")
        var done = 0L
        part.outputStream().use { out ->
            val input = body.byteStream()
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                out.write(buffer, 0, n)
                done += n
                emitter.onNext(Progress(done, if (total < 0) done else total))
            }
        }
        if (!part.renameTo(target)) throw IOException("cannot write $target")
    }
    emitter.onComplete()
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())

fun String.delete() {
    file().delete()
}
