/*
 * Builds empty-state views for BaseQuickAdapter lists and installs them after clearing the
 * adapter's data. addTextEmptyView inflates a text-only layout and applies only the styling
 * resources whose ids are not -1, which keeps the layout default. addImageEmptyView uses a
 * caller-supplied view, or otherwise inflates the default no-data layout. Both do nothing when
 * context is null.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.MultipleStatusNoDataBinding
import com.bradano.thirtymin.databinding.RecyclerViewTextEmptyViewBinding

/**
 * RecyclerView Adapter 工具类
 */
object RecyclerViewAdapterUtils {

    /**
     * 创建 RecyclerView 文案 emptyView
     * @param context 上下文
     * @param adapter adapter
     * @param textId 字符资源ID
     * @param textHeightId 文案高度
     * @param backgroundId 背景颜色
     * @param textMarginStartId 文案起始边距
     * @param textMarginEndId 文案结束边距
     */
    fun addTextEmptyView(
        context: Context?,
        adapter: BaseQuickAdapter<*, *>,
        @StringRes textId: Int = R.string.no_data,
        @DimenRes textHeightId: Int = -1,
        @ColorRes backgroundId: Int = -1,
        @DimenRes textMarginStartId: Int = -1,
        @DimenRes textMarginEndId: Int = -1,
        @DimenRes textSizeId: Int = -1,
        @ColorRes textColorId: Int = -1,
        typeface: Typeface? = null
    ) {
        context?.let {
            val emptyViewBind = RecyclerViewTextEmptyViewBinding.inflate(LayoutInflater.from(it))
            val noDataTv = emptyViewBind.text
            noDataTv.text = resIdToString(textId)

            // Layout params are replaced only when a height or a margin is given. A missing height
            // then falls back to R.dimen.dp_45 at full width, so passing only a margin also fixes
            // the height.
            if (textHeightId != -1 || textMarginStartId != -1 || textMarginEndId != -1) {
                val height = if (textHeightId != -1) dimenResToInt(textHeightId) else dimenResToInt(R.dimen.dp_45)
                val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
                if (textMarginStartId != -1) {
                    layoutParams.marginStart = dimenResToInt(textMarginStartId)
                }
                if (textMarginEndId != -1) {
                    layoutParams.marginEnd = dimenResToInt(textMarginEndId)
                }
                noDataTv.layoutParams = layoutParams
            }

            if (backgroundId != -1) {
                noDataTv.setBackgroundResource(backgroundId)
            }

            if (textSizeId != -1) {
                // The textSize setter takes sp, so the pixel dimension is divided by
                // scaledDensity. For example, 42 px at a scaledDensity of 3 gives 14 sp.
                noDataTv.textSize = dimenResToFloat(textSizeId) / it.resources.displayMetrics.scaledDensity
            }

            if (textColorId != -1) {
                noDataTv.setTextColor(resIdToColorId(textColorId))
            }

            // A typeface is set on every call, so when none is passed, any typeface from the
            // layout is replaced by the normal default style.
            if (typeface != null) {
                noDataTv.typeface = typeface
            } else {
                noDataTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            // Clearing the list first leaves the adapter with no items, so the empty view set next
            // is what the list shows.
            adapter.setList(null)
            adapter.setEmptyView(emptyViewBind.root)
        }
    }

    /**
     * 创建 RecyclerView 带图标 emptyView
     * @param context 上下文
     * @param adapter adapter
     * @param emptyView emptyView, null 为使用空页面默认的 emptyView
     */
    fun addImageEmptyView(
        context: Context?,
        adapter: BaseQuickAdapter<*, *>,
        emptyView: View? = null,
        @StringRes textId: Int = R.string.no_data
    ) {
        context?.let {
            // A caller-supplied view is used as it is, and textId is then ignored.
            var rootView = emptyView
            if (rootView == null) {
                val view = MultipleStatusNoDataBinding.inflate(LayoutInflater.from(it))
                view.tvTips.text = resIdToString(textId)
                rootView = view.root
            }
            adapter.setList(null)
            adapter.setEmptyView(rootView)
        }
    }

}
