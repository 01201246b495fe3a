/*
 * Shows the current user's comments as a paged list with pull-to-refresh, load-more, tap-to-detail
 * and delete-with-confirmation. The presenter from getP is bound to this activity, and its results
 * come back through getCommentList, deleteSucceed and onError. mPage and mTotalPage are shared by
 * the request methods and these callbacks to decide whether a page replaces or extends the list.
 * mAdapter is lateinit and only assigned in initRecyclerView, so that must run before addListener
 * touches it.
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.os.Bundle
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.mine.adapter.CommentManageAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.CommentManageBean
import com.bradano.thirtymin.businessmodule.mine.presenter.CommentManagePresenter
import com.bradano.thirtymin.businessmodule.mine.view.CommentManageView
import com.bradano.thirtymin.businessmodule.utils.RefreshHelper
import kotlinx.android.synthetic.main.activity_user_comment.*

// 评论管理
class CommentManageActivity : BaseMvpActivity<CommentManagePresenter>(), CommentManageView {
    // Page most recently requested; reset to 1 on refresh or after a delete, and advanced by
    // loadMoreData.
    private var mPage = 1
    // Starts at 1 so load-more stops at once until a response carrying a pager replaces it.
    private var mTotalPage = 1
    private lateinit var mAdapter: CommentManageAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_user_comment
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    // The spinner is shown via post and the first request fires 800 ms later, while the layout is
    // re-enabled right away rather than after the load.
    override fun onInitData() {
        super.onInitData()
        // 先禁用刷新
        mRefreshLayout.isEnabled = false
        // 显示刷新状态
        mRefreshLayout.post {
            mRefreshLayout.isRefreshing = true
        }
        mPage = 1
        // 延迟加载数据
        mRefreshLayout.postDelayed({ loadData(mPage.toString()) }, 800)
        // 恢复刷新
        mRefreshLayout.isEnabled = true
    }

    private fun initRecyclerView() {
        mAdapter = CommentManageAdapter(null)
        RefreshHelper.init(rv_comment_manage, mRefreshLayout, true, 10)
        rv_comment_manage.adapter = mAdapter
    }

    override fun getP(): CommentManagePresenter {
        val presenter = CommentManagePresenter()
        presenter.setView(this)
        return presenter
    }

    override fun addListener() {
        iv_back.setOnClickListener { finish() }
        // 刷新监听
        mRefreshLayout.setOnRefreshListener { refreshData() }
        // 加载更多监听
        mAdapter.setOnLoadMoreListener({ loadMoreData() }, rv_comment_manage)
        // 子项点击事件 跳转到评价详情
        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The detail screen receives the tapped row's id under the key "comment_id".
            bundle.putString("comment_id", mAdapter.data[position].comment_id)
            openActivity(CommentDetailsActivity::class.java, bundle)
        }
        // 删除评论的点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete) {
                DialogUtils.showDefaultDialog(mContext, "您确定删除这条评论吗？") {
                    // Runs only once the user confirms the dialog, using the position captured at
                    // click time.
                    val user_id = BaseApplication.user_id
                    mPresenter.deleteComment(user_id, mAdapter.data[position].comment_id)
                }
            }
        }
    }


    override fun getCommentList(bean: CommentManageBean?) {
        if (bean != null) {
            if (bean.pager != null) {
                // Overwritten on every response that has a pager, so it bounds the next
                // loadMoreData.
                mTotalPage = bean.pager!!.page_count
            }
            if (bean.lists.isNotEmpty()) {
                val lists = ArrayList<CommentManageBean.CommentBean>()
                for (commentBean in bean.lists) {
                    lists.add(commentBean)
                }
                // Page 1 replaces the adapter contents and hides the spinner; any later page, e.g.
                // mPage 3, is appended and the load-more footer is released.
                if (mPage == 1) {
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.post {
                            mRefreshLayout.isRefreshing = false
                        }
                    }
                    mAdapter.setNewData(lists)
                } else {
                    mAdapter.addData(lists)
                    mAdapter.loadMoreComplete()
                }
            } else {
                mAdapter.setNewData(null)
            }
        }
        // A null result still stops the spinner and the load-more footer so neither stays stuck.
        if (bean == null) {
            if (mRefreshLayout.isRefreshing) {
                mRefreshLayout.post {
                    mRefreshLayout.isRefreshing = false
                }
            }
            mAdapter.loadMoreComplete()
        }
    }

    override fun deleteSucceed() {
        showToast("删除成功")
        // Reloads from page 1 so the deleted comment disappears; loadData falls back to "1".
        mPage = 1
        loadData()
    }

    override fun onError(code: Int, msg: String) {
        // A failed first page only hides the spinner, while a failed later page marks load-more as
        // failed so the adapter can offer a retry.
        if (mPage == 1) {
            if (mRefreshLayout.isRefreshing) {
                mRefreshLayout.post {
                    mRefreshLayout.isRefreshing = false
                }
            }
        } else {
            mAdapter.loadMoreFail()
        }
        showToast(msg)
    }

    private fun refreshData() {
        mPage = 1
        mRefreshLayout.postDelayed({ loadData(mPage.toString()) }, 800)
    }

    private fun loadMoreData() {
        // With mTotalPage 2 and mPage 2, mPage becomes 3, exceeds the total, is rolled back to 2
        // and the adapter shows its end state.
        mPage++
        if (mPage > mTotalPage) {
            mPage--
            mAdapter.loadMoreEnd()
        } else {
            loadData(mPage.toString())
        }
    }

    // 加载数据
    private fun loadData(page: String = "1") {
        // The user id is read from BaseApplication on each request.
        val user_id = BaseApplication.user_id
        mPresenter.getCommentList(user_id, page)
    }
}
