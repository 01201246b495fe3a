/*
 * Binds one service-staff row per BusinessMassagerBean.ListBean into item_business_massager, with
 * load-more paging available through the adapter library's LoadMoreModule. For each row, convert
 * loads the avatar, fills the text fields, picks a background for the status label from
 * item.status, and swaps which type label is shown based on item.has_album. Every branch writes
 * its view state on each bind, so a recycled row never keeps the look of the item it showed
 * before.
 */
package com.bradano.thirtymin.businessmodule.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessMassagerBean

/**
 * 商家服务人员列表
 */
class BusinessMassagerAdapter(data: MutableList<BusinessMassagerBean.ListBean>?) :
    BaseQuickAdapter<BusinessMassagerBean.ListBean, BaseViewHolder>(
        R.layout.item_business_massager,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BusinessMassagerBean.ListBean) {
        if (helper == null || item == null) return
        val circleImageView = helper.getView<CircleImageView>(R.id.civ_massager_avatar)
        ImageLoaderUtils.display(context, item.headimg, circleImageView)
        // Prices and counts are formatted inline: start_price "98" shows as "￥98起" and order_count
        // 12 as "12单". type_name goes into both type labels, so whichever one is visible reads the
        // same.
        helper.setText(R.id.tv_massager_name, item.name)
            .setText(R.id.tv_massage_type, item.type_name)
            .setText(R.id.tv_ll_massage_type, item.type_name)
            .setText(R.id.tv_massager_distance, item.distance)
            .setText(R.id.tv_massager_similarity, "相似度：${item.similar_num_txt}")
            .setText(R.id.tv_massager_order, "${item.order_count}单")
            //简介
            .setText(R.id.tv_massage_introduction, item.desc)
            .setText(R.id.tv_massager_price, "￥${item.start_price}起")
            //状态
            .setText(R.id.tv_massager_status, item.status_name)

        // Status codes "0", "2" and any unlisted value share bg_1, "1" uses bg_2, and "3" and "4"
        // share bg_3.
        when (item.status) {
            "0" -> {
                helper.setBackgroundRes(
                    R.id.tv_massager_status,
                    R.drawable.shape_massager_list_status_bg_1
                )
            }

            "1" -> {
                helper.setBackgroundRes(
                    R.id.tv_massager_status,
                    R.drawable.shape_massager_list_status_bg_2
                )
            }

            "2" -> {
                helper.setBackgroundRes(
                    R.id.tv_massager_status,
                    R.drawable.shape_massager_list_status_bg_1
                )
            }

            "3" -> {
                helper.setBackgroundRes(
                    R.id.tv_massager_status,
                    R.drawable.shape_massager_list_status_bg_3
                )
            }

            "4" -> {
                helper.setBackgroundRes(
                    R.id.tv_massager_status,
                    R.drawable.shape_massager_list_status_bg_3
                )
            }

            else -> {//默认
                helper.setBackgroundRes(
                    R.id.tv_massager_status,
                    R.drawable.shape_massager_list_status_bg_1
                )
            }
        }

        //是否显示相册
        if (item.has_album == "0") {
            // Exactly one of ll_type and tv_massage_type is visible. Only has_album equal to "0"
            // shows the plain label; any other value, including empty, shows ll_type.
            helper.setVisible(R.id.ll_type, false)
            helper.setVisible(R.id.tv_massage_type, true)
        } else {
            helper.setVisible(R.id.ll_type, true)
            helper.setVisible(R.id.tv_massage_type, false)
        }


    }


}
