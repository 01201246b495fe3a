/*
 * Binds each letter index entry into a single text view whose look depends on the entry's selected
 * flag: selected entries get white bold text on the button background, and the others get black
 * normal text on an empty background.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToFloat
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.LetterIndexBean

class LetterIndexAdapter(
    data: MutableList<LetterIndexBean>? = null
) : BaseQuickAdapter<LetterIndexBean, BaseViewHolder>(
    R.layout.item_letter_index,
    data
) {
    override fun convert(holder: BaseViewHolder, item: LetterIndexBean) {
        holder.setText(R.id.tv_letter_index, item.letterIndex)
            .setTextColorRes(R.id.tv_letter_index, if (item.selected) R.color.white else R.color.black_333333)
            .setBackgroundResource(R.id.tv_letter_index, if (item.selected) R.drawable.shape_default_button_bg else R.drawable.shape_empty_bg)

        // Typeface, size and colors are all set from the flag on every bind, so a recycled view
        // never keeps the previous entry's style. The size is sp_11 when selected and sp_12
        // otherwise; for example, at scaledDensity 2.0 a 22 px value becomes 11 sp.
        holder.getView<AppCompatTextView>(R.id.tv_letter_index).setTypeface(if (item.selected) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))

        // Dimension resources are in px; divide by scaledDensity to pass sp
        holder.getView<AppCompatTextView>(R.id.tv_letter_index).setTextSize(
            if (item.selected) dimenResToFloat(R.dimen.sp_11) / context.resources.displayMetrics.scaledDensity else dimenResToFloat(R.dimen.sp_12) / context.resources.displayMetrics.scaledDensity
        )
    }
}
