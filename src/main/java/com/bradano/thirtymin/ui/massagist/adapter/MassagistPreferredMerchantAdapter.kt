/*
 * Binds preferred-merchant options to rows that show the supplier name, switching the background
 * and text colour by each item's selected flag.
 */
package com.bradano.thirtymin.ui.massagist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.massagist.bean.MassagistPreferredMerchantBean

class MassagistPreferredMerchantAdapter(data:MutableList<MassagistPreferredMerchantBean>? = null):BaseQuickAdapter<MassagistPreferredMerchantBean, BaseViewHolder>(R.layout.item_massager_preferred_merchant,data) {

    /**
     * Selected items use the same red selected background as the filter options, and unselected
     * ones use a gray background with gray text. Rebinding the row after a selection change is
     * what restyles it.
     */
    override fun convert(holder: BaseViewHolder, item: MassagistPreferredMerchantBean) {
        holder.setText(R.id.tv_merchant_name,item.supplier_name.formatNullString())
            .setBackgroundResource(R.id.tv_merchant_name,if (item.selected){
                R.drawable.shape_massagist_preferred_merchant_selected
            }else{
                R.drawable.shape_radius_d3_gray_f8f8f8
            })
            .setTextColorRes(R.id.tv_merchant_name,if (item.selected){
                R.color.red_FF3A31
            }else{
                R.color.gray_666666
            })
    }
}
