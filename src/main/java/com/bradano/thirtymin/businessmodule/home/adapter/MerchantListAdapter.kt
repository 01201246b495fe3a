/*
 * Fills each merchant row of a load-more list with logo, name and shop figures, and the first
 * three rows also with an inner list of services. convert picks that inner list from the item's
 * isUnfold flag, which it reads but never sets. initRecyclerView wires each inner list so that
 * tapping a service opens ServiceDetailsActivity.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtymin.businessmodule.home.model.bean.MerchantListBean
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils

/**
 * @Purpose    商家列表
 */
class MerchantListAdapter(data: MutableList<MerchantListBean.ListBean>?) :
    BaseQuickAdapter<MerchantListBean.ListBean, BaseViewHolder>(R.layout.item_merchant_list, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MerchantListBean.ListBean) {
        if (helper == null || item == null) return
        ImageLoaderUtils.display(context, item.logo, helper.getView(R.id.iv_merchant_img))
        // These calls only register child clicks. No child-click listener is set in this adapter,
        // so whoever owns the adapter handles them.
        helper.setText(R.id.tv_merchant_name, item.supplier_name)
            .setText(R.id.tv_merchant_open_time, "开店时长：${item.entry_time}")
            .setText(R.id.tv_merchant_good_comment, "好评率 ${item.high_evaluate}")
            .setText(R.id.tv_merchant_service_count, "服务次数 ${item.order_count}")
            .setText(R.id.tv_merchant_comment_number, "评价 ${item.comment_count}")
            .addOnClickListener(R.id.iv_merchant_img)
            .addOnClickListener(R.id.cl_merchant)
            .addOnClickListener(R.id.ll_item_shrink) //服务项目绑定展开列表点击事件
        // layoutPosition is zero-based, so positions 0, 1 and 2 get the service section. Every
        // other row hides it in the else branch so that a recycled view does not keep an earlier
        // row's list.
        if (helper.layoutPosition <= 2) {
            helper.setVisible(R.id.ll_service, true)
            //服务项目
            if (!item.goods_lists.isNullOrEmpty()) {
                // Copies at most the first two goods: five goods give a two-item list, and one
                // good gives a one-item list. goodsTwoList is only rewritten when goods_lists has
                // entries.
                val list = mutableListOf<MerchantListBean.ListBean.GoodsListBean>()
                item.goods_lists.forEachIndexed { index, l ->
                    if (index < 2) {
                        list.add(l)
                    }
                }
                item.goodsTwoList = list
            }
            // A null list counts as size 0 and takes the else branch. With five goods collapsed,
            // the tip reads 更多3个项目, which is the size minus the two already shown.
            if ((item.goods_lists?.size ?: 0) > 2) {
                helper.setVisible(R.id.ll_item_shrink, true)
                val serviceAdapter = MerchantServiceListAdapter(null)
                //服务列表
                initRecyclerView(helper, serviceAdapter)
                //展开与收起不同状态 RecyclerView加载不同数据
                if (item.isUnfold) { //展开状态
                    helper.setImageResource(R.id.iv_arrows, R.drawable.ic_arrows_up_black)
                        .setText(R.id.tv_merchant_service_project_tips, "收起")
                    serviceAdapter.setNewData(item.goods_lists)
                } else {// 收起状态
                    helper.setImageResource(R.id.iv_arrows, R.drawable.ic_arrows_down_black)
                        .setText(R.id.tv_merchant_service_project_tips, "更多${item.goods_lists.size - 2}个项目")
                    serviceAdapter.setNewData(item.goodsTwoList)
                }
            } else { //不超过2条的时候，隐藏展开收起
                helper.setVisible(R.id.ll_item_shrink, false)
                initRecyclerView(helper, MerchantServiceListAdapter(item.goods_lists))
            }
        } else { //前三项之后的店铺不显示服务项目
            helper.setVisible(R.id.ll_service, false)
        }
    }

    /**
     * 服务列表
     */
    private fun initRecyclerView(helper: BaseViewHolder, serviceAdapter: MerchantServiceListAdapter) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_merchant_service_project)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The RecyclerView belongs to a recycled view holder, so the divider is added only on the
        // first bind. Adding it every time would stack dividers.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                NormalLLRVDecoration(
                    context,
                    context.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
        }
        recyclerView.adapter = serviceAdapter
        // serviceAdapter.data is read at click time, so the tapped position maps to whichever
        // list, full or two-item, is currently set.
        serviceAdapter.setOnItemClickListener { _, _, position ->
            val goodsListBean = serviceAdapter.data[position]
            val bundle = Bundle().apply { putString("id", goodsListBean.goods_id) }
            context.startActivity(Intent(context, ServiceDetailsActivity::class.java).apply { putExtra("data", bundle) })
            //华为应用市场打点
            if (helper.layoutPosition <= 9) {
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(context,
                    "merchant_list_service_project_${helper.layoutPosition+1}_${position + 1}")
            }
        }
    }
}
