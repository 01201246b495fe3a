/*
 * Plays the technician's video: a click starts VideoActivity with a nested Bundle under the data
 * extra, which holds the album's video URL under url.
 */
package com.bradano.thirtymin.activity.technician

import android.content.Intent
import android.view.View

import com.bradano.action.bean.TechnicianBean
import com.bradano.thirtymin.ui.video.VideoActivity

class TechnicianDetailVideoClickListener : View.OnClickListener{
    private val technician : TechnicianBean
    private  val activity : TechnicianDetailActivity
    private val techinicianBean : TechnicianBean
    constructor(technician : TechnicianBean, activity : TechnicianDetailActivity, techinicianBean : TechnicianBean){
        this.technician = technician
        this.activity = activity
        this.techinicianBean = techinicianBean
    }

    override fun onClick(v: View?) {
        // The URL is read from technician.album.video at click time. VideoActivity must read the
        // data bundle and then its url key to find it.
        var intent = Intent(activity.mContext, VideoActivity::class.java)
        intent.putExtra("data", android.os.Bundle().apply { putString("url", technician.album.video) })
        activity.startActivity(intent)
    }
}
