/*
 * Binds masseur check-in rows for a home list that can load more pages. Each entry's name and
 * supplier name are shortened, its check-in time and city are shown, and its avatar is loaded into
 * a circular image view. Taps on the row, the supplier area and the avatar are registered as child
 * clicks, so the host handles them through the adapter's child click callback rather than here.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistSignBean

/**
 * 首页-按摩师签到
 */
class HomeMassagistSignAdapter(data: MutableList<HomeMassagistSignBean.ListBean>?) :
    BaseQuickAdapter<HomeMassagistSignBean.ListBean, BaseViewHolder>(
        R.layout.item_home_massagist_sign,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: HomeMassagistSignBean.ListBean) {
        if (helper != null && item != null) {
            // A name longer than three characters keeps its first three plus "..", so a
            // five-character name becomes three characters followed by "..", while shorter names
            // pass unchanged.
            val nameStr = if (item.name.length > 3) {
                "${item.name.substring(0, 3)}.."
            } else {
                item.name
            }
            // The supplier name follows the same rule with a limit of five characters.
            val businessStr = if (item.supplier_name.length > 5) {
                "${item.supplier_name.substring(0, 5)}.."
            } else {
                item.supplier_name
            }
            helper
                .setText(R.id.tv_massagist_name, nameStr)
                .setText(R.id.tv_supplier_name, businessStr)
                .setText(R.id.tv_sign_time, item.add_time)
                .setText(R.id.tv_massagist_address, item.city_name)
                .addOnClickListener(R.id.ll_sign_item)
                .addOnClickListener(R.id.ll_supplier_name)
                .addOnClickListener(R.id.civ_massagist_avatar)
            val avatarImgView = helper.getView<CircleImageView>(R.id.civ_massagist_avatar)
            ImageLoaderUtils.display(
                context,
                item.headimg,
                avatarImgView,
                R.color.gray_E6E6E6,
                R.color.gray_E6E6E6
            )
        }
    }
}
