/*
 * Plays the video whose address comes in the "data" bundle under "url", using a VideoView with a
 * media controller. A cached file named after the URL's last path segment is played when it
 * exists; otherwise the URL is streamed with a Referer header. A loading dialog stays up until the
 * player reports prepared or an error, and an error deletes the cached file. The position saved on
 * pause is restored on resume.
 */
package com.bradano.thirtymin.ui.video

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.hideStatusBar
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityVideoBinding
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import java.io.File

/**
 * 视频View
 */
class VideoActivity : BaseActivity<ActivityVideoBinding>(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private var loadingDialog: LoadingDialog? = null
    private var videoUrl: String = ""
    /**
     * Holds the position saved in onPause, where -1 means there is nothing to restore; because it
     * starts at 0, the first onResume seeks to the start.
     */
    private var intPositionWhenPause:Int = 0

    override fun getViewBinding() = ActivityVideoBinding.inflate(layoutInflater)

    override fun isHideTitleBar() = true

    override fun setTitle() = R.string.empty_string

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so that an AUDIO_SERVICE lookup made through this activity is
        // answered by the application, while every other service name still goes to the base
        // context.
        super.attachBaseContext(object : ContextWrapper(newBase) {

            override fun getSystemService(name: String): Any? {
                if (Context.AUDIO_SERVICE == name) {
                    return application.getSystemService(name)
                }
                return super.getSystemService(name)
            }
        })
    }

    /**
     * The loading dialog stays up until playback is prepared, fails or cannot be set up.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadingDialog = DialogUtils.loadingDialog(context)
        loadingDialog?.show()
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("data")
        // A missing bundle and a blank url end the same way: the loading dialog is closed, the
        // error tips dialog is shown, and no player is set up.
        if (bundle != null) {
            videoUrl = bundle.getString("url", "")
            if (videoUrl.isNotBlank()) {
                initVideoView()
            } else {
                loadingDialog?.dismiss()
                showErrorTipsDialog()
            }
        } else {
            loadingDialog?.dismiss()
            showErrorTipsDialog()
        }
    }

    private fun initVideoView() {
        // The file name is everything after the last '/', so "a/b/clip.mp4" gives "clip.mp4", and
        // a URL with no '/' gives lastIndexOf -1 and uses the whole string. onError derives the
        // name the same way, so both places must stay identical or it will delete the wrong file.
        val fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length)
        val dir = FileUtils.getVideoCacheFile()
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val videoFile = File(dir, fileName)
        val mediaController = MediaController(this@VideoActivity)
        binding.videoView.setMediaController(mediaController)
        // A timeout of 0 keeps the controller on screen until hide is called.
        mediaController.show(0)
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setOnCompletionListener(this)
        binding.videoView.setOnErrorListener(this)
        binding.videoView.setOnPreparedListener(this)
        //优先使用缓存的视频文件播放
        if (videoFile.exists()) {
            binding.videoView.setVideoPath(videoFile.absolutePath)
        } else {
            startVideoUrl()
        }

        // These params replace the view's existing ones, so the parent must be a RelativeLayout;
        // the video is full width, wraps its height, and is centred.
        val rlp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.videoView.layoutParams = rlp
    }

    private fun startVideoUrl() {
        val parse = Uri.parse(videoUrl)
        // The Referer header goes only with the streamed URI, and cached playback sends no
        // headers.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Referer"] = "https://www.media-site.example/"
        binding.videoView.setVideoURI(parse, headers)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            titleBar(binding.clTitleView)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            hideStatusBar(this@VideoActivity)
            init()
        }
    }

    override fun addListener() {
        binding.ivBack.setOnClickListener {
            back()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
    }

    /**
     * Dismisses the dialog and deletes the cached file so the next open streams the URL; then it
     * toasts and logs once for what and once for extra. A failure while deleting is only logged.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        loadingDialog?.dismiss()
        //删除缓存文件
        try {
            val fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length)
            val dir = FileUtils.getVideoCacheFile()
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val videoFile = File(dir, fileName)
            FileUtils.deleteFile(videoFile)
        } catch (e: Exception) {
            LogUtils.e("删除视频错误 = $e")
        }

        when (what) {
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                showToast("播放错误")
                LogUtils.e("VideoView = 媒体服务器死机")
            }
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                showToast("播放错误")
                LogUtils.e("VideoView = 发生未知错误")
            }
            else -> {
                showToast("播放错误")
                LogUtils.e("VideoView = onError = $what")
            }
        }

        when (extra) {
            MediaPlayer.MEDIA_ERROR_IO -> {
                showToast("播放错误")
                LogUtils.e("VideoView = 文件或网络相关的IO操作错误")
            }
            MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                showToast("播放错误")
                LogUtils.e("VideoView = 比特流编码标准或文件不符合相关规范")
            }
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                showToast("播放错误")
                LogUtils.e("VideoView = 操作超时")
            }
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                showToast("播放错误")
                LogUtils.e("VideoView = 比特流编码标准或文件符合相关规范，但媒体框架不支持该功能")
            }
            else -> {
                showToast("播放错误")
                LogUtils.e("VideoView = onError = $extra")
            }
        }
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        loadingDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        binding.videoView.start()
        binding.videoView.isFocusable = true
    }

    override fun onPause() {
        super.onPause()
        // The position is read before stopPlayback, which releases the player.
        intPositionWhenPause = binding.videoView.currentPosition
        binding.videoView.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Resetting to -1 applies a saved position at most once per pause; for example, pausing at
        // 12000 ms makes the next resume seek to 12000 and then store -1.
        if(intPositionWhenPause>=0){
            binding.videoView.seekTo(intPositionWhenPause)
            intPositionWhenPause = -1
        }
    }


    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left on the closing
        // activity's window.
        loadingDialog?.dismiss()
        binding.videoView.pause()
        super.onDestroy()
    }
}
