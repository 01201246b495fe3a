/*
 * Binds service project entries to item_service_project rows with a thumbnail and formatted text.
 * Because it mixes in LoadMoreModule, the hosting screen can page the list through loadMoreModule.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceProjectBean

class ServiceProjectAdapter(data: MutableList<ServiceProjectBean.ListBean>?) : BaseQuickAdapter<ServiceProjectBean.ListBean, BaseViewHolder>(R.layout.item_service_project,data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ServiceProjectBean.ListBean) {
        if (helper != null && item!=null) {

            val imageView = helper.getView<AppCompatImageView>(R.id.iv_service_img)
            ImageLoaderUtils.display(context,item.thumbnail,imageView)
            helper.setText(R.id.tv_service_name,item.goods_name)
                .setText(R.id.tv_service_order,"总订单数："+item.total_order+"单")
                .setText(R.id.tv_service_desc,"简介："+item.goods_desc)
                .setText(R.id.tv_service_money,"￥"+item.goods_price+" / "+item.service_time+"分钟")
        }
    }

}
