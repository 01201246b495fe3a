/*
 * Shows the user's bonus entries in four tabbed PocketFragment pages, one per status 0 to 3,
 * inside a ViewPager whose tab titles come from the my_pocket_type string array. All four
 * fragments share one refresh listener, which calls back into loadPageData with the fragment's
 * position. Selecting a tab reloads that tab's first page. loadPageData sends the user id, the
 * fragment's status and a page number to getMyBonus, then writes the result back into the same
 * fragment. Fragments are looked up by position in fragmentsLists, so the order they are added
 * must match their status.
 */
package com.bradano.thirtymin.activity.user

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.QuanBean
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.fragment.OrderFragment
import com.bradano.thirtymin.fragment.PocketFragment

class MyPocketActivity : BaseActivity() {
    /**
     * Holds the pages in tab order; index i holds the fragment with status i, and both the shared
     * listener and the tab callback cast by index to PocketFragment.
     */
    var fragmentsLists = ArrayList<BaseFragment>()

    /**
     * Index of the tab the user last selected; starts at 0 for the first page.
     */
    private var nowPagerPostion = 0
    /**
     * One listener shared by all four fragments; the position it receives picks the fragment from
     * fragmentsLists, so refresh reloads page 1 and loadMore appends the fragment's current page.
     */
    private val orderRefreshingListener: OrderFragment.OrderRefreshListener =
        object : OrderFragment.OrderRefreshListener {
            override fun refresh(position: Int) {
                val pocketFragment = fragmentsLists[position] as PocketFragment
                loadPageData(false, pocketFragment)
            }

            override fun loadMore(position: Int) {
                val pocketFragment = fragmentsLists[position] as PocketFragment
                loadPageData(true, pocketFragment)
            }
        }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_pocket
    }


    override fun setTopTitle(): String {
        return resources.getString(R.string.my_pocket)
    }

    override fun init() {
        loadAagin()

        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        // With four pages, a limit of 4 keeps every fragment alive when switching tabs, so their
        // lists and paging state survive.
        viewPager.offscreenPageLimit = 4
        val type = getResources().getStringArray(R.array.my_pocket_type)
        // Tab titles are copied into a mutable list for the adapter; the array order must follow
        // the status order of the fragments below.
        val arrayList: MutableList<String> = ArrayList()
        for (s in type) {
            arrayList.add(s)
        }

        val fragment0 = PocketFragment()
        fragment0.status = 0
        fragment0.refushishener = orderRefreshingListener

        val fragment1 = PocketFragment()
        fragment1.status = 1
        fragment1.refushishener = orderRefreshingListener

        val fragment2 = PocketFragment()
        fragment2.status = 2
        fragment2.refushishener = orderRefreshingListener

        val fragment3 = PocketFragment()
        fragment3.status = 3
        fragment3.refushishener = orderRefreshingListener

        fragmentsLists.add(fragment0)
        fragmentsLists.add(fragment1)
        fragmentsLists.add(fragment2)
        fragmentsLists.add(fragment3)
        viewPager.adapter =
            ViewPagerAdapter(fragmentsLists, getSupportFragmentManager(), arrayList)
        val tabLayout = findViewById<TabLayout>(R.id.tablayout)
        tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Example: tapping the third tab gives position 2, which selects the status 2
                // fragment and reloads its page 1.
                nowPagerPostion = tab?.getPosition() as Int
                val fragment = fragmentsLists[nowPagerPostion] as PocketFragment
                // The loading dialog is shown only while the fragment has not loaded before, so
                // later tab switches reload without it; every callback in loadPageData closes the
                // dialog.
                if (fragment.isFirst) {
                    onDialogStart()
                }
                loadPageData(false, fragment)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The tab listener only reacts to later selections, so the first page's data is requested
        // here directly.
        val fragment = fragmentsLists[0] as PocketFragment
        loadPageData(false, fragment)
    }

    override fun loadData() {
    }

    /**
     * isLoadMore asks for the fragment's current page and appends it, otherwise page 1 replaces
     * the list. The total page count is refreshed from every successful response.
     */
    fun loadPageData(isLoadMore: Boolean, fragment: PocketFragment) {
        // The page number is sent as a string: "1" for a refresh, otherwise the fragment's
        // pagerHelper page, for example "3" when loading the third page.
        ApiImpl(this).getMyBonus(BaseApplication.user_id, fragment.status.toString(),
            if (isLoadMore) fragment.pagerHelper.getPage().toString() else "1")
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(msg: String?, result: Any?) {
                    val bean = result as JsonListBean<QuanBean>
                    // The server's page_count is stored on the fragment on every success, before
                    // its list is replaced or extended.
                    fragment.setTotalPager(bean.pager.page_count)
                    if (isLoadMore) {
                        fragment.addRvDatas(bean.list)
                    } else {
                        fragment.setRvDatas(bean.list)
                    }
                    onDialogEnd()
                }

                // Errors and failures are handled the same way: the message is toasted, the dialog
                // is closed and the fragment's refresh state is stopped, without touching its
                // list.
                override fun onError(msg: String?) {
                    BaseFragment.showToast(activity, msg)
                    onDialogEnd()
                    fragment.finishRefresh()
                }

                override fun onFailure(code: Int, msg: String?) {
                    BaseFragment.showToast(activity, msg)
                    onDialogEnd()
                    fragment.finishRefresh()
                }
            })
    }
}
