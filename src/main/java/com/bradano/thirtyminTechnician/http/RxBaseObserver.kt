package com.bradano.thirtyminTechnician.http

import android.content.Context
import com.bradano.common.utils.ToastUtil
import com.bradano.httpapi.response.HttpResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

/**
 * Reads the text of a NetModel answer ({"code", "message", "data"}) into type, the whole answer
 * (String: its text), and hands it to onResult when the code is 200; otherwise, or when the post
 * fails, it shows the message unless setToast(false).
 */
abstract class RxBaseObserver<T>(private val context: Context, private val type: Type) : Observer<String> {

    private var toast = true

    abstract fun onResult(result: T?)

    fun setToast(toast: Boolean): RxBaseObserver<T> {
        this.toast = toast
        return this
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(answer: String) {
        val envelope = try {
            JsonParser.parseString(answer).asJsonObject
        } catch (e: RuntimeException) {
            return onError(e)
        }
        if (envelope.get("code")?.asInt == HttpResponse.SUCCESS) {
            @Suppress("UNCHECKED_CAST")
            onResult(if (type == String::class.java) answer as T else Gson().fromJson<T>(answer, type))
        } else if (toast) {
            ToastUtil.showToast(context, envelope.get("message")?.takeUnless { it.isJsonNull }?.asString)
        }
    }

    override fun onError(e: Throwable) {
        if (toast) ToastUtil.showToast(context, "网络异常，请稍后重试")
    }

    override fun onComplete() {
    }
}
