/*
 * Binds filter options to chip-like rows, styling each one by its selected flag and sizing its
 * text by whether it carries a full price range.
 */
package com.bradano.thirtymin.ui.massagist.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.massagist.bean.MassagistFilterItemBean

class MassagistFiltrateAdapter(data: MutableList<MassagistFilterItemBean>? = null) :
    BaseQuickAdapter<MassagistFilterItemBean, BaseViewHolder>(R.layout.item_massagist_filtrate, data) {

    /**
     * Text sizes come from dimension resources in pixels and are divided by scaledDensity, because
     * the textSize setter takes sp. For example, 42 px at a scaled density of 3 gives 14 sp.
     */
    override fun convert(holder: BaseViewHolder, item: MassagistFilterItemBean) {
        holder.setText(R.id.text,item.text.formatNullString())
            .setBackgroundResource(R.id.text,if (item.selected){
                R.drawable.shape_massagist_preferred_merchant_selected
            }else{
                R.drawable.shape_radius_d3_gray_f8f8f8
            })
            .setTextColorRes(R.id.text,if (item.selected){
                R.color.red_FF3A31
            }else{
                R.color.black_333333
            })
            .getView<AppCompatTextView>(R.id.text)
            .textSize = if (item.startPrice.isBlank() || item.endPrice.isBlank()) {
            // An option missing either startPrice or endPrice uses the larger 14 sp size, and only
            // options with both prices get 11 sp.
            dimenResToFloat(R.dimen.sp_14) / context.resources.displayMetrics.scaledDensity
        } else {
            dimenResToFloat(R.dimen.sp_11) / context.resources.displayMetrics.scaledDensity
        }
    }
}
