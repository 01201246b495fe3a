package com.bradano.thirtymin.businessmodule.home.adapter

import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * POI地址列表Adapter
 * @name PoiInfoAdapter
 */
class PoiInfoAdapter(data: MutableList<PoiInfo>?) :
    BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.item_poi_info,data) {
    override fun convert(helper: BaseViewHolder, item: PoiInfo) {
        if (helper==null||item==null) return
        // The name view id comes from the org.pelnolia.location R class, while the address id comes
        // from the app's own R.
        helper.setText(org.pelnolia.location.R.id.tv_name,item.name)
            .setText(R.id.tv_address,item.address)
    }
}
