/*
 * Binds each special-zone service to a card with name, merchant, duration, image, a discounted
 * price and a struck-through original price. It also nests a horizontal list of at most three
 * efficacy tags. Both prices lose their decimal part. LoadMoreModule lets the host fetch further
 * pages, and taps on ll_merchant reach the child-click listener.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.SpecialZoneBean.ListBean

/**
 * 专区服务列表。
 *
 */
class SpecialZoneAdapter(data: MutableList<ListBean>? = null) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_special_zone, data), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.ll_merchant)
    }

    override fun convert(holder: BaseViewHolder, item: ListBean) {
        val priceString = item.price.formatNullString()
        // A price such as "128.50" splits into two parts and becomes "128". A string with more
        // than one dot, such as "1.2.3", is kept whole.
        val price = if (priceString.contains(".")) {
            priceString.split(".").run { if (size == 2) this[0] else priceString }
        } else priceString

        val originalPrice = item.original_price.formatNullString()
        // Applies the same truncation as the discounted price, then adds a ￥ prefix: "198.00"
        // gives "￥198".
        val originalPriceString = originalPrice.run {
            if (contains(".")) {
                split(".").run { if (size == 2) this[0] else originalPrice }
            } else originalPrice
        }.run { "￥${this}" }

        holder.setText(
            R.id.tv_service_name, item.goods_name.formatNullString()
        ).setText(
            R.id.tv_merchant_name, item.supplier_name.formatNullString()
        ).setText(
            R.id.tv_service_time, item.service_time + R.string.minutes.resIdToString()
        ).getView<ImageView>(R.id.riv_service_image).loadImage(item.service_image)
        holder.getView<AppCompatTextView>(R.id.tv_service_discount_price).apply {
            // The typeface is loaded from assets on every bind. createFromAsset throws if
            // Montserrat-SemiBold.ttf is missing from the app's assets.
            this.typeface = Typeface.createFromAsset(this@SpecialZoneAdapter.context.assets, "Montserrat-SemiBold.ttf");
            SpannableString("￥$price").apply {
                // Only the first character, the ￥ sign, gets an absolute size in dip. The size is
                // sp_12 in pixels divided by screen density, so 36px at density 3 gives 12.
                setSpan(
                    AbsoluteSizeSpan(
                        (R.dimen.sp_12.dimenResToInt() / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                        true
                    ), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = this
            }
        }
        holder.getView<AppCompatTextView>(R.id.tv_service_original_price)
            .apply {
                // The strikethrough runs from index 1 to the end, so the ￥ sign stays unstruck:
                // "￥198" strikes only "198".
                SpannableString(originalPriceString).apply {
                    setSpan(
                        StrikethroughSpan(), 1, originalPriceString.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    text = this
                }
            }

        // 最多展示前 3 个功效
        val list =
            item.service_efficacy.takeIf { !it.isNullOrEmpty() }?.run {
                // A list longer than three is cut to its first three entries in a new ArrayList. A
                // shorter list is used as it is, and a null or empty one leaves list null.
                takeIf { it.size > 3 }
                    ?.filterIndexedTo(ArrayList()) { index, _ -> index < 3 } ?: this
            }

        // Clearing the nested adapter first means a row whose item has no efficacy shows no tags,
        // rather than the previous item's tags.
        holder.getView<RecyclerView>(R.id.rv_efficacy).adapter = null
        list?.let {
            // Each bind creates a new efficacy adapter and a new horizontal layout manager for
            // this row.
            val efficacyAdapter = SpecialZoneEfficacyAdapter(list)
            holder.getView<RecyclerView>(R.id.rv_efficacy).apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = efficacyAdapter
            }
        }
    }
}
