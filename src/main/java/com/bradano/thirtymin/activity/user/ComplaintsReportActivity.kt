/*
 * Shows complaints in three tabs, one ComplaintsReportFragment for each status 0, 1 and 2, titled
 * from the complaints_type array. All fragments share one listener that passes their position to
 * loadPageData, and selecting a tab reloads that tab's first page. loadPageData calls
 * getComplaints with BaseApplication.user_id and the fragment's status, then replaces or appends
 * the fragment's rows and sets its total page count. Every callback calls onDialogEnd, and the
 * error paths also stop the fragment's refresh and can clear its list.
 */
package com.bradano.thirtymin.activity.user

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ComplaintsListBean
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.fragment.ComplaintsReportFragment
import com.bradano.thirtymin.fragment.OrderFragment
import kotlinx.android.synthetic.main.activity_complaints_report.*

class ComplaintsReportActivity : BaseActivity() {

    // The index in this list is also the page index, the tab index and the status, since the
    // listeners and the tab handler look fragments up by position and cast them to
    // ComplaintsReportFragment.
    var fragmentsLists = ArrayList<BaseFragment>()

    // Set only in onTabSelected, to the selected tab's index.
    private var nowPagerPostion = 0
    // Shared by all three fragments: refresh reloads page 1 and replaces the rows, while loadMore
    // asks for the fragment's pagerHelper page and appends the rows.
    private val orderRefreshingListener=object : OrderFragment.OrderRefreshListener {
        override fun refresh(position: Int) {
            loadPageData(false, fragmentsLists[position] as ComplaintsReportFragment)
        }

        override fun loadMore(position: Int) {
            loadPageData(true, fragmentsLists[position] as ComplaintsReportFragment)
        }
    }

    override fun init() {
        loadAagin()
        // A limit of 4 is more than the three pages, so every fragment stays alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(4)
        // The titles are used in array order, so the array's order must match the status order 0,
        // 1, 2 of the fragments below.
        val types = resources.getStringArray(R.array.complaints_type)
        var typesList = ArrayList<String>()
        for (type in types) {
            typesList.add(type)
        }
        // status is sent to getComplaints as the filter for this tab.
        var fragment0 = ComplaintsReportFragment().apply {
            this.status = 0
            this.refushishener = orderRefreshingListener
        }
        var fragment1 = ComplaintsReportFragment().apply {
            this.status = 1
            this.refushishener = orderRefreshingListener
        }
        var fragment2 = ComplaintsReportFragment().apply {
            this.status = 2
            this.refushishener = orderRefreshingListener
        }
        fragmentsLists.add(fragment0)
        fragmentsLists.add(fragment1)
        fragmentsLists.add(fragment2)
        viewpager.adapter = ViewPagerAdapter(fragmentsLists, supportFragmentManager, typesList)
        tablayout.setupWithViewPager(viewpager)
        // The listener is added after setupWithViewPager, and each selection reloads page 1 of the
        // chosen fragment.
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                nowPagerPostion = tab!!.position
                var targetFragment = fragmentsLists[nowPagerPostion] as ComplaintsReportFragment
                // The loading dialog is started only while the fragment reports isFirst, but
                // onDialogEnd runs on every result anyway.
                if (targetFragment.isFirst) {
                    onDialogStart()
                }
                loadPageData(false, targetFragment)
            }

        })
        // The first tab is loaded directly here, and no dialog is started for this call.
        loadPageData(false, fragmentsLists[0] as ComplaintsReportFragment)
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    // With isLoadMore false the request asks for page "1" and replaces the rows; with true it asks
    // for pagerHelper.getPage() and appends them, and each success also updates the total page
    // count from pager.page_count.
    fun loadPageData(isLoadMore: Boolean, targetFragment: ComplaintsReportFragment) {
        ApiImpl(this).getComplaints(BaseApplication.user_id, targetFragment.status.toString(),
            if (isLoadMore) targetFragment.pagerHelper.getPage().toString() else "1").setiRequestListener(
                object : RequestBean.IRequestListener<Any> {
                    override fun onSuccess(msg: String?, data: Any?) {
                        // The cast is unchecked, so a response of any other type throws
                        // ClassCastException.
                        var info = (data as ComplaintsListBean)
                        targetFragment.setTotalPager(info.data.pager.page_count)
                        if (isLoadMore) {
                            targetFragment.addRvDatas(info.data.data)
                        } else {
                            targetFragment.setRvDatas(info.data.data)
                        }
                        onDialogEnd()
                    }

                    // Shows the message, ends the dialog and stops the refresh, and clears the
                    // list only when msg equals the fixed text compared here.
                    override fun onError(msg: String?) {
                        BaseFragment.showToast(activity as Context, msg)
                        onDialogEnd()
                        targetFragment.finishRefresh()
                        if ("暂无数据" == msg) {
                            targetFragment.clearData()
                        }
                    }

                    // Does the same as onError, but clears the list before it stops the refresh.
                    override fun onFailure(code: Int, msg: String?) {
                        BaseFragment.showToast(activity as Context, msg)
                        onDialogEnd()
                        if ("暂无数据" == msg) {
                            targetFragment.clearData()
                        }
                        targetFragment.finishRefresh()
                    }
                }
        )
    }

    override fun loadData() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_complaints_report
    }

    // The title is a fixed literal here, while the other screens read theirs from string
    // resources.
    override fun setTopTitle(): String {
        return "投诉举报"
    }
}
