/*
 * FAQ home screen contract that exposes its root container, a search panel with its own
 * RecyclerView and FAQListAdapter, a main FAQ RecyclerView with FAQHomeAdapter, a status layout
 * and the current search text.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.ui.home.adapter.FAQHomeAdapter
import com.bradano.thirtymin.ui.home.adapter.FAQListAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FAQHomeView {

    fun getSuperView(): LinearLayoutCompat
    fun getSearchFAQView(): ConstraintLayout
    fun getSearchRecyclerView(): RecyclerView
    fun getFAQRecyclerView(): RecyclerView
    fun getSearchAdapter(): FAQListAdapter
    fun getFAQHomeAdapter(): FAQHomeAdapter
    fun getMultipleStatusLayout(): MultipleStatusLayout
    /**
     * The query is read through this getter rather than passed in, so whoever runs a search pulls
     * the text from the screen at call time.
     */
    fun getSearchText(): String
}
