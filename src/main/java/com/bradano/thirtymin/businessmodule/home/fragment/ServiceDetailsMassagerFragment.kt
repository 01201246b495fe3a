/*
 * Lists the massagers available for one service and lets the user pick one. newInstance stores the
 * service id in the arguments. onInitData reads it along with the saved location and city, then
 * asks the presenter for the list. The presenter answers through getServiceDetailsMassager or
 * onError, because getP registers this fragment as its view. A tap marks exactly one row as
 * selected and posts the chosen massage_id on the event bus under
 * "service_details_select_massager".
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.home.adapter.ServiceDetailsMassagerAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceDetailsMassagerBean
import com.bradano.thirtymin.businessmodule.home.presenter.ServiceDetailsMassagerPresenter
import com.bradano.thirtymin.businessmodule.home.view.ServiceDetailsMassagerView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil

class ServiceDetailsMassagerFragment : BaseListsMvpFragment<ServiceDetailsMassagerPresenter>(),
    ServiceDetailsMassagerView {
    private lateinit var mServiceDetailsMassagerAdapter: ServiceDetailsMassagerAdapter
    /**
     * Holds "-1" until onInitData overwrites it with the argument value.
     */
    private var mServiceId: String? = "-1"

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return ServiceDetailsMassagerAdapter(null)
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun itemDecorationType(): Int {
        return 10
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun loadData() {
        // no-op: data is loaded in onInitData
    }

    override fun onInitData() {
        super.onInitData()
        // Runs after super.onInitData and assumes mAdapter is the instance setAdapter created; any
        // other adapter type fails this cast.
        mServiceDetailsMassagerAdapter = mAdapter as ServiceDetailsMassagerAdapter

        mServiceId = arguments?.getString("serviceId", "")

        // The error toast appears only when the caller passed "-1" itself; a missing key gives the
        // empty-string default, which still goes on to the request.
        if (mServiceId != "-1") {
            val lat = ShareUtil(activity).GetContent("latitude")
            val lng = ShareUtil(activity).GetContent("longitude")
            val cityId = ShareUtil(activity).GetContent("CITY_ID")
            // Argument order is city id, service id, latitude, longitude.
            mPresenter.getServiceDetailsMassager(cityId, mServiceId!!, lat, lng)
        } else {
            showToast("参数错误")
        }
    }

    override fun getP(): ServiceDetailsMassagerPresenter {
        val serviceDetailsMassagerPresenter = ServiceDetailsMassagerPresenter()
        serviceDetailsMassagerPresenter.view = this
        return serviceDetailsMassagerPresenter
    }

    override fun getServiceDetailsMassager(serviceDetailsMassagerBean: ServiceDetailsMassagerBean?) {
        // A null result changes nothing; otherwise the new list replaces the old one and an empty
        // view with the none_massager text is installed for when that list is empty.
        serviceDetailsMassagerBean?.let {
            mServiceDetailsMassagerAdapter.setNewData(it.lists)
            addEmptyView()
        }
    }

    private fun addEmptyView() {
        // 空界面布局
        val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_tv_view, null)
        val emptyTV = emptyView.findViewById<AppCompatTextView>(R.id.text)
        emptyTV.text = getString(R.string.none_massager)
        mServiceDetailsMassagerAdapter.setEmptyView(emptyView)
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val datas = mServiceDetailsMassagerAdapter.data
        // Single selection: tapping row 2 of four sets isSelect false on rows 0, 1 and 3, true on
        // row 2, and sends one event carrying row 2's massage_id.
        datas.forEachIndexed { index, serviceDetailsMassagerDetailsBean ->
            if (position == index) {
                serviceDetailsMassagerDetailsBean.isSelect = true
                EventBusUtil.sendEvent(
                    Event(
                        "service_details_select_massager",
                        serviceDetailsMassagerDetailsBean.massage_id
                    )
                )
            } else {
                serviceDetailsMassagerDetailsBean.isSelect = false
            }
        }
        // A full refresh is used because the selection flag of any row may have changed.
        mAdapter.notifyDataSetChanged()
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    companion object {
        /**
         * The "serviceId" key must match the one onInitData reads.
         */
        fun newInstance(serviceId: String): Fragment {
            val serviceDetailsMassagerFragment = ServiceDetailsMassagerFragment()
            val bundle = Bundle()
            bundle.putString("serviceId", serviceId)
            serviceDetailsMassagerFragment.arguments = bundle
            return serviceDetailsMassagerFragment
        }
    }
}
