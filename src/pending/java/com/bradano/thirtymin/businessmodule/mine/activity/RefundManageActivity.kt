/*
 * Shows refund records in three tabbed ViewPager pages, each a RefundFragment given its own type
 * value. Titles and fragments are paired by list index, so the first tab gets "-1", the second "5"
 * and the third "4".
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.os.Bundle
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.mine.fragment.RefundFragment
import kotlinx.android.synthetic.main.activity_refund_manage.*

class RefundManageActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_refund_manage
    }

    override fun onInitData() {
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            finish()
        }
        val titles = ArrayList<String>()
        titles.add("全部")
        titles.add("受理中")
        titles.add("已受理")

        // The fragment order must match titles, because CommonPagerAdapter receives both lists and
        // the pager pairs them by position.
        val mFragments: ArrayList<RefundFragment> = java.util.ArrayList()
        mFragments.add(RefundFragment.newInstance().apply { type="-1" })
        mFragments.add(RefundFragment.newInstance().apply { type="5" })
        mFragments.add(RefundFragment.newInstance().apply { type="4" })

        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, titles, mFragments)
        // 10 is larger than the three pages, so every page stays in memory after it is first
        // created.
        mViewPager.offscreenPageLimit = 10
        // Runs after the adapter is set, because the tabs are built from that adapter.
        mTabLayout.setupWithViewPager(mViewPager)
    }
}
