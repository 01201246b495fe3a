/*
 * Puts each tip string into the text view of item_enter_tips; a null list is passed to
 * BaseQuickAdapter unchanged.
 */
package com.bradano.thirtyminTechnician.businessmodule.enter

import com.bradano.thirtyminTechnician.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The joining tips, one row each.
 */
class EnterTipsAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_enter_tips, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tips, item)
    }
}
