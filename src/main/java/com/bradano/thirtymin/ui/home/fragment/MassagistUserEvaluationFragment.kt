/*
 * Shows the user evaluations for one massagist, with pull-to-refresh and paging. newInstance
 * stores the type and massagist id as arguments. initData copies them into the fields the
 * presenter reads through MassagistUserEvaluationView, and loadDataOnce fetches page 1. Swipe
 * refresh resets page to 1, load-more increments it, and setPageSubtract lets the presenter step
 * it back. The status layout, the swipe layout and the adapter are handed over through the getter
 * overrides.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMassagistUserEvaluationBinding
import com.bradano.thirtymin.ui.home.adapter.MassagistUserEvaluationAdapter
import com.bradano.thirtymin.ui.home.presenter.MassagistUserEvaluationPresenter
import com.bradano.thirtymin.ui.home.view.MassagistUserEvaluationView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

class MassagistUserEvaluationFragment : BaseMvpFragment<MassagistUserEvaluationPresenter, FragmentMassagistUserEvaluationBinding>(),
    MassagistUserEvaluationView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Both type and massagistId must be non-blank; otherwise initData shows an error dialog.
     */
    override var type: String =""
    override var massagistId: String =""
    override var page: Int = 1
    private val massagistUserEvaluationRecyclerViewAdapter by lazy {
        MassagistUserEvaluationAdapter()
    }

    override fun getViewBinding() = FragmentMassagistUserEvaluationBinding.inflate(layoutInflater)

    override fun getPresenter(): MassagistUserEvaluationPresenter {
        val massagistUserEvaluationPresenter = MassagistUserEvaluationPresenter()
        massagistUserEvaluationPresenter.setView(this)
        return massagistUserEvaluationPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvUserEvaluation.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(0,0,false))
            adapter = massagistUserEvaluationRecyclerViewAdapter
        }
    }
    /**
     * apply returns the Bundle, so the elvis branch runs only when arguments is null. Inside,
     * requireArguments() is that same non-null Bundle, and getString falls back to "" for a
     * missing key.
     */
    override fun initData() {
        arguments?.apply {
            type = requireArguments().getString("type", "")
            massagistId = requireArguments().getString("id", "")
            // A blank value from either key, such as an id passed as "", shows the same error
            // dialog as missing arguments. This method does not stop loading.
            if(type.isBlank() || massagistId.isBlank()){
                showErrorTipsDialog(false)
            }
        }?: showErrorTipsDialog(false)
    }

    override fun loadDataOnce() {
        page = 1
        fragmentPresenter.getMassagistUserEvaluationData(2000)
    }

    override fun addListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        massagistUserEvaluationRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        // Pull-to-refresh starts over from the first page.
        page = 1
        fragmentPresenter.getMassagistUserEvaluationData(3000)
    }

    override fun onLoadMore() {
        // Incremented before the request so the presenter fetches the following page;
        // setPageSubtract reverts it.
        page ++
        fragmentPresenter.getMassagistUserEvaluationData(4000)
    }

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun setPageSubtract() {
        page --
    }

    override fun getEvaluationAdapter() = massagistUserEvaluationRecyclerViewAdapter

    override fun isHideTitleBar() = true

    companion object {
        fun newInstance(type: String, massagistId: String) : Fragment {
            val massagistUserEvaluationFragment = MassagistUserEvaluationFragment()
            massagistUserEvaluationFragment.arguments = Bundle().apply {
                putString("type", type)
                putString("id", massagistId)
            }
            return massagistUserEvaluationFragment
        }
    }
}
