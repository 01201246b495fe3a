/*
 * Shows a pull-to-refresh, load-more list of massagists under a tips title that opens a dialog.
 * The presenter loads the data and works on this screen through the RealHighQualityMassagistView
 * callbacks, reading the page counter, list adapter, swipe layout and status layout from here. The
 * first load, retry, refresh and load-more each call getRealHighQualityMassagistData with a
 * different code, and the page is set before each call. Tapping a row opens massagist detail and
 * sends a tracking event; tapping its merchant view opens merchant detail.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.richTextColor
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityRealHighQualityMassagistBinding
import com.bradano.thirtymin.ui.home.presenter.RealHighQualityMassagistPresenter
import com.bradano.thirtymin.ui.home.view.RealHighQualityMassagistView
import com.bradano.thirtymin.ui.massagist.adapter.MassagistAdapter
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

class RealHighQualityMassagistActivity :
    BaseMvpActivity<RealHighQualityMassagistPresenter, ActivityRealHighQualityMassagistBinding>(),
    RealHighQualityMassagistView,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener,
    View.OnClickListener {

    /**
     * Page number the presenter reads through getPage, starting at 1. Refresh sets it back to 1,
     * load-more raises it before asking for data, and setPageSubtract lets the presenter lower it
     * again.
     */
    private var page = 1
    private val massagistRecyclerViewAdapter by lazy { MassagistAdapter() }

    override fun getViewBinding() = ActivityRealHighQualityMassagistBinding.inflate(layoutInflater)

    /**
     * The view is attached as soon as the presenter is built, so its callbacks can reach this
     * activity.
     */
    override fun getPresenter() = RealHighQualityMassagistPresenter().also { it.setView(this) }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvMassagist.layoutManager = LinearLayoutManager(binding.rvMassagist.context)
        binding.rvMassagist.addItemDecoration(
            NormalLinearDecoration(
                R.dimen.dp_4,
                R.color.transparent
            )
        )
        binding.rvMassagist.adapter = massagistRecyclerViewAdapter
    }

    override fun initData() {
        // The tips and the list are requested separately; the retry listener below repeats only
        // the list request.
        activityPresenter.getRealHighQualityMassagistTipsData()
        activityPresenter.getRealHighQualityMassagistData(2000)

        EventTrackingUtils.uploadEventTracking("EnterDBZ")
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener { activityPresenter.getRealHighQualityMassagistData(2000) }
        binding.tvDbzTitle.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        massagistRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        massagistRecyclerViewAdapter.setOnItemClickListener(this)
        massagistRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onClick(veiw: View?) {
        if (veiw?.id == R.id.tv_dbz_title) {
            activityPresenter.showDbzTipsDialog()
        }
    }

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getPage() = page

    /**
     * Undoes a load-more step. If onLoadMore moved the page from 2 to 3, this brings it back to 2,
     * so the next onLoadMore asks for page 3 again.
     */
    override fun setPageSubtract() {
        page--
    }

    override fun getMassagistAdapter() = massagistRecyclerViewAdapter

    override fun setTitle() = R.string.dbz

    override fun setDbzTitle(title: String) {
        // A blank title hides the view completely instead of showing empty text.
        if (title.isNotBlank()) {
            binding.tvDbzTitle.visible()
            // richTextColor receives the title, the "详情" fragment and a red color resource.
            binding.tvDbzTitle.text =
                richTextColor(title, "详情", R.color.red_FF4941)
        } else {
            binding.tvDbzTitle.gone()
        }
    }

    override fun onRefresh() {
        // Resets to the first page before asking for data, so getPage returns 1 during the refresh
        // request.
        page = 1
        activityPresenter.getRealHighQualityMassagistData(3000)
    }

    override fun onLoadMore() {
        // Raised before the request, so the presenter reads the new page number through getPage.
        page++
        activityPresenter.getRealHighQualityMassagistData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val listBean = massagistRecyclerViewAdapter.getItem(position)
        val bundle = Bundle()
        // The massage_id goes through formatNullString before it is sent as the "id" extra.
        bundle.putString("id", listBean.massage_id.formatNullString())
        startToActivity(MassagistDetailActivity::class.java, bundle)

        EventTrackingUtils.uploadEventTracking("DBZClickMassagist") {
            // The adapter position starts at 0, so it is reported from 1: the first row sends "1".
            putString("ClickPosition", (position + 1).toString())
            putString("MassagistId", listBean.massage_id.formatNullString())
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.ll_merchant_view -> {
                val bundle = Bundle()
                bundle.putString(
                    "merchant_id",
                    massagistRecyclerViewAdapter.data[position].supplier_id.formatNullString()
                )
                startToActivity(MerchantDetailActivity::class.java, bundle)
            }
        }
    }
}
