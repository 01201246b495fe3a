/*
 * Shows a paginated, pull-to-refresh list of complaints for one type, and sends taps either to a
 * detail screen or to a revocation request. The fragment keeps only the type and the current page.
 * ComplaintManagePresenter does the loading and reaches back through the ComplaintManageView
 * members to read type and page, fill the adapter, drive the refresh and status layouts, and step
 * the page back with setPageSubtract. Build it with newInstance so the type argument is present.
 */
package com.bradano.thirtymin.ui.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentComplaintManageBinding
import com.bradano.thirtymin.ui.mine.activity.ComplaintDetailActivity
import com.bradano.thirtymin.ui.mine.adapter.ComplaintManageAdapter
import com.bradano.thirtymin.ui.mine.presenter.ComplaintManagePresenter
import com.bradano.thirtymin.ui.mine.view.ComplaintManageView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

class ComplaintManageFragment :
    BaseMvpFragment<ComplaintManagePresenter, FragmentComplaintManageBinding>(),
    ComplaintManageView, SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Filled from the "type" argument in initData, and stays empty when that argument is missing.
     */
    private var type = "" //类型

    /**
     * A 1-based page counter that first load and refresh reset to 1 and load-more increases.
     */
    private var page = 1

    companion object {
        /**
         * Stores the type under the "type" key that initData reads back.
         */
        fun newInstance(type: String): Fragment {
            return ComplaintManageFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    override fun getViewBinding() = FragmentComplaintManageBinding.inflate(layoutInflater)

    override fun getPresenter() = ComplaintManagePresenter().also { it.setView(this) }

    override fun initView(savedInstanceState: Bundle?) {
        //设置刷新控件颜色
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        //初始化recyclerView
        binding.rvComplaint.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = complaintManageAdapter
        }
    }

    override fun initData() {
        arguments?.let { bundle ->
            type = bundle.getString("type", "")
            // A blank value and a missing arguments bundle both end in the same error dialog.
            if (type.isBlank()) showErrorTipsDialog()
        } ?: showErrorTipsDialog()
    }

    override fun loadDataOnce() {
        // The page is reset before the call because the presenter reads it through getPage.
        page = 1
        fragmentPresenter.getComplaintData(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout
            .setOnRetryClickListener { fragmentPresenter.getComplaintData(2000) }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        complaintManageAdapter.loadMoreModule.setOnLoadMoreListener(this)
        complaintManageAdapter.setOnItemClickListener(this)
        complaintManageAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        page = 1
        // Refresh starts again from page 1. Each entry point passes its own code to the presenter:
        // 2000 for the first load, 3000 for refresh and 4000 for load-more.
        fragmentPresenter.getComplaintData(3000)
    }

    override fun onLoadMore() {
        // The page is raised before the request so that getPage already returns the page to fetch,
        // e.g. 1 becomes 2 on the first load-more.
        page += 1
        fragmentPresenter.getComplaintData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes straight into the adapter's data list, and the item's id goes to
        // the detail screen under the "id" key after formatNullString.
        val complaintData = complaintManageAdapter.data[position]
        startToActivity(
            ComplaintDetailActivity::class.java,
            Bundle().apply { putString("id", complaintData.id.formatNullString()) })
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the revoke view starts a request and other child clicks are ignored. The presenter
        // receives the row position, not the item.
        if (view.id == R.id.tv_revocation_complaint) {
            fragmentPresenter.revocationComplaint(position)
        }
    }

    /**
     * Created lazily once and shared by initView, addListener and the presenter through the view
     * interface.
     */
    override val complaintManageAdapter: ComplaintManageAdapter by lazy {
        ComplaintManageAdapter()
    }

    /**
     * Looked up from binding on each access rather than cached.
     */
    override val swipeRefreshLayout get() = binding.swipeRefreshLayout

    override val multipleStatusLayout get() = binding.multipleStatusLayout

    override fun getType() = type

    override fun getPage() = page

    override fun setPageSubtract() {
        // Undoes a load-more increment, e.g. page 3 back to 2, so the next load-more asks for page
        // 3 again.
        page -= 1
    }

    override fun isHideTitleBar() = true

}
