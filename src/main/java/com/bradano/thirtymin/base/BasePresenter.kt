package com.bradano.thirtymin.base

import android.app.Activity
import android.content.Context

import com.bradano.thirtymin.network.model.AppModel

import kotlin.properties.Delegates

open class BasePresenter<V : Any>{

    /**
     * Reading view before it is assigned throws IllegalStateException.
     */
    var view: V by Delegates.notNull()

    val model by lazy { AppModel() }

    var activity: Activity? = null

    var context: Context? = null

}
