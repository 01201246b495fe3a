/*
 * Binds each technician of a service-detail page to a card showing name, distance, order count,
 * intro, status badge, rating, age label, merchant name and avatar. The status code and label_v3
 * code choose drawables, colours and which badge views are visible. Taps on the qualification and
 * merchant-name views reach the host through the adapter's child-click listener.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.ServiceDetailMassagistBean.ListBean

/**
 * 服务详情。技师列表。
 *
 */
class ServiceDetailMassagistAdapter(data: MutableList<ListBean>? = null) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_service_detail_massagist, data) {
    init {
        // Registering these two ids makes the base adapter forward their taps, with the item
        // position, to the child-click listener.
        addChildClickViewIds(R.id.tv_massagist_qualification, R.id.tv_merchant_name)
    }

    /**
     * The order line is immediate_service, then order_count, then ci_text: a count of 12 gives the
     * first string, "12", then the second. Status "0" gets the status_2 background with red text.
     * Status "1" and any unknown value get status_1, and "3" and "4" share status_3; all of these
     * use white text. The qualification view is hidden when cert is blank, and the age view when
     * age_label is blank.
     */
    override fun convert(holder: BaseViewHolder, item: ListBean) {
        holder.setText(R.id.tv_massagist_name, item.name.formatNullString())
            .setText(R.id.tv_massagist_location, item.distance.formatNullString())
            .setText(
                R.id.tv_massagist_order_number,
                R.string.immediate_service.resIdToString() + item.order_count.formatNullString() + R.string.ci_text.resIdToString()
            )
            .setText(R.id.tv_massagist_intro, item.desc.formatNullString())
            .setText(R.id.tv_massagist_status, item.status_name.formatNullString())
            .setText(
                R.id.tv_user_comment_star,
                runCatching {
                    // The score is parsed as a double and printed back, so "4" shows as "4.0".
                    // Anything that fails to parse throws inside runCatching, and the card then
                    // shows "5.0".
                    item.comment_score.formatNullString().toDouble().toString()
                }.getOrElse {
                    "5.0"
                })
            .setBackgroundResource(
                R.id.tv_massagist_status, when (item.status) {
                    "0" -> R.drawable.shape_massagist_status_2
                    "1" -> R.drawable.shape_massagist_status_1
                    "3" -> R.drawable.shape_massagist_status_3
                    "4" -> R.drawable.shape_massagist_status_3
                    else -> R.drawable.shape_massagist_status_1
                }
            ).setTextColorRes(
                R.id.tv_massagist_status, when (item.status) {
                    "0" -> R.color.red_FF3E33
                    "1" -> R.color.white
                    "3" -> R.color.white
                    "4" -> R.color.white
                    else -> R.color.white
                }
            ).setGone(
                R.id.tv_massagist_qualification,
                item.cert.isNullOrBlank()
            ).setText(R.id.tv_merchant_name, item.supplier_name.formatNullString())
            .setText(R.id.tv_massagist_age, item.age_label.formatNullString())
            .setGone(R.id.tv_massagist_age, item.age_label.isNullOrBlank())
            .getView<ImageView>(R.id.riv_massagist_avatar)
            .loadImage(item.headimg.formatNullString())
        // All six badge views are hidden first, and then at most one label is revealed for
        // label_v3. This keeps a recycled row from showing badges left over from its previous
        // item.
        holder.setGone(R.id.iv_gold_medal_border, true)
            .setGone(R.id.tv_gold_medal_tag, true)
            .setGone(R.id.tv_recommend_tag, true)
            .setGone(R.id.ll_free_fare_tag, true)
            .setGone(R.id.ll_special_zone_tag, true)
            .setGone(R.id.iv_real_name_tag, true)
            .apply {
                // Only codes "1" to "5" reveal anything. Any other value, or null, leaves every
                // badge hidden.
                when (item.label_v3) {
                    "1" -> {//1 金牌店铺（标识、描边）
                        // Code "1" is the only case that shows two views: the gold border and its
                        // tag.
                        setGone(R.id.iv_gold_medal_border, false)
                            .setGone(R.id.tv_gold_medal_tag, false)
                    }
                    "2" -> {//2 推荐服务标识
                        setGone(R.id.tv_recommend_tag, false)
                    }
                    "3" -> {//3 全场免车费
                        setGone(R.id.ll_free_fare_tag, false)
                    }
                    "4" -> {//4 专区标识
                        setGone(R.id.ll_special_zone_tag, false)
                    }
                    "5" -> {//5 实名认证
                        setGone(R.id.iv_real_name_tag, false)
                    }
                }
            }
    }
}
