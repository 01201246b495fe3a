/*
 * Requests the open-city index with an empty signed parameter map and turns the response into
 * three lists for ChooseOpenCityView: hot cities, flat header-and-city rows, and side index
 * entries. getOpenCityIndex subscribes through HomeModel and hands each result to
 * disposeOpenCityIndexData, which calls getHotCityData, getOpenCityItemData and getCityIndexData
 * in that order. The hot-city count from the first pass decides whether the index gets a leading
 * hot entry, so that pass must run first.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.view.ChooseOpenCityView
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenCityIndexBean
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean
import io.reactivex.functions.Consumer

class ChooseOpenCityPresenter : BasePresenter<ChooseOpenCityView, HomeModel>() {
    //获取城市首页
    fun getOpenCityIndex() {
        val params = RequestMap()
        val subscribe = model.getOpenCityIndex(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    //处理数据
                    disposeOpenCityIndexData(it)
                },
                Consumer {
                    // Failures are read as ResponeThrowable so their code and msg can be forwarded
                    // to the view.
                    val err = it as ResponeThrowable
                    view.onError(err.code, err.msg)
                }
            )
        addSubscribe(subscribe)
    }

    private fun disposeOpenCityIndexData(it: OpenCityIndexBean?) {
        // A null bean returns before any view callback, so the view keeps whatever it showed last.
        if (it == null) return
        var hotcitynumber = 0
        val openHotCitys = ArrayList<OpenHotCityBean>()
        if (!it.city_lists.isNullOrEmpty()) {
            for (citylist in it.city_lists) {
                //热门城市
                if (citylist.popular == "2") {
                    openHotCitys.add(OpenHotCityBean(citylist.city_id, citylist.city_name))
                    hotcitynumber++
                }
            }
        }
        view.getHotCityData(openHotCitys)

        val openCiytItems = ArrayList<OpenCityItemBean>()
        if (!it.lists.isNullOrEmpty()) {
            // Each group adds a type 1 header row and then one type 2 row per city, so one group
            // with two cities gives three items.
            for (lists in it.lists) {
                //标题
                openCiytItems.add(
                    OpenCityItemBean(
                        1,
                        cityIndex = lists.city_char
                    )
                )
                if (!lists.cities.isNullOrEmpty()) {
                    for (cities in lists.cities) {
                        openCiytItems.add(
                            OpenCityItemBean(
                                2, cities.city_id, cities.city_name,
                                cities.city_char
                            )
                        )
                    }
                }
            }
        }

        view.getOpenCityItemData(openCiytItems)

        val openIndexData = ArrayList<String>()
        if (!it.index_lists.isNullOrEmpty()) {
            // The hot label is added only when index_lists is non-empty and a hot city exists;
            // with index_lists ["A","B"] and one hot city the result is [hot label, "A", "B"],
            // while empty index_lists gives an empty list even with hot cities.
            if (hotcitynumber > 0) {
                openIndexData.add(mContext.getString(R.string.city_index_hot))
            }
            for (index_lists in it.index_lists) {
                openIndexData.add(index_lists)
            }
        }
        view.getCityIndexData(openIndexData)
    }

}
