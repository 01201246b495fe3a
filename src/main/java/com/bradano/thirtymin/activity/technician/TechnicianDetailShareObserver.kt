/*
 * Receives the share-data response started by TechnicianDetailShareClickListener, registers its
 * subscription with the activity's composite, and passes the returned data to initSend.
 */
package com.bradano.thirtymin.activity.technician

import android.content.Context

import com.bradano.thirtymin.bean.ShareBean
import com.bradano.thirtyminTechnician.http.RxBaseObserver

import io.reactivex.disposables.Disposable

import java.lang.reflect.Type

class TechnicianDetailShareObserver : RxBaseObserver<ShareBean>{

    private val click: TechnicianDetailShareClickListener

    constructor(click:TechnicianDetailShareClickListener, context : Context, type : Type):super(context, type){
        this.click = click
    }

    override fun onSubscribe(d: Disposable) {
        click.activity.mComposite.add(d)
    }

    //分享
    override fun onResult(result: ShareBean?) {
        // The loading dialog opened on click is closed before the null check, so it is dismissed
        // even when the result is null; in that case nothing is sent.
        click.activity.onDialogEnd()
        //分享
        if (result != null)
            click.activity.initSend(result.data)
    }
}
