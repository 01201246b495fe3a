/*
 * Shows the time-choosing popup at the bottom of the clicked view's window, with no x or y offset,
 * each time the view is clicked.
 */
package com.bradano.thirtymin.activity.technician

import android.view.Gravity
import android.view.View

import com.bradano.thirtymin.weiget.popwin.ChooseTimeWindow

class TechnicianDetailTimeClickListener : View.OnClickListener{
    private val chooseTime: ChooseTimeWindow

    constructor(chooseTime: ChooseTimeWindow){
        this.chooseTime = chooseTime
    }

    override fun onClick(v: View?) {
        chooseTime.showAtLocation(v, Gravity.BOTTOM, 0, 0)
    }
}
