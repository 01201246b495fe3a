/*
 * Binds one order card in a paged order list: identifiers and status text, action buttons whose
 * visibility comes from string flags, a horizontal strip of duration and efficacy tags, and three
 * prices drawn in a bundled font with a resized currency sign. Button taps go to the hosting
 * screen as child clicks, and LoadMoreModule lets that screen attach load-more paging. Each bind
 * rebuilds the nested service-info adapter and every span, so rows carry nothing between binds.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.adapter.OrderListServiceInfoAdapter
import com.bradano.thirtymin.ui.order.bean.OrderBean

class OrderAdapter(data: MutableList<OrderBean.ListBean>? = null) :
    BaseQuickAdapter<OrderBean.ListBean, BaseViewHolder>(
        layoutResId = R.layout.item_order,
        data = data
    ),
        LoadMoreModule {
    init {
        // Each listed id is registered here so its taps reach the hosting screen's child click
        // listener. Hiding a button in convert does not unregister it.
        addChildClickViewIds(
            R.id.iv_delete,
            R.id.tv_finish_service,
            R.id.tv_start_service,
            R.id.tv_add_clock,
            R.id.tv_pay,
            R.id.tv_contact_merchant,
            R.id.tv_evaluate,
            R.id.tv_negotiation_history,
        )
    }

    override fun convert(holder: BaseViewHolder, item: OrderBean.ListBean) {
        // Flags are compared as strings. An operate value of "1" shows pay, "2" shows start and
        // "3" shows finish, so at most one of those three appears. can_comment must be "2" for
        // evaluate, and can_del, can_difference, can_contact_supplier and show_negotiation each
        // need "1". Any other value, including null, hides the button. The sign-in row is hidden
        // when arrive_time_text is null, blank or "0".
        holder
            .setText(R.id.tv_order_number, item.order_sn.formatNullString())
            .setText(R.id.tv_order_status, item.status_text.formatNullString())
            .setText(R.id.tv_massagist_name, item.massage_name.formatNullString())
            .setText(
                R.id.tv_order_time,
                resIdToString(R.string.appointment_time_colon) + item.best_time_text.formatNullString()
            )
            .setGone(R.id.iv_delete, "1" != item.can_del)
            .setText(R.id.tv_service_name, item.goodsInfo?.goods_name.formatNullString())
            .setGone(R.id.tv_start_service, "2" != item.operate)
            .setGone(R.id.tv_finish_service, "3" != item.operate)
            .setGone(R.id.tv_add_clock, "1" != item.can_difference)
            .setGone(R.id.tv_pay, "1" != item.operate)
            .setGone(R.id.tv_evaluate, "2" != item.can_comment)
            .setGone(R.id.tv_contact_merchant, "1" != item.can_contact_supplier)
            .setGone(
                R.id.ll_massagist_sign_view,
                item.arrive_time_text.isNullOrBlank() || "0" == item.arrive_time_text
            )
            .setText(R.id.tv_massagist_status, item.massage_service_text.formatNullString())
            .setGone(
                R.id.tv_massagist_status,
                item.massage_service_text.isNullOrBlank()
            )
            .setGone(R.id.tv_negotiation_history, "1" != item.show_negotiation)
            .getView<ImageView>(R.id.riv_service_image)
            .loadImage(item.goodsInfo?.thumb ?: "")

        // A null headimg_path passes an empty path to loadImage instead of skipping the call.
        holder.getView<ImageView>(R.id.civ_avatar)
            .loadImage(item.headimg_path ?: "")

        (item.goodsInfo?.service_efficacy
            ?.let {
                // The strip always starts with service_time plus the minutes label, then adds at
                // most the first two efficacy tags. With time "60" and efficacy ["a", "b", "c"]
                // the list is ["60"+minutes, "a", "b"]. An empty or null efficacy list gives only
                // the time entry.
                if (it.isNotEmpty()) {
                    if (it.size > 1) {
                        mutableListOf(
                            item.goodsInfo?.service_time + resIdToString(R.string.minutes),
                            it[0],
                            it[1]
                        )
                    } else {
                        mutableListOf(
                            item.goodsInfo?.service_time + resIdToString(R.string.minutes),
                            it[0]
                        )
                    }
                } else {
                    mutableListOf(
                        item.goodsInfo?.service_time + resIdToString(R.string.minutes)
                    )
                }
            }
            ?: mutableListOf(
                item.goodsInfo?.service_time + resIdToString(R.string.minutes)
            ))
            .let { list ->
                OrderListServiceInfoAdapter(list)
            }
            .let { adapter ->
                holder.getView<RecyclerView>(R.id.rv_service_info)
                    .let { rv ->
                        rv.layoutManager = LinearLayoutManager(
                            rv.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        rv.adapter = adapter
                        // Layout and scroll calls on the strip are suppressed once its adapter is
                        // set, so the strip stays fixed inside the card.
                        rv.suppressLayout(true)
                    }
            }

        // The font is loaded from assets on every bind and shared by the three price fields below.
        val typeface =
            Typeface.createFromAsset(context.assets, "Montserrat-SemiBold.ttf")

        holder.getView<AppCompatTextView>(R.id.tv_service_price)
            .let { tv ->
                tv.typeface = typeface
                // Only the integer part is shown, so "128.00" becomes "￥128". A price with no dot,
                // or with more than one dot, is kept whole. The span from index 0 to 1 covers just
                // the ￥ sign. The dimension is divided by display density and passed with dip =
                // true, which gives the span a dp size.
                SpannableString(
                    "￥${item.goodsInfo?.goods_price.formatNullString().let {
                        if (it.contains(".")) {
                            val array = it.split(".")
                            if (array.size == 2) {
                                array[0]
                            } else {
                                it
                            }
                        } else {
                            it
                        }
                    }}"
                )
                    .let { ss ->
                        ss.setSpan(
                            AbsoluteSizeSpan(
                                (dimenResToInt(R.dimen.sp_11) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                                true
                            ),
                            0,
                            1,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tv.text = ss
                    }
            }
        holder.getView<AppCompatTextView>(R.id.tv_order_money)
            .let { tv ->
                tv.typeface = typeface
                SpannableStringBuilder(
                    "￥${item.order_amount.formatNullString()}"
                )
                    .let { ss ->
                        ss.setSpan(
                            AbsoluteSizeSpan(
                                (dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                                true
                            ),
                            0,
                            1,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // 金额不带小数点时不设置小数部分的字号
                        val dotIndex = ss.indexOf(".")
                        // For "￥99.50" dotIndex is 3, so the span covers ".50" through the end at
                        // the same size as the sign.
                        if (dotIndex >= 0) {
                            ss.setSpan(
                                AbsoluteSizeSpan(
                                    (dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                                    true
                                ),
                                dotIndex,
                                ss.length,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        tv.text = ss
                    }
            }
        holder.getView<AppCompatTextView>(R.id.tv_fare)
            .let { tv ->
                tv.typeface = typeface
                // The fare gets the font but no size spans, so its sign renders at the view's own
                // text size.
                tv.text = "￥${item.shipping_fee.formatNullString()}"
            }
    }
}
