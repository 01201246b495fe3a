package com.bradano.thirtyminTechnician.businessmodule.utlis

import android.content.Context
import com.bradano.common.newcode.constant.NetConstant.RequestUrl
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.httpapi.response.HttpResponse
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The service tips for customers (RequestUrl.GET_MASSAGE_TIPS, a list of texts): fetched when the
 * old host starts and shown from the bell of its home and massagist tabs.
 */
object UserTipsUtils {

    private interface TipsApi {
        @FormUrlEncoded
        @POST(RequestUrl.GET_MASSAGE_TIPS)
        fun getTips(@FieldMap map: Map<String, String>): Observable<HttpResponse<List<String>>>
    }

    /** Hands the tips to onTips on the main thread unless the screen is gone first; a failure is dropped. */
    fun getUserTips(context: Context, activity: RxAppCompatActivity, onTips: (List<String>?) -> Unit) {
        HttpUtils.getInstance(context).getRetofitClinet().builder(TipsApi::class.java)
            .getTips(RequestMap().sign())
            .compose(DefaultTransformer())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({ onTips(it) }, {})
    }

    /** Shows the tips, one a line, in a dialog with one button. */
    fun showUserTips(context: Context, activity: RxAppCompatActivity) = getUserTips(context, activity) {
        if (!it.isNullOrEmpty()) DialogUtils.showDefaultConfirmDialog(context, it.joinToString("\n"))
    }
}
