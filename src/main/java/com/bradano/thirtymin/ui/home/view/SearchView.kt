/*
 * Search screen contract: it supplies the query text and page, accepts a nullable hot-massagist
 * list, and exposes the result status layout, the result adapter and the history container.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.appcompat.widget.LinearLayoutCompat
import com.bradano.thirtymin.ui.home.adapter.SearchResultAdapter
import com.bradano.thirtymin.ui.home.bean.HotMassagistBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface SearchView {

    fun setPageSubtract()

    /**
     * The list parameter is nullable, so implementers must handle receiving null.
     */
    fun setHotMassagistList(list:List<HotMassagistBean.ListBean>?)

   val page:Int

    val searchText:String

    val searchResultMultipleStatusLayout:MultipleStatusLayout

    val searchResultAdapter: SearchResultAdapter

    val historyMassagistView:LinearLayoutCompat
}
