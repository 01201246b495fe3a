/*
 * Starts the share flow: it shows the activity's loading dialog, requests share data for the
 * current technician, and hands the response to TechnicianDetailShareObserver, which closes the
 * dialog.
 */
package com.bradano.thirtymin.activity.technician

import android.view.View

import com.bradano.thirtymin.bean.ShareBean
import com.bradano.thirtyminTechnician.http.model.NetModel

class TechnicianDetailShareClickListener : View.OnClickListener{

    val activity : TechnicianDetailActivity

    constructor(activity: TechnicianDetailActivity){
        this.activity = activity
    }

    override fun onClick(v: View?) {
        activity.onDialogStart()
        NetModel.getMassageShare(activity.mTechnicianId)
            .subscribe(TechnicianDetailShareObserver(this, activity, ShareBean::class.java).setToast(false))
    }

}
