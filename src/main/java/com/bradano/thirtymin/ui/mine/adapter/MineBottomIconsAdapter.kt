/*
 * Fills each bottom icon row of the mine page with the drawable and title held by a
 * MineIconsItemBean, using the item_mine_bottom_icons layout.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.MineIconsItemBean

/**
 *Describe: mine page -- bottom icons -- adapter
 */
class MineBottomIconsAdapter(data : MutableList<MineIconsItemBean>? = null) : BaseQuickAdapter<MineIconsItemBean,BaseViewHolder>(
    R.layout.item_mine_bottom_icons , data
) {
    override fun convert(holder: BaseViewHolder, item: MineIconsItemBean) {
        // item.icon goes to setImageResource, so it must be a drawable resource id.
        holder.setImageResource(R.id.iv_icon , item.icon)
            .setText(R.id.tv_title , item.title)
    }
}
