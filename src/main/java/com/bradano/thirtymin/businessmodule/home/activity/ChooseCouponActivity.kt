/*
 * Shows a list of coupons handed in as JSON and returns the id of the one the user taps.
 * onInitView creates the adapter, onInitData fills it from the intent's "data" bundle, and
 * addListener sends the chosen coupon back and closes the screen. The adapter field must be set in
 * onInitView before the other two methods use it.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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

    /**
     * Accessing this before onInitView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mChooseCouponAdapter: ChooseCouponAdapter


    override fun getLayoutId() = R.layout.activity_choose_coupon

    override fun onInitView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { back() }
        val rv = findViewById<RecyclerView>(R.id.rv)
        mChooseCouponAdapter = ChooseCouponAdapter(null)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mChooseCouponAdapter
        val emptyView: View = LayoutInflater.from(mContext).inflate(R.layout.empty_footer_view, null)
        //footer_view 布局
        mChooseCouponAdapter.setFooterView(emptyView)
    }

    override fun onInitData() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            // The anonymous TypeToken keeps the generic element type so the "json" string parses
            // into a list of QuanBean.
            val list = StringRequest.getList(bundle.getString("json"), object :
                TypeToken<List<QuanBean>>() {})
            mChooseCouponAdapter.setNewData(list)
            // The empty-state view is added only when a bundle arrived, so without one the list
            // shows neither data nor the empty message.
            addEmptyView()
        }
    }

    override fun addListener() {
        mChooseCouponAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("id", mChooseCouponAdapter.data[position].bonus_id.toString())
            val intent = Intent()
            intent.putExtra("data", bundle)
            // The result code is AppConfig.RequestCode_updataQuans, not RESULT_OK, so the caller
            // must compare against that value to read "id".
            setResult(AppConfig.RequestCode_updataQuans, intent)
            finish()
        }
    }

    private fun addEmptyView() {
        val emptyView: View = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val tv_text = emptyView.findViewById<AppCompatTextView>(R.id.text)
        tv_text.text = getString(R.string.none_coupon)
        mChooseCouponAdapter.setEmptyView(emptyView)
    }

}
