/*
 * Binds one tab of the ranking selector: it shows the tab text and, for the selected tab, switches
 * the text to main_color and reveals an underline view. The isSelect flag on each bean is the only
 * state it reads.
 */
package com.bradano.thirtymin.businessmodule.massager.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerRankinItemBean

class MassagerRankinAdapter (data: MutableList<MassagerRankinItemBean>?) : BaseQuickAdapter<MassagerRankinItemBean, BaseViewHolder>(
    R.layout.item_massager_ranking, data
){
    override fun convert(helper: BaseViewHolder, item: MassagerRankinItemBean) {
        helper?: return
        item?: return

        helper.setText(R.id.tv_rankin_text,item.rankinText)

        // Color and underline are set in both branches so a reused view never keeps the highlight
        // from a previously selected tab.
        if (item.isSelect){
            helper.setTextColor(R.id.tv_rankin_text, ContextCompat.getColor(context,R.color.main_color))
            helper.setVisible(R.id.view_line,true)
        }else{
            helper.setTextColor(R.id.tv_rankin_text, ContextCompat.getColor(context,R.color.gray))
            helper.setVisible(R.id.view_line,false)
        }
    }
}
