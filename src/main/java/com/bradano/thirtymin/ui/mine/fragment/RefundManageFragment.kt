/*
 * Shows a paged refund list for one type, which comes in through newInstance, and loads it through
 * RefundManagePresenter. The fragment keeps the type and the page. The presenter reads them back
 * with getType and getPage, and fills the list through getRefundManageAdapter and the layout
 * getters. First load and retry call getRefundManageList with 2000, pull-to-refresh with 3000 and
 * load-more with 4000. Tapping a row opens NegotiationHistoryActivity for that row's order_id.
 */
package com.bradano.thirtymin.ui.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentRefundManageBinding
import com.bradano.thirtymin.ui.mine.adapter.RefundManageAdapter
import com.bradano.thirtymin.ui.mine.bean.RefundManageBean
import com.bradano.thirtymin.ui.mine.presenter.RefundManagePresenter
import com.bradano.thirtymin.ui.mine.view.RefundManageView
import com.bradano.thirtymin.ui.order.activity.NegotiationHistoryActivity
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 描述: 退款管理页
 */
class RefundManageFragment : BaseMvpFragment<RefundManagePresenter, FragmentRefundManageBinding>(),
    RefundManageView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener {

    /**
     * Read from the arguments in initData; stays empty when no arguments are given.
     */
    private var type: String = ""
    /**
     * Reset to 1 by loadDataOnce and onRefresh, raised by onLoadMore and lowered by
     * setPageSubtract; the presenter reads it through getPage.
     */
    private var page: Int = 1

    /**
     * lazy makes initView, addListener and getRefundManageAdapter all use the same adapter
     * instance.
     */
    private val refundManageRecyclerViewAdapter by lazy { RefundManageAdapter() }

    companion object {

        /**
         * Puts type under the "type" key, which initData reads back.
         */
        fun newInstance(type: String): Fragment {
            val fragment = RefundManageFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(): FragmentRefundManageBinding {
        return FragmentRefundManageBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): RefundManagePresenter {
        val mPresenter = RefundManagePresenter()
        // The view is attached first so the presenter can call back into this fragment's getters.
        mPresenter.setView(this)
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        binding.rvRefund.layoutManager = LinearLayoutManager(binding.rvRefund.context)
        // Unlike the attention list, the divider here is given R.dimen.dp_8.
        binding.rvRefund.addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
        binding.rvRefund.adapter = refundManageRecyclerViewAdapter
    }

    override fun initData() {
        if (arguments != null) {
            type = requireArguments().getString("type", "")
            // A blank type or missing arguments both show the error dialog, here called with
            // false.
            if (type.isBlank()) showErrorTipsDialog(false)
        } else {
            showErrorTipsDialog(false)
        }
    }

    override fun loadDataOnce() {
        page = 1
        fragmentPresenter.getRefundManageList(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Uses the same code as loadDataOnce, but page is not reset here.
            fragmentPresenter.getRefundManageList(2000)
        }

        //列表刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        //加载更多
        refundManageRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)

        //Item 点击
        refundManageRecyclerViewAdapter.setOnItemClickListener(this)
    }

    /**
     * 列表刷新
     */
    override fun onRefresh() {
        page = 1
        //调用接口刷新数据
        fragmentPresenter.getRefundManageList(3000)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // The page is raised before the request, e.g. page 2 becomes 3.
        page++
        fragmentPresenter.getRefundManageList(4000)
    }

    /**
     * item 点击，跳转详情
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reacts to a click on the whole row; a position outside data throws.
        val data: RefundManageBean.ListBean =
            refundManageRecyclerViewAdapter.data[position]

        startToActivity(NegotiationHistoryActivity::class.java, Bundle().apply {
            putString("id", data.order_id.formatNullString())
        })
    }

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getType() = type

    override fun getPage() = page

    override fun setPageSubtract() {
        // Undoes one load-more increment, e.g. page 3 back to 2.
        page--
    }

    override fun getRefundManageAdapter() = refundManageRecyclerViewAdapter

    override fun isHideTitleBar() = true

}
