/*
 * Binds home icon grid items from HoneIconItemBean into item_home_icon rows.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.HoneIconItemBean

/**
 * 首页图标列表
 */
class HomeIconAdapter(data: MutableList<HoneIconItemBean>? = null) : BaseQuickAdapter<HoneIconItemBean, BaseViewHolder>(R.layout.item_home_icon, data) {

    override fun convert(holder: BaseViewHolder, item: HoneIconItemBean) {
        // icon is applied directly as a drawable resource id, not loaded from a URL.
        holder.setText(R.id.name, item.name.formatNullString())
            .setImageResource(R.id.icon, item.icon)
    }
}
