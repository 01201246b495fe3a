/*
 * Fills each icon tile with a main title, an optional subtitle, a main icon and an optional small
 * icon, showing or hiding the optional parts per item.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineNewIconItemBean

class MineNewIconAdapter(data: MutableList<MineNewIconItemBean>?) : BaseQuickAdapter<MineNewIconItemBean, BaseViewHolder>(R.layout.item_mine_new_icon, data) {
    override fun convert(helper: BaseViewHolder, item: MineNewIconItemBean) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.tv_title1, item.title1)
        // An empty subtitle hides its view instead of setting blank text.
        if (item.title2.isNotEmpty()) {
            helper.setText(R.id.tv_title2, item.title2)
            helper.setVisible(R.id.tv_title2, true)
        } else {
            helper.setVisible(R.id.tv_title2, false)
        }
        helper.setImageResource(R.id.iv_icon, item.icon)
        // A littleIcon of -1 means none, so the small icon is hidden; any other value is used as
        // the drawable resource.
        if (item.littleIcon != -1) {
            helper.setImageResource(R.id.iv_little_icon, item.littleIcon)
            helper.setVisible(R.id.iv_little_icon, true)
        } else {
            helper.setVisible(R.id.iv_little_icon, false)
        }
    }
}
