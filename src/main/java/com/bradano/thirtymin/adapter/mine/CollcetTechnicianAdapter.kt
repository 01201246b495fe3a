/*
 * Binds each collected technician to a list row with photo, name, type name and a sex icon. It
 * uses the same delete-mode and checkbox scheme as the collected-service list. Toggling isDelete
 * redraws all rows, and each item's isChoose picks the checked or unchecked image. Delete and row
 * taps go to the adapter's child-click listener, and the owning screen handles them.
 */
package com.bradano.thirtymin.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtymin.R

class CollcetTechnicianAdapter(data: MutableList<TechnicianBean>) :
    BaseQuickAdapter<TechnicianBean, BaseViewHolder>(
        R.layout.adapter_collcet_technician, data
    ) {

    /**
     * Setting this calls notifyDataSetChanged, so every visible row re-runs convert with the new
     * mode.
     */
    var isDelete: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: TechnicianBean) {
        var iv_is_select = helper?.getView<ImageView>(R.id.iv_is_select)
        helper?.apply {
            addOnClickListener(R.id.tv_delete)
        }
        helper?.apply {
            addOnClickListener(R.id.cl_item)
        }
        // GONE frees the checkbox's space in the row while delete mode is off.
        if (isDelete) iv_is_select?.visibility = View.VISIBLE else iv_is_select?.visibility =
            View.GONE
        item!!.apply {
            if (isChoose) {
                iv_is_select?.setImageResource(R.mipmap.checkbox_check_red)
            } else {
                iv_is_select?.setImageResource(R.mipmap.checkbox_uncheck)
            }
        }
        item.apply {
            ImageUtil.getInstance().loadListImage(
                headimg, helper?.getView<ImageView>(
                    R.id.iv_image
                ), true
            )
        }
        helper?.setText(R.id.tv_name, item.name)
        helper?.setText(R.id.textview, item.type_name)
        val iv_sex=helper?.getView<ImageView>(R.id.iv_sex)
        item.apply {
            // Only sex equal to 1 shows the men icon; any other value, including 0 or an unknown
            // code, shows the women icon.
            if (sex==1) iv_sex?.setImageResource(R.mipmap.men_icon)else iv_sex?.setImageResource(R.mipmap.women_icon)
        }
    }

}
