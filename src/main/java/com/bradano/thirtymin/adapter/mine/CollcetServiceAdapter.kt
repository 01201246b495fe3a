/*
 * Binds each collected service to a list row, showing its title, duration, price and thumbnail.
 * The isDelete flag switches every row between normal and selection mode, and each item's isChoose
 * picks which checkbox image appears. Taps on the delete text and the row container go to the
 * adapter's child-click listener, so the owning screen decides what a tap does.
 */
package com.bradano.thirtymin.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.ServiceBean
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtymin.R

class CollcetServiceAdapter(data: MutableList<ServiceBean>) :
    BaseQuickAdapter<ServiceBean, BaseViewHolder>(
        R.layout.adapter_collcet_service, data
    ) {

    /**
     * Setting this redraws all rows, so checkbox visibility follows the new mode at once.
     */
    var isDelete:Boolean=false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun convert(helper: BaseViewHolder, item: ServiceBean) {
        var iv_is_select=helper?.getView<ImageView>(R.id.iv_is_select)
        helper?.apply {
            addOnClickListener(R.id.tv_delete)
        }
        helper?.apply {
            addOnClickListener(R.id.cl_item)
        }
        // GONE rather than INVISIBLE, so the checkbox takes no space outside delete mode.
        if (isDelete) iv_is_select?.visibility=View.VISIBLE else iv_is_select?.visibility=View.GONE

        if (item!!.isChoose){
            iv_is_select?.setImageResource(R.mipmap.checkbox_check_red)
        }else{
            iv_is_select?.setImageResource(R.mipmap.checkbox_uncheck)
        }
        helper?.setText(R.id.tv_title, item.goods_name)
        helper?.setText(R.id.tv_time, item.service_time.toString() + "分钟")
        helper?.setText(R.id.tv_price, item.price.toString() + "¥/人次")
        ImageUtil.getInstance().loadListImage(
            item.thumbnail, helper?.getView<ImageView>(
                R.id.iv_image
            ), true
        )
    }

}
