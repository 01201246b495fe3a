/*
 * Plays one video from the "url" intent extra in a JZVideoPlayerStandard, with a black status bar
 * and a back icon that finishes the screen. A back press goes to the player first, and pausing
 * releases every player, so playback does not continue behind other screens.
 */
package com.bradano.thirtymin.activity.technician

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerStandard
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity

class VideoDetailActivity : BaseActivity() {
    override fun onInitData() {
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(
            ContextCompat.getColor(
                mContext,
                R.color.black
            )
        )
        val url = intent.getStringExtra("url")
        findViewById<JZVideoPlayerStandard>(R.id.video_view).setUp(url, 0)
        // Playback starts as soon as the view is set up, without waiting for user input.
        findViewById<JZVideoPlayerStandard>(R.id.video_view).startVideo()
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_detail;
    }

    override fun onBackPressed() {
        // When the player reports it handled back, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releases all players, not just this one; since startVideo runs only in onInitView,
        // returning to the screen does not restart playback.
        JZVideoPlayer.releaseAllVideos()
    }


}
