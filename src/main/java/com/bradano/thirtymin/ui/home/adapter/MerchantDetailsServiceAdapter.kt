/*
 * Binds one service row on the merchant detail page. It shows name, order count, duration in
 * minutes, a discount tag, the image, and the integer part of the price with a smaller currency
 * sign. A nested horizontal RecyclerView lists at most three efficacy strings. On every bind the
 * inner list gets a new adapter built from the trimmed list, or has its adapter cleared when there
 * are no efficacies.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MerchantDetailServiceBean.ListBean

class MerchantDetailsServiceAdapter(data: MutableList<ListBean>? = null) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_merchant_detail_service, data) {
    override fun convert(holder: BaseViewHolder, item: ListBean) {

        // 只显示价格的整数部分
        var price = formatNullString(item.price)
        // Price truncation works as in the other adapters: "168.00" becomes "168", and a value
        // with more than one dot is left as is.
        if (price.contains(".")) {
            val priceParts = price.split(".")
            if (priceParts.size == 2) {
                price = "${priceParts[0]}"
            }
        }

        // The discount tag shows only when goods_type equals "2". Any other value, including null,
        // hides it.
        holder.setText(R.id.tv_service_name, item.goods_name)
            .setText(
                R.id.tv_service_order_number,
                "${resIdToString(R.string.immediate_service)} ${item.total_order.formatNullString()}${resIdToString(
                    R.string.ci_text
                )}"
            )
            .setText(
                R.id.tv_service_time,
                "${item.service_time.formatNullString()}${resIdToString(R.string.minutes)}"
            )
            .setGone(R.id.tv_discounts_service_tag, "2" != item.goods_type)
            .getView<ImageView>(R.id.iv_service_img)
            .loadImage(item.service_image.formatNullString())

        val tvServicePrice = holder.getView<AppCompatTextView>(R.id.tv_service_price)
        tvServicePrice.apply {
            typeface =
                Typeface.createFromAsset(
                    this@MerchantDetailsServiceAdapter.context.assets,
                    "Montserrat-SemiBold.ttf"
                )
            val priceSpanString = SpannableString("\uffe5$price")
            // This adapter sizes the currency sign from dp_12, using the same pixel-to-dp
            // conversion as the technician adapter.
            val currencySignSizeSpan =
                AbsoluteSizeSpan(
                    (dimenResToInt(R.dimen.dp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                    true
                )
            priceSpanString.setSpan(currencySignSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = priceSpanString
        }


        // filterIndexed keeps indices 0, 1 and 2, so five efficacies are cut to the first three. A
        // list of three or fewer passes through untouched.
        var service = item.service_efficacy
        if (!service.isNullOrEmpty()) {
            // 最多显示前三项功效
            if (service.size > 3) {
                service = service.filterIndexed { index, _ ->
                    index < 3
                }
            }
            // A fresh MassagistDetailsServiceEfficacyAdapter is created per bind, so the inner
            // list always matches the current item.
            val serviceEfficacyAdapter = MassagistDetailsServiceEfficacyAdapter(service.toMutableList())
            holder.getView<RecyclerView>(R.id.rv_efficacy).apply {

                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = serviceEfficacyAdapter

                // Layout suppression is applied after the layout manager and adapter are set on
                // the inner list.
                suppressLayout(true)
            }
        } else {
            // Setting the adapter to null clears efficacy items that a reused row may still be
            // showing.
            holder.getView<RecyclerView>(R.id.rv_efficacy).adapter = null
        }

    }
}
