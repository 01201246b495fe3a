/*
 * Shows two MyAttentionFragment pages in a ViewPager with tabs. Titles and fragments are paired by
 * list index, so the first tab holds the fragment with type "2" and the second holds the fragment
 * with type "1".
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.os.Bundle
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.mine.fragment.MyAttentionFragment
import kotlinx.android.synthetic.main.activity_my_attention.*

//我的关注界面
class MyAttentionActivity :BaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_my_attention
    }

    override fun onInitData() {
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener {
            finish()
        }
        var titles = ArrayList<String>()
        titles.add("技师")
        titles.add("服务项目")

        // These fragments must stay in the same order as titles, because the pager matches them by
        // position.
        val mFragments: ArrayList<MyAttentionFragment> = ArrayList()
        mFragments.add(MyAttentionFragment.newInstance().apply { type="2" })
        mFragments.add(MyAttentionFragment.newInstance().apply { type="1" })

        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, titles, mFragments)
        // A limit of 10 exceeds the two pages, so neither page is torn down when the user switches
        // tabs.
        mViewPager.offscreenPageLimit = 10
        // Must follow the adapter assignment, since TabLayout builds its tabs from the pager's
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager)

    }
}
