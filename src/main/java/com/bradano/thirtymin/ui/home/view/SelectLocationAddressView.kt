/*
 * Two click handlers, one for search results and one for nearby items, both using
 * BaseQuickAdapter's adapter, view and position signature.
 */
package com.bradano.thirtymin.ui.home.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

interface SelectLocationAddressView {
    fun searchItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    fun nearbyItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
