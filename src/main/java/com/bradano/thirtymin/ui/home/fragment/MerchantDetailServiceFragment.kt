/*
 * Shows a merchant's service list, with the merchant id taken from the "merchant_id" argument.
 * Unlike the massagist list there is no paging: first load and the retry button call the presenter
 * with 2000, and pull-to-refresh calls it with 3000. The presenter reads merchantId and
 * serviceAdapter back through the view interface. Tapping a row opens the service detail screen
 * with the item's goods_id as "id" and records a click event.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMerchantDetailsServiceBinding
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsServiceAdapter
import com.bradano.thirtymin.ui.home.presenter.MerchantDetailsServicePresenter
import com.bradano.thirtymin.ui.home.view.MerchantDetailsServiceView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

class MerchantDetailServiceFragment :
    BaseMvpFragment<MerchantDetailsServicePresenter, FragmentMerchantDetailsServiceBinding>(),
    MerchantDetailsServiceView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    companion object {

        /**
         * The "merchant_id" key must match the one initData reads.
         */
        fun newInstance(merchantId: String): Fragment {
            val fragment = MerchantDetailServiceFragment()
            val bundle = Bundle()
            bundle.putString("merchant_id", merchantId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Empty until initData copies the argument; the presenter reads it through merchantId.
     */
    private var merchant = ""
    /**
     * Created lazily as a single adapter shared by initView, addListener and the presenter.
     */
    private val merchantDetailsServiceRecyclerViewAdapter by lazy { MerchantDetailsServiceAdapter() }

    override fun isHideTitleBar() = true

    override fun getViewBinding(): FragmentMerchantDetailsServiceBinding = FragmentMerchantDetailsServiceBinding.inflate(layoutInflater)

    /**
     * Gives the presenter this fragment as its view so results reach the list and the status
     * layouts.
     */
    override fun getPresenter(): MerchantDetailsServicePresenter = MerchantDetailsServicePresenter().apply {
            view = this@MerchantDetailServiceFragment
        }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvServiceProject.layoutManager = LinearLayoutManager(binding.rvServiceProject.context)
        // Draws separator lines between rows, but not after the last row.
        binding.rvServiceProject.addItemDecoration(NormalLinearDecoration(isShowLastLine = false))
        binding.rvServiceProject.adapter = merchantDetailsServiceRecyclerViewAdapter
    }

    override fun initData() {
        if (arguments != null) {
            // A missing key yields "", which the blank check below reports the same way as missing
            // arguments.
            merchant = requireArguments().getString("merchant_id", "")
            if (merchant.isBlank()) {
                showErrorTipsDialog(false)
            }
        } else {
            showErrorTipsDialog(false)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(getToolBar()).navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true).init()
    }

    override fun loadDataOnce() {
        fragmentPresenter.getMerchantDetailsServiceData(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            fragmentPresenter.getMerchantDetailsServiceData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        merchantDetailsServiceRecyclerViewAdapter.setOnItemClickListener(this)
    }

    /**
     * Pull-to-refresh reloads the whole list; there is no page counter to reset.
     */
    override fun onRefresh() {
        fragmentPresenter.getMerchantDetailsServiceData(3000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = merchantDetailsServiceRecyclerViewAdapter.data[position]
        val bundle = Bundle()
        bundle.putString("id", formatNullString(item.goods_id))
        // The detail screen is started before the tracking event is sent.
        startToActivity(ServiceDetailActivity::class.java, bundle)
        EventTrackingUtils.uploadEventTracking("MerchantDetailClickService") {
            // Converts the zero-based adapter position to one-based, so the first row reports "1".
            putString("ClickPosition", (position + 1).toString())
            putString("ServiceId", formatNullString(item.goods_id))
        }
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override val multipleStatusLayout: MultipleStatusLayout
        get() = binding.multipleStatusLayout

    override val merchantId: String
        get() = merchant

    override val serviceAdapter: MerchantDetailsServiceAdapter
        get() = merchantDetailsServiceRecyclerViewAdapter
}
