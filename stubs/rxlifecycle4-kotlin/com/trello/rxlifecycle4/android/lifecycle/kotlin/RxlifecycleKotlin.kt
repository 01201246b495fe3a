/*
 * Stand-in for rxlifecycle-android-lifecycle-kotlin 4.0.2 (not served): the bindUntilEvent
 * extension, built on the served AndroidLifecycle provider.
 */
package com.trello.rxlifecycle4.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable

fun <T> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
