/*
 * Extension functions that subscribe an RxJava Observable and send its outcome to caller callbacks
 * while driving some piece of UI around the request. Every variant handles errors the same way. It
 * reads code and msg from a ResponseThrowable, then checks connectivity at the moment the error
 * arrives. If online with code 401 or 402 it logs out, if online with any other code it calls
 * onFailed or shows a toast, and if offline it reports code 6004 with the no_network string. The
 * variants differ only in the UI they update, which is none, a loading dialog, a
 * MultipleStatusLayout, a SwipeRefreshLayout, or an adapter's load-more state, and in whether
 * TimeUtils.delay holds back the callbacks. Each returns the Disposable from subscribe, which the
 * caller keeps to cancel the subscription.
 */
package com.bradano.thirtymin.network.subscribe

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.common.utils.TimeUtils
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.httpapi.utils.NetworkUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The plain variant has no UI and no delay, so both callbacks run as soon as the Observable
 * delivers the event.
 */
fun <T> Observable<T>.subscribeDefault(
    activity: Activity,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    return subscribe({
        onSuccess(it)
    }, {
        // The upstream must emit its errors as ResponseThrowable. The unchecked `as` cast throws
        // ClassCastException inside the error consumer for any other Throwable.
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        // Connectivity takes priority over the server code. When the device is offline, the
        // received code is discarded and 6004 is reported instead.
        if (NetworkUtils.isNetworkConnect(activity)) {
            // Codes 401 and 402 count as a session failure. Logout happens and neither onFailed
            // nor a toast is produced.
            if (code == 401 || code == 402) {
                LoginUtils.logout(activity)
            } else {
                // A supplied onFailed replaces the default toast, so the caller becomes
                // responsible for showing the message.
                if (onFailed != null)
                    onFailed(responseThrowable.code, responseThrowable.msg)
                else
                    msg.showToast()
            }
        } else {
            // 6004: no network connection
            if (onFailed != null)
                // For the offline case a fixed code is paired with the localized string, so
                // onFailed receives (6004, no_network text) in place of the server's code and msg.
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This behaves like subscribeDefault, but success and server-error callbacks wait delayTime
 * milliseconds. With the default of 200, an emission at time t reaches onSuccess at about t+200
 * ms.
 */
fun <T> Observable<T>.subscribeDefaultDelay(
    activity: Activity,
    delayTime: Long = 200,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    return subscribe({
        // Each onNext schedules its own delayed call, so an Observable that emits three items
        // produces three callbacks, each 200 ms after its own item.
        TimeUtils.delay(delayTime = delayTime) {
            onSuccess(it)
        }
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                LoginUtils.logout(activity)
            } else {
                // Only the online, non-401/402 error is delayed. Logout and the offline report run
                // at once.
                TimeUtils.delay(delayTime = delayTime) {
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * A loading dialog is shown before subscribing and is dismissed on every outcome. Success and
 * server errors are additionally held for delayTime.
 */
fun <T> Observable<T>.subscribeLoading(
    activity: Activity,
    delayTime: Long = 200,
    colorResId: Int = R.color.main_color,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    // The dialog can be null, and every later use is a safe call, so with no dialog the method
    // still delivers callbacks.
    val loadingDialog = DialogUtils.loadingDialog(activity, colorResId = colorResId)
    loadingDialog?.show()
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            // Dismissal happens inside the delay, so the dialog stays visible for delayTime after
            // the result arrives.
            loadingDialog?.dismiss()
            onSuccess(it)
        }
    }, {
        // On error the dialog is closed before branching, so the logout and offline paths never
        // leave it open.
        loadingDialog?.dismiss()
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    loadingDialog?.dismiss()
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This is subscribeLoading with a titled dialog; titleId is a string resource id, defaulting to
 * R.string.loading.
 */
fun <T> Observable<T>.subscribeTitleLoading(
    activity: Activity,
    titleId: Int = R.string.loading,
    delayTime: Long = 200,
    colorResId: Int = R.color.main_color,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    val titleLoadingDialog =
        DialogUtils.titleLoadingDialog(activity, colorResId = colorResId, titleId = titleId)
    titleLoadingDialog?.show()
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            titleLoadingDialog?.dismiss()
            onSuccess(it)
        }
    }, {
        // As in subscribeLoading, the error path closes the dialog immediately so that no branch
        // below leaves it showing.
        titleLoadingDialog?.dismiss()
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    titleLoadingDialog?.dismiss()
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * The layout switches to its loading view and then settles on content, load-error or no-network
 * depending on the outcome. Success and server errors are delayed by delayTime.
 */
fun <T> Observable<T>.subscribeMultipleStatusLayoutIntactly(
    activity: Activity,
    multipleStatusLayout: MultipleStatusLayout,
    delayTime: Long = 200,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    // The loading view is set before subscribing, so it is visible for the whole request.
    multipleStatusLayout.showLoadingView()
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            multipleStatusLayout.showContentView()
            onSuccess(it)
        }
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                // The logout path restores the content view instead of an error view, leaving no
                // error screen behind during logout.
                multipleStatusLayout.showContentView()
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    // A server error replaces the content with the load-error view after the
                    // delay, then reports through onFailed or a toast.
                    multipleStatusLayout.showLoadErrorView()
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            // When offline, the no-network view is shown immediately, without waiting for
            // delayTime.
            multipleStatusLayout.showNoNetworkView()
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This drives a SwipeRefreshLayout indicator and a MultipleStatusLayout together. With the default
 * 650 ms, the indicator and result appear about 650 ms after emission.
 */
fun <T> Observable<T>.subscribeComplexLayout(
    activity: Activity,
    swipeRefreshLayout: SwipeRefreshLayout,
    multipleStatusLayout: MultipleStatusLayout,
    delayTime: Long = 650,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    // The indicator is started here in code, so a caller does not need a pull gesture to show it.
    SwipeRefreshLayoutUtils.showSwipeRefreshLayout(swipeRefreshLayout)
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
            multipleStatusLayout.showContentView()
            onSuccess(it)
        }
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                // Both widgets are reset before logout so neither stays in a loading state.
                SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
                multipleStatusLayout.showContentView()
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
                    multipleStatusLayout.showLoadErrorView()
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            // Offline stops the indicator and shows the no-network view straight away.
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
            multipleStatusLayout.showNoNetworkView()
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This starts like the Intactly variant, but every failure path returns to the content view, never
 * the error or no-network view. Failures surface only through onFailed or a toast.
 */
fun <T> Observable<T>.subscribeMultipleStatusLayoutFirst(
    activity: Activity,
    multipleStatusLayout: MultipleStatusLayout,
    delayTime: Long = 200,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    multipleStatusLayout.showLoadingView()
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            multipleStatusLayout.showContentView()
            onSuccess(it)
        }
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                multipleStatusLayout.showContentView()
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    // After a server error the content view comes back after the delay instead of
                    // the load-error view.
                    multipleStatusLayout.showContentView()
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            multipleStatusLayout.showContentView()
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This shows the refresh indicator itself and hides it on every outcome. The default delay is 650
 * ms.
 */
fun <T> Observable<T>.subscribeSwipeRefreshLayoutFirst(
    activity: Activity,
    swipeRefreshLayout: SwipeRefreshLayout,
    delayTime: Long = 650,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    SwipeRefreshLayoutUtils.showSwipeRefreshLayout(swipeRefreshLayout)
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
            onSuccess(it)
        }
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This never shows the indicator and only hides it, which suits a refresh already started by the
 * user's pull. The default delay is 350 ms.
 */
fun <T> Observable<T>.subscribeSwipeRefreshLayoutRefresh(
    activity: Activity,
    swipeRefreshLayout: SwipeRefreshLayout,
    delayTime: Long = 350,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    return subscribe({
        TimeUtils.delay(delayTime = delayTime) {
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
            onSuccess(it)
        }
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
                LoginUtils.logout(activity)
            } else {
                TimeUtils.delay(delayTime = delayTime) {
                    SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
                    if (onFailed != null)
                        onFailed(responseThrowable.code, responseThrowable.msg)
                    else
                        msg.showToast()
                }
            }
        } else {
            // Offline hides the indicator at once, while server errors hide it only after
            // delayTime.
            SwipeRefreshLayoutUtils.hideSwipeRefreshLayout(swipeRefreshLayout)
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}

/**
 * This ties the result to a BaseQuickAdapter's load-more module, with no delay on any path.
 */
fun <T> Observable<T>.subscribeLoadMore(
    activity: Activity,
    adapter: BaseQuickAdapter<*, *>,
    onSuccess: (T) -> Unit,
    onFailed: ((Int, String) -> Unit)? = null
): Disposable {
    return subscribe({
        // The load-more state is closed before onSuccess runs, so the adapter has left its loading
        // state when the caller handles the data.
        adapter.loadMoreModule.loadMoreComplete()
        onSuccess(it)
    }, {
        val responseThrowable = it as ResponseThrowable
        val code = responseThrowable.code
        val msg = responseThrowable.msg
        if (NetworkUtils.isNetworkConnect(activity)) {
            if (code == 401 || code == 402) {
                // On logout the load is marked complete, not failed.
                adapter.loadMoreModule.loadMoreComplete()
                LoginUtils.logout(activity)
            } else {
                // Server errors and offline both mark the load as failed before reporting through
                // onFailed or a toast.
                adapter.loadMoreModule.loadMoreFail()
                if (onFailed != null)
                    onFailed(responseThrowable.code, responseThrowable.msg)
                else
                    msg.showToast()
            }
        } else {
            adapter.loadMoreModule.loadMoreFail()
            if (onFailed != null)
                onFailed(
                    6004,
                    resIdToString(R.string.no_network)
                )
            else
                R.string.no_network.showToast()
        }
    })
}
