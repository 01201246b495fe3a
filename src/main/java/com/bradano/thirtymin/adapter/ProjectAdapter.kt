/*
 * Binds ServiceBean items to adapter_project rows: title, price per service time, total order
 * count and a thumbnail passed to ImageLoaderUtils. The description and comment views appear only
 * when their text is non-empty.
 */
package com.bradano.thirtymin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.ServiceBean
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.utils.OnItemClickListener

class ProjectAdapter(data: MutableList<ServiceBean>) :
    BaseQuickAdapter<ServiceBean, BaseViewHolder>(R.layout.adapter_project, data) {
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(helper: BaseViewHolder, item: ServiceBean) {
        var tv_desc: TextView = helper.getView(R.id.tv_desc)
        var tv_comment: TextView = helper.getView(R.id.tv_comment)
        helper.setText(R.id.tv_title, item.goods_name)
        // Price and duration share one line; for example, goods_price 88 and service_time 60 give
        // ￥88/60分钟.
        helper.setText(R.id.tv_goods_price, "￥${item.goods_price}/${item.service_time}分钟")
        // TextUtils.isEmpty is true for both null and "". Both branches set visibility because a
        // recycled row keeps whatever visibility it had for its previous item.
        if (!TextUtils.isEmpty(item.goods_desc)) {
            tv_desc.visibility = View.VISIBLE
            helper.setText(R.id.tv_desc, item.goods_desc)
        } else {
            tv_desc.visibility = View.GONE
        }

        // A null or empty comment_scale hides tv_comment, as with the description; otherwise the
        // value follows the fixed label.
        if (!TextUtils.isEmpty(item.comment_scale)) {
            tv_comment.visibility = View.VISIBLE
            helper.setText(R.id.tv_comment, "好评： ${item.comment_scale}")
        } else {
            tv_comment.visibility = View.GONE
        }
        helper.setText(R.id.tv_order_count1, "订单总数：${item.total_order}")
        var imageView = helper.getView<ImageView>(R.id.iv_logo)
        ImageLoaderUtils.display(context, item.thumbnail, imageView)

    }
}
