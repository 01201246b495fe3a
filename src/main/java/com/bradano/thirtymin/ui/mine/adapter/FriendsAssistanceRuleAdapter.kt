/*
 * Shows rule strings as a numbered list, one row per string, in item_friends_assistance_rule.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 *Describe: invite friends assistance -- rules -- adapter
 */
class FriendsAssistanceRuleAdapter(data: MutableList<String>? = null) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_friends_assistance_rule, data
) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The number comes from layoutPosition plus one, so it follows the row's place in the
        // list: the third string reads "3. ...".
        holder.setText(R.id.tv_content, "${holder.layoutPosition + 1}. $item")
    }
}
