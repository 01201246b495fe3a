/*
 * Shows a list of coupons passed in as JSON and returns the chosen coupon's id to the calling
 * screen. init parses the bundle's "json" string into QuanBean items, sets up the recycler view
 * with PocketAdapter, and a tap on a row puts the coupon's bonus_id into a nested Bundle under the
 * "data" extra, sets the result and finishes. loadData is empty, so all work happens once, from
 * init.
 */
package com.bradano.thirtymin.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.bradano.action.bean.QuanBean
import com.bradano.common.utils.decoration.FullLLRVDecoration
import com.bradano.httpapi.http.StringRequest
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.mine.PocketAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.OnItemClickListener
import com.bradano.thirtymin.view.ItemRemoveRecyclerView

/**
 * 选择优惠券的
 */
class ChooseQuansActivity : BaseActivity() {


    override fun init() {
        loadAagin()
        // Without a bundle initView never runs, so the recycler gets no layout manager or adapter
        // and stays empty.
        if (bundle != null) {
            val json = bundle.getString("json")
            initView(json)
        }
    }

    private fun initView(json: String?) {
        // The anonymous TypeToken carries the full List<QuanBean> type so the generic list can be
        // deserialized.
        val quansList = StringRequest.getList<QuanBean>(json, object : TypeToken<List<QuanBean>>() {})

        findViewById<ItemRemoveRecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<ItemRemoveRecyclerView>(R.id.recycler).itemAnimator = DefaultItemAnimator()

        // getDimension returns pixels as a Float; toInt truncates, so 15.75px becomes a 15px gap.
        val pad: Int = resources.getDimension(R.dimen.padding_middle).toInt()
        val mVerticalDecoration = FullLLRVDecoration(activity, pad, R.color.Bg_gray)
        findViewById<ItemRemoveRecyclerView>(R.id.recycler).addItemDecoration(mVerticalDecoration)
        val pocketAdapter = PocketAdapter(activity, quansList)
        findViewById<ItemRemoveRecyclerView>(R.id.recycler).adapter = pocketAdapter
        pocketAdapter.onItemclicker = (object : OnItemClickListener {
            override fun itemClick(itemView: View?, position: Int) {
                val b = Bundle()
                // position indexes the adapter's current data, so the list must not change between
                // binding and the click.
                val quan = pocketAdapter.getDatas()[position] as QuanBean
                b.putString("id", quan.bonus_id.toString())
                val intent = Intent()
                intent.putExtra("data", b)
                // The result code is AppConfig.RequestCode_updataQuans rather than RESULT_OK, so
                // the caller must compare against that constant and then read the id from the
                // Bundle in extra "data".
                setResult(AppConfig.RequestCode_updataQuans, intent)
                finish()

            }

        })
    }

    override fun loadData() {
    }

    override fun setTopTitle(): String {
        return "选择优惠券"
    }

    override fun setLayout(): Int {
        return R.layout.act_message_list
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }
}
