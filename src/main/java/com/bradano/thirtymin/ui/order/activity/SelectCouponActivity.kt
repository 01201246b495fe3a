/*
 * Shows a list of coupons passed in as JSON and returns the tapped coupon's bonus_id to the
 * caller. initData parses the "json" string from the "data" bundle with Gson. A non-empty list
 * fills the adapter, an empty list shows an image empty view, and a missing bundle or blank string
 * shows the error dialog. A tap sets RESULT_OK with a "data" bundle holding "id" and closes the
 * screen.
 */
package com.bradano.thirtymin.ui.order.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivitySelectCouponBinding
import com.bradano.thirtymin.ui.mine.bean.CouponBean
import com.bradano.thirtymin.ui.order.adapter.SelectCouponAdapter
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class SelectCouponActivity : BaseActivity<ActivitySelectCouponBinding>(), OnItemClickListener {

    private val couponAdapter by lazy { SelectCouponAdapter() }

    override fun getViewBinding() = ActivitySelectCouponBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvCoupon.run {
            layoutManager = LinearLayoutManager(context)
            // Spaces the items by the dp_10 dimension, drawn in transparent.
            addItemDecoration(
                NormalLinearDecoration(
                    R.dimen.dp_10,
                    R.color.transparent
                )
            )
            adapter = couponAdapter
        }
    }

    override fun initData() {
        intent.getBundleExtra("data")?.run {
            val couponListStr = getString("json", "")
            if (couponListStr.isNotBlank()) {
                // The TypeToken keeps the generic element type so Gson builds CouponBean.ListBean
                // items. The JSON must be an array: "[]" parses to an empty list and so shows the
                // no_coupon empty view.
                val couponListType = object : TypeToken<MutableList<CouponBean.ListBean>>() {}.type
                (JsonUtils.gson.fromJson<Any>(
                    couponListStr,
                    couponListType
                ) as List<CouponBean.ListBean>).apply {
                    if (isNotEmpty()) {
                        couponAdapter.setList(this)
                    } else {
                        RecyclerViewAdapterUtils.addImageEmptyView(
                            context,
                            couponAdapter,
                            textId = R.string.no_coupon
                        )
                    }
                }
            } else {
                showErrorTipsDialog()
            }
        } ?: showErrorTipsDialog()

    }

    override fun addListener() {
        couponAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data. The returned "id" goes through
        // formatNullString, so a null bonus_id still yields a string, and back() then closes the
        // screen.
        val data = couponAdapter.data[position]
        setResult(RESULT_OK, Intent().putExtra("data", Bundle().apply {
            putString("id", formatNullString(data.bonus_id))
        }))
        back()
    }

    override fun setTitle(): Int {
        return R.string.select_coupon
    }
}
