/*
 * Lists feedback types as text views, mapping each item's selection flag onto the view's enabled
 * state.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.FeedbackTypeBean

class FeedbackAdapter(data: MutableList<FeedbackTypeBean.FeedbackTypeItemBean>?) : BaseQuickAdapter<FeedbackTypeBean.FeedbackTypeItemBean, BaseViewHolder>(R.layout.item_feedback_type, data) {
    override fun convert(helper: BaseViewHolder?, item: FeedbackTypeBean.FeedbackTypeItemBean?) {
        if (helper == null || item == null)
            return
        val getView = helper.getView<AppCompatTextView>(R.id.tv_feedback_type)
        getView.text = item.name
        // The flag is inverted: a selected item is disabled and an unselected one enabled, so any
        // styling must key on the disabled state to mark the choice.
        getView.isEnabled = !item.isSelect
    }
}
