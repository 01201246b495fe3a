/*
 * Shows a paginated, pull-to-refresh list of coupons for one type passed in as an argument.
 * CouponPresenter does the loading and reads type and page back through the CouponView members,
 * which also hand it the adapter and the refresh and status layouts. The fragment tracks only the
 * type and a page counter that refresh resets and load-more advances.
 */
package com.bradano.thirtymin.ui.mine.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentCouponBinding
import com.bradano.thirtymin.ui.mine.adapter.CouponAdapter
import com.bradano.thirtymin.ui.mine.presenter.CouponPresenter
import com.bradano.thirtymin.ui.mine.view.CouponView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

class CouponFragment :
    BaseMvpFragment<CouponPresenter, FragmentCouponBinding>(),
    CouponView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Set from the "type" argument in initData, and empty when that argument is missing.
     */
    private var type = "" //类型

    private var page = 1

    companion object {
        fun newInstance(type: String): Fragment {
            return CouponFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    override fun getViewBinding() = FragmentCouponBinding.inflate(layoutInflater)

    override fun getPresenter() = CouponPresenter().also { it.setView(this) }

    override fun initView(savedInstanceState: Bundle?) {
        //设置刷新控件的颜色
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        //设置recyclerView
        binding.rvCoupon.apply {
            layoutManager = LinearLayoutManager(context)
            // Uses a dp_10 spacing with the transparent color resource between items.
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_10, R.color.transparent))
            adapter = couponAdapter
        }
    }

    override fun initData() {
        arguments?.let { bundle ->
            type = bundle.getString("type", "")
            // A blank value and a missing bundle both show the error dialog, called here with
            // false.
            if (type.isBlank()) showErrorTipsDialog(false)
        } ?: showErrorTipsDialog(false)
    }

    override fun loadDataOnce() {
        // The page is reset first because the presenter reads it through getPage. The first load
        // and retry both pass 2000.
        page = 1
        fragmentPresenter.getCouponList(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout
            .setOnRetryClickListener { fragmentPresenter.getCouponList(2000) }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        couponAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        page = 1
        fragmentPresenter.getCouponList(3000)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore() {
        // The page is advanced before the request, e.g. 1 to 2, so getPage returns the page to
        // fetch.
        page += 1
        fragmentPresenter.getCouponList(4000)
    }

    /**
     * Created lazily once. initView attaches it to the list and addListener hooks load-more onto
     * it.
     */
    override val couponAdapter: CouponAdapter by lazy {
        CouponAdapter()
    }

    override val swipeRefreshLayout get() = binding.swipeRefreshLayout

    override val multipleStatusLayout get() = binding.multipleStatusLayout

    override fun getType() = type

    override fun getPage() = page

    override fun setPageSubtract() {
        // Steps back one page, e.g. 2 to 1, so a repeated load-more asks for the same page again.
        page -= 1
    }

    override fun isHideTitleBar() = true
}
