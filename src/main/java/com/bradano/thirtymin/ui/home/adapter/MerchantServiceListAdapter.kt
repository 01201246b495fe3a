/*
 * Binds one goods entry of a merchant shop list. It shows the duration with a minutes suffix, the
 * name, and an order count wrapped in two string resources. The price is shown as its integer part
 * after a currency sign drawn smaller, in a font loaded from assets. Unlike the technician
 * adapter, this one registers no child clicks and has no load-more support.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MerchantShopBean.ListBean.GoodsListBean

/**
 * 商户服务适配器
 */
class MerchantServiceListAdapter(data: MutableList<GoodsListBean>? = null) :
    BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.item_merchant_service_list, data) {
    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        holder.setText(R.id.tv_service_time, "${item.service_time.formatNullString()}${resIdToString(R.string.minutes)}")
            .setText(R.id.tv_service_name, item.goods_name.formatNullString())
            .setText(
                R.id.tv_service_order_number,
                "${resIdToString(R.string.immediate_service)}${item.total_order.formatNullString()}${resIdToString(R.string.ci_text)}"
            )

        // 只显示价格的整数部分
        var price = formatNullString(item.price)
        // For example, "58.00" splits into ["58", "00"] and becomes "58". A value with no dot or
        // with several dots is shown unchanged.
        if (price.contains(".")) {
            val priceParts = price.split(".")
            if (priceParts.size == 2) {
                price = "${priceParts[0]}"
            }
        }
        val tvServicePrice = holder.getView<AppCompatTextView>(R.id.tv_service_price)
        tvServicePrice.apply {
            typeface =
                Typeface.createFromAsset(
                    this@MerchantServiceListAdapter.context.assets,
                    "Montserrat-SemiBold.ttf"
                )
            val priceSpanString = SpannableString("\uffe5$price")
            // The currency sign here uses dp_10, smaller than the dp_11 and dp_12 used by the
            // technician and service adapters. The pixel value is divided by density and flagged
            // as dp.
            val currencySignSizeSpan = AbsoluteSizeSpan(
                (dimenResToInt(R.dimen.dp_10) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                true
            )
            priceSpanString.setSpan(currencySignSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = priceSpanString
        }
    }
}
