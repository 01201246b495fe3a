/*
 * Hosts the merchant review screen: a TabLayout bound to a ViewPager2 of four
 * MerchantDetailEvaluationChildFragment pages with type ids "0" to "3". initData reads the
 * merchant id, builds the pages and plain tab labels, and then asks the presenter for review
 * counts. The presenter reports back through setEvaluationNumber, which rebuilds the tabs with the
 * counts in brackets. Tab styling is kept in step by the OnTabSelectedListener added in
 * addListener: the selected tab gets bold dark text and the others get normal gray text. A missing
 * or blank merchant id shows the error dialog and builds nothing.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMerchantDetailsEvaluationBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationNumberBean
import com.bradano.thirtymin.ui.home.presenter.MerchantDetailsEvaluationPresenter
import com.bradano.thirtymin.ui.home.view.MerchantDetailsEvaluationView

/**
 * 商家详情 - 评价
 */

class MerchantDetailEvaluationFragment : BaseMvpFragment<MerchantDetailsEvaluationPresenter, FragmentMerchantDetailsEvaluationBinding>(), MerchantDetailsEvaluationView, TabLayout.OnTabSelectedListener {

    /**
     * Read from the arguments in initData and handed to the presenter through getMerchantId.
     */
    private var merchantId = ""

    companion object {
        /**
         * Only "merchant_id" is stored, and initData reads the same key.
         */
        fun newInstance(merchantId: String): Fragment {
            val fragment = MerchantDetailEvaluationFragment()
            val bundle = Bundle()
            bundle.putString("merchant_id", merchantId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(): FragmentMerchantDetailsEvaluationBinding {
        return FragmentMerchantDetailsEvaluationBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): MerchantDetailsEvaluationPresenter {
        return MerchantDetailsEvaluationPresenter().apply { setView(this@MerchantDetailEvaluationFragment) }
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        arguments?.apply {
            merchantId = getString("merchant_id", "")

            // Pages and tabs are built only for a non-blank id, so the count request below is
            // never sent without one.
            if (merchantId.isNotBlank()) {
                // List order matters: the page index equals the tab position in both tab
                // strategies, so position 0 shows type id "0" and position 3 shows type id "3".
                val fragmentList: MutableList<Fragment> = mutableListOf(
                    MerchantDetailEvaluationChildFragment.newInstance(merchantId, "0"),
                    MerchantDetailEvaluationChildFragment.newInstance(merchantId, "1"),
                    MerchantDetailEvaluationChildFragment.newInstance(merchantId, "2"),
                    MerchantDetailEvaluationChildFragment.newInstance(merchantId, "3")
                )

                // The `as` cast throws if activity is null or is not a FragmentActivity at this
                // point.
                val adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, fragmentList)
                binding.viewPager.adapter = adapter
                // A limit of 10 is above the page count of four, so all four child pages are kept
                // alive and each keeps its list and paging state when the user switches tabs.
                binding.viewPager.offscreenPageLimit = 10

                var tabStrategy: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.view.setOnLongClickListener { true }
                    val bindingTablayout = TablayoutTextBinding.inflate(LayoutInflater.from(context))
                    // Only position 0 starts out bold and dark because the pager opens on page 0;
                    // the other tabs start out normal and gray.
                    when (position) {
                        0 -> {
                            bindingTablayout.text.text = resIdToString(R.string.all_evaluation)
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.black_333333))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            // TextView.textSize takes sp, so the dimension value is divided by
                            // scaledDensity; for example, 39 at a scaled density of 3.0 gives 13.
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }

                        1 -> {
                            bindingTablayout.text.text = resIdToString(R.string.good_evaluation)
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }

                        2 -> {
                            bindingTablayout.text.text = resIdToString(R.string.mid_evaluation)
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }

                        3 -> {
                            bindingTablayout.text.text = resIdToString(R.string.bad_evaluation)
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }
                    }
                    tab.customView = bindingTablayout.root
                }
                TabLayoutMediator(binding.tabLayout, binding.viewPager, tabStrategy).attach()

                // The request is sent only after the tabs are attached, so the reply in
                // setEvaluationNumber replaces the plain labels with labels that include counts.
                fragmentPresenter.getMerchantDetailsEvaluationNumberData()
            } else {
                showErrorTipsDialog(false)
            }
        } ?: showErrorTipsDialog(false)
    }

    /**
     * Applies title-bar padding to getToolBar() and sets a white navigation bar with dark icons.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(getToolBar())
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun addListener() {
        // Only the styling listener is added here; page switching is handled by the
        // TabLayoutMediator.
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Restyles the newly selected tab's text to match the starting style of tab 0: dark bold
        // text at the same size.
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.setTextColor(resIdToColorId(R.color.black_333333))
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Reverses onTabSelected, setting the tab back to gray normal text; both methods look up
        // R.id.text inside the custom view inflated from TablayoutTextBinding.
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.setTextColor(resIdToColorId(R.color.gray_666666))
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
    }

    /**
     * Reselecting leaves the style that onTabSelected set, so nothing is done here.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun getMerchantId(): String {
        return merchantId
    }

    // 设置评价数量
    override fun setEvaluationNumber(bean: MerchantDetailEvaluationNumberBean?) {
        // A null bean or null lists leaves the tabs with the plain labels from initData.
        bean?.apply {
            lists?.apply {
                // A new mediator is attached to the same TabLayout and pager and regenerates every
                // tab with a count in brackets; for example, all = 12 gives the all_evaluation
                // text followed by (12).
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    val bindingTablayout = TablayoutTextBinding.inflate(LayoutInflater.from(context))
                    when (position) {
                        0 -> {
                            bindingTablayout.text.text = resIdToString(R.string.all_evaluation) + "(" + this.all + ")"
                            // Because the tabs are rebuilt, tab 0 takes its style from the pager's
                            // current item instead of assuming that page 0 is selected.
                            bindingTablayout.text.setTextColor(resIdToColorId(if (binding.viewPager.currentItem == 0) R.color.black_333333 else R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(if (binding.viewPager.currentItem == 0) Typeface.BOLD else Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }

                        1 -> {
                            bindingTablayout.text.text = resIdToString(R.string.good_evaluation) + "(" + this.high + ")"
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }

                        2 -> {
                            bindingTablayout.text.text = resIdToString(R.string.mid_evaluation) + "(" + this.middle + ")"
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }

                        3 -> {
                            bindingTablayout.text.text = resIdToString(R.string.bad_evaluation) + "(" + this.bottom + ")"
                            bindingTablayout.text.setTextColor(resIdToColorId(R.color.gray_666666))
                            bindingTablayout.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            bindingTablayout.text.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                        }
                    }
                    // Each call inflates fresh custom views, so the views from initData are
                    // replaced and the listener's R.id.text lookup finds the new text view.
                    tab.customView = bindingTablayout.root
                }.attach()
            }
        }
    }
}
