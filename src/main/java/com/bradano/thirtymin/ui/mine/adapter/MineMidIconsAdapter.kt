/*
 * Binds MineIconsItemBean entries to the middle icon rows of the mine page. It reads the same
 * fields as the bottom icon adapter and differs only in its layout.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.MineIconsItemBean

/**
 *Describe: mine page -- middle icons -- adapter
 */
class MineMidIconsAdapter(data : MutableList<MineIconsItemBean>? = null) : BaseQuickAdapter<MineIconsItemBean,BaseViewHolder>(
    R.layout.item_mine_mid_icons , data
) {
    override fun convert(holder: BaseViewHolder, item: MineIconsItemBean) {
        // Both views are set on every bind, so a recycled row never keeps an earlier icon or
        // title.
        holder.setImageResource(R.id.iv_icon , item.icon)
            .setText(R.id.tv_title , item.title)
    }
}
