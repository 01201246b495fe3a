/*
 * Builds a three-tab complaint list. Each title gets its own ComplaintManageFragment, whose type
 * is the tab's zero-based index as a string, and the tab layout is bound to the pager so titles
 * and pages keep the same order.
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.os.Bundle

import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.mine.fragment.ComplaintManageFragment

import kotlinx.android.synthetic.main.activity_complaint_manage.*

class ComplaintManageActivity : BaseActivity() {
    override fun onInitView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener { finish() }

        val mTabTitle = mutableListOf<String>()
        mTabTitle.add("全部")
        mTabTitle.add("受理中")
        mTabTitle.add("已受理")

        val mFragmentList = mutableListOf<ComplaintManageFragment>()
        // The loop runs over the title count, giving types "0", "1" and "2" for 全部, 受理中 and 已受理,
        // so adding a title also adds a fragment.
        for (i in 0 until mTabTitle.size) {
            ComplaintManageFragment.newInstance().run {
                this.setType(i.toString())
                mFragmentList.add(this)
            }
        }
        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, mTabTitle, mFragmentList)
        // A limit above the three pages keeps every fragment alive while switching tabs.
        mViewPager.offscreenPageLimit = 10
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun getLayoutId(): Int = R.layout.activity_complaint_manage

    override fun onInitData() {
    }
}
