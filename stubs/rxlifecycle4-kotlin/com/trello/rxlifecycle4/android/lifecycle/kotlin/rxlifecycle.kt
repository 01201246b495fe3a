// Stand-in for RxLifecycle 4's Kotlin extension (com.trello.rxlifecycle4:rxlifecycle-android-lifecycle-kotlin,
// not served; the rest of RxLifecycle 4.0.2 is). Kotlin, as only Kotlin can declare an extension function.
package com.trello.rxlifecycle4.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable

fun <T> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
