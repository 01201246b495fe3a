/*
 * Fills each row of the gold-medal zone technician list, using the item_massagist_list layout,
 * from a GoldMedalMassagistBean.ListBean. LoadMoreModule adds BaseQuickAdapter's paging footer.
 * convert runs every time a row is bound. It trims the start price and styles its currency sign,
 * chooses the display name and the rating text, and maps the status code to a background and text
 * color. It then sets the age label and avatar, and toggles the gold border and tag. Clicks on the
 * merchant area are delivered through the adapter's child-click listener.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.GoldMedalMassagistBean

/**
 * 金牌专区技师列表
 */
class GoldMedalMassagistAdapter(data: MutableList<GoldMedalMassagistBean.ListBean>? = null) : BaseQuickAdapter<GoldMedalMassagistBean.ListBean, BaseViewHolder>(R.layout.item_massagist_list,data),LoadMoreModule {
    /**
     * BaseQuickAdapter attaches click listeners to these registered ids when view holders are
     * created, so taps on ll_merchant_view reach the host's child-click listener instead of the
     * row's item click.
     */
    init {
        //  添加子view的点击事件的id
        addChildClickViewIds(R.id.ll_merchant_view)
    }

    override fun convert(holder: BaseViewHolder, item: GoldMedalMassagistBean.ListBean) {
        // Drops the fraction only when the price text has exactly one dot. For example, "128.00"
        // splits into ["128","00"] and becomes "128". "128" is left unchanged, and "1.2.3" splits
        // into three parts, so it is left as is.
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
            typeface = Typeface.createFromAsset(this@GoldMedalMassagistAdapter.context.assets, "Montserrat-SemiBold.ttf")
            // The string always starts with ￥, so the span range 0..1 covers only that sign. The
            // dimension is divided by screen density because AbsoluteSizeSpan with true reads its
            // size as dip. For example, 33 at density 3.0 gives 11.
            val spannableString = SpannableString("￥${startPrice}")
            //  改变￥字符的大小,为1个字母设置Span
            spannableString.setSpan(AbsoluteSizeSpan((R.dimen.sp_11.dimenResToInt() / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
        }

        // Falls back to massage_name when name is null or blank.
        holder.setText(R.id.tv_massagist_name,item.name.run {
            if(isNullOrBlank()){
                item.massage_name.formatNullString()
            }else{
                item.name.formatNullString()
            }
        })
            .setText(R.id.tv_massagist_location,item.distance.formatNullString())
            .setText(R.id.tv_massagist_order_number,resIdToString(R.string.immediate_service) + item.order_count.formatNullString() + resIdToString(R.string.ci_text))
            .setText(R.id.tv_massagist_intro,item.desc.formatNullString())
            .setText(R.id.tv_massagist_status,item.status_name.formatNullString())
            .setText(R.id.tv_merchant_name,item.supplier_name.formatNullString())
            .setText(R.id.tv_user_comment_star, try {
            // Reformats the rating through Double, so "4" shows as "4.0" and "4.50" shows as
            // "4.5". Any text that does not parse shows as "5.0".
            item.total_rank.formatNullString().toDouble().toString()
        }catch (e :Exception){
            "5.0"
        })
            .setGone(R.id.iv_longer_distance,"1" != item.show_longer_distance)
            .setBackgroundResource(R.id.tv_massagist_status,when(item.status){
                "1" ->{
                    // Status "1" and any unknown code share the first background. "0" uses the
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
                    // Text is white for every status except "0", which is red.
                    R.color.white
                }
                "0" ->{
                    R.color.red_FF3E33
                }
                "3","4" ->{
                    R.color.white
                }
                else -> {
                    R.color.white
                }
            })

            //  年龄标签, 字段: age_label
            .setText(R.id.tv_massagist_age,item.age_label.formatNullString())
            .setGone(R.id.tv_massagist_age,item.age_label.isNullOrBlank())

            .getView<ImageView>(R.id.riv_massagist_avatar).loadImage(item.headimg.formatNullString())

        //  金牌技师显示金牌边框和标签
        if("3" == item.gold_type){
            // Both branches set visibility explicitly because a recycled holder may still show the
            // border and tag from a previous gold item.
            holder.setGone(R.id.iv_gold_medal_border,false)
            holder.setGone(R.id.tv_gold_medal_tag,false)
        }else{
            holder.setGone(R.id.iv_gold_medal_border,true)
            holder.setGone(R.id.tv_gold_medal_tag,true)
        }
    }
}
