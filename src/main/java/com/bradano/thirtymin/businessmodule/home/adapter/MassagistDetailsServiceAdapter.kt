/*
 * Lists a masseur's services with a count picker on each row. A count above zero marks the service
 * selected, and a count of zero deselects it. The count and the selection are stored on each item,
 * so they survive scrolling. After every change, the listener set through
 * setOnNumberChangedListener is called so the host can react to the new counts. Tapping the
 * thumbnail is registered as a child click.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsServiceListBean
import com.bradano.thirtymin.businessmodule.widget.SelectAmountView
import com.bradano.common.weiget.RoundImageView

/**
 * 按摩师主页-服务
 */
class MassagistDetailsServiceAdapter(data: MutableList<MassagistDetailsServiceListBean.ListBean>?) :
    BaseQuickAdapter<MassagistDetailsServiceListBean.ListBean, BaseViewHolder>(
        R.layout.item_massagist_details_service,
        data
    ) {
    /**
     * Stays null until setOnNumberChangedListener is called; while it is null, count changes still
     * update the items but notify no one.
     */
    private var _numberChangeListener:(() -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: MassagistDetailsServiceListBean.ListBean) {
        if (helper != null && item != null) {
            val roundImgView = helper.getView<RoundImageView>(R.id.iv_thumbnail)
            ImageLoaderUtils.display(context, item.service_image, roundImgView)

            // A null or empty posture list yields just the label. Otherwise each entry is followed
            // by a space, so ["A", "B"] becomes "服务姿势：A B " with a trailing space.
            val servicePostural:String =
                //服务姿势为空
                if (item.service_postural == null || item.service_postural.isEmpty()){
                    "服务姿势："
                }else{
                    val sb = StringBuilder()
                    //服务姿势不为空
                    for (index in item.service_postural){
                        sb.append(index).append(" ")
                    }
                    "服务姿势：${sb}"
                }

            helper
                .setText(R.id.tv_service_name, item.goods_name)
                .setText(R.id.tv_total_order, "订单总数：${item.order_count}")
                .setText(R.id.tv_service_evaluate,"好评：${item.comment_scale}")
                .setText(R.id.tv_service_postural,servicePostural)
                .setText(R.id.tv_service_price_time,"￥${item.price}/${item.service_time}分钟")
            helper.addOnClickListener(R.id.iv_thumbnail)
            val selectAmountView = helper.getView<SelectAmountView>(R.id.select_view)
            val selectIcon = helper.getView<AppCompatImageView>(R.id.iv_select_icon)
            // The picker's callback stores the new count on the item and asks for the row to
            // refresh, with payload -1, only when the selected state flips. For example, going
            // from 0 to 1 selects the row, while going from 2 to 3 changes only the count.
            selectAmountView.setOnNumberChangedListener {
                item.number = it
                if (it > 0){
                    if (!item.isSelect){
                        item.isSelect = true
                        notifyItemChanged(helper.layoutPosition,-1)
                    }
                }else{
                    if (item.isSelect){
                        item.isSelect = false
                        notifyItemChanged(helper.layoutPosition,-1)
                    }
                }
                _numberChangeListener?.invoke()
            }
            // On every bind, the count is restored from isSelect: selected rows keep their count
            // (at least 1) and others become 0.
            if (item.isSelect){
                selectIcon.setImageResource(R.drawable.ic_massagist_service_item_selected)
                // A selected item whose count is below 1 is raised to 1, so a selected row never
                // shows zero.
                if (item.number < 1) item.number = 1
                selectAmountView.setNumber(item.number)
            }else{
                selectIcon.setImageResource(R.drawable.ic_massagist_service_item_normal)
                item.number = 0
                selectAmountView.setNumber(0)
            }
        }
    }

    fun setOnNumberChangedListener(listener: () -> Unit) {
        _numberChangeListener = listener
    }
}
