/*
 * Binds search results of two layouts in one paged list: type 1 beans fill a massagist card and
 * every other type fills a service card. The massagist card picks its status badge, gold-medal,
 * recommend and tag views from string code fields on the bean, hiding or showing each view on
 * every bind so recycled rows reset. The service card trims the price to its integer part, draws
 * it with a bundled font and a smaller currency sign, and fills a nested horizontal list of
 * efficacy labels taken from a comma-separated string. Taps on the merchant area are reported as
 * child clicks.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.SearchBean

class SearchResultAdapter(data: MutableList<SearchBean.ListBean>? = null) :
    BaseMultiItemQuickAdapter<SearchBean.ListBean, BaseViewHolder>(data), LoadMoreModule {

    init {
        // The view type comes from each bean's item type; 1 maps to the massagist layout and 2 to
        // the service layout.
        addItemType(1, R.layout.item_home_massagist)
        addItemType(2, R.layout.item_home_service)
        addChildClickViewIds(R.id.ll_merchant)
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean.ListBean) {
        // Only type 1 is matched; any other type falls through to the service binding.
        when (holder.itemViewType) {
            1 -> {
                // The badge background defaults to style 1; status "0" picks style 2, "3" or "4"
                // picks style 3, and any other value keeps the default.
                var status = R.drawable.shape_massagist_status_1
                when (item.status) {
                    "0" -> {
                        status = R.drawable.shape_massagist_status_2
                    }
                    "3", "4" -> {
                        status = R.drawable.shape_massagist_status_3
                    }
                }
                // Badge text stays white except for status "0".
                var textColor = R.color.white
                when (item.status) {
                    "0" -> {
                        textColor = R.color.red_FC4A37
                    }
                }
                holder.setText(R.id.tv_massagist_name, formatNullString(item.name))
                    .setText(R.id.tv_massagist_distance, formatNullString(item.distance))
                    .setText(R.id.tv_massagist_status, formatNullString(item.status_name))
                    .setVisible(R.id.iv_massagist_multiple, "1" == item.has_album)
                    .setBackgroundResource(R.id.tv_massagist_status, status)
                    .setTextColorRes(R.id.tv_massagist_status, textColor)
                    .getView<ImageView>(R.id.iv_massagist_avatar)
                    .loadImage(item.headimg)
                // gold_type "3" shows the gold border and tag and hides the recommend tag whatever
                // promotion_type holds; otherwise the recommend tag follows promotion_type "2".
                if ("3" == item.gold_type) {
                    holder.setGone(R.id.iv_gold_medal_border, false)
                        .setGone(R.id.tv_gold_medal_tag, false)
                        .setGone(R.id.tv_recommend_tag, true)
                } else {
                    holder.setGone(R.id.iv_gold_medal_border, true)
                        .setGone(R.id.tv_gold_medal_tag, true)
                    if ("2" == item.promotion_type) {
                        holder.setGone(R.id.tv_recommend_tag, false)
                    } else {
                        holder.setGone(R.id.tv_recommend_tag, true)
                    }
                }
                // With no tag_id, the real-name tag is decided here, from name_type. The
                // free-fare and special-zone tags are hidden.
                if (item.tag_id.isNullOrBlank()) {
                    holder.setGone(R.id.ll_free_fare_tag, true)
                        .setGone(R.id.ll_special_zone_tag, true)
                    if ("1" == item.name_type) {
                        holder.setGone(R.id.ll_real_name_tag, false)
                    } else {
                        holder.setGone(R.id.ll_real_name_tag, true)
                    }
                } else {
                    // All three tags are hidden first, so at most one is turned back on; a tag_id
                    // other than the listed values leaves all three hidden.
                    holder.setGone(R.id.ll_real_name_tag, true)
                        .setGone(R.id.ll_free_fare_tag, true)
                        .setGone(R.id.ll_special_zone_tag, true)
                    when (item.tag_id) {
                        "2" -> {
                            holder.setGone(R.id.ll_free_fare_tag, false)
                        }
                        "3" -> {
                            holder.setGone(R.id.ll_free_fare_tag, false)
                        }
                        "4" -> {
                            holder.setGone(R.id.ll_real_name_tag, false)
                        }
                    }
                }
            }
            else -> {
                holder.setText(R.id.tv_service_name, formatNullString(item.goods_name))
                    .setText(
                        R.id.tv_service_order_number,
                        resIdToString(R.string.immediate_service) + formatNullString(item.total_order)
                    )
                    .setText(
                        R.id.tv_service_time,
                        formatNullString(item.service_time) + resIdToString(R.string.minutes)
                    )
                    .setText(R.id.tv_merchant_name, formatNullString(item.supplier_name))
                    .setGone(R.id.tv_discounts_service_tag, "2" != item.goods_type)
                    .getView<ImageView>(R.id.iv_service_img)
                    .loadImage(formatNullString(item.thumbnail))

                // The decimal part is dropped only when there is exactly one dot: "128.00" becomes
                // "128", while a value with two dots stays as it is.
                var price = formatNullString(item.price)
                if (price.contains(".")) {
                    val split = price.split(".")
                    if (split.size == 2) {
                        price = split[0]
                    }
                }
                holder.getView<AppCompatTextView>(R.id.tv_service_price).apply {
                    val typeface = Typeface.createFromAsset(
                        this@SearchResultAdapter.context.assets,
                        "Montserrat-SemiBold.ttf"
                    )
                    setTypeface(typeface)
                    // The text starts with the fullwidth yen sign U+FFE5, so the span range 0 to 1
                    // covers just that sign.
                    val ssb = SpannableString("\uffe5$price")
                    // The dimension is divided by the screen density and then passed with dip =
                    // true, which makes the span scale it by density again; e.g. 33 at density 3.0
                    // gives 11, and toInt drops any fraction.
                    val absoluteSizeSpan = AbsoluteSizeSpan(
                        (dimenResToInt(R.dimen.dp_11) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                        true
                    )
                    // Only the currency sign is resized; the digits keep the view's own text size
                    // and the loaded typeface.
                    ssb.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text = ssb
                }

                val efficacy = formatNullString(item.service_efficacy)
                // Labels show only when the string holds a comma: "a,b" gives two labels, while a
                // single label without a comma or an empty value hides rv_efficacy.
                if (efficacy.isNotEmpty()) {
                    if (efficacy.contains(",")) {
                        val efficacyArray = efficacy.split(",")
                        if (efficacyArray.isNotEmpty()) {
                            var list = efficacyArray.toMutableList()
                            if (list.isNotEmpty()) {
                                holder.setGone(R.id.rv_efficacy, false)
                                // Four or more labels are cut to the first two, e.g. "a,b,c,d"
                                // shows a and b; exactly three stay whole.
                                if (list.size > 3) {
                                    val cacheList: MutableList<String> = mutableListOf()
                                    list.forEachIndexed { index, s ->
                                        if (index < 2) {
                                            cacheList.add(s)
                                        }
                                    }
                                    list = cacheList
                                }
                                // A new horizontal adapter is built on each bind; context inside
                                // apply is the RecyclerView's.
                                val adapter = SearchServiceEfficacyAdapter(list)
                                holder.getView<RecyclerView>(R.id.rv_efficacy)
                                    .apply {
                                        layoutManager = LinearLayoutManager(
                                            context,
                                            LinearLayoutManager.HORIZONTAL,
                                            false
                                        )
                                        this.adapter = adapter
                                    }
                            } else {
                                holder.setGone(R.id.rv_efficacy, true)
                            }
                        } else {
                            holder.setGone(R.id.rv_efficacy, true)
                        }
                    } else {
                        holder.setGone(R.id.rv_efficacy, true)
                    }
                } else {
                    holder.setGone(R.id.rv_efficacy, true)
                }
            }
        }
    }
}
