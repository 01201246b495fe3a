/*
 * Binds sort options to rows showing the sort text, marking the selected option with red text and
 * a visible check icon.
 */
package com.bradano.thirtymin.ui.massagist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.massagist.bean.MassagistSortItemBean

class MassagistSortAdapter(data:MutableList<MassagistSortItemBean>? = null):BaseQuickAdapter<MassagistSortItemBean, BaseViewHolder>(R.layout.item_massagist_sort,data) {

    override fun convert(holder: BaseViewHolder, item: MassagistSortItemBean) {

        // The colour is resolved to a colour value here because setTextColor takes a colour, not a
        // resource id. Unselected rows hide iv_select.
        holder.setText(R.id.tv_sort_text,item.sortText.formatNullString())
            .setTextColor(R.id.tv_sort_text,if (item.isSelect){
                R.color.red_FF3F33.resIdToColorId()
            }else{
                R.color.gray_666666.resIdToColorId()
            })
            .setGone(R.id.iv_select,!item.isSelect)
    }
}
