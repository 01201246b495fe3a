/*
 * Binds one technician row: convert fills the item_technician views from a
 * MassagerListBean.ListBean, choosing texts, marker visibility, star count and gender icon from
 * the bean's string fields, and loads the head image with Glide. isNumber screens the similarity
 * value so that its conversion to Float is only tried on strings the pattern accepts.
 */
package com.bradano.thirtymin.businessmodule.massager

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.MassagerListBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.widget.CustomRatingBar

/**
 * 上门按摩技师
 */
class MassagerListAdapter(data: MutableList<MassagerListBean.ListBean>) : BaseQuickAdapter<MassagerListBean.ListBean, BaseViewHolder>(R.layout.item_technician, data) {

    override fun convert(holder: BaseViewHolder, bean: MassagerListBean.ListBean) {
        // Holders are recycled, so the "not compared" default is written on every bind and only
        // replaced below; e.g. "85.5" shows "相似度：85.5%", while "", "0" or "abc" keep the default.
        holder.setText(R.id.tv_user_similarity, "相似度：未对比")
        if (!TextUtils.isEmpty(bean.similar_num)
            && isNumber(bean.similar_num)
            && bean.similar_num.toFloat() > 0) {
            holder.setText(R.id.tv_user_similarity, "相似度：${bean.similar_num}%")
        }
        holder.setText(R.id.tv_user_name, bean.name)
        holder.setText(R.id.tv_shopname, bean.supplier_name)
        holder.setText(R.id.tv_commnets, bean.desc)
        holder.setText(R.id.tv_land, bean.birthplace)
        holder.setText(R.id.tv_order_num, "${bean.order_count}单")
        holder.setText(R.id.tv_experience, "${bean.experience}年经验")
        holder.setText(R.id.tv_kilometer, bean.distance)
        holder.setText(R.id.tv_price, "￥${bean.start_price}起")
        holder.setText(R.id.tv_statu, bean.status_name)
        holder.setText(R.id.tv_type_name, bean.type_name)
        // Only the string "0" hides the multiple-image marker, and any other value shows it; both
        // branches set visibility so a recycled row never keeps the previous state.
        if ("0" == bean.has_album) {
            holder.setVisible(R.id.iv_multiple_img, false)
        } else {
            holder.setVisible(R.id.iv_multiple_img, true)
        }
        // The rank string is converted to an Int and passed to the rating bar as its number of
        // selected items.
        val rank = bean.total_rank.toInt()
        val ratingBar = holder.getView<CustomRatingBar>(R.id.ratig_bar)
        ratingBar.setItemSelectedNumber(rank)
        val headImg = holder.getView<ImageView>(R.id.iv_user_head_img)
        Glide.with(context)
                .load(bean.headimg)
                .into(headImg)
        val sex = holder.getView<ImageView>(com.bradano.thirtyminTechnician.R.id.iv_user_sex)
        // "1" selects the male icon; every other value, including an empty one, gets the female
        // icon.
        if (bean.sex == "1") {
            sex.setImageResource(R.mipmap.men_icon)
        } else {
            sex.setImageResource(R.mipmap.women_icon)
        }
    }

    /**
     * Anchored pattern: the whole string must be digits, optionally followed by one more character
     * and further digits, so "12" and "85.5" pass while "-3" and "" fail.
     */
    fun isNumber(str: String): Boolean {
        return Regex("^[0-9]+(.[0-9]+)?$").matches(str)
    }
}
