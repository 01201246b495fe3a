/*
 * Hosts four evaluation tabs (all, good, middle, bad), each titled with its count. onInitData only
 * asks the presenter for the counts. The ViewPager and TabLayout are built once
 * getEvaluationNumber delivers them. initFragment makes one child fragment per tab, sharing
 * mSupplierId and with type "0" to "3" in tab order. On error the fragment only shows a toast, so
 * the pager is never set up.
 */
package com.bradano.thirtymin.businessmodule.business.fragment

import android.os.Bundle
import android.view.View

import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationNumberBean
import com.bradano.thirtymin.businessmodule.business.presenter.BusinessOrderEvaluationPresenter
import com.bradano.thirtymin.businessmodule.business.view.BusinessOrderEvaluationView

import kotlinx.android.synthetic.main.fragment_business_order_evaluation.*

/**
 * @packageName：com.bradano.thirtymin.businessmodule.business.fragment
 */
class BusinessOrderEvaluationFragment : BaseMvpFragment<BusinessOrderEvaluationPresenter>(),
    BusinessOrderEvaluationView {

    // Read from the "supplier_id" argument in onCreate. It is used for the count request and
    // passed to every child tab.
    private var mSupplierId = ""

    companion object {
        fun newInstance(supplier_id: String) = BusinessOrderEvaluationFragment().apply {
            arguments = Bundle().apply {
                putString("supplier_id", supplier_id)
            }
        }
    }

    override fun getP(): BusinessOrderEvaluationPresenter {
        return BusinessOrderEvaluationPresenter().apply {
            setView(this@BusinessOrderEvaluationFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSupplierId = arguments?.getString("supplier_id", "") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business_order_evaluation
    }

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {

    }

    override fun onInitData() {
        // The tabs are not built here; they wait for the counts callback.
        mPresenter.getBusinessOrderEvaluationNumber(mSupplierId)
    }

    private fun initFragment(bean: BusinessOrderEvaluationNumberBean?) {
        // Titles stay empty when bean or its lists is null, yet fragments still gets four entries.
        val titles = arrayListOf<String>()

        if (bean != null) {
            // The title order is all, good, middle, bad, each followed by its count in
            // parentheses, for example "(12)" when lists.all is 12.
            bean.lists?.let { lists ->
                titles.add("${mContext.getString(R.string.all_evaluation)}(${lists.all})")
                titles.add("${mContext.getString(R.string.good_evaluation)}(${lists.high})")
                titles.add("${mContext.getString(R.string.mid_evaluation)}(${lists.middle})")
                titles.add("${mContext.getString(R.string.bad_evaluation)}(${lists.bottom})")
            }
        }

        val fragments = arrayListOf<BusinessOrderEvaluationChildFragment>()
        // Index i becomes the child's type, so tab 0 gets "0" and tab 3 gets "3", matching the
        // title order.
        for (i in 0..3) {
            fragments.add(BusinessOrderEvaluationChildFragment.newInstance(mSupplierId).apply {
                type = i.toString()
            })
        }

        mViewPager.apply { adapter = CommonPagerAdapter(childFragmentManager, titles, fragments) }
        // A limit of 10 is more than the four pages, so no tab's fragment is dropped when the user
        // swipes away from it.
        mViewPager.offscreenPageLimit = 10
        // The TabLayout is linked after the adapter is set, so the tabs take the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun getEvaluationNumber(bean: BusinessOrderEvaluationNumberBean) {
        initFragment(bean)
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

}
