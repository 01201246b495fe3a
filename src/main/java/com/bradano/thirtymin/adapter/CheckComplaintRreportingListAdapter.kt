/*
 * Shows complaint-report types as a single-choice list with a check icon per row. A tap clears
 * is_check on every item and sets it on the tapped type_id. It then reports that id to the
 * activity and redraws all rows.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bradano.action.bean.ComplaintReportingOperationItemBean.DataBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.ComplaintReportingOperationActivity

/**
 * 投诉举报 类型单选列表
 */
class CheckComplaintRreportingListAdapter(var callOnClick: ComplaintReportingOperationActivity?,  context:Context, layoutID: Int, datas: List<DataBean>) :
    PullRecylerBaseAdapter<DataBean>(context,layoutID,datas) {

    override fun convert(holder: PullRecylerViewHolder, bean: DataBean) {
        holder.setText(R.id.tv_serviceName, bean.type_name + "")
        val iv = holder.getView(R.id.iv_check) as ImageView
        // The unchecked icon is set first, so a row whose is_check is false never keeps a checked
        // icon it showed earlier.
        iv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_un_check))
        if(bean.is_check){
            iv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_check))
        }
        holder.getView<View>(R.id.content_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {

                // 只保留当前点击项为选中状态
                datas.indices.forEach {
                    datas[it].is_check = false
                    // Matching is by type_id, so if several items share the tapped id, they all
                    // end up checked.
                    if(bean.type_id == datas[it].type_id){
                        datas[it].is_check = true
                    }

                }
                // The id is sent as a string. The !! throws if callOnClick is null.
                callOnClick!!.OnClickItem(bean.type_id.toString() + "")
                notifyDataSetChanged()

            }

        })
    }
    interface CallOnClick{
        fun OnClickItem(type_id : String)
    }
}
