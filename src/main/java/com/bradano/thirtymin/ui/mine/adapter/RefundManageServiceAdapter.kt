/*
 * Draws one goods line of a refund: its name, quantity, service time with a minutes suffix,
 * thumbnail and price. The price is cut to its integer part and set in a font loaded from assets.
 * A span gives the currency symbol a size apart from the digits.
 */
package com.bradano.thirtymin.ui.mine.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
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
import com.bradano.thirtymin.ui.mine.bean.RefundManageBean

/**
 *Describe: mine -- after-sales/refund -- refund list -- services -- adapter
 */
class RefundManageServiceAdapter(data : MutableList<RefundManageBean.ListBean.ServiceBean>? = null) : BaseQuickAdapter<RefundManageBean.ListBean.ServiceBean,BaseViewHolder>(
    R.layout.item_refund_manage_service , data
) {
    override fun convert(holder: BaseViewHolder, item: RefundManageBean.ListBean.ServiceBean) {
        holder.setText(
            R.id.tv_service_name ,
            formatNullString(item.goods_name)
        ).setText(
            R.id.tv_service_number ,
            // goods quantity
            "\u00d7${formatNullString(item.goods_number)}"
        ).setText(
            R.id.tv_service_time ,
            "${formatNullString(item.service_time)}${resIdToString(R.string.minutes)}"
        ).getView<ImageView>(R.id.iv_service_img).loadImage(formatNullString(item.thumb))

        // goods unit price
        var goodsPrice = formatNullString(item.goods_price)
        if (goodsPrice.contains(".")){
            // drop the decimal part and keep only the integer part
            val split = goodsPrice.split(".")
            // Only a string with exactly one dot is cut, and the decimals are dropped, not
            // rounded: "9.99" shows as "9", while "1.2.3" stays unchanged.
            if (split.size == 2)goodsPrice = split[0]
        }
        // goods price view
        val tvServicePrice = holder.getView<AppCompatTextView>(R.id.tv_service_price)
        // The file name must match a font bundled in the app's assets, or createFromAsset fails.
        tvServicePrice.typeface = Typeface.createFromAsset(
            context.assets , "Montserrat-SemiBold.ttf"
        )
        // The span covers only index 0 to 1, the currency sign, and the digits keep the view's own
        // size.
        val priceSpannableString = SpannableString("\uffe5${goodsPrice}")
        // give the currency symbol its own smaller size than the price digits
        priceSpannableString.setSpan(
            AbsoluteSizeSpan(
                (dimenResToInt(R.dimen.dp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                // true: the size is given in dip
                true ,
            ) ,
            0 ,
            1 ,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span's size is the dp_12 dimension divided by density and truncated to Int, matching
        // the dip flag.
        tvServicePrice.text = priceSpannableString
    }
}
