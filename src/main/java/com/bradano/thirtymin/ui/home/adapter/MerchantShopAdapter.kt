/*
 * Binds merchant rows for a paged list: each row shows the merchant's name, entry time, favorable
 * rate, order count and logo, and only the first three rows also show a nested list of that
 * merchant's services. A service list longer than two collapses to its first two entries unless
 * the bean's isUnfold flag is set, and the expand row then reads "more N" or "pack up". Tapping a
 * nested service opens ServiceDetailActivity with the goods id and logs a tracking event with the
 * outer and inner positions. Taps on the merchant info area and the expand row are reported as
 * child clicks.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.thirtymin.ui.home.bean.MerchantShopBean
import com.bradano.thirtymin.utils.EventTrackingUtils

class MerchantShopAdapter(data: MutableList<MerchantShopBean.ListBean>? = null) :
    BaseQuickAdapter<MerchantShopBean.ListBean, BaseViewHolder>(R.layout.item_merchant_shop, data),
    LoadMoreModule {

    init {
        // Registers the merchant info block and the expand/collapse row so taps on them reach the
        // adapter's item-child click listener rather than the row click; isUnfold is only read in
        // this class, never changed.
        addChildClickViewIds(R.id.cl_merchant_info_view, R.id.ll_item_shrink)
    }

    override fun convert(holder: BaseViewHolder, item: MerchantShopBean.ListBean) {
        holder.setText(R.id.tv_merchant_name, formatNullString(item.supplier_name))
            .setText(
                R.id.tv_merchant_open_time,
                resIdToString(R.string.open_time_colon) + formatNullString(item.entry_time)
            )
            .setText(
                R.id.tv_merchant_good_comment,
                resIdToString(R.string.favorable_rate) + " " + formatNullString(item.high_evaluate)
            )
            .setText(
                R.id.tv_merchant_service_count,
                resIdToString(R.string.service) + formatNullString(item.order_count) + resIdToString(
                    R.string.ci_text
                )
            )
            .getView<ImageView>(R.id.riv_merchant_image)
            .loadImage(formatNullString(item.logo))
        // Positions 0, 1 and 2 get the service list; every branch below sets ll_service_view one
        // way or the other, so a recycled holder never keeps a stale visibility.
        if (holder.layoutPosition <= 2) {
            holder.setGone(R.id.ll_service_view, false)
            item.goods_lists.let {
                if (!it.isNullOrEmpty()) {
                    val list: MutableList<MerchantShopBean.ListBean.GoodsListBean> =
                        arrayListOf()
                    it.forEachIndexed { index, bean ->
                        if (index < 2) {
                            list.add(bean)
                        }
                    }
                    // goodsTwoList caches the first two goods, e.g. five goods give goods 0 and 1;
                    // it is what the collapsed state shows.
                    item.goodsTwoList = list
                    if (it.size > 2) {
                        holder.setGone(R.id.ll_item_shrink, false)
                        // A fresh nested adapter is built on every bind and attached through
                        // initRecyclerView, which also wires its click handling.
                        val adapter = MerchantServiceListAdapter()
                        initRecyclerView(holder, adapter)
                        if (item.isUnfold) {
                            holder.setImageResource(
                                R.id.iv_arrows,
                                R.drawable.ic_merchant_up_arrows
                            )
                                .setText(
                                    R.id.tv_merchant_service_project_tips,
                                    resIdToString(R.string.pack_up)
                                )
                            adapter.setList(it)
                        } else {
                            // Collapsed state: the label counts the hidden goods, e.g. five goods
                            // give "more" + 3 + the item suffix, and only goodsTwoList is shown.
                            holder.setImageResource(
                                R.id.iv_arrows,
                                R.drawable.ic_merchant_down_arrows
                            )
                                .setText(
                                    R.id.tv_merchant_service_project_tips,
                                    resIdToString(R.string.more) + (it.size - 2) + resIdToString(
                                        R.string.a_item
                                    )
                                )
                            adapter.setList(item.goodsTwoList)
                        }
                    } else {
                        // One or two goods need no expand row, so it is hidden and the whole list
                        // is shown.
                        holder.setGone(R.id.ll_item_shrink, true)
                        initRecyclerView(holder, MerchantServiceListAdapter(it))
                    }
                } else {
                    holder.setGone(R.id.ll_service_view, true)
                }
            }
        } else {
            holder.setGone(R.id.ll_service_view, true)
        }
    }

    private fun initRecyclerView(helper: BaseViewHolder, adapter: MerchantServiceListAdapter) {
        val rvMerchantServiceProject = helper.getView<RecyclerView>(R.id.rv_merchant_service_project)
        rvMerchantServiceProject.apply {
            // Inside apply, context is the RecyclerView's own; a new vertical LinearLayoutManager
            // replaces whatever the recycled view held.
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // position is the index inside the nested list; the goods id travels in a Bundle under
        // "id", wrapped in the intent extra "data".
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            val bundle = Bundle()
            bundle.putString("id", bean.goods_id)
            val intent = Intent(context, ServiceDetailActivity::class.java)
            intent.putExtra("data", bundle)
            context.startActivity(intent)
            // 事件统计
            EventTrackingUtils.uploadEventTracking("MerchantListClickService") {
                // ClickPosition is 1-based at both levels, e.g. the second merchant row and its
                // first service give "[2]-[1]".
                putString(
                    "ClickPosition",
                    "[${helper.layoutPosition + 1}]-[${position + 1}]"
                )
            }
        }
    }
}
