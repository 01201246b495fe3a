/*
 * Fills one row of the massager list from a ListBean: plain texts, a price whose leading digits
 * are enlarged and bolded, an avatar image, badges chosen by flag strings, a star rating and a
 * status background picked by status code. Implementing LoadMoreModule lets the hosting list
 * attach load-more paging to this adapter. The wish-list icon is registered as a child click, so
 * its taps reach the adapter's child-click listener set by the screen instead of counting as a row
 * click.
 */
package com.bradano.thirtymin.businessmodule.massager.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerListBean
import com.bradano.thirtymin.widget.CustomRatingBar

class MassagerListAdapter(data: MutableList<MassagerListBean.ListBean>?) : BaseQuickAdapter<MassagerListBean.ListBean, BaseViewHolder>(
    R.layout.item_massager_list, data
), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MassagerListBean.ListBean) {
        helper?: return
        item?: return

        // Type name goes into two views, tv_ll_massage_type and tv_massage_type, because only one
        // of their containers is visible at a time (chosen further down by has_album). Similarity
        // gets a fixed prefix and order_count a fixed suffix, so for order_count 12 the label ends
        // in "12单".
        helper.setText(R.id.tv_ll_massage_type,item.type_name)
            .setText(R.id.tv_massage_type,item.type_name)
            .setText(R.id.tv_massager_name,item.name)
            .setText(R.id.tv_massager_distance,item.distance)
            .setText(R.id.tv_massager_similarity,"相似度："+item.similar_num)
            .setText(R.id.tv_massager_order,"${item.order_count}单")
            .setText(R.id.tv_massage_introduction,item.desc)
            .setText(R.id.tv_store_name,item.supplier_name)
            .setText(R.id.tv_massager_status,item.status_name)
            .addOnClickListener(R.id.iv_wish_list)


        var price = if (item.start_price.contains(".")){
            var priceArr = item.start_price.split(".")
            if (priceArr[0] =="0"){
                item.start_price
            }else{
                if (priceArr[1]  == "00"){
                    priceArr[0]
                }else{
                    item.start_price
                }
            }
        }else{
            item.start_price
        }
        // The text is always ￥, then the raw start_price, then 起; the span indices below depend on
        // that exact layout, so changing the prefix or suffix means changing the offsets too.
        var myprice = "￥${item.start_price}"+"起"
        //设置价格显示
        var tv_price: AppCompatTextView = helper.getView(R.id.tv_massager_price)
        // Both spans share the same start and end, so size and weight always cover the same
        // characters.
        var mSpannableString: SpannableStringBuilder = SpannableStringBuilder(myprice)
        //大小（绝对值,单位像素）
        var mAbsoluteSizeSpan: AbsoluteSizeSpan = AbsoluteSizeSpan(42)
        var boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
        // The span runs from index 1 to length-4. This skips the leading ￥ and the last four
        // characters, which are three of the price plus 起. For "128.00" the text is "￥128.00起"
        // (length 8), so "128" at indices 1..3 is enlarged and bolded. For a very short price
        // the end is held at the start, so the span is empty.
        mSpannableString.setSpan(mAbsoluteSizeSpan, 1, (myprice.length - 4).coerceAtLeast(1), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mSpannableString.setSpan(boldSpan, 1, (myprice.length - 4).coerceAtLeast(1), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Setting the SpannableStringBuilder keeps the spans; a plain String would lose the
        // styling.
        tv_price.setText(mSpannableString)

        //头像
        ImageLoaderUtils.display(context, item.headimg, helper.getView<CircleImageView>(R.id.civ_massager_avatar))

        // Exactly "0" shows the standalone type label and hides ll_type; any other value,
        // including an empty one, shows ll_type instead. Both branches set both views because rows
        // are recycled.
        if ( item.has_album == "0"){
            helper.setVisible(R.id.ll_type,false)
            helper.setVisible(R.id.tv_massage_type,true)
        }else{
            helper.setVisible(R.id.ll_type,true)
            helper.setVisible(R.id.tv_massage_type,false)
        }

        // Only "0" hides the longer-distance icon; every other value shows it. The explicit else
        // is needed so a reused row does not keep a previous item's visibility.
        if (item.show_longer_distance == "0"){
            helper.setVisible(R.id.iv_longer_distance,false)
        }else{
            helper.setVisible(R.id.iv_longer_distance,true)
        }
        // The rating bar takes a whole number of selected stars, so total_rank is converted to Int
        // before the call.
        helper.getView<CustomRatingBar>(R.id.rb_score).setItemSelectedNumber(item.total_rank.toInt())
        // "3" and "4" share the same background, "1" has its own, and every other code, unknown
        // ones included, falls back to bg_1.
        when(item.status){
            "1" -> helper.setBackgroundRes(R.id.tv_massager_status,R.drawable.shape_massager_list_status_bg_2)
            "3" -> helper.setBackgroundRes(R.id.tv_massager_status,R.drawable.shape_massager_list_status_bg_3)
            "4" -> helper.setBackgroundRes(R.id.tv_massager_status,R.drawable.shape_massager_list_status_bg_3)
            else -> {
                helper.setBackgroundRes(R.id.tv_massager_status,R.drawable.shape_massager_list_status_bg_1)
            }
        }

    }
}
