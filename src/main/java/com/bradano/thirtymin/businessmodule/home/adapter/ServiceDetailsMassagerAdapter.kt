/*
 * Binds each massager entry to an item_service_details_massager row. It loads the avatar and fills
 * the name, type, distance, similarity, order count and description text. It then switches the
 * selection badge and the type display to match the entry. Selection comes only from
 * item.isSelect, so a caller changes a row by flipping that flag and binding again.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceDetailsMassagerBean

class ServiceDetailsMassagerAdapter(data: MutableList<ServiceDetailsMassagerBean.ListBean>?) :
    BaseQuickAdapter<ServiceDetailsMassagerBean.ListBean, BaseViewHolder>(
        R.layout.item_service_details_massager, data
    ) {

    override fun convert(helper: BaseViewHolder, item: ServiceDetailsMassagerBean.ListBean) {
        if (helper != null && item != null) {
            val view = helper.getView<CircleImageView>(R.id.civ_massager_avatar)
            ImageLoaderUtils.display(context, item.headimg,view)
            helper.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_name,item.name)
                .setText(R.id.tv_massage_type,item.type_name)
                .setText(R.id.tv_ll_massage_type,item.type_name)
                .setText(R.id.tv_distance,item.distance)
                .setText(R.id.tv_massager_similarity,"相似度：" + item.similar_num)
                .setText(R.id.tv_massager_order,item.order_count+"单")
                .setText(R.id.tv_massage_introduction,item.desc)
            // Both branches set the image, the background and the label, because a recycled row
            // keeps whatever the previous entry left in those views.
            if(item.isSelect){
                helper.setVisible(R.id.iv_select_img,true)
                helper.setBackgroundRes(R.id.tv_select_text,R.drawable.shape_service_details_massager_select_select)
                helper.setText(R.id.tv_select_text,context.getString(R.string.already_select))
            }else{
                helper.setVisible(R.id.iv_select_img,false)
                helper.setBackgroundRes(R.id.tv_select_text,R.drawable.shape_service_details_massager_select_unselect)
                helper.setText(R.id.tv_select_text,context.getString(R.string.select))
            }

            // Only the exact string "0" hides ll_type and shows the plain tv_massage_type text;
            // any other has_album value shows ll_type instead. Both views already hold type_name
            // from the chain above.
            if(item.has_album=="0"){
                helper.setVisible(R.id.ll_type,false)
                helper.setVisible(R.id.tv_massage_type,true)
            }else{
                helper.setVisible(R.id.ll_type,true)
                helper.setVisible(R.id.tv_massage_type,false)
            }
        }
    }
}
