/*
 * Binds each CityBean's city_name into the single text view of item_hot_city. BaseQuickAdapter
 * inflates and recycles the rows.
 */
package com.bradano.thirtyminTechnician.adapter

import com.bradano.action.bean.CityBean
import com.bradano.thirtyminTechnician.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The hot cities above the city list, one name each.
 */
class CityHeaderAdapter(data: MutableList<CityBean>) : BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_hot_city, data) {
    override fun convert(holder: BaseViewHolder, item: CityBean) {
        holder.setText(R.id.tv_hot_city, item.city_name)
    }
}
