/*
 * Shows complaint file types as a single-choice list, bound the same way as the type list: each
 * row shows type_name and a check icon taken from is_check. A tap leaves only the items with the
 * tapped type_id checked. It then sends that id through CallOnClickFile and redraws the list.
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

/**
 * 投诉举报 投诉文件 列表
 */
class ComplaintRreportingFileListAdapter (var callOnClick: CallOnClickFile, context:Context, layoutID: Int, datas: List<DataBean>) : PullRecylerBaseAdapter<DataBean>(context,layoutID,datas) {

    override fun convert(holder: PullRecylerViewHolder, bean: DataBean) {
        holder.setText(R.id.tv_serviceName, bean.type_name + "")
        val iv = holder.getView(R.id.iv_check) as ImageView
        // The icon defaults to unchecked and switches to checked only when is_check is true.
        iv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_un_check))
        if(bean.is_check){
            iv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_check))
        }
        holder.getView<View>(R.id.content_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {

                // 只保留当前点击项为选中状态
                datas.indices.forEach {
                    datas[it].is_check = false
                    if(bean.type_id == datas[it].type_id){
                        datas[it].is_check = true
                    }

                }
                // The callback runs after every is_check flag is updated and before the redraw.
                callOnClick.OnClickItemFile(bean.type_id.toString() + "")
                notifyDataSetChanged()

            }

        })
    }


    /**
     * Implemented by the caller to receive the chosen type_id as a string.
     */
    interface CallOnClickFile{
        fun OnClickItemFile(type_id : String)
    }
}
