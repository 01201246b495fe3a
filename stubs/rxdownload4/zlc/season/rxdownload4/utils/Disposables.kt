/*
 * Stand-in for RxDownload4's utils (zlc.season.rxdownload4.utils, not served): dispose once.
 */
package zlc.season.rxdownload4.utils

import io.reactivex.disposables.Disposable

fun Disposable?.safeDispose() {
    if (this != null && !isDisposed) dispose()
}
