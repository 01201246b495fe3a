/*
 * Lists the user's comments with pull-to-refresh and paged load-more, and lets each row be opened
 * or deleted. The activity owns the page counter and the adapter. The presenter is asked to load
 * data with only a numeric code, so it can read the page and adapter back through the view
 * members. Page resets to 1 for the first load and on refresh, grows by one on load-more, and can
 * be lowered again through setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityCommentManageBinding
import com.bradano.thirtymin.ui.mine.adapter.CommentManageAdapter
import com.bradano.thirtymin.ui.mine.bean.CommentManageBean
import com.bradano.thirtymin.ui.mine.presenter.CommentManagePresenter
import com.bradano.thirtymin.ui.mine.view.CommentManageView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

//用户的评论管理
class CommentManageActivity : BaseMvpActivity<CommentManagePresenter, ActivityCommentManageBinding>(), CommentManageView, SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnItemChildClickListener, OnItemClickListener {

    /**
     * Built lazily once and shared by the list, the listeners and getCommentManageAdapter, so all
     * of them see the same data.
     */
    private val commentManageRecyclerViewAdapter: CommentManageAdapter by lazy { CommentManageAdapter() }

    override var page: Int = 1

    override fun setTitle(): Int {
        return R.string.comment_manage
    }

    override fun getViewBinding(): ActivityCommentManageBinding {
        return ActivityCommentManageBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): CommentManagePresenter {
        return CommentManagePresenter().apply { setView(this@CommentManageActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvComment.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = commentManageRecyclerViewAdapter
        }
    }

    override fun initData() {
        page = 1
        // The retry button passes the same code as this first load, 2000; refresh uses 3000 and
        // load-more 4000.
        activityPresenter.getCommentManageData(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getCommentManageData(2000)
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        commentManageRecyclerViewAdapter.apply {
            loadMoreModule.setOnLoadMoreListener(this@CommentManageActivity)
            setOnItemClickListener(this@CommentManageActivity)
            setOnItemChildClickListener(this@CommentManageActivity)
        }

    }

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun onRefresh() {
        page = 1
        activityPresenter.getCommentManageData(3000)
    }

    override fun onLoadMore() {
        // The page rises before the request, for example from 3 to 4, and setPageSubtract can take
        // it back to 3.
        page += 1
        activityPresenter.getCommentManageData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a CommentManageBean.ListBean. The id goes under
        // "id", the key CommentDetailActivity reads.
        val item = commentManageRecyclerViewAdapter.data[position] as CommentManageBean.ListBean
        startToActivity(CommentDetailActivity::class.java, Bundle().apply {
            putString("id", item.comment_id.formatNullString())
        })
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btn_delete -> {
                // Only the row position is passed; the item itself can be reached through
                // getCommentManageAdapter.
                activityPresenter.deleteComment(position)
            }
        }
    }

    override fun setPageSubtract() {
        page -= 1
    }

    override fun getCommentManageAdapter(): CommentManageAdapter {
        return commentManageRecyclerViewAdapter
    }


}
