/*
 * Binds each filter option's text into item_massager_filtrate rows; a selected option is shown by
 * disabling its text view rather than by a separate flag.
 */
package com.bradano.thirtymin.businessmodule.massager.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.massager.model.bean.FilterItemBean

class MassagerFiltrateAdapter (data: MutableList<FilterItemBean>?) : BaseQuickAdapter<FilterItemBean, BaseViewHolder>(
    R.layout.item_massager_filtrate, data
){
    override fun convert(helper: BaseViewHolder, item: FilterItemBean) {
        helper?: return
        item?: return

        helper.setText(R.id.text,item.text)

        // Enabled is the inverse of isSelect, so selected entries render in whatever disabled
        // state the layout defines, and unselected ones are re-enabled when the view is reused.
        helper.getView<AppCompatTextView>(R.id.text).isEnabled = !item.isSelect
    }
}
