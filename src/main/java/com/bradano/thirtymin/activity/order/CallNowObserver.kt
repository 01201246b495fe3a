/*
 * Receives the reply to the bind request sent by CallNowListener and places a phone call through
 * MyUtil.callphone to the telX value in its data. The listener's activity is the context.
 */
package com.bradano.thirtymin.activity.order

import com.bradano.common.utils.MyUtil
import com.bradano.thirtymin.bean.VirtualByUser
import com.bradano.thirtyminTechnician.base.BaseView
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver

import java.lang.reflect.Type

class CallNowObserver(private val listener: CallNowListener, view: BaseView, type: Type) : RxHttpObserver<VirtualByUser>(view, type) {


    override fun onResult(result: VirtualByUser?) {
        // A null result does nothing, so no call is started.
        result?.let {
            MyUtil.callphone(listener.activity, it.data.telX)
        }
    }
}
