/*
 * Binds a paged list of coupons, choosing a status badge and a grey or coloured palette from the
 * coupon's type, and drawing the amount with its prefix character at a separate size.
 */
package com.bradano.thirtymin.ui.mine.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.CouponBean

class CouponAdapter(
    data: MutableList<CouponBean.ListBean>? = null
) : BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder>(
    R.layout.item_coupon,
    data
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CouponBean.ListBean) {
        // Type "2" shows the used badge and "3" the expired badge; any other type passes a
        // transparent colour resource as the image, so no badge appears. Only type "3" switches
        // all four texts to grey shades, so a used coupon keeps the normal colours.
        holder
            .setText(R.id.tv_minimum_money, item.minimum_amount_text.formatNullString())
            .setText(R.id.tv_coupon_name, item.type_name.formatNullString())
            .setText(R.id.tv_coupon_validity_period, item.expire_time_text.formatNullString())
            .setImageResource(
                R.id.iv_coupon_status,
                when (item.type) {
                    "2" -> R.drawable.ic_coupon_used
                    "3" -> R.drawable.ic_coupon_expired
                    else -> R.color.transparent
                }
            )
            .setTextColorRes(
                R.id.tv_coupon_money, if (item.type == "3")
                    R.color.gray_999999 else R.color.red_FD543C
            )
            .setTextColorRes(
                R.id.tv_minimum_money, if (item.type == "3")
                    R.color.gray_B2B2B2 else R.color.gray_666666
            )
            .setTextColorRes(
                R.id.tv_coupon_name, if (item.type == "3")
                    R.color.gray_929292 else R.color.black_1E1E1E
            )
            .setTextColorRes(
                R.id.tv_coupon_validity_period, if (item.type == "3")
                    R.color.gray_999999 else R.color.gray_666666
            )
            .getView<AppCompatTextView>(R.id.tv_coupon_money).apply {
                // The prefix sits directly before the amount, so the span range 0 to 1 covers it
                // alone.
                val content = SpannableString("\uffe5${item.type_money.formatNullString()}")
                // The integer from dimenResToInt(R.dimen.sp_13) is divided by display density and
                // flagged as dip, so the span multiplies it back by density; at density 2.0 a
                // value of 26 gives 13.
                content.setSpan(
                    AbsoluteSizeSpan(
                        (dimenResToInt(R.dimen.sp_13) / 1f /
                            this@CouponAdapter.context.resources.displayMetrics.density).toInt(), true
                    ),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = content
            }
    }

}
