/*
 * Loads the technician's goods by the stored user id and lists them, one row per ServiceBean. An
 * empty list shows the no-service text in the no-content view, and a failed request shows the
 * server's message there instead. init calls loadAagin before the first load.
 */
package com.bradano.thirtyminTechnician.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ServiceBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.base.BaseActivity
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

/**
 * The services the technician offers: name, price and duration each.
 */
class MyServiceProjectActivity : BaseActivity() {

    override fun setLayout(): Int = R.layout.act_service_project_technician

    override fun setTopTitle(): String = getString(R.string.my_service_project)

    override fun init() {
        loadAagin()
        loadData()
    }

    override fun loadData() {
        ApiImpl(this).getMassageGoods(TechnicianLoginUtil.getUserId(this)).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(tag: String?, data: Any?) {
                val goods = data as List<ServiceBean>
                // This runs on every success and passes false when goods exist. The list is bound
                // even when it is empty.
                setNoContentVisible(goods.isEmpty(), getString(R.string.no_service_project))
                findViewById<RecyclerView>(R.id.recycler).apply {
                    // Each load builds a new layout manager and a new adapter over the returned
                    // list rather than updating the old ones, so a reload replaces every row.
                    layoutManager = LinearLayoutManager(activity)
                    adapter = object : PullRecylerBaseAdapter<ServiceBean>(activity, R.layout.item_service_project_technician, goods) {
                        override fun convert(holder: PullRecylerViewHolder, bean: ServiceBean) {
                            // The price gets a yuan sign in front and the duration gets the word
                            // for minutes after it. For example, price 128 and service_time 60
                            // show as ￥128 and 60分钟.
                            holder.setText(R.id.tv_service_name, bean.goods_name)
                                .setText(R.id.tv_price, "￥" + bean.price)
                                .setText(R.id.tv_service_time, "${bean.service_time}分钟")
                        }
                    }
                }
            }

            override fun onError(message: String?) {
                setNoContentVisible(true, message)
            }

            override fun onFailure(code: Int, message: String?) {
                setNoContentVisible(true, message)
            }
        })
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener = loadingAgainListener
}
