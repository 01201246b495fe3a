/*
 * FAQ list screen contract that hands out its FAQListAdapter, its status layout and an id string.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.adapter.FAQListAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FAQListView {

    fun getFAQListAdapter(): FAQListAdapter
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getId(): String
}
