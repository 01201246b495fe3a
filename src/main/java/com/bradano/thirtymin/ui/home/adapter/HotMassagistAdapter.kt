/*
 * Binds rows of the home "urgent booking" list, using item_hot_massagist, from
 * HotMassagistBean.ListBean. convert first sets the name, real-name tag, order count, distance and
 * status badge, and loads the avatar from headimg_path. It then formats the start price with a
 * smaller ￥ sign in an asset font. Unlike the other technician adapters here, this one has no
 * load-more module.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.HotMassagistBean

/**
 * 首页急需预约列表
 */
class HotMassagistAdapter(data: MutableList<HotMassagistBean.ListBean>? = null) : BaseQuickAdapter<HotMassagistBean.ListBean, BaseViewHolder>(R.layout.item_hot_massagist,data) {
    override fun convert(holder: BaseViewHolder, item: HotMassagistBean.ListBean) {
        // The name comes only from massage_name. The real-name tag is shown only when name_type is
        // "1".
        holder.setText(R.id.tv_massagist_name,item.massage_name.formatNullString())
            .setGone(R.id.iv_real_name_tag,"1" != item.name_type)
            .setText(R.id.tv_massagist_order_number,resIdToString(R.string.immediate_service) + item.order_count.formatNullString() + resIdToString(R.string.ci_text))
            .setText(R.id.tv_massagist_location,item.distance.formatNullString())
            .setText(R.id.tv_massagist_status,item.status_name.formatNullString())
            .setBackgroundResource(R.id.tv_massagist_status,when(item.status){
                "1" ->{
                    // Status "1" and unknown codes use the first background. "0" uses the second,
                    // and "3" and "4" use the third.
                    R.drawable.shape_massagist_status_1
                }
                "0" ->{
                    R.drawable.shape_massagist_status_2
                }
                "3","4" ->{
                    R.drawable.shape_massagist_status_3
                }
                else ->{
                    R.drawable.shape_massagist_status_1
                }
            })
            .setTextColorRes(R.id.tv_massagist_status,when(item.status){
                "1" ->{
                    R.color.white
                }
                "0" ->{
                    // Only status "0" is drawn in red; all others are white.
                    R.color.red_FF3E33
                }
                "3","4" ->{
                    R.color.white
                }
                else ->{
                    R.color.white
                }
            })
            .getView<ImageView>(R.id.riv_massagist_avatar).loadImage(item.headimg_path.formatNullString())

        // Removes the fraction only when splitting on the dot yields exactly two parts, so "99.50"
        // becomes "99". A value with no dot or several dots is left unchanged.
        var startPrice = item.start_price.formatNullString()
        if(startPrice.contains(".")){
            startPrice.split(".").let {
                if(it.size == 2){
                    startPrice = it[0]
                }
            }
        }
        holder.getView<AppCompatTextView>(R.id.tv_massagist_start_price).run {
            //  使用assets的字体文件设置当前view的字体样式
            typeface = Typeface.createFromAsset(this@HotMassagistAdapter.context.assets, "Montserrat-SemiBold.ttf")
            // The span covers index 0 only, which is the ￥ sign. Its pixel dimension is divided by
            // density because AbsoluteSizeSpan is given dip units.
            val spannableString = SpannableString("￥${startPrice}")
            //  改变￥字符的大小,为1个字母设置Span
            spannableString.setSpan(AbsoluteSizeSpan((R.dimen.sp_11.dimenResToInt() / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
        }
    }
}
