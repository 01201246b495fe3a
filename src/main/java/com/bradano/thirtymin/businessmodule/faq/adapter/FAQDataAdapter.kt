/*
 * Binds each FAQ category to a row with its title, a nested list of its questions and a see-all
 * control. Tapping a question opens the details screen with that question's id and may log an
 * event. Tapping see-all opens the full-list screen with the category id and name. Both screens
 * get their values inside a Bundle stored under the extra "data", not as top-level extras.
 */
package com.bradano.thirtymin.businessmodule.faq.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.activity.FAQAllDataActivity
import com.bradano.thirtymin.businessmodule.faq.activity.FAQDetailsDataActivity
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils

class FAQDataAdapter(data: MutableList<FAQDataBean.ListBean>?) : BaseQuickAdapter<FAQDataBean.ListBean, BaseViewHolder>(R.layout.item_faq_data, data) {
    override fun convert(helper: BaseViewHolder, item: FAQDataBean.ListBean) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_question_title,item.cate_name)
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_faq_list)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Rows are recycled, so without this check every rebind would add another divider to
            // the same RecyclerView and the gaps would keep growing.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(NormalLLRVDecoration(context, context.resources.getDimensionPixelSize(R.dimen.dp_1), R.color.Bg_gray))
            }
            // A new child adapter replaces the previous one on every bind, so a recycled row shows
            // only this category's questions.
            val faqListDataAdapter = FAQListDataAdapter(item.questions)
            recyclerView.adapter = faqListDataAdapter
            faqListDataAdapter.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                    // i is the position inside this category's question list, not in the outer
                    // category list.
                    val  data = faqListDataAdapter.data[i]
                    val bundle = Bundle()
                    bundle.putString("id",data.id)
                    context.startActivity(Intent(context, FAQDetailsDataActivity::class.java).putExtra("data",bundle))
                    // Clicks in the hot category (or the first category) are reported as events
                    if (item.cate_name.contains("热点")||item.cate_name.contains("热门")||helper.layoutPosition==0){
                        // The event name carries the question position, so a tap on the third
                        // question logs FAQ_hot_2. layoutPosition is read when the tap happens,
                        // not when the row is bound.
                        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(context!!,"FAQ_hot_$i")
                    }
                }
            })
            // This is set on every bind and replaces the earlier listener, so see-all always uses
            // the row's current item.
            helper.getView<LinearLayoutCompat>(R.id.ll_sel_all).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    val bundle = Bundle()
                    bundle.putString("id",item.cate_id)
                    bundle.putString("name",item.cate_name)
                    context.startActivity(Intent(context, FAQAllDataActivity::class.java).putExtra("data",bundle))
                }
            })
        }
    }
}
