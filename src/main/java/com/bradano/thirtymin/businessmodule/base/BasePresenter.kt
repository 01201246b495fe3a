/*
 * Base presenter that holds the view, the context and a lazily resolved model, and collects RxJava
 * subscriptions in one CompositeDisposable. view and mContext must be assigned before they are
 * read. Lifecycle-bound transformers come from the view itself, which must be an RxFragment or an
 * RxAppCompatActivity.
 */
package com.bradano.thirtymin.businessmodule.base

import android.content.Context
import android.widget.Toast

import com.bradano.common.newcode.utils.ReflectionUtils
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.properties.Delegates

open class BasePresenter<V : Any, M> : ViewLifecycle() {

    /**
     * Stays null until the first addSubscribe, so unSubscribe does nothing before that.
     */
    private var mCompositeDisposable: CompositeDisposable? = null//管理Rxjava
    @get:JvmName("view") @set:JvmName("view")
    var view: V by Delegates.notNull()
    @get:JvmName("mContext")
    var mContext: Context by Delegates.notNull()
    @get:JvmName("model")
    val model: M by lazy { ReflectionUtils.getSuperClassGenricType(this, 1) }

    fun getView(): V = view

    fun setView(view: V) {
        this.view = view
    }

    fun getMContext(): Context = mContext

    fun getModel(): M = model

    fun unSubscribe() {
        // clear disposes every added subscription but leaves the container usable, so later
        // addSubscribe calls still work.
        mCompositeDisposable?.clear()


    }

    /**
     * RXjava添加到集合中
     *
     * @param disposable
     */
    fun addSubscribe(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }


    fun showToast(resId: Int) {
        val string = mContext.getString(resId)
        showToast(string)
    }

    fun showToast(msg: String) {
        // Depends on mContext being set; the toast is shown at once with short duration.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }


    fun <VT> bindUntilOnDestroyEvent(): LifecycleTransformer<VT> {
        // Any view that is not an RxFragment is cast to RxAppCompatActivity, so a view of neither
        // type throws ClassCastException.
        if (view is RxFragment) {
            return bindFragmentUntilEvent(FragmentEvent.DESTROY)//fragment 销毁时自动取消订阅
        }
        return bindActivityUntilEvent(ActivityEvent.DESTROY)

    }

    fun <VT> bindActivityUntilEvent(event: ActivityEvent): LifecycleTransformer<VT> {
        return (view as RxAppCompatActivity).bindUntilEvent(event)
    }

    fun <VT> bindFragmentUntilEvent(event: FragmentEvent): LifecycleTransformer<VT> {
        return (view as RxFragment).bindUntilEvent(event)
    }
}
