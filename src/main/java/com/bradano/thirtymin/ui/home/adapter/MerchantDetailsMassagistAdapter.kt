/*
 * Binds one technician row. The price is cut to its integer part and shown with a smaller currency
 * sign in a font loaded from assets. The row also shows name, distance, order count, intro and a
 * status whose background and text colour depend on the status code. It has optional qualification
 * and age views, the avatar, and promotional tags picked by label_v3. Taps on two child views are
 * passed to the host through the adapter's child-click listener, and LoadMoreModule supports
 * paging.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MerchantDetailMassagistBean.ListBean

/**
 * 商户技师适配器
 */
class MerchantDetailsMassagistAdapter(data: MutableList<ListBean>? = null) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_merchant_detail_massagist, data),
    LoadMoreModule {
    /**
     * Clicks on these two ids reach whatever child-click listener is set on the adapter; this
     * class does not handle them itself.
     */
    init {
        addChildClickViewIds(
            R.id.tv_massagist_qualification,
            R.id.tv_merchant_name
        )
    }

    override fun convert(holder: BaseViewHolder, item: ListBean) {
        // 只显示价格的整数部分
        var startPrice = formatNullString(item.start_price)
        // The price is truncated, not rounded: "128.50" splits into ["128", "50"] and becomes
        // "128", and "99.99" becomes "99". A string with two dots, such as "1.2.3", gives three
        // parts and is left unchanged, as is a string without a dot.
        if (startPrice.contains(".")) {
            val price = startPrice.split(".")
            if (price.size==2){
                startPrice = "${price[0]}"
            }
        }
        resIdToString(R.string.rise_text)

        // The typeface is created from the asset file each time a row is bound.
        holder.getView<AppCompatTextView>(R.id.tv_massagist_start_price).apply {
            typeface =
                Typeface.createFromAsset(
                    this@MerchantDetailsMassagistAdapter.context.assets,
                    "Montserrat-SemiBold.ttf"
                )

            // The span covers only index 0, the fullwidth yen sign, so the digits keep the view's
            // own text size.
            val priceSpanString = SpannableString("\uffe5$startPrice")
            // The value from dimenResToInt is divided by the display density and passed with dip =
            // true, so the span size is in dp. For example, 33 / 3.0 gives 11.
            val currencySignSizeSpan = AbsoluteSizeSpan(
                (dimenResToInt(R.dimen.dp_11) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                true
            )
            priceSpanString.setSpan(currencySignSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = priceSpanString
        }

        // comment_score is parsed to a Double and printed, so "4" shows "4.0" and "4.80" shows
        // "4.8"; anything unparseable shows "5.0". Status "0" gets shape_2 with red text. Statuses
        // "3" and "4" share shape_3, and every other value, null included, gets shape_1. All
        // non-"0" statuses get white text. The qualification and age views are hidden when cert or
        // age_label is null or blank.
        holder.setText(R.id.tv_massagist_name, formatNullString(item.name))
            .setText(R.id.tv_massagist_location, formatNullString(item.distance))
            .setText(
                R.id.tv_massagist_order_number,
                "${resIdToString(R.string.immediate_service)}${formatNullString(item.order_count)}${resIdToString(
                    R.string.ci_text
                )}"
            )
            .setText(R.id.tv_massagist_intro, formatNullString(item.desc))
            .setText(R.id.tv_massagist_status, formatNullString(item.status_name))
            .setText(
                R.id.tv_user_comment_star, try {
                    "${formatNullString(item.comment_score).toDouble()}"
                } catch (e: Exception) {
                    "5.0"
                }
            ).setBackgroundResource(
                R.id.tv_massagist_status,
                when (item.status) {
                    "0" -> R.drawable.shape_massagist_status_2
                    "3" -> R.drawable.shape_massagist_status_3
                    "4" -> R.drawable.shape_massagist_status_3
                    else -> R.drawable.shape_massagist_status_1
                }
            ).setTextColorRes(
                R.id.tv_massagist_status, when (item.status) {
                    "0" -> R.color.red_FF3E33
                    else -> R.color.white
                }
            ).setGone(R.id.tv_massagist_qualification, item.cert.isNullOrBlank())
            .setText(R.id.tv_merchant_name, formatNullString(item.supplier_name))
            .setText(R.id.tv_massagist_age, formatNullString(item.age_label))
            .setGone(R.id.tv_massagist_age, item.age_label.isNullOrBlank())
            .getView<ImageView>(R.id.riv_massagist_avatar)
            .loadImage(item.headimg.formatNullString())

        // All six tag views are hidden first so a reused row drops tags from its previous item.
        // The when below then reveals only the views for this label_v3. Value "1" shows both the
        // gold border and the gold tag, while any value outside "1" to "5" leaves every tag
        // hidden.
        holder.setGone(R.id.iv_gold_medal_border, true)
        holder.setGone(R.id.tv_gold_medal_tag, true)
        holder.setGone(R.id.tv_recommend_tag, true)
        holder.setGone(R.id.ll_free_fare_tag, true)
        holder.setGone(R.id.ll_special_zone_tag, true)
        holder.setGone(R.id.iv_real_name_tag, true)
        when (item.label_v3) {
            "1" -> {
                holder.setGone(R.id.iv_gold_medal_border, false)
                holder.setGone(R.id.tv_gold_medal_tag, false)
            }
            "2" -> {
                holder.setGone(R.id.tv_recommend_tag, false)
            }
            "3" -> {
                holder.setGone(R.id.ll_free_fare_tag, false)
            }
            "4" -> {
                holder.setGone(R.id.ll_special_zone_tag, false)
            }
            "5" -> {
                holder.setGone(R.id.iv_real_name_tag, false)
            }
        }
    }
}
