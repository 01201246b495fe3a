/*
 * Binds each service on a massagist's detail page: name, order count, duration, a discount tag, a
 * status button and a price whose currency sign is drawn at a fixed smaller size. Each bind also
 * builds a fresh horizontal list of up to three efficacy tags using
 * MassagistDetailsServiceEfficacyAdapter. Clicks on the service image and the status button reach
 * the host through the adapter's child click listener.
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
import com.bradano.thirtymin.ui.home.bean.MassagistDetailServiceBean

class MassagistDetailServiceAdapter(
    data: MutableList<MassagistDetailServiceBean.ListBean>? = null
) : BaseQuickAdapter<MassagistDetailServiceBean.ListBean, BaseViewHolder>(
    R.layout.item_massagist_detail_service,
    data
) {

    init {
        addChildClickViewIds(R.id.iv_service_img, R.id.tv_to_pay)
    }

    override fun convert(holder: BaseViewHolder, item: MassagistDetailServiceBean.ListBean) {
        // Drops the fractional part for display: "128.00" splits into ["128", "00"] and shows
        // "128", while a value with several dots, such as "1.2.3", is left as it is.
        var goodsPrice = formatNullString(item.price)
        if (goodsPrice.contains(".")) {
            val goodsPriceList = goodsPrice.split(".")
            if (goodsPriceList.size == 2) {
                goodsPrice = goodsPriceList[0]
            }
        }

        // The discount tag is shown only when goods_type is "2". Status "0" gives the status_2
        // background with red text, "3" or "4" gives the status_3 background with white text, and
        // any other value gives the status_1 background with white text.
        holder.setText(R.id.tv_service_name, item.goods_name)
            .setText(
                R.id.tv_service_order_number,
                "${resIdToString(R.string.immediate_service)} ${formatNullString(item.order_count)}${resIdToString(R.string.ci_text)}"
            )
            .setText(R.id.tv_service_time, "${formatNullString(item.service_time)}${resIdToString(R.string.minutes)}")
            .setGone(R.id.tv_discounts_service_tag, "2" != item.goods_type)
            .setText(R.id.tv_to_pay, formatNullString(item.massagistStatusText))
            .setBackgroundResource(R.id.tv_to_pay, when(item.massagistStatus) {
                "0" -> R.drawable.shape_massagist_status_2
                "3", "4" -> R.drawable.shape_massagist_status_3
                else -> R.drawable.shape_massagist_status_1
            })
            .setTextColorRes(R.id.tv_to_pay,  when(item.massagistStatus) {
                "0" -> R.color.red_FF3E33
                else -> R.color.white
            })
            .getView<ImageView>(R.id.iv_service_img)
            .loadImage(formatNullString(item.service_image))

        val servicePrice = holder.getView<AppCompatTextView>(R.id.tv_service_price)
        // The font is loaded from assets on every bind.
        servicePrice.typeface = Typeface.createFromAsset(context.assets, "Montserrat-SemiBold.ttf")

        val priceSign = "￥"
        val spStr = SpannableString(priceSign + goodsPrice)
        // Converts the px dimension to dp, because the span's second argument marks its size as
        // dp; for example, 36 px at density 3.0 becomes 12.
        spStr.setSpan(
            AbsoluteSizeSpan((dimenResToInt(R.dimen.dp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true),
            0, priceSign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        servicePrice.text = spStr

        val effectList = item.service_efficacy
        // With no efficacy tags, the nested list's adapter is cleared so a recycled row shows no
        // tags from an earlier item. Returning here skips nothing else, since every other view is
        // already bound.
        if (effectList.isNullOrEmpty()) {
            holder.getView<RecyclerView>(R.id.rv_efficacy).adapter = null
            return
        }
        // Show at most the first three efficacy tags
        val mList = if (effectList.size > 3) {
            val mList = mutableListOf<String>()
            effectList.forEachIndexed { position, s ->
                if (position < 3) {
                    mList.add(s)
                }
            }
            mList
        } else {
            effectList
        }
        // A new adapter and layout manager are attached to the nested list on each bind.
        val massagistDetailsServiceEfficacyAdapter = MassagistDetailsServiceEfficacyAdapter(mList.toMutableList())
        holder.getView<RecyclerView>(R.id.rv_efficacy).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = massagistDetailsServiceEfficacyAdapter
        }
    }
}
