/*
 * Sets up a three-tab coupon screen. Each tab holds a CouponFragment paired with its title by
 * position, and the tab layout follows the pager.
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.os.Bundle

import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.mine.fragment.CouponFragment

import kotlinx.android.synthetic.main.activity_coupon.*

/**
 * 优惠券
 */
class CouponActivity : BaseActivity() {
    override fun onInitView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener { finish() }
        val mTabTitle = mutableListOf<String>()
        mTabTitle.add("未使用")
        mTabTitle.add("已使用")
        mTabTitle.add("已过期")

        val mFragmentList = mutableListOf<CouponFragment>()
        // Types here are one-based, "1" for 未使用 through "3" for 已过期. The range is fixed rather
        // than taken from the title list, so a new title also needs this bound changed.
        for (i in 1..3) {
            CouponFragment.newInstance().run {
                this.setType(i.toString())
                mFragmentList.add(this)
            }
        }
        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, mTabTitle, mFragmentList)
        // Ten is more than the three pages, so every coupon fragment stays alive while switching
        // tabs.
        mViewPager.offscreenPageLimit = 10
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun getLayoutId(): Int = R.layout.activity_coupon

    override fun onInitData() {
    }

}
