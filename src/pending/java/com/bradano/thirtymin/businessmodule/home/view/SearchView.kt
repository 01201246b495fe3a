/*
 * Two callbacks deliver the hot search list and the search result list, each as a nullable bean.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.HotSearchBean
import com.bradano.thirtymin.businessmodule.home.model.bean.SearchBean

interface SearchView : BaseView {

    fun getHotSearchList(data: HotSearchBean?)

    fun getSearchResultList(data: SearchBean?)
}
