/*
 * Binds followed entries into two row layouts picked by view type. Type 2 shows a person with an
 * avatar, name, type name and sex icon. Any other type shows a service with a photo, name,
 * duration and price. Both register clicks on the row and the delete button for the host to
 * handle, and LoadMoreModule lets the host append pages.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.AttentionListBean

class AttentionListAdapter(data: MutableList<AttentionListBean.ListBean>?) : BaseMultiItemQuickAdapter<AttentionListBean.ListBean, BaseViewHolder>(data), com.chad.library.adapter.base.module.LoadMoreModule {
    init {
        // item type 2: massager, item type 1: service
        addItemType(2, R.layout.item_attention_massager_old)
        addItemType(1, R.layout.item_attention_service_old)
    }

    override fun convert(helper: BaseViewHolder, item: AttentionListBean.ListBean) {
        if (helper == null || item == null)
            return
        if (helper.itemViewType == 2) {
            ImageLoaderUtils.display(context, item.headimg,helper.getView(R.id.civ_massager_avatar))
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_massager_type, item.type_name)
                    .addOnClickListener(R.id.item)
                    .addOnClickListener(R.id.tv_delete)
            // Only the string "1" picks the male icon; any other value, null included, shows the
            // female one.
            if (item.sex=="1")
                helper.setImageResource(R.id.iv_massager_sex, R.drawable.ic_male)
            else
                helper.setImageResource(R.id.iv_massager_sex, R.drawable.ic_female)
        } else {
            ImageLoaderUtils.display(context, item.thumbnail,helper.getView(R.id.iv_photo))
            // Duration gets a minutes suffix, and price gets a currency prefix and a per-person
            // suffix, so 60 and 99 read as 60分钟 and ￥99 / 人次.
            helper.setText(R.id.tv_service_name, item.goods_name)
                    .setText(R.id.tv_service_time, item.service_time + "分钟")
                    .setText(R.id.tv_service_price, "￥" + item.price + " / 人次")
                    .addOnClickListener(R.id.item)
                    .addOnClickListener(R.id.tv_delete)
        }
    }
}
