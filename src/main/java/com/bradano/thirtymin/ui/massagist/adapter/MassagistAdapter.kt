/*
 * Binds each massagist list entry to a row of item_massagist_list, with load-more paging supplied
 * through LoadMoreModule. The constructor registers the merchant area as a child click target, so
 * taps there go to the owner's child click listener rather than being handled as a row click. Each
 * bind in convert first hides every label tag and then reveals at most one. It then formats the
 * start price and fills the remaining text, status styling and avatar from the same item.
 */
package com.bradano.thirtymin.ui.massagist.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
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
import com.bradano.thirtymin.ui.massagist.bean.MassagistBean

class MassagistAdapter(data: MutableList<MassagistBean.ListBean>? = null) :
    BaseQuickAdapter<MassagistBean.ListBean, BaseViewHolder>(R.layout.item_massagist_list, data),
    LoadMoreModule {
    /**
     * Only the merchant area view is registered here, so only its taps reach the child click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.ll_merchant_view)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MassagistBean.ListBean) {
        //条目标记
        holder.setGone(R.id.iv_gold_medal_border, true)
        holder.setGone(R.id.tv_gold_medal_tag, true)
        holder.setGone(R.id.tv_recommend_tag, true)
        holder.setGone(R.id.ll_free_fare_tag, true)
        holder.setGone(R.id.ll_special_zone_tag, true)
        holder.setGone(R.id.iv_real_name_tag, true)

        // Rows are recycled, so every tag was hidden above before this choice is made. This shows
        // at most one tag, and any label_v3 other than "1" to "5", including null, leaves all of
        // them hidden. Label "1" is the only case that reveals two views, the gold border and its
        // tag.
        when (item.label_v3) {
            "1" -> {
                holder.setGone(R.id.iv_gold_medal_border, false)
                holder.setGone(R.id.tv_gold_medal_tag, false)
            }
            "2" -> holder.setGone(R.id.tv_recommend_tag, false)
            "3" -> holder.setGone(R.id.ll_free_fare_tag, false)
            "4" -> holder.setGone(R.id.ll_special_zone_tag, false)
            "5" -> holder.setGone(R.id.iv_real_name_tag, false)
        }

        // Only the integer part of the price is shown
        var price = item.start_price.formatNullString()
        // Drops the decimals, so "128.50" becomes "128". A value with more than one dot, such as
        // "1.2.3", splits into three parts and is shown unchanged.
        if (price.contains(".")) {
            val priceArr = price.split(".")
            if (priceArr.size == 2) {
                price = priceArr[0]
            }
        }

        holder.getView<AppCompatTextView>(R.id.tv_massagist_start_price).apply {

            // The typeface is loaded from the app's assets on every bind, and createFromAsset
            // throws if the font file is not there.
            typeface= Typeface.createFromAsset(context.assets,"Montserrat-SemiBold.ttf")
            text = SpannableString("￥${price}").apply {
                // Shrinks only the first character, the ￥ sign, to sp_11. The dimension is read in
                // pixels and divided by density to get a dip size, so 33 px at density 3 gives an
                // 11 dip span.
                setSpan(
                    AbsoluteSizeSpan(
                        (dimenResToInt(R.dimen.sp_11) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                        true
                    ),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


        // When name is null or blank, massage_name is shown instead. The rating falls back to
        // "5.0" when total_rank cannot be parsed as a number, and "4" becomes "4.0". The distance
        // icon shows only when show_longer_distance is "1". Statuses "3" and "4" share a
        // background, only status "0" gets red text, and the age view is hidden when age_label is
        // blank.
        holder.setText(
            R.id.tv_massagist_name, if (item.name.isNullOrBlank()) item.massage_name.formatNullString() else item.name.formatNullString()
        )
            .setText(R.id.tv_massagist_location, item.distance.formatNullString())
            .setText(
                R.id.tv_massagist_order_number,
                "${R.string.immediate_service.resIdToString()}${item.order_count.formatNullString()}${R.string.ci_text.resIdToString()}"
            )
            .setText(R.id.tv_massagist_intro, item.desc.formatNullString())
            .setText(R.id.tv_massagist_status, item.status_name.formatNullString())
            .setText(R.id.tv_merchant_name, item.supplier_name.formatNullString())
            .setText(
                R.id.tv_user_comment_star,
                try {
                    item.total_rank.formatNullString().toDouble().toString()
                } catch (e: Exception) {
                    "5.0"
                }
            )
            .setGone(R.id.iv_longer_distance, "1" != item.show_longer_distance)
            .setBackgroundResource(
                R.id.tv_massagist_status,
                when (item.status) {
                    "0" -> R.drawable.shape_massagist_status_2
                    "3" -> R.drawable.shape_massagist_status_3
                    "4" -> R.drawable.shape_massagist_status_3
                    else -> R.drawable.shape_massagist_status_1
                }
            )
            .setTextColorRes(
                R.id.tv_massagist_status,
                when (item.status) {
                    "0" -> R.color.red_FF3E33
                    "1" -> R.color.white
                    "2" -> R.color.white
                    "3" -> R.color.white
                    "4" -> R.color.white
                    else -> R.color.white
                }
            )
            .setText(R.id.tv_massagist_age, item.age_label.formatNullString())
            .setGone(R.id.tv_massagist_age,item.age_label.isNullOrBlank())
            .getView<ImageView>(R.id.riv_massagist_avatar).loadImage(item.headimg.formatNullString())
    }
}
