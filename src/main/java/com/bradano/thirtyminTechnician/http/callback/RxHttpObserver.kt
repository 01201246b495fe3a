package com.bradano.thirtyminTechnician.http.callback

import com.bradano.common.utils.ToastUtil
import com.bradano.httpapi.response.HttpResponse
import com.bradano.thirtyminTechnician.base.BaseView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

/**
 * Reads the text of a NetModel answer ({"code", "message", "data"}) into type, the whole answer
 * (String: its text), for the screen (view): onResult gets it when the code is 200. The message
 * shows on failure (unless setToast(false)) and on success when setToast200(true). The screen's
 * loading shows from requestStar() as the load style says: its dialog, or its content's loading
 * view that then turns into the content or, on failure, the error view. The subscription is the
 * screen's to dispose.
 */
abstract class RxHttpObserver<T>(private val view: BaseView, private val type: Type) : Observer<String> {

    enum class STATUS { LOADING_DIALOG, LOADING_PAGER, LOADING_NO }

    private var toast200 = false
    private var toast = true
    private var loadStyle = STATUS.LOADING_NO

    abstract fun onResult(result: T?)

    fun setToast200(toast: Boolean): RxHttpObserver<T> {
        toast200 = toast
        return this
    }

    fun setToast(toast: Boolean): RxHttpObserver<T> {
        this.toast = toast
        return this
    }

    fun setLoadStyle(style: STATUS): RxHttpObserver<T> {
        loadStyle = style
        return this
    }

    fun requestStar() {
        when (loadStyle) {
            STATUS.LOADING_DIALOG -> view.starProgress()
            STATUS.LOADING_PAGER -> view.viewHelper?.showLoadingView()
            STATUS.LOADING_NO -> {}
        }
    }

    private fun requestEnd(ok: Boolean) {
        when (loadStyle) {
            STATUS.LOADING_DIALOG -> view.endProgress()
            STATUS.LOADING_PAGER -> if (ok) view.viewHelper?.showDataView() else view.viewHelper?.showErrorView()
            STATUS.LOADING_NO -> {}
        }
    }

    override fun onSubscribe(d: Disposable) {
        view.compositeDisposable?.add(d)
    }

    override fun onNext(answer: String) {
        val envelope: JsonObject = try {
            JsonParser.parseString(answer).asJsonObject
        } catch (e: RuntimeException) {
            return onError(e)
        }
        val ok = envelope.get("code")?.asInt == HttpResponse.SUCCESS
        requestEnd(ok)
        val message = envelope.get("message")?.takeUnless { it.isJsonNull }?.asString
        if (if (ok) toast200 else toast) ToastUtil.showToast(view.activityContext, message)
        @Suppress("UNCHECKED_CAST")
        if (ok) onResult(if (type == String::class.java) answer as T else Gson().fromJson<T>(answer, type))
    }

    override fun onError(e: Throwable) {
        requestEnd(false)
        if (toast) ToastUtil.showToast(view.activityContext, "网络异常，请稍后重试")
    }

    override fun onComplete() {
    }
}
