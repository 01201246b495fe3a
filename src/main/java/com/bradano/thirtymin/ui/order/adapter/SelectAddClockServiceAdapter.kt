/*
 * Binds add-clock service options: name, duration with a minutes suffix, a selection tick, an
 * image and a price. The price is cut to its integer part and drawn in a font from the app assets,
 * and its leading currency sign is shrunk with a span.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.graphics.Typeface
import android.text.Spannable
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
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean

/**
 * @description 选择加钟服务适配器
 */
class SelectAddClockServiceAdapter(data: MutableList<OrderAddClockBean.ServiceBean>? = null) :
    BaseQuickAdapter<OrderAddClockBean.ServiceBean, BaseViewHolder>(
        R.layout.item_select_add_clock_service,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: OrderAddClockBean.ServiceBean) {
        holder.setText(R.id.tv_service_name, formatNullString(item.goods_name))
            .setText(
                R.id.tv_service_time,
                formatNullString(item.service_time) + resIdToString(R.string.minutes)
            )
            .setImageResource(
                R.id.iv_select,
                if (item.selected) {
                    R.drawable.ic_common_selected
                } else {
                    R.drawable.ic_common_unselected
                }
            )
            .getView<ImageView>(R.id.riv_service_image)
            .loadImage(formatNullString(item.service_image))


        // Only the integer part of the price is shown
        var servicePriceStr = formatNullString(item.price)
        // For "128.50" the split yields ["128", "50"] and only "128" is kept; a value with two or
        // more dots splits into more parts and is shown unchanged.
        if (servicePriceStr.contains(".")) {
            val split = servicePriceStr.split(".")
            if (split.size == 2) {
                servicePriceStr = split[0]
            }
        }
        holder.getView<AppCompatTextView>(R.id.tv_service_price).run {
            // The typeface is created from the asset file on every bind.
            typeface = Typeface.createFromAsset(this@SelectAddClockServiceAdapter.context.assets, "Montserrat-SemiBold.ttf")
            val floatPriceStr = SpannableString("￥$servicePriceStr")
            // The span covers index 0 to 1, which is just the ￥ sign. The dp_12 pixel size divided
            // by density gives a dp value, which AbsoluteSizeSpan expects because its second
            // argument is true; for example, 36 px at density 3 gives 12.
            floatPriceStr.setSpan(
                AbsoluteSizeSpan(
                    (dimenResToInt(R.dimen.dp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                    true
                ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = floatPriceStr
        }
    }
}
