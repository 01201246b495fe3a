/*
 * Shows a technician's comments in four tabs whose titles carry counts. init reads the technician
 * id and calls loadData, which requests the comment counts; on success the counts become tab
 * titles and initView builds one CommentFragment per type and attaches them to the ViewPager and
 * TabLayout. On error or failure only a toast appears and no tabs are built.
 */
package com.bradano.thirtymin.activity.technician

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.CommentCountBean
import com.bradano.common.adapter.CommentFragmentPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.fragment.CommentFragment

/**
 * 技师评论的列表详情
 */
class CommentsActivity : BaseActivity() {


    /**
     * Stays empty when the bundle has no "id"; the same value goes to the count request and to
     * every fragment.
     */
    private var technicianId: String = ""


    override fun setLayout(): Int {
        window.setBackgroundDrawableResource(R.color.white)
        return R.layout.activity_my_message
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.commtens)
    }

    override fun init() {
        if (bundle != null) {
            technicianId = bundle.getString("id", "")
        }
        loadAagin()
        loadData()
    }

    override fun loadData() {
        getCommentCount()

    }

    private fun getCommentCount() {
        ApiImpl(this).getCommentCount(technicianId).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(result: String?, t: Any?) {
                val data_title: CommentCountBean = t as CommentCountBean
                // Title order must match the type codes in initView. Counts all=10, high=7,
                // middle=2, bottom=1 give "全部(10)", "好评(7)", "中评(2)", "差评(1)".
                val strings: List<String> = listOf("全部(${data_title.all})", "好评(${data_title.high})", "中评(${data_title.middle})", "差评(${data_title.bottom})")
                initView(strings)
            }

            override fun onError(msg: String?) {
                showToast(msg)
            }

            override fun onFailure(resultCode: Int, msg: String?) {
                showToast(msg)
            }

        })

    }

    private fun initView(data_title: List<String>) {
        // One fragment per comment type: all, good, medium, bad
        for (type in listOf("0", "1", "2", "3")) {
            // Fragments are appended in title order, so tab i shows type i; the list is only added
            // to, never cleared, in this class.
            fragmentsLists.add(CommentFragment.newInstance(type, technicianId))
        }

        val tabLayout = findViewById<TabLayout>(R.id.tablayout)
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        val netAdapter = CommentFragmentPagerAdapter(supportFragmentManager, fragmentsLists, data_title)
        viewPager.setAdapter(netAdapter)
        // A limit of 4 covers all four pages, so switching tabs keeps every fragment alive instead
        // of recreating it.
        viewPager.setOffscreenPageLimit(4)
        // TabLayout builds its tabs from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager)

    }

    var fragmentsLists: ArrayList<BaseFragment> = ArrayList()
    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onDestroy() {
        super.onDestroy()
        onDialogEnd()
    }

}
