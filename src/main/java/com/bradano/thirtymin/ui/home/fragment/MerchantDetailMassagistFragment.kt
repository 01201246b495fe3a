/*
 * Shows a paged list of massagists for one merchant, whose id comes from the "merchant_id"
 * argument. The presenter is linked back to this fragment as its view and reads what it needs
 * through the view interface: merchantId, page, the adapter and the two status layouts. First
 * load, the retry button, pull-to-refresh and load-more all call the same presenter method, each
 * passing its own code (2000, 2000, 3000, 4000). pageNumber is reset to 1 before a fresh load,
 * raised before a load-more, and can be lowered again through setPageSubtract. Tapping a row, or
 * its qualification or merchant-name text, opens a detail screen with an "id" extra.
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMerchantDetailsMassagistBinding
import com.bradano.thirtymin.ui.home.activity.MassagistCertActivity
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.MerchantCertActivity
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsMassagistAdapter
import com.bradano.thirtymin.ui.home.presenter.MerchantDetailsMassagistPresenter
import com.bradano.thirtymin.ui.home.view.MerchantDetailsMassagistView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

class MerchantDetailMassagistFragment :
    BaseMvpFragment<MerchantDetailsMassagistPresenter, FragmentMerchantDetailsMassagistBinding>(),
    MerchantDetailsMassagistView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener {

    companion object {

        /**
         * Stores the id under "merchant_id", the key initData reads back, so the two strings must
         * stay the same.
         */
        fun newInstance(merchantId: String): Fragment {
            val fragment = MerchantDetailMassagistFragment()
            val bundle = Bundle()
            bundle.putString("merchant_id", merchantId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Merchant id copied in initData and exposed as merchantId; it stays empty if the argument is
     * missing or blank.
     */
    private var merchant = ""
    /**
     * One-based page number that the presenter reads through page.
     */
    private var pageNumber = 1
    /**
     * Created lazily on first access, so initView, addListener and the presenter (via
     * massagistAdapter) all share one instance.
     */
    private val merchantDetailsMassagistRecyclerViewAdapter by lazy { MerchantDetailsMassagistAdapter() }

    override fun isHideTitleBar() = true

    override fun getViewBinding(): FragmentMerchantDetailsMassagistBinding = FragmentMerchantDetailsMassagistBinding.inflate(layoutInflater)

    /**
     * Links the presenter back to this fragment so it can read merchantId and page and update the
     * adapter and layouts.
     */
    override fun getPresenter(): MerchantDetailsMassagistPresenter = MerchantDetailsMassagistPresenter().apply {
            view = this@MerchantDetailMassagistFragment
        }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvMassagist.layoutManager = LinearLayoutManager(binding.rvMassagist.context)
        // Adds a transparent gap of the dp_8 dimension between rows.
        binding.rvMassagist.addItemDecoration(
            NormalLinearDecoration(
                R.dimen.dp_8,
                R.color.transparent
            )
        )
        binding.rvMassagist.adapter = merchantDetailsMassagistRecyclerViewAdapter
    }

    override fun initData() {
        if (arguments != null) {
            // A missing key falls back to "", which the blank check below handles the same way as
            // missing arguments.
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
        pageNumber = 1
        fragmentPresenter.getMerchantDetailsMassagistData(2000)
    }

    override fun addListener() {
        // Retry reuses the first-load code but leaves pageNumber as it is.
        binding.multipleStatusLayout.setOnRetryClickListener {
            fragmentPresenter.getMerchantDetailsMassagistData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        merchantDetailsMassagistRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        merchantDetailsMassagistRecyclerViewAdapter.setOnItemClickListener(this)
        merchantDetailsMassagistRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        pageNumber = 1
        fragmentPresenter.getMerchantDetailsMassagistData(3000)
    }

    override fun onLoadMore() {
        // Incremented before the request so the presenter reads the next page, e.g. 1 becomes 2;
        // setPageSubtract can restore the old value.
        pageNumber++
        fragmentPresenter.getMerchantDetailsMassagistData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data list directly.
        val item = merchantDetailsMassagistRecyclerViewAdapter.data[position]
        val bundle = Bundle()
        bundle.putString("id", formatNullString(item.massage_id))
        startToActivity(MassagistDetailActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = merchantDetailsMassagistRecyclerViewAdapter.data[position]
        // Only these two child views start a screen; clicks on any other child id do nothing.
        when (view.id) {
            R.id.tv_massagist_qualification -> {
                val bundle = Bundle()
                bundle.putString("id", formatNullString(item.massage_id))
                startToActivity(MassagistCertActivity::class.java, bundle)
            }
            R.id.tv_merchant_name -> {
                val bundle = Bundle()
                // The merchant-name tap sends the row's supplier_id, not this fragment's merchant
                // id.
                bundle.putString("id", formatNullString(item.supplier_id))
                startToActivity(MerchantCertActivity::class.java, bundle)
            }
        }
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override val multipleStatusLayout: MultipleStatusLayout
        get() = binding.multipleStatusLayout

    override val merchantId: String
        get() = merchant

    override val page: Int
        get() = pageNumber

    /**
     * Reverses one onLoadMore increment, so the next load-more asks for the same page again.
     */
    override fun setPageSubtract() {
        pageNumber--
    }

    override val massagistAdapter: MerchantDetailsMassagistAdapter
        get() = merchantDetailsMassagistRecyclerViewAdapter
}
