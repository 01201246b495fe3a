/*
 * Binds home-page service rows for a list that can load more pages. The service thumbnail and
 * merchant logo are loaded into their views, then name, excerpt, sales, price, duration and
 * merchant name are written, and only the merchant area is registered for child clicks.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeServiceBean

/**
 * 首页-服务
 */
class HomeServiceAdapter(data: MutableList<HomeServiceBean.ListBean>?) :
    BaseQuickAdapter<HomeServiceBean.ListBean, BaseViewHolder>(R.layout.item_home_service_old, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: HomeServiceBean.ListBean) {
        if (helper != null && item != null) {
            val thumbnailImgView = helper.getView<AppCompatImageView>(R.id.iv_thumbnail)
            val avatarImgView = helper.getView<CircleImageView>(R.id.civ_merchant_avatar)
            ImageLoaderUtils.display(context, item.thumbnail, thumbnailImgView)
            ImageLoaderUtils.display(context, item.logo, avatarImgView)
            // Numeric fields get fixed labels here: a total_order of 12 shows as "销量12", a price
            // of 99 as "￥99" and a service_time of 60 as "60分钟".
            helper
                .setText(R.id.tv_service_name, item.goods_name)
                .setText(R.id.tv_service_desc, item.post_excerpt)
                .setText(R.id.tv_total_order, "销量${item.total_order}")
                .setText(R.id.tv_price, "￥${item.price}")
                .setText(R.id.tv_time, "${item.service_time}分钟")
                .setText(R.id.tv_merchant_name, item.supplier_name)
                .addOnClickListener(R.id.ll_merchant)
        }
    }
}
