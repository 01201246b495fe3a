/*
 * Shows a paged list of followed entries for one type, which comes in through newInstance, and
 * loads it through MyAttentionPresenter. The fragment holds the type and the current page. The
 * presenter reads them back through getType and getPage, and reaches the list, swipe layout and
 * status layout through the view getters. Initial load, retry, pull-to-refresh and load-more each
 * call getAttentionData with their own code. Tapping a row either deletes it by position or opens
 * a detail screen chosen by the row's type.
 */
package com.bradano.thirtymin.ui.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMyAttentionBinding
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.thirtymin.ui.mine.adapter.AttentionListAdapter
import com.bradano.thirtymin.ui.mine.bean.AttentionListBean
import com.bradano.thirtymin.ui.mine.presenter.MyAttentionPresenter
import com.bradano.thirtymin.ui.mine.view.MyAttentionView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 描述: 我的关注页
 */
class MyAttentionFragment : BaseMvpFragment<MyAttentionPresenter, FragmentMyAttentionBinding>(),
    MyAttentionView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemChildClickListener {
    /**
     * Filled from the arguments in initData; if there are no arguments it stays empty and the
     * error dialog is shown.
     */
    private var type: String = ""
    /**
     * Page number read by the presenter through getPage; set to 1 on first load and refresh,
     * raised by onLoadMore and lowered by setPageSubtract.
     */
    private var page: Int = 1

    /**
     * lazy gives one adapter instance, shared by initView, addListener and the presenter through
     * getAttentionListAdapter.
     */
    private val attentionListRecyclerViewAdapter by lazy { AttentionListAdapter() }

    companion object {

        /**
         * Stores type in the arguments Bundle under "type", the same key initData reads back.
         */
        fun newInstance(type: String): Fragment {
            val fragment = MyAttentionFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(): FragmentMyAttentionBinding {
        return FragmentMyAttentionBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): MyAttentionPresenter {
        val mPresenter = MyAttentionPresenter()
        // The view is attached before the presenter is returned, so the presenter can call the
        // getters below.
        mPresenter.setView(this)
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        binding.rvAttention.layoutManager = LinearLayoutManager(binding.rvAttention.context)
        binding.rvAttention.addItemDecoration(NormalLinearDecoration())
        binding.rvAttention.adapter = attentionListRecyclerViewAdapter
    }

    override fun initData() {
        if (arguments != null) {
            type = requireArguments().getString("type", "")
            // A blank type leads to the error dialog, as missing arguments do; type keeps whatever
            // was read.
            if (type.isBlank()) showErrorTipsDialog()
        } else {
            showErrorTipsDialog()
        }
    }

    override fun loadDataOnce() {
        page = 1
        // Initial load; the retry listener reuses the same code 2000 but leaves page as it is.
        fragmentPresenter.getAttentionData(2000)
    }

    override fun addListener() {

        binding.multipleStatusLayout.setOnRetryClickListener {
            fragmentPresenter.getAttentionData(2000)
        }

        //列表刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        //加载更多
        attentionListRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)

        //Item 子控件点击
        attentionListRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    /**
     * 列表刷新
     */
    override fun onRefresh() {
        page = 1
        //调用接口刷新数据
        fragmentPresenter.getAttentionData(3000)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // The page is raised before the request, e.g. page 1 becomes 2; setPageSubtract takes it
        // back to 1.
        page++
        fragmentPresenter.getAttentionData(4000)
    }

    /**
     * Item 子控件点击
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Looked up before the branch, so both cases read the same row; a position outside data
        // throws.
        val bean: AttentionListBean.ListBean =
            attentionListRecyclerViewAdapter.data[position]
        when (view.id) {
            //删除
            R.id.tv_delete -> {
                // Only the position goes to the presenter, which works out there which row to
                // remove.
                fragmentPresenter.deleteAttention(position)
            }
            //跳转详情
            R.id.cl_item -> {
                // Type "2" opens MassagistDetailActivity with massage_id; any other value, null
                // included, opens ServiceDetailActivity with goods_id.
                if (bean.type == "2") {
                    startToActivity(MassagistDetailActivity::class.java, Bundle().apply {
                        putString("id", bean.massage_id.formatNullString())
                    })
                } else {
                    startToActivity(ServiceDetailActivity::class.java, Bundle().apply {
                        putString("id", bean.goods_id.formatNullString())
                    })
                }
            }
        }
    }

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getType() = type

    override fun getPage() = page

    override fun setPageSubtract() {
        // Reverses one onLoadMore step, e.g. page 3 back to 2, so the next load-more asks for page
        // 3 again.
        page--
    }

    override fun getAttentionListAdapter() = attentionListRecyclerViewAdapter

    override fun isHideTitleBar() = true

}
