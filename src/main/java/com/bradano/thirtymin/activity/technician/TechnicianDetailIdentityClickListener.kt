/*
 * Opens the technician's qualification screen from the detail page, passing the activity's
 * technician id under the technicianId key that TechnicianIdentityActivity reads in loadData.
 */
package com.bradano.thirtymin.activity.technician

import android.os.Bundle
import android.view.View

import com.bradano.action.bean.TechnicianBean

class TechnicianDetailIdentityClickListener : View.OnClickListener{
    private val technician : TechnicianBean
    private  val activity : TechnicianDetailActivity
    private val techinicianBean : TechnicianBean
    constructor(technician : TechnicianBean, activity : TechnicianDetailActivity, techinicianBean : TechnicianBean){
        this.technician = technician
        this.activity = activity
        this.techinicianBean = techinicianBean
    }

    override fun onClick(v: View?) {
        // The screen opens only when the technician's show flag equals 1; for any other value the
        // click does nothing.
        if (technician.show == 1) {
            var bundle = Bundle()
            bundle.putString("technicianId", activity.mTechnicianId)
            activity.openActivity(TechnicianIdentityActivity::class.java, bundle)
        }
    }
}
