/*
 * Renders each coupon in the selection list with its threshold text, name, expiry text, face value
 * and a status stamp. The type field drives both the stamp image and a greyed colour scheme, and
 * the face value gets a smaller currency sign.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.CouponBean

/**
 * @description 选择优惠劵适配器
 */
class SelectCouponAdapter(data: MutableList<CouponBean.ListBean>? = null) :
    BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder>(R.layout.item_coupon, data) {
    override fun convert(holder: BaseViewHolder, item: CouponBean.ListBean) {
        // Only type "3" switches the four text views to lighter grey colours below. A used coupon
        // of type "2" keeps the normal red and dark text and differs only by its stamp.
        holder.setText(R.id.tv_minimum_money, formatNullString(item.minimum_amount_text))
            .setText(R.id.tv_coupon_name, formatNullString(item.type_name))
            .setText(R.id.tv_coupon_validity_period, formatNullString(item.expire_time_text))
            .setImageResource(
                R.id.iv_coupon_status,
                when (item.type) {
                    "1" -> {
                        // Type "1" and the else branch both set a transparent colour as the image,
                        // leaving the stamp blank; "2" shows the used stamp and "3" the expired
                        // one.
                        R.color.transparent
                    }
                    "2" -> {
                        R.drawable.ic_coupon_used
                    }
                    "3" -> {
                        R.drawable.ic_coupon_expired
                    }
                    else -> {
                        R.color.transparent
                    }
                }
            )
            .setTextColorRes(
                R.id.tv_coupon_money,
                if (item.type == "3") R.color.gray_999999 else R.color.red_FD543C
            )
            .setTextColorRes(
                R.id.tv_minimum_money,
                if (item.type == "3") R.color.gray_B2B2B2 else R.color.gray_666666
            )
            .setTextColorRes(
                R.id.tv_coupon_name,
                if (item.type == "3") R.color.gray_929292 else R.color.black_1E1E1E
            )
            .setTextColorRes(
                R.id.tv_coupon_validity_period,
                if (item.type == "3") R.color.gray_999999 else R.color.gray_666666
            )
            .getView<AppCompatTextView>(R.id.tv_coupon_money).run {
                val floatPriceStr = SpannableString("￥${formatNullString(item.type_money)}")
                // The span shrinks only the ￥ at index 0. The sp_13 pixel size divided by density
                // is passed as dip; for example, 39 px at density 3 gives 13. Density here comes
                // from the adapter's own context.
                floatPriceStr.setSpan(
                    AbsoluteSizeSpan(
                        (dimenResToInt(R.dimen.sp_13) / this@SelectCouponAdapter.context.resources.displayMetrics.density).toInt(),
                        true
                    ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = floatPriceStr
            }
    }
}
