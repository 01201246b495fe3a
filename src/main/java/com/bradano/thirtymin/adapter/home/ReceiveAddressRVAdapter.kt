/*
 * Binds each AddressBean into an address row showing the consignee, the address, the mobile number
 * and an icon for whether it is the default. The set-default, edit and delete areas and the whole
 * row each forward a click, with the row's position, to the OnActionCallback in onclick. This lets
 * the owner of the adapter carry out the action.
 */
package com.bradano.thirtymin.adapter.home

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.AddressBean
import com.bradano.thirtymin.R

class ReceiveAddressRVAdapter(data: MutableList<AddressBean>) : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.adapter_receive_address, data) {

    override fun convert(helper: BaseViewHolder, item: AddressBean) {
        if (helper == null) return
        item?.let {
            helper?.setText(R.id.tv_name, it.consignee)
            helper?.setText(R.id.tv_detail_address, it.address)
            helper?.setText(R.id.tv_mobile, it.mobile)
            val ivDefault = helper?.getView<ImageView>(R.id.iv_is_default)
            // Only defaultX equal to 1 shows the red checked icon; any other value shows the
            // unchecked icon.
            if (it.defaultX == 1) {
                ivDefault?.setImageResource(R.mipmap.checkbox_check_red)
            } else {
                ivDefault?.setImageResource(R.mipmap.checkbox_uncheck)
            }
            val linearSetDefault = helper?.getView<View>(R.id.linear_default)
            val linearEdit = helper?.getView<View>(R.id.linear_edit)
            val linearDelete = helper?.getView<View>(R.id.linear_delete)

            // The position is read from layoutPosition when the click happens, not when the row is
            // bound, so it matches the row's current place in the list.
            linearSetDefault?.setOnClickListener {
                onclick?.onIsDefaultClick(helper.layoutPosition)
            }
            linearEdit?.setOnClickListener {
                onclick?.onEditClick(helper.layoutPosition)
            }
            linearDelete?.setOnClickListener {
                onclick?.onDeleteClick(helper.layoutPosition)
            }
            helper.itemView.setOnClickListener {
                onclick?.onItemClick(helper.layoutPosition)
            }
        }
    }

    /**
     * Set by the owner of the adapter. While it is null, every click is ignored.
     */
    var onclick:OnActionCallback? = null
    interface OnActionCallback{
        fun onIsDefaultClick(position:Int)
        fun onEditClick(position:Int)
        fun onDeleteClick(position: Int)
        fun onItemClick(position: Int)
    }
}
