/*
 * Binds one add-clock entry on the order detail screen: service name, image, duration with a
 * minutes label, time added, and a whole-number price whose currency sign is sized by a span. The
 * price span and the bundled font are rebuilt on every bind.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.OrderDetailBean

class OrderDetailAddClockAdapter(
    data: MutableList<OrderDetailBean.AddClockOrderBean>? = null
) :
    BaseQuickAdapter<OrderDetailBean.AddClockOrderBean, BaseViewHolder>(
        layoutResId = R.layout.item_order_detail_add_clock,
        data = data
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: OrderDetailBean.AddClockOrderBean
    ) {
        // The integer part is kept only when the price has exactly one dot, so "88.00" becomes
        // "￥88" while "88" and "1.2.3" stay whole. The span from index 0 to 1 sizes only the ￥
        // sign. It is in dp because the dimension is divided by density and dip is true.
        SpannableString(
            "￥${item.goods_price.formatNullString().let {
                if (it.contains(".")) {
                    val array = it.split(".")
                    if (array.size == 2) {
                        array[0]
                    } else {
                        it
                    }
                } else {
                    it
                }
            }}"
        )
            .let { ss ->
                ss.setSpan(
                    AbsoluteSizeSpan(
                        (dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                        true
                    ),
                    0,
                    1,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The typeface is loaded from assets on each bind and applies to the whole price,
                // sign included.
                holder.getView<AppCompatTextView>(R.id.tv_service_price)
                    .let { tv ->
                        tv.typeface = Typeface.createFromAsset(
                            context.assets,
                            "Montserrat-SemiBold.ttf"
                        )
                    }
                // The minutes label is appended after formatNullString, so a service_time of "45"
                // shows as 45 followed by that label.
                holder
                    .setText(R.id.tv_service_name, item.goods_name.formatNullString())
                    .setText(R.id.tv_service_price, ss)
                    .setText(
                        R.id.tv_service_time,
                        item.service_time.formatNullString() + resIdToString(R.string.minutes)
                    )
                    .setText(R.id.tv_add_clock_time, item.add_time_text.formatNullString())
                    .getView<ImageView>(R.id.riv_service_image)
                    .loadImage(item.image_url.formatNullString())
            }
    }
}
