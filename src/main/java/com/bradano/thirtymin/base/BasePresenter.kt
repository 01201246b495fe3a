/*
 * Holds a screen presenter's shared state: a view that throws until setView runs, a lazily built
 * AppModel, and activity and context set by the base screens.
 */
package com.bradano.thirtymin.base

import android.app.Activity
import android.content.Context

import com.bradano.thirtymin.network.model.AppModel

import kotlin.properties.Delegates

open class BasePresenter<V : Any>{

    @set:JvmName("assignView")
    var view: V by Delegates.notNull()

    // Screens hand themselves over in the Java form.
    fun setView(view: V) {
        this.view = view
    }

    val model by lazy { AppModel() }

    lateinit var activity: Activity

    lateinit var context: Context

}
