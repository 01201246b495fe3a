/*
 * Lists coupons handed in by the caller and returns the tapped coupon's id. onInitView creates the
 * adapter, onInitData fills it from a JSON string in the "data" bundle, and an item tap sends
 * bonus_id back and finishes. onInitData and addListener use the lateinit adapter, so they must
 * run after onInitView has assigned it.
 */
package com.bradano.thirtymin.businessmodule.home.activiy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.bradano.action.bean.QuanBean
import com.bradano.httpapi.http.StringRequest
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.home.adapter.ChooseCouponAdapter
import com.bradano.thirtymin.utils.AppConfig

class ChooseCouponActivity : BaseActivity() {
    private lateinit var mChooseCouponAdapter: ChooseCouponAdapter

    override fun getLayoutId(): Int = R.layout.activity_choose_coupon

    override fun onInitView(savedInstanceState: Bundle?) {
        val mIvBack = findViewById<AppCompatImageView>(R.id.iv_back)
        mIvBack.setOnClickListener { back() }
        val mRv = findViewById<RecyclerView>(R.id.rv)
        // The adapter starts with no data, and the footer view stays below whatever rows
        // onInitData sets later.
        mChooseCouponAdapter = ChooseCouponAdapter(null)
        mRv.layoutManager = LinearLayoutManager(mContext)
        mRv.adapter = mChooseCouponAdapter
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_footer_view, null)
        mChooseCouponAdapter.setFooterView(emptyView)
    }

    override fun onInitData() {
        val bundleExtra = intent.getBundleExtra("data")
        if (bundleExtra != null) {
            val json = bundleExtra.getString("json")
            val list = StringRequest.getList(json, object : TypeToken<List<QuanBean>>() {})
            mChooseCouponAdapter.setNewData(list)

            // The empty view is attached only when a "data" bundle arrived, so with no bundle the
            // list gets neither rows nor the "none" message.
            addEmptyView()
        }
    }

    override fun addListener() {
        mChooseCouponAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // position indexes the adapter's current data, which is the list parsed in onInitData.
            val quanBean = mChooseCouponAdapter.data[position]
            // bonus_id is sent as a string under "id", inside a bundle stored under "data",
            // matching the key the activity itself reads its input from.
            bundle.putString("id",quanBean.bonus_id.toString())
            val intent = Intent().apply {
                putExtra("data", bundle)
            }
            // The outcome is carried by RequestCode_updataQuans as the result code rather than
            // RESULT_OK, so the caller must check for that value.
            setResult(AppConfig.RequestCode_updataQuans, intent)
            finish()
        }

    }

    private fun addEmptyView() {
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val tv = emptyView.findViewById<AppCompatTextView>(R.id.text)
        tv.text = getString(R.string.none_coupon)
        mChooseCouponAdapter.setEmptyView(emptyView)
    }
}
