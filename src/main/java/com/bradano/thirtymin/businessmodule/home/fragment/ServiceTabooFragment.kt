/*
 * Shows the taboo list for one service. newInstance stores the service id in the arguments,
 * onInitView attaches an empty adapter to the RecyclerView, and onInitData reads the id and
 * requests the taboos. On success the response fills the title and the list; on failure a toast is
 * shown. The callback uses mAdapter, so onInitView must have run before a response arrives.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseFragment
import com.bradano.thirtymin.businessmodule.home.adapter.ServiceTabooAdapter
import com.bradano.thirtymin.netapi.NetApi

import io.reactivex.functions.Consumer

class ServiceTabooFragment : BaseFragment() {


    private lateinit var mAdapter: ServiceTabooAdapter
    /**
     * "-1" marks an invalid id; onInitData checks for it before sending a request.
     */
    private var mServiceId: String? = "-1"

    companion object {
        fun newInstance(serviceId: String): Fragment {
            val bundle = Bundle()
            bundle.putString("serviceId", serviceId)
            val tabooFragment = ServiceTabooFragment()
            tabooFragment.arguments = bundle

            return tabooFragment
        }
    }

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        val rvTaboo = requireView().findViewById<RecyclerView>(R.id.rv_taboo)
        // The adapter starts with no data; getServiceTaboo later replaces it through setNewData.
        mAdapter = ServiceTabooAdapter(null)
        rvTaboo.layoutManager = LinearLayoutManager(getMContext())
        rvTaboo.adapter = mAdapter
    }

    override fun onInitData() {
        // If the key is missing this returns "", not "-1", so the request is still sent; only an
        // explicit "-1" is rejected.
        mServiceId = arguments?.getString("serviceId", "")
        if (mServiceId != "-1") {
            getServiceTaboo()
        } else {
            showToast("参数错误")
        }
    }

    //获取禁忌
    @SuppressLint("CheckResult")
    private fun getServiceTaboo() {
        val map: RequestMap = RequestMap()
        map.put("goods_id", mServiceId!!)
        // The signed map is the request body, and bindToLifecycle ties the subscription to this
        // fragment's lifecycle.
        HttpUtils.getInstance(getMContext()).retofitClinet.builder(NetApi::class.java)
            .getServiceDetailsTaboo(map.sign())
            .compose(bindToLifecycle())
            .compose(DefaultTransformer())
            .subscribe(Consumer {
                if (it != null) {
                    val tvTitle = requireView().findViewById<AppCompatTextView>(R.id.tv_taboo_title)
                    tvTitle.text = it.title
                    // The title is set even when items is null or empty, and in that case the
                    // adapter keeps its current data.
                    it.items?.let { it1 ->
                        if (!it1.isEmpty()) {
                            mAdapter.setNewData(it.items)
                        }
                    }
                }
            }, Consumer<Throwable> {
                // Shows the throwable's message, or the fixed text when that message is null.
                showToast(it.message ?: "获取禁忌失败")
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_service_taboo
    }

}
