/*
 * Binds saved delivery addresses to item_user_address rows, showing consignee, mobile, one
 * position-plus-address line and an icon for the default flag. The set-default, edit and delete
 * areas report taps to the host's child-click listener. The adapter itself changes no data.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean

class UserAddressAdapter(list: MutableList<UserAddressBean.ListBean>? = null) :
    BaseQuickAdapter<UserAddressBean.ListBean, BaseViewHolder>(
        R.layout.item_user_address,
        list
    ) {

    init {
        addChildClickViewIds(
            R.id.ll_default_address_view,
            R.id.ll_edit_address_view,
            R.id.ll_delete_address_view
        )
    }

    override fun convert(holder: BaseViewHolder, item: UserAddressBean.ListBean) {
        // The empty start value is replaced on every path below.
        var position = ""
        val positionText = formatNullString(item.position)
        // A position made of two "|"-separated parts only shows its first part
        if (positionText.contains("|")) {
            val positionSplit = positionText.split("|")
            // "A|B" splits into two parts and gives "A <address>". "A|B|C" has three parts, so the
            // whole item.position is kept.
            position = if (positionSplit.size == 2) {
                "${positionSplit[0]} ${item.address}"
            } else {
                "${item.position} ${item.address}"
            }
        } else {
            // These branches put item.position and item.address straight into the template, not
            // the formatNullString result. In Kotlin a null here prints as "null".
            position = "${item.position} ${item.address}"
        }
        holder.setText(R.id.tv_user_name, formatNullString(item.consignee))
            .setText(R.id.tv_user_phone, formatNullString(item.mobile))
            .setText(
                R.id.tv_user_address,
                position
            )
            .setImageResource(
                R.id.iv_default_address_select_icon,
                if ("1" == item.default) R.drawable.ic_common_selected else R.drawable.ic_common_unselected
            )
    }
}
