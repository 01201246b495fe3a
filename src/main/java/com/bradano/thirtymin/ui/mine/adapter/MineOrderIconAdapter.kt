/*
 * Shows each order entry of the mine page as an icon, a title and an optional count badge. convert
 * always sets the icon and title. It hides the badge for a null, empty or "0" number. Otherwise it
 * parses the number, caps it at "99+" and makes the text smaller as the string gets longer. A
 * number that fails to parse is still shown as its raw text, sized by the same length rule.
 */
package com.bradano.thirtymin.ui.mine.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.formatNullString
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.MineOrderIconItemBean

/**
 *Describe: mine page -- order icons -- adapter
 */
class MineOrderIconAdapter(data : MutableList<MineOrderIconItemBean>? = null) : BaseQuickAdapter<MineOrderIconItemBean,BaseViewHolder>(
    R.layout.item_mine_order_icon , data
) {
    override fun convert(holder: BaseViewHolder, item: MineOrderIconItemBean) {
        holder.setText(R.id.tv_title , item.title)
            .setImageResource(R.id.iv_icon , item.icon)

        // Only null, empty or exactly "0" hides the badge, so "00" or "abc" still go on to be
        // shown.
        if (!item.number.isNullOrEmpty() && "0" != item.number){
            // parseInt throws for non-digit text or for values beyond Int range, and either case
            // lands in the catch block.
            try {
                // order count
                val orderNumber = Integer.parseInt(formatNullString(item.number))
                // counts above 99 are shown as "99+", otherwise the count itself
                val orderNumberResult : String = if (orderNumber > 99){
                    "99+"
                }else {
                    // Negative values are not capped, so -5 becomes "-5".
                    orderNumber.toString()
                }
                // show the count and shrink the text size as the count gets longer
                val tvNumber = holder.setText(
                    R.id.tv_number ,
                    orderNumberResult
                ).setGone(
                    R.id.tv_number ,
                    false
                ).getView<AppCompatTextView>(
                    R.id.tv_number
                )

                // Sizes step down with text length: "7" uses dp_10, "42" uses dp_9 and "99+" uses
                // dp_8. The else branch is reached only by negatives of four or more characters,
                // such as "-100", which use dp_7. Each dimension is divided by display density
                // before it is assigned to textSize.
                when{
                    orderNumberResult.length == 1 ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_10) / context.resources.displayMetrics.density
                    }
                    orderNumberResult.length == 2 ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_9) / context.resources.displayMetrics.density
                    }
                    orderNumberResult.length == 3 ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_8) / context.resources.displayMetrics.density
                    }
                    else ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_7) / context.resources.displayMetrics.density
                    }
                }
            }catch (e : Exception){
                LogUtils.d("\u8ba2\u5355\u6570\u5b57\u8f6c\u6362\u9519\u8bef = $e")
                // The raw string is shown uncapped, so "12345678901", which overflows Int, appears
                // in full at dp_7.
                val tvNumber = holder.setText(
                    R.id.tv_number ,
                    item.number
                ).setGone(
                    R.id.tv_number ,
                    false
                ).getView<AppCompatTextView>(
                    R.id.tv_number
                )

                // These are the same length steps as above, but measured on the raw string, so
                // "1a" gets dp_9.
                when{
                    formatNullString(item.number).length == 1 ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_10) / context.resources.displayMetrics.density
                    }
                    formatNullString(item.number).length == 2 ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_9) / context.resources.displayMetrics.density
                    }
                    formatNullString(item.number).length == 3 ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_8) / context.resources.displayMetrics.density
                    }
                    else ->{
                        tvNumber.textSize = dimenResToFloat(R.dimen.dp_7) / context.resources.displayMetrics.density
                    }
                }
            }
        }else{
            // The badge is hidden explicitly because holders are recycled; otherwise a row could
            // keep a count from an earlier item.
            holder.setGone(R.id.tv_number , true)
        }
    }
}
