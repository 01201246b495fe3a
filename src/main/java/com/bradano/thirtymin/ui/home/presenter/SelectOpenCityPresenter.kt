/*
 * Loads the open-city index data and turns it into three lists for the city picker: popular
 * cities, a flat list of letter groups with their cities, and a letter index. getOpenCityIndexData
 * requests the data, and on success with a non-null body passes it to composeOpenCityIndexData.
 * That method fills the view's three adapters in order. The index list must be built after the
 * popular list, because a hot entry is added only when that list is non-empty.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.SelectOpenCityActivity
import com.bradano.thirtymin.ui.home.bean.LetterIndexBean
import com.bradano.thirtymin.ui.home.bean.OpenCityIndexBean
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean

class SelectOpenCityPresenter : BasePresenter<SelectOpenCityActivity>() {

    /**
     * 获取 开通城市 首页数据
     */
    fun getOpenCityIndexData() {
        val observable = model.getOpenCityIndexData(view)

        observable.subscribeMultipleStatusLayoutIntactly(
            activity = activity,
            multipleStatusLayout = view.multipleStatusLayout,
            onSuccess = {
                it?.run { composeOpenCityIndexData(this) }
            }
        )
    }

    //组合数据  选择开通城市 数据
    private fun composeOpenCityIndexData(bean: OpenCityIndexBean) {
        //选择开通城市 热门城市
        val openHotCityList = ArrayList<OpenHotCityBean>()
        val cityLists = bean.city_lists
        cityLists?.forEach {
            // Only cities whose popular field equals the string "2" go into the hot list. A null
            // city_lists leaves the hot list empty, but setList is still called with it.
            if ("2" == it.popular) openHotCityList.add(
                OpenHotCityBean(
                    formatNullString(it.city_id),
                    formatNullString(it.city_name),
                    formatNullString(it.city_type)
                )
            )
        }
        view.selectHotCityAdapter.setList(openHotCityList)


        //选择开通城市
        val openCityItemList = ArrayList<OpenCityItemBean>()
        val lists = bean.lists
        lists?.forEach {
            // Each group first adds a type-1 entry that carries only the group's city_char. One
            // type-2 entry per city follows it, so the adapter gets letters and cities in a single
            // flat list.
            openCityItemList.add(OpenCityItemBean(1, "", "", formatNullString(it.city_char), ""))
            it.cities?.forEach { cityItem ->
                openCityItemList.add(
                    OpenCityItemBean(
                        2, formatNullString(cityItem.city_id), formatNullString(cityItem.city_name),
                        formatNullString(cityItem.city_char), formatNullString(cityItem.city_type)
                    )
                )
            }
        }
        view.selectOpenCityAdapter.setList(openCityItemList)

        //选择开通城市 index
        val letterIndexList = ArrayList<LetterIndexBean>()
        // The hot entry is added only when at least one popular city was found, so the index never
        // shows a hot entry that has no cities behind it.
        if (openHotCityList.size > 0) letterIndexList.add(
            LetterIndexBean(
                resIdToString(R.string.city_index_hot), true
            )
        )
        // Only the first entry is built with the flag true. That is the hot entry when it exists,
        // and otherwise the letter at index 0. Once the list is non-empty, every later letter uses
        // the one-argument constructor.
        bean.index_lists?.forEachIndexed { index, it ->
            if (letterIndexList.size > 0) {
                letterIndexList.add(LetterIndexBean(it))
            } else letterIndexList.add(LetterIndexBean(it, index == 0))
        }
        view.letterIndexAdapterAdapter.setList(letterIndexList)

    }
}
