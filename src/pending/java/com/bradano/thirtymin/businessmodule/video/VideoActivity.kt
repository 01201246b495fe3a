/*
 * Plays one video in a full-width VideoView whose address comes from the intent's "url" extra. It
 * prefers a same-named file already in the external cache's video_cache folder, and otherwise
 * streams the address with a Referer header. A loading dialog created in onInitView stays up until
 * onPrepared or onError fires, or until onInitData finds no address, so those calls depend on
 * onInitView having run first. Lifecycle callbacks drive playback: onStart starts it, onPause
 * stores the position and stops, and onResume seeks back to the stored position.
 */
package com.bradano.thirtymin.businessmodule.video

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.weiget.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video.*
import java.io.File
import java.util.LinkedHashMap

class VideoActivity : BaseActivity(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_video
    }

    /**
     * Position in milliseconds saved by onPause; onResume seeks to it once and then sets -1, so
     * later resumes skip the seek until the next pause.
     */
    private var intPositionWhenPause = 0

    /**
     * Declared lateinit, so dismissing it before onInitView has assigned it throws.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(getMContext(), R.color.black))
        mLoadingDialog = DialogUtils.loadingDialog(getMContext(), false)
        mLoadingDialog.show()
    }

    override fun attachBaseContext(newBase: Context) {
        // Audio service is taken from the application context so the activity isn't leaked
        val wrapper: ContextWrapper = object : ContextWrapper(newBase) {
            override fun getSystemService(name: String): Any {
                if (Context.AUDIO_SERVICE == name) {
                    return application
                        .getSystemService(name)
                }
                return super.getSystemService(name)
            }
        }
        super.attachBaseContext(wrapper)
    }

    override fun onInitData() {
        val url = intent.getStringExtra("url")
        // With no usable address, setup stops here and no listener or controller is attached.
        if (url.isNullOrBlank()){
            mLoadingDialog.dismiss()
            showToast("暂无视频")
            return
        }

        // Takes the text after the last slash, query included: x/y.mp4?t=1 gives y.mp4?t=1; with
        // no slash, lastIndexOf is -1 and the whole string is kept.
        val filename = url.substring(url.lastIndexOf("/") + 1, url.length)
        val videoCacheDir = File(externalCacheDir, "video_cache")
        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdirs()
        }
        val videoFile = File(videoCacheDir, filename)

        val mediaController = MediaController(this)
        video.setMediaController(mediaController)
        // A timeout of 0 keeps the controller shown until it is hidden explicitly.
        mediaController.show(0)
        mediaController.setAnchorView(video)

        video.setOnCompletionListener(this)
        video.setOnErrorListener(this)
        video.setOnPreparedListener(this)

        // Nothing here writes this file; it is only played if it already exists.
        if (videoFile.exists()) {
            video.setVideoPath(videoFile.absolutePath)
        } else {
            val uri = Uri.parse(url)
            val map: HashMap<String, String> = LinkedHashMap()
            map["Referer"] = "https://www.video-host.example/"
            video.setVideoURI(uri, map)
        }

        val relativeLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        video.layoutParams = relativeLayoutParams
    }

    override fun addListener() {
        iv_back.setOnClickListener { finish() }
    }

    override fun onCompletion(mp: MediaPlayer?) {
    }

    /**
     * Returning false leaves the error unhandled, so VideoView also runs its own default error
     * handling.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mLoadingDialog.dismiss()
        when (what) {
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                showToast("播放错误")
                MLogger.e("VideoView = " + "发生未知错误")
            }
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                showToast("播放错误")
                MLogger.e("VideoView = " + "媒体服务器死机")
            }
            else -> {
                showToast("播放错误")
                MLogger.e("VideoView = onError = $what")
            }
        }
        // extra is checked apart from what, so each error shows two toasts and logs two lines.
        when (extra) {
            MediaPlayer.MEDIA_ERROR_IO -> {
                showToast("播放错误")
                MLogger.e("VideoView = " + "文件或网络相关的IO操作错误")
            }
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                showToast("播放错误")
                MLogger.e("VideoView = " + "操作超时")
            }
            MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                showToast("播放错误")
                MLogger.e("VideoView = " + "比特流编码标准或文件不符合相关规范")
            }
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                showToast("播放错误")
                MLogger.e("VideoView = " + "比特流编码标准或文件符合相关规范，但媒体框架不支持该功能")
            }
            else -> {
                showToast("播放错误")
                MLogger.e("VideoView = onError = $extra")
            }
        }
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // The loading dialog shown in onInitView stays up until the video is prepared or fails.
        mLoadingDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground; before preparation VideoView keeps the request
        // and starts once prepared.
        video.start()
        video.isFocusable = true
    }

    override fun onPause() {
        super.onPause()
        // Read before stopPlayback releases the player.
        intPositionWhenPause = video.currentPosition
        video.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // The initial 0 makes the first resume seek to the start; -1 means no saved position is
        // pending.
        if (intPositionWhenPause >= 0) {
            video.seekTo(intPositionWhenPause)
            intPositionWhenPause = -1
        }
    }

    override fun onDestroy() {
        mLoadingDialog.dismiss()
        super.onDestroy()
        video.pause()
    }
}
