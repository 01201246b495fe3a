/*
 * Binds each settings entry to a row with its title and a "new" marker.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.SettingItemBean

/**
 *Describe: mine page -- settings -- Adapter
 */
class SettingAdapter(data: MutableList<SettingItemBean>? = null) :
    BaseQuickAdapter<SettingItemBean, BaseViewHolder>(R.layout.item_setting, data) {
    override fun convert(holder: BaseViewHolder, item: SettingItemBean) {
        // iv_new is hidden unless showVersionUpdateDialog is true, so only entries with that flag
        // show the marker.
        holder.setText(R.id.tv_title, item.title)
            .setGone(R.id.iv_new, !item.showVersionUpdateDialog)
    }
}
