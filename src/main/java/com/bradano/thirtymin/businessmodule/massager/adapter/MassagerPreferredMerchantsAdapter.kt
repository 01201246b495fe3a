/*
 * Binds preferred-merchant rows, each showing a numbered supplier name. A selected merchant is
 * marked by disabling the row layout and all three of its child views together, so any
 * enabled-state styling in the layout applies to the whole row.
 */
package com.bradano.thirtymin.businessmodule.massager.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.massager.model.bean.PreferredMerchantsListBean

class MassagerPreferredMerchantsAdapter (data: MutableList<PreferredMerchantsListBean>?) : BaseQuickAdapter<PreferredMerchantsListBean, BaseViewHolder>(
    R.layout.item_massager_preferred_merchants, data
){
    override fun convert(helper: BaseViewHolder, item: PreferredMerchantsListBean) {
        helper?: return
        item?: return

        // The sort number is followed by ". ", so a sort_id of 3 shows as "3. " in front of the
        // title.
        helper.setText(R.id.tv_sort,item.sort_id+ ". ")
            .setText(R.id.tv_preferred_merchants_title,item.supplier_name)

        val tvSort = helper.getView<AppCompatTextView>(R.id.tv_sort);
        val iconImage = helper.getView<AppCompatImageView>(R.id.iv_icon);
        val tvTitle = helper.getView<AppCompatTextView>(R.id.tv_preferred_merchants_title);
        val itemLayout = helper.getView<LinearLayoutCompat>(R.id.ll_item);

        // Both branches set every view, because recycled rows would otherwise keep the disabled
        // state left by a previously selected merchant.
        if (item.isSelect){
            itemLayout.isEnabled = false
            tvSort.isEnabled = false
            iconImage.isEnabled = false
            tvTitle.isEnabled = false
        }else{
            itemLayout.isEnabled = true
            tvSort.isEnabled = true
            iconImage.isEnabled = true
            tvTitle.isEnabled = true
        }
    }
}
