/*
 * Binds home-page technician rows, using item_home_massagist, from HomeMassagistBean.ListBean,
 * with load-more paging. Each convert sets the text fields and the album and age indicators. It
 * colors the status badge, loads the avatar, and then picks which marker to show. A gold
 * technician hides the recommend tag; other technicians show it based on promotion_type. Finally,
 * tag_id chooses one of three feature tags.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.HomeMassagistBean

/**
 * 首页技师列表
 */
class HomeMassagistAdapter(data: MutableList<HomeMassagistBean.ListBean>? = null) : BaseQuickAdapter<HomeMassagistBean.ListBean, BaseViewHolder>(R.layout.item_home_massagist,data),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HomeMassagistBean.ListBean) {
        // The album icon shows only when has_album is "1" and no age label exists. setVisible
        // hides with INVISIBLE, so the view still keeps its space.
        holder.setText(R.id.tv_massagist_name,item.name.formatNullString())
            .setText(R.id.tv_massagist_distance,item.distance.formatNullString())
            .setText(R.id.tv_massagist_status,item.status_name.formatNullString())
            .setVisible(R.id.iv_massagist_multiple,if("1" == item.has_album && item.age_label.isNullOrBlank()){
                true
            }else{
                false
            })
            .setText(R.id.tv_massagist_age,item.age_label.formatNullString())
            .setVisible(R.id.tv_massagist_age,!item.age_label.isNullOrBlank())
            .setBackgroundResource(R.id.tv_massagist_status,when(item.status){
                "1" ->{
                    // Status "1" and unknown codes share the first background. "0" uses the
                    // second, and "3" and "4" use the third.
                    R.drawable.shape_massagist_status_1
                }
                "0" ->{
                    R.drawable.shape_massagist_status_2
                }
                "3","4" ->{
                    R.drawable.shape_massagist_status_3
                }
                else -> {
                    R.drawable.shape_massagist_status_1
                }
            })
            .setTextColorRes(R.id.tv_massagist_status,when(item.status){
                "1" ->{
                    R.color.white
                }
                "0" ->{
                    // Only status "0" gets red text; every other status gets white.
                    R.color.red_FC4A37
                }
                "3","4" ->{
                    R.color.white
                }
                else -> {
                    R.color.white
                }
            })
            .getView<ImageView>(R.id.iv_massagist_avatar).loadImage(item.headimg)

        //  金牌技师显示金牌边框和标签, 不显示推荐标签
        if("3" == item.gold_type){
            // A gold technician (gold_type "3") always hides the recommend tag, whatever the
            // promotion_type.
            holder.setGone(R.id.iv_gold_medal_border,false)
            holder.setGone(R.id.tv_gold_medal_tag,false)
            holder.setGone(R.id.tv_recommend_tag,true)
        }else{
            holder.setGone(R.id.iv_gold_medal_border,true)
            holder.setGone(R.id.tv_gold_medal_tag,true)
            //  推广类型为2时显示推荐标签
            if("2" == item.promotion_type){
                // The recommend tag appears only for non-gold items whose promotion_type is "2".
                holder.setGone(R.id.tv_recommend_tag,false)
            }else{
                holder.setGone(R.id.tv_recommend_tag,true)
            }
        }

        //  先隐藏所有标签
        holder.setGone(R.id.ll_free_fare_tag,true)
        // All three tags are reset to gone before any is shown, so a recycled holder never keeps a
        // tag from its previous item.
        holder.setGone(R.id.ll_special_zone_tag,true)
        holder.setGone(R.id.ll_real_name_tag,true)

        //  根据tag_id显示对应的标签
        item.tag_id?.let {
            // At most one tag becomes visible. A null tag_id, or any value other than "2", "3" or
            // "4", leaves all three hidden.
            when(it){
                "2"-> holder.setGone(R.id.ll_free_fare_tag,false)
                "3"-> holder.setGone(R.id.ll_special_zone_tag,false)
                "4"-> holder.setGone(R.id.ll_real_name_tag,false)
                else -> {}
            }
        }
    }
}
