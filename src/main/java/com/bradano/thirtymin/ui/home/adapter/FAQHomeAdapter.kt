/*
 * Binds FAQ categories, and each row holds its title and a nested list of its questions built with
 * FAQHomeListAdapter. A tap on a question is forwarded with that question's id to the listener set
 * by setOnListItemClickListener. Taps on ll_see_more go through the adapter's child-click listener
 * instead.
 */
package com.bradano.thirtymin.ui.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.FAQHomeBean

class FAQHomeAdapter(data: MutableList<FAQHomeBean.ListBean>? = null) :
    BaseQuickAdapter<FAQHomeBean.ListBean, BaseViewHolder>(R.layout.item_faq_home, data) {

    /**
     * Read at click time, so a listener set after rows are bound still receives taps.
     */
    private var listItemListener: ((String) -> Unit)? = null

    init {
        addChildClickViewIds(
            R.id.ll_see_more
        )
    }

    override fun convert(holder: BaseViewHolder, item: FAQHomeBean.ListBean) {
        holder.setText(
            R.id.tv_faq_title,
            item.cate_name.formatNullString()
        )

        // A fresh inner adapter is built on every bind, so a recycled row always shows the
        // questions of its current item.
        val adapter = FAQHomeListAdapter(item.questions)
        val rv = holder.getView<RecyclerView>(R.id.rv_faq_list)
        rv.run {
            layoutManager = LinearLayoutManager(context)
            // Recycled rows keep their decorations, so adding one on every bind would stack the
            // spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    NormalLinearDecoration(
                        0, 0,
                        false
                    )
                )
            }
            this.adapter = adapter
        }

        adapter.setOnItemClickListener { _, _, position ->
            val listBean = adapter.data[position]
            listItemListener?.invoke(listBean.id.formatNullString())
        }
    }

    fun setOnListItemClickListener(listener: (String) -> Unit) {
        this.listItemListener = listener
    }
}
