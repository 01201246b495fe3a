/*
 * Binds each TechnicianBean to a technician card made of texts, a multi-image marker, a star
 * rating, a head image loaded with Glide and a sex icon. The similarity text starts as a
 * placeholder. It is replaced only when the value passes isNumber and is above zero.
 */
package com.bradano.thirtymin.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.TechnicianBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.widget.CustomRatingBar

class TechnicianAdapter(data: MutableList<TechnicianBean>)  : BaseQuickAdapter<TechnicianBean, BaseViewHolder>(R.layout.item_technician,data)  {


    override fun convert(helper: BaseViewHolder, item: TechnicianBean) {

        // Written first so a reused row never keeps the previous technician's percentage. A value
        // of "85.5" shows 85.5%, while "0", an empty value or text that fails isNumber leaves the
        // placeholder.
        helper.setText(R.id.tv_user_similarity,"相似度：未对比")
        if(!TextUtils.isEmpty(item.similar_num)){
            val isNum = isNumber(item.similar_num)
            if (isNum){//是数字
                val b = java.lang.Float.valueOf(item.similar_num).compareTo(0f) > 0
                if (b){
                    //大于0
                    helper.setText(R.id.tv_user_similarity,"相似度：${item.similar_num}%")
                }
            }
        }
        helper.setText(R.id.tv_user_name,item.name)
            .setText(R.id.tv_shopname,item.supplier_name)
            .setText(R.id.tv_commnets,item.desc)
            .setText(R.id.tv_birthplace,item.birthplace)
           .setText(R.id.tv_order_count,item.order_count.toString()+"单")
            .setText(R.id.tv_user_experience,item.experience.toString()+"年经验")
            .setText(R.id.tv_distance,item.distance.toString())
            .setText(R.id.tv_price,"￥"+item.start_price+"起")
            .setText(R.id.tv_statu,item.status_name).setText(R.id.tv_type_name,item.type_name)

        // Only the exact string "0" hides the multiple-images icon; any other value shows it.
        if ("0"==item.has_album){
            helper.setVisible(R.id.iv_multiple_img,false)
        }else{
            helper.setVisible(R.id.iv_multiple_img,true)
        }

        val total_rank = item.total_rank
        val ratingNumber = total_rank.toInt()
      val  ratingBar=helper.getView<CustomRatingBar>(R.id.rb_ratingbar)
        // The rating bar selects as many items as total_rank gives after toInt.
        ratingBar.setItemSelectedNumber(ratingNumber)
        val imgView=helper.getView<ImageView>(R.id.iv_user_head_img)
        Glide.with(context).load(item.headimg).into(imgView)
        val iv_user_sex=helper.getView<ImageView>(R.id.iv_user_sex)
        // A sex of 1 gets the men icon, and any other value gets the women icon.
        if (item.sex==1){
            iv_user_sex.setImageResource(R.mipmap.men_icon)
        }else{
            iv_user_sex.setImageResource(R.mipmap.women_icon)
        }
    }

    fun isNumber(str: String): Boolean {
        val regex = "^[0-9]+(.[0-9]+)?$"
        return str.matches(Regex(regex))
    }
}
