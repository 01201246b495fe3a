/*
 * Shows one filtered list of a merchant's reviews, with pull-to-refresh and load-more paging, as
 * the view side of a presenter pair. newInstance stores the merchant id and type id as arguments,
 * and initData copies them into fields. The presenter reads those fields back through
 * getMerchantId, getTypeId and getPage. The page field is the shared paging state: the first load
 * and refresh set it to 1, load-more raises it, and setPageSubtract lets the presenter step it
 * back. Every load goes through getMerchantDetailEvaluationData, with 2000 for the first load or a
 * retry, 3000 for a refresh and 4000 for load-more.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMerchantDetailsEvaluationChildBinding
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsEvaluationChildAdapter
import com.bradano.thirtymin.ui.home.presenter.MerchantDetailsEvaluationChildPresenter
import com.bradano.thirtymin.ui.home.view.MerchantDetailsEvaluationChildView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 商家详情 - 评价列表
 */

class MerchantDetailEvaluationChildFragment : BaseMvpFragment<MerchantDetailsEvaluationChildPresenter, FragmentMerchantDetailsEvaluationChildBinding>(), MerchantDetailsEvaluationChildView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Argument keys "merchant_id" and "id" must match the keys read in initData. typeId goes to
     * the presenter through getTypeId.
     */
    companion object {
        fun newInstance(merchantId: String, typeId: String): Fragment {
            val fragment = MerchantDetailEvaluationChildFragment()
            val bundle = Bundle()
            bundle.putString("merchant_id", merchantId)
            bundle.putString("id", typeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var merchantId = ""

    /**
     * Filter key that the parent passes as "0" to "3"; it stays empty until initData runs.
     */
    private var typeId = ""

    /**
     * Page number the presenter requests; for example, two load-mores take it from 1 to 3, and one
     * setPageSubtract brings it back to 2.
     */
    private var page = 1

    // 自定义getter名称，避免与接口方法getEvaluationAdapter()冲突
    @get:JvmName("getMerchantDetailsEvaluationChildRecyclerViewAdapter")
    private val evaluationAdapter: MerchantDetailsEvaluationChildAdapter by lazy {
        MerchantDetailsEvaluationChildAdapter()
    }

    override fun getViewBinding(): FragmentMerchantDetailsEvaluationChildBinding {
        return FragmentMerchantDetailsEvaluationChildBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): MerchantDetailsEvaluationChildPresenter {
        return MerchantDetailsEvaluationChildPresenter().apply { setView(this@MerchantDetailEvaluationChildFragment) }
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        binding.rvComment.apply {
            layoutManager = LinearLayoutManager(context)
            val decoration: NormalLinearDecoration = NormalLinearDecoration(isShowLastLine = false)
            addItemDecoration(decoration)
            adapter = evaluationAdapter
        }
    }

    override fun initData() {
        arguments?.apply {
            merchantId = getString("merchant_id", "")
            typeId = getString("id", "")

            // If either id is blank, or there are no arguments at all, the error dialog is shown.
            if (merchantId.isBlank() || typeId.isBlank()) {
                showErrorTipsDialog(false)
            }
        } ?: showErrorTipsDialog(false)
    }

    override fun loadDataOnce() {
        // Resets paging so the first load always asks for page 1.
        page = 1
        fragmentPresenter.getMerchantDetailEvaluationData(2000)
    }

    override fun addListener() {
        // A retry from the status layout sends the same 2000 request as the first load.
        binding.multipleStatusLayout.setOnRetryClickListener { fragmentPresenter.getMerchantDetailEvaluationData(2000) }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        evaluationAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        page = 1
        fragmentPresenter.getMerchantDetailEvaluationData(3000)
    }

    override fun onLoadMore() {
        // The page is raised before the request so that the presenter reads the next page number
        // through getPage; setPageSubtract can undo the increase.
        page++
        fragmentPresenter.getMerchantDetailEvaluationData(4000)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getMerchantId(): String {
        return merchantId
    }

    override fun getTypeId(): String {
        return typeId
    }

    override fun getPage(): Int {
        return this.page
    }

    /**
     * Counterpart of the increase in onLoadMore: after going from 1 to 2 and one call here,
     * getPage returns 1 again.
     */
    override fun setPageSubtract() {
        this.page--
    }

    override fun getEvaluationAdapter(): MerchantDetailsEvaluationChildAdapter {
        return evaluationAdapter
    }
}
