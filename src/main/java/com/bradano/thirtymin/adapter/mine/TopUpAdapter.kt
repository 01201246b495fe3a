/*
 * Shows the top-up amount options, with one entry highlighted at a time. Setting select redraws
 * all rows. The row whose adapter position matches select gets the default text color and a
 * visible tick, and every other row turns gray with its tick hidden.
 */
package com.bradano.thirtymin.adapter.mine

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.TypeBean
import com.bradano.thirtymin.R

class TopUpAdapter(data: ArrayList<TypeBean>) :
    BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.adapter_top_up, data) {

    /**
     * Index of the highlighted option; it starts at 0, so the first amount is selected before any
     * choice.
     */
    var select = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun convert(helper: BaseViewHolder, item: TypeBean) {
        if (helper == null) {
            throw NullPointerException()
        } else {
            val tvItem = helper.getView<TextView>(R.id.tv_item)
            // An empty or null amount, or the custom-entry label, gets no unit suffix; any other
            // amount has the unit appended, so "50" becomes "50元".
            if (TextUtils.isEmpty(item?.amount) || item?.amount == "自定义") {
                tvItem.text = item?.amount + ""

            } else {
                tvItem.text = item?.amount + "元"
            }

            val ivMoneySelected = helper.getView<ImageView>(R.id.iv_money_selected)

            // Compared against adapterPosition, so the highlight follows the item's current place
            // in the data.
            if (select == helper.adapterPosition) {
                tvItem.setTextColor(ContextCompat.getColor(context, R.color.font_default))
                ivMoneySelected.visibility = View.VISIBLE
            } else {
                tvItem.setTextColor(ContextCompat.getColor(context, R.color.font_gray99))
                ivMoneySelected.visibility = View.GONE
            }

        }
    }

}
