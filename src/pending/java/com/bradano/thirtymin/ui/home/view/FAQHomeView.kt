package com.bradano.thirtymin.ui.home.view

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.ui.home.adapter.FAQHomeAdapter
import com.bradano.thirtymin.ui.home.adapter.FAQListAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * Search results and the FAQ home list each have their own RecyclerView and adapter.
 */
interface FAQHomeView {

    val superView: LinearLayoutCompat

    val searchFAQView: ConstraintLayout

    val searchRecyclerView: RecyclerView

    val fAQRecyclerView: RecyclerView

    val searchAdapter: FAQListAdapter

    val fAQHomeAdapter: FAQHomeAdapter

    val multipleStatusLayout: MultipleStatusLayout

    /**
     * Search input is read-only here, and the interface offers no setter for it.
     */
    val searchText: String
}
