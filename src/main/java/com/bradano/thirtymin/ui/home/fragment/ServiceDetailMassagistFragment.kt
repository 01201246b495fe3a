/*
 * Lists the massagists who offer one service, with pull-to-refresh, a retry view, and shortcuts to
 * ordering or to certificate pages. The service id arrives in the arguments and is kept in
 * serviceId. ServiceDetailsMassagistPresenter pulls it back through getServiceId, together with
 * the adapter, the swipe layout and the status layout, and uses them to load and show data. A row
 * tap either blocks ordering for certain massagist statuses or, after a login check, opens
 * OrderSettleActivity. Taps on a row's qualification or merchant name open the matching
 * certificate page.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentServiceDetailMassagistBinding
import com.bradano.thirtymin.ui.home.activity.MassagistCertActivity
import com.bradano.thirtymin.ui.home.activity.MerchantCertActivity
import com.bradano.thirtymin.ui.home.adapter.ServiceDetailMassagistAdapter
import com.bradano.thirtymin.ui.home.presenter.ServiceDetailsMassagistPresenter
import com.bradano.thirtymin.ui.home.view.ServiceDetailsMassagistView
import com.bradano.thirtymin.ui.order.activity.OrderSettleActivity
import com.bradano.thirtymin.ui.order.bean.SelectServiceProjectBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
import java.net.URLEncoder

/**
 * 服务详情页面的按摩师详情分页
 */
class ServiceDetailMassagistFragment :
    BaseMvpFragment<ServiceDetailsMassagistPresenter, FragmentServiceDetailMassagistBinding>(),
    ServiceDetailsMassagistView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Stays "" until initData reads the arguments. A blank value stops initData before any load is
     * started.
     */
    private var serviceId = ""

    /**
     * Created once, on first use. The RecyclerView, the click listeners and getMassagistAdapter
     * all share this same instance, so whatever the presenter puts into it is what appears on
     * screen.
     */
    private val serviceDetailsMassagistRecyclerViewAdapter: ServiceDetailMassagistAdapter by lazy {
        ServiceDetailMassagistAdapter()
    }

    companion object {
        /**
         * 创建 ServiceDetailMassagistFragment
         */
        fun newInstance(serviceId: String, ): Fragment =
            ServiceDetailMassagistFragment().apply {
                arguments = Bundle().apply {
                    // initData reads this value back under the same "service_id" key.
                    putString("service_id", serviceId)
                }
            }
    }

    override fun getViewBinding(): FragmentServiceDetailMassagistBinding {
        return FragmentServiceDetailMassagistBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): ServiceDetailsMassagistPresenter {
        return ServiceDetailsMassagistPresenter().also { it.setView(this) }
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvMassagist.run {
            layoutManager = LinearLayoutManager(context)
            // Adds R.dimen.dp_8 of transparent spacing between massagist rows.
            addItemDecoration(
                NormalLinearDecoration(
                    R.dimen.dp_8,
                    R.color.transparent
                )
            )
            adapter = serviceDetailsMassagistRecyclerViewAdapter
        }

    }

    override fun initData() {
        if (arguments != null) {
            // If the key is missing, the "" default applies, and the blank check below treats that
            // the same as no arguments at all.
            serviceId = requireArguments().getString("service_id", "")
            // isBlank also rejects ids made only of whitespace, such as " ", so no request goes
            // out with an empty service id.
            if (!serviceId.isBlank()){
                fragmentPresenter.getServiceDetailMassagistData(2000)
            }else{
                showErrorTipsDialog(false)
            }
        } else {
            showErrorTipsDialog(false)
        }
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry passes the same 2000 as the first load in initData.
            fragmentPresenter.getServiceDetailMassagistData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        serviceDetailsMassagistRecyclerViewAdapter.setOnItemClickListener(this)
        serviceDetailsMassagistRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        // A swipe refresh passes 3000 to the presenter instead of the 2000 used by the first load
        // and by retry.
        fragmentPresenter.getServiceDetailMassagistData(3000)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getServiceId(): String {
        return serviceId
    }

    override fun getMassagistAdapter(): ServiceDetailMassagistAdapter {
        return serviceDetailsMassagistRecyclerViewAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = serviceDetailsMassagistRecyclerViewAdapter.getItem(position)
        // A massagist whose status is "3" or "4" cannot be ordered. The user only sees the
        // massagist_stop_order_tips dialog.
        if (bean.status == "3" || bean.status == "4") {
            DialogUtils.showErrorDialog(
                activity,
                resIdToString(R.string.massagist_stop_order_tips)
            )
        } else {
            // The order screen opens only from inside this callback, so that page is reached only
            // through LoginUtils.loginCheckStatus.
            LoginUtils.loginCheckStatus(activity) {
                val serviceProjectList: MutableList<SelectServiceProjectBean> =
                    ArrayList<SelectServiceProjectBean>().apply {
                        // The list always holds exactly one entry, built from the current
                        // serviceId and "1".
                        val service = SelectServiceProjectBean(serviceId, "1")
                        add(service)
                    }
                startToActivity(
                    OrderSettleActivity::class.java,
                    Bundle().apply {
                        putString("massagist_id", formatNullString(bean.massage_id))
                        // The JSON is URL-encoded as UTF-8, so brackets, braces and quotes become
                        // %5B, %7B and %22, and spaces become '+'. The reader of
                        // select_service_project_info has to decode the string before parsing it.
                        putString(
                            "select_service_project_info",
                            URLEncoder.encode(JsonUtils.objToJson(serviceProjectList), "UTF-8")
                        )
                    }
                )
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The same position indexes adapter data here as in onItemClick. The view id decides which
        // certificate page opens.
        serviceDetailsMassagistRecyclerViewAdapter.data[position].let {
            when (view.id) {
                R.id.tv_massagist_qualification -> {
                    val bundle = Bundle().apply {
                        putString("id", formatNullString(it.massage_id))
                    }
                    startToActivity(MassagistCertActivity::class.java, bundle)
                }
                R.id.tv_merchant_name -> {
                    val bundle = Bundle().apply {
                        // The merchant page takes the row's supplier_id under the same "id" key
                        // that the massagist page uses for massage_id.
                        putString("id", formatNullString(it.supplier_id))
                    }
                    startToActivity(MerchantCertActivity::class.java, bundle)
                }
            }
        }
    }
}
