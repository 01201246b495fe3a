/*
 * Binds a city list to two row layouts, index header rows and city rows, both showing the item's
 * text. The view type each item reports picks the layout, and convert uses that same type to pick
 * which text view to fill.
 */
package com.bradano.thirtyminTechnician.activity.city

import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityItemBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtyminTechnician.R

class SelectCityAdapter(data: MutableList<OpenServiceCityItemBean>) :
    BaseMultiItemQuickAdapter<OpenServiceCityItemBean, BaseViewHolder>(data) {

    init {

        addItemType(OpenServiceCityItemBean.TYPE_CITY_INDEX, R.layout.adapter_select_city_header_list)
        addItemType(OpenServiceCityItemBean.TYPE_CITY, R.layout.adapter_select_city_list)
    }


    override fun convert(helper: BaseViewHolder, item: OpenServiceCityItemBean) {
        if(helper!=null && item!=null){
            // Header rows write to tv_index and every other row writes to tv_city, so each
            // registered layout must contain the id used for its type.
            if(helper.itemViewType == OpenServiceCityItemBean.TYPE_CITY_INDEX){
                helper.setText(R.id.tv_index, item.text)
            }else{
                helper.setText(R.id.tv_city, item.text)
            }
        }
    }
}
