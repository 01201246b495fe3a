/*
 * Handles the server reply after the user confirms finishing an order. A non-null result first
 * reloads the detail page. If the reply also carries data, it broadcasts a refresh_mine_data event
 * and then either shows the review-reward dialog or closes the page with RESULT_OK.
 */
package com.bradano.thirtymin.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.thirtymin.businessmodule.order.model.bean.FinishOrderBean
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtyminTechnician.base.BaseView
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver

import java.lang.reflect.Type

class FinishOrderObserver(private val activity: OrderDetailActivity, view: BaseView, type: Type) :
    RxHttpObserver<FinishOrderBean>(view, type) {

    override fun onResult(result: FinishOrderBean?) {
        result?.let {
            // loadData runs before the data check, so the page refreshes even when data is null.
            activity.loadData()
            it.data?.let { data ->
                EventBusUtil.sendEvent(Event("refresh_mine_data",""))
                // Only the exact string "1" opens the dialog. Its two callbacks either close the
                // page with RESULT_OK or open CommentActivity for this order. Any other value,
                // including null, closes the page at once.
                if (data.show_send_coupon == "1") {
                    DialogUtils.showDefaultDialog(activity,
                        "立即评价马上就可获得5元红包！", false, "去评价", {
                            val intent = Intent()
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }) {
                        val bundle = Bundle()
                        bundle.putString("order_id", activity.mOrderId)
                        activity.openActivityForResult(CommentActivity::class.java, bundle)
                    }
                } else {
                    val intent = Intent()
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
