/*
 * Handles the tap on the call button in the private-call dialog. It closes the dialog, then asks
 * the server through NetModel.bindVirtualByUser for a number tied to the phone typed in the dialog
 * and the current order id. The reply goes to CallNowObserver, which holds this listener so it can
 * reach the activity.
 */
package com.bradano.thirtymin.activity.order

import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.bradano.thirtymin.bean.VirtualByUser
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

class CallNowListener(val activity: OrderDetailActivity, private val dialog: AlertDialog, private val tvPhone: EditText) : View.OnClickListener {


    override fun onClick(v: View?) {
        dialog.dismiss()
        val observer = CallNowObserver(this, activity, VirtualByUser::class.java).setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
        observer.requestStar()
        NetModel.bindVirtualByUser(tvPhone.text.toString(), activity.mOrderId, "").subscribe(observer)
    }
}
