/*
 * Shows each home icon entry as a text label with an image whose drawable resource id is
 * item.icon. A null holder or item leaves the row unbound.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.HoneIconItemBean

class HomeIconAdapter(data: List<HoneIconItemBean>?) :
    BaseQuickAdapter<HoneIconItemBean, BaseViewHolder>(R.layout.item_home_icon, data) {

    override fun convert(helper: BaseViewHolder?, item: HoneIconItemBean?) {
        helper ?: return
        item ?: return

        helper.setText(R.id.name, item.name)
        helper.setImageResource(R.id.icon, item.icon)
    }
}
