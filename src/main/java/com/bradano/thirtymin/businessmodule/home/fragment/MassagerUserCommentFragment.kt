/*
 * Shows a paged, pull-to-refresh list of user comments for one massageId and type. Paging state,
 * the refresh layout and load-more setup come from BaseListsMvpFragment, and this fragment
 * supplies the adapter, the request and the response handling. Each loadData call sends massageId,
 * type and the current page to the presenter. Results come back through getMassagerUserCommentList
 * or onError, which replace, append or end the list depending on whether the page is the first.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.home.adapter.MassagerUserCommentAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentListBean
import com.bradano.thirtymin.businessmodule.home.presenter.MassagerUserCommentFragmentPresenter
import com.bradano.thirtymin.businessmodule.home.view.MassagerUserCommentFragmentView

class MassagerUserCommentFragment : BaseListsMvpFragment<MassagerUserCommentFragmentPresenter>(),
    MassagerUserCommentFragmentView {

    private lateinit var mMassagerUserCommentAdapter: MassagerUserCommentAdapter
    /**
     * The creator sets type and massageId after newInstance, because loadData sends whatever
     * values they hold at that time.
     */
    var type = ""
    var massageId = ""

    override fun getP() = MassagerUserCommentFragmentPresenter().also {
        it.setView(this)
    }

    //创建自己的适配器
    override fun setAdapter(): BaseQuickAdapter<*, *> = MassagerUserCommentAdapter(null)

    //是否支持下拉刷新
    override fun isRefreshLayout() = true

    //是否装饰
    override fun isItemDecoration() = true

    //装饰类型
    override fun itemDecorationType() = 10

    //加载数据
    override fun loadData() {
        mPresenter.getMassagerUserCommentList(massageId,type, page.toString())
    }

    override fun onInitData() {
        super.onInitData()
        // The cast holds only because setAdapter builds a MassagerUserCommentAdapter.
        mMassagerUserCommentAdapter = mAdapter as MassagerUserCommentAdapter
    }

    companion object {
        /**
         * 获取fragment
         */
        fun newInstance() = MassagerUserCommentFragment()
    }


    override fun getMassagerUserCommentList(bean: MassagerUserCommentListBean?) {
        bean?.run {


            //分页数据
            pager?.run {
                // Load-more is set up only when page 1 reports more than one page, so a
                // single-page result never gets a load-more listener.
                if (page == 1 && pager.page_count > 1) {
                    //总页数赋值
                    setTotalPage(pager.page_count)
                    //设置加载更多
                    setLoadMore()
                }
            }
            //数据
            list?.takeIf { it.isNotEmpty() }?.run {

                //第一页
                if (page == 1) {

                    //停止刷新动画
                    mRefreshLayout.takeIf { it.isRefreshing }
                        ?.post {
                            // The refresh spinner is stopped through post, and only if it is still
                            // running.
                            mRefreshLayout.isRefreshing = false
                        }

                    //赋值
                    mMassagerUserCommentAdapter.setNewData(bean.list)

                } else { //不是第一页
                    //处理加载更多
                    mMassagerUserCommentAdapter.loadMoreModule.loadMoreComplete()
                    //增加数据
                    mMassagerUserCommentAdapter.addData(bean.list)
                }

            } ?: let { //说明没有数据

                //第一页
                if (page == 1) {

                    //停止刷新动画
                    mRefreshLayout.takeIf { it.isRefreshing }
                        ?.post {
                            mRefreshLayout.isRefreshing = false
                        }

                    // An empty first page shows a toast and then clears the list.
                    showToast("暂无数据")

                    //这里也要清空数据
                    mMassagerUserCommentAdapter.setNewData(null)

                } else { //不是第一页
                    //处理加载更多
                    mMassagerUserCommentAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        //第一页
        if (page == 1) {

            //停止刷新动画
            mRefreshLayout.takeIf { it.isRefreshing }
                ?.post {
                    mRefreshLayout.isRefreshing = false
                }


            //这里也要清空数据
            mMassagerUserCommentAdapter.setNewData(null)

            showToast(msg)

        } else {

            // Only code 500 with exactly this message ends load-more. Any other error on a later
            // page marks load-more as failed and shows the message.
            if (code == 500 && "暂无更多数据" == msg) {
                //处理加载更多
                mMassagerUserCommentAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mMassagerUserCommentAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }

        }
    }


}
