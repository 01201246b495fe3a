/*
 * Shows a list of open-service cities in which index header rows and city rows use separate
 * layouts, picked by each item's type.
 */
package com.bradano.thirtymin.adapter.home

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityItemBean

class CityListAdapter(data: MutableList<OpenServiceCityItemBean>) : BaseMultiItemQuickAdapter<OpenServiceCityItemBean, BaseViewHolder>(data){
    init {
        // 2: index header row, 1: city row
        addItemType(2,R.layout.adapter_city_header_list)
        addItemType(1,R.layout.adapter_city_list)
    }
    override fun convert(helper: BaseViewHolder, item: OpenServiceCityItemBean) {
        if (helper != null && item != null){
            // Both row kinds show item.text; only the target view differs, tv_index for headers
            // and tv_city_name for every other type.
            if (helper.itemViewType == 2){
                helper.setText(R.id.tv_index,item.text)
            }else{
                helper.setText(R.id.tv_city_name,item.text)
            }
        }
    }

}
