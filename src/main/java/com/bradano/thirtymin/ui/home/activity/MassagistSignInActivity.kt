/*
 * Shows the list of masseurs currently signed in, filtered by city, with pull-to-refresh and
 * load-more paging. The activity is the presenter's view: it holds the cityId and page state that
 * the presenter reads through the view interface, and it exposes its refresh layout, status layout
 * and adapter through the same interface. Each entry point (first load, retry, refresh, load more,
 * city change) sets page as needed and then calls getMassagistSignInData with its own numeric
 * code. Item taps open merchant or masseur detail screens, and the filter opens a city picker
 * whose result restarts the list.
 */
package com.bradano.thirtymin.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMassagistSignInBinding
import com.bradano.thirtymin.ui.home.adapter.MassagistSignInAdapter
import com.bradano.thirtymin.ui.home.bean.MassagistSignInBean
import com.bradano.thirtymin.ui.home.presenter.MassagistSignInPresenter
import com.bradano.thirtymin.ui.home.view.MassagistSignInView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/*
 *  @描述：    技师 当前-签到
 *
 */
class MassagistSignInActivity : BaseMvpActivity<MassagistSignInPresenter, ActivityMassagistSignInBinding>(), MassagistSignInView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener, View.OnClickListener, OnItemClickListener {

    /**
     * 城市id
     */
    override var cityId: String = ""

    /**
     * 页码
     */
    override var page: Int = 1

    /**
     * 技师 当前-签到recyclerView adapter
     */
    private val massagistSignInRecyclerViewAdapter: MassagistSignInAdapter by lazy { MassagistSignInAdapter() }

    /**
     * 打开选择城市页面
     */
    private val selectCityActivityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only a successful return changes the filter. A cancelled picker keeps the current cityId
        // and list, and a missing "id" extra passes through formatNullString before it is stored.
        if (Activity.RESULT_OK == it.resultCode) {
            val data = it.data
            cityId = formatNullString(data?.getStringExtra("id"))
            // Paging restarts at 1 so the new city's list is not fetched from the page reached by
            // earlier load-more calls.
            page = 1
            activityPresenter.getMassagistSignInData(1000)
        }
    }

    override fun getViewBinding(): ActivityMassagistSignInBinding = ActivityMassagistSignInBinding.inflate(layoutInflater)

    /**
     * Gives the presenter this activity as its view, which is how it reaches cityId, page and the
     * views exposed at the bottom of the class.
     */
    override fun getPresenter(): MassagistSignInPresenter = MassagistSignInPresenter().apply {
        this.setView(this@MassagistSignInActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置下拉刷新的颜色样式
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        val rvMassagistSignIn = binding.rvMassagistSignIn
        rvMassagistSignIn.layoutManager = LinearLayoutManager(rvMassagistSignIn.context)
        // Adds dp_8 spacing between rows with a transparent divider colour.
        rvMassagistSignIn.addItemDecoration(NormalLinearDecoration(R.dimen.dp_8, R.color.transparent))
        rvMassagistSignIn.adapter = massagistSignInRecyclerViewAdapter
    }

    override fun initData() {
        // The first load always starts from page 1 and uses the same code as the retry button.
        page = 1
        activityPresenter.getMassagistSignInData(2000)

        EventTrackingUtils.uploadEventTracking("EnterMassagistSignIn")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.toolBar).init()
    }

    override fun addListener() {
        binding.ivBack.setOnClickListener {
            back()
        }

        // Retry repeats the request with code 2000 but leaves page unchanged, so it reloads
        // whichever page was last set.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getMassagistSignInData(2000)
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Load-more is driven by the adapter's load-more module and calls back into onLoadMore
        // below.
        massagistSignInRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.llFiltrate.setOnClickListener(this)

        massagistSignInRecyclerViewAdapter.setOnItemClickListener(this)
        massagistSignInRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        // Pull-to-refresh resets paging to the first page before requesting with its own code.
        page = 1
        activityPresenter.getMassagistSignInData(3000)
    }

    override fun onLoadMore() {
        // The page number is raised before the request, so the presenter reads the next page, e.g.
        // 1 becomes 2.
        page++
        activityPresenter.getMassagistSignInData(4000)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_filtrate -> {
                // Goes through the registered launcher so the chosen city arrives in the callback
                // at the top of the class.
                startToActivityForResult(SelectOpenCityActivity::class.java, selectCityActivityForResult)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a ListBean. The merchant id is read from
        // supplier_id.
        val item = massagistSignInRecyclerViewAdapter.data[position] as MassagistSignInBean.ListBean

        when (view.id) {
            R.id.ll_merchant -> {
                val bundle = Bundle()
                bundle.putString("merchant_id", formatNullString(item.supplier_id))
                startToActivity(MerchantDetailActivity::class.java, bundle)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = massagistSignInRecyclerViewAdapter.data[position]
        val bundle = Bundle()
        // Tapping the row itself opens the masseur detail, keyed by massage_id under "id".
        bundle.putString("id", formatNullString(item.massage_id))
        startToActivity(MassagistDetailActivity::class.java, bundle)
    }

    override fun isHideTitleBar() = true

    override fun setTitle(): Int = R.string.massagist_current_sign

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override val multipleStatusLayout: MultipleStatusLayout get() = binding.multipleStatusLayout

    /**
     * Exposed through the view interface and is the inverse of onLoadMore's increment, e.g. page 3
     * becomes 2.
     */
    override fun setPageSubtract() {
        page--
    }

    /**
     * Hands the presenter the same lazily created adapter that is attached to the RecyclerView in
     * initView.
     */
    override val massagistSignInAdapter: MassagistSignInAdapter get() = massagistSignInRecyclerViewAdapter
}
