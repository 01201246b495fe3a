/*
 * Binds a paged list of followed entries, each drawn with one of two layouts chosen by its item
 * type. Type 2 shows a person with name, avatar, sex icon and real-name tag; any other type shows
 * a service with image, duration, whole-number price and up to three efficacy tags. LoadMoreModule
 * lets the hosting screen append later pages to the same adapter. Taps on the item body or on the
 * delete button reach the host through the adapter's child click listener.
 */
package com.bradano.thirtymin.ui.mine.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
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
import com.bradano.thirtymin.ui.home.adapter.ServiceEfficacyCommonAdapter
import com.bradano.thirtymin.ui.mine.bean.AttentionListBean

class AttentionListAdapter(
    data: MutableList<AttentionListBean.ListBean>? = null
) :
    BaseMultiItemQuickAdapter<AttentionListBean.ListBean, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Item type 2 maps to the person layout and 1 to the service layout; convert tests only for 2,
     * so every other item is bound as a service.
     */
    init {
        addItemType(2, R.layout.item_attention_massager)
        addItemType(1, R.layout.item_attention_service)
        addChildClickViewIds(R.id.cl_item, R.id.tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: AttentionListBean.ListBean) {
        // The real-name tag shows only when name_type is exactly "1", and sex "1" picks the male
        // icon; any other sex value, null included, gives the female icon.
        if (holder.itemViewType == 2) {
            holder
                .setText(R.id.tv_massager_name, item.name.formatNullString())
                .setGone(R.id.iv_real_name_tag, "1" != item.name_type)
                .setImageResource(
                    R.id.iv_massager_sex,
                    if ("1" == item.sex) R.drawable.ic_male else R.drawable.ic_female
                )
                .getView<ImageView>(R.id.civ_massager_avatar)
                .loadImage(item.headimg.formatNullString())
        } else {
            // Only the integer part of the price is shown
            var price = item.price.formatNullString()
            // A price such as "128.50" splits into two parts and becomes "128"; a value with more
            // than one dot, like "1.2.3", yields three parts and is left as it is.
            if (price.contains(".")) {
                val priceArray = price.split(".")
                if (priceArray.size == 2) {
                    price = priceArray[0]
                }
            }

            val thumbnailView = holder
                .setText(R.id.tv_service_name, item.goods_name)
                .setText(
                    R.id.tv_service_time,
                    "${item.service_time.formatNullString()}${resIdToString(R.string.minutes)}"
                )
                .getView<ImageView>(R.id.iv_service_img)
            thumbnailView.loadImage(item.thumbnail.formatNullString())

            val priceView = holder.getView<AppCompatTextView>(R.id.tv_service_price)
            priceView.typeface =
                Typeface.createFromAsset(context.assets, "Montserrat-SemiBold.ttf")
            // The span covers index 0 to 1, the prefix character alone, so it is drawn at a
            // different size from the digits. The integer from dimenResToInt(R.dimen.dp_12) is
            // divided by display density and flagged as dip, which makes the span multiply it back
            // by density; at density 3.0 a value of 36 becomes 12.
            val content = SpannableString("\uffe5${price}")
            content.setSpan(
                AbsoluteSizeSpan(
                    (dimenResToInt(R.dimen.dp_12) / 1f /
                        ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceView.text = content

            val serviceEfficacy = item.service_efficacy
            if (!serviceEfficacy.isNullOrEmpty()) {
                // Only the first three tags are passed on: a list of five keeps indices 0 to 2,
                // while three or fewer are used unchanged.
                val efficacies = if (serviceEfficacy.size > 3) {
                    val list = mutableListOf<String>()
                    serviceEfficacy.forEachIndexed { index, s ->
                        if (index < 3) list.add(s)
                    }
                    list
                } else {
                    serviceEfficacy
                }

                val efficacyAdapter = ServiceEfficacyCommonAdapter(efficacies)
                // A fresh horizontal layout manager and adapter are set on every bind, so the
                // nested list always matches the item being bound.
                holder.getView<RecyclerView>(R.id.rv_efficacy).run {
                    layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    adapter = efficacyAdapter
                }
            } else {
                // Clearing the adapter matters because row views are recycled: without it a
                // service with no tags would keep showing the tags of the item the view held
                // before.
                holder.getView<RecyclerView>(R.id.rv_efficacy).adapter = null
            }
        }
    }
}
