/*
 * Shows a massagist's user evaluations split into four tabbed pages, each tab labelled with a
 * count fetched from the server. initData reads the massagist id from the launching intent's
 * "data" bundle and, when it is present, requests the counts. Only after a non-null count result
 * arrives does getUserEvaluationCountData build the four pages and bind them to the tabs, so the
 * tabs stay empty until a request succeeds. The tab listener then restyles the custom tab text
 * whenever the selection changes.
 */
package com.bradano.thirtymin.ui.home.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityMassagistUserEvaluationBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.bean.MassagistUserEvaluationCountBean
import com.bradano.thirtymin.ui.home.fragment.MassagistUserEvaluationFragment
import com.bradano.thirtymin.utils.ChannelUtils

class MassagistUserEvaluationActivity : BaseActivity<ActivityMassagistUserEvaluationBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Empty until initData reads it, and it is sent as "massage_id" with every count request,
     * including retries from the status layout.
     */
    private var massagistId = ""

    override fun getViewBinding() = ActivityMassagistUserEvaluationBinding.inflate(layoutInflater)

    override fun setTitle() = R.string.user_evaluation

    /**
     * When ChannelUtils.isHuaweiChannel() is true the comment area is hidden and the tips text
     * shown instead; otherwise the reverse.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (ChannelUtils.isHuaweiChannel()) {
            binding.llCommentView.gone()
            binding.tvTips.visible()
        } else {
            binding.llCommentView.visible()
            binding.tvTips.gone()
        }
    }

    /**
     * A missing bundle and a blank id both end in the same error dialog, and then no request is
     * made.
     */
    override fun initData() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            massagistId = bundle.getString("id", "")

            if (massagistId.isNotBlank()) {
                getUserEvaluationCountData()
            } else {
                //缺少数据，提示错误
                showErrorTipsDialog()
            }
        } else {
            //缺少数据，提示错误
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        // Retry repeats the count request with the stored id.
        binding.multipleStatusLayout.setOnRetryClickListener { getUserEvaluationCountData() }
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * Selected style is black and bold; onTabUnselected restores gray and normal so exactly one
     * tab looks active.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        textView?.setTextColor(resIdToColorId(R.color.black_333333))
        textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // The textSize setter takes sp, so dividing the dimension by scaledDensity converts a
        // pixel value back to sp; at scaledDensity 3, 39 becomes 13.
        textView?.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val textView = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        textView?.setTextColor(resIdToColorId(R.color.gray_666666))
        textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textView?.textSize = dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
    }

    /**
     * Asks AppModel for the evaluation counts with an encrypted parameter map and lets the
     * multiple-status layout show loading, error and content states for the request.
     */
    private fun getUserEvaluationCountData() {
        AppModel()
            .getMassagistUserEvaluationCountData(mutableMapOf("massage_id" to massagistId).encrypt(), this)
            .subscribeMultipleStatusLayoutIntactly(activity, binding.multipleStatusLayout, 0L, { it: MassagistUserEvaluationCountBean? ->
                if (it != null) {
                    // Page order must match the tab positions below: type "0" pairs with the all
                    // count, "1" with high, "2" with middle and "3" with bottom.
                    val list = arrayListOf<Fragment>(
                        MassagistUserEvaluationFragment.newInstance("0", massagistId),
                        MassagistUserEvaluationFragment.newInstance("1", massagistId),
                        MassagistUserEvaluationFragment.newInstance("2", massagistId),
                        MassagistUserEvaluationFragment.newInstance("3", massagistId)
                    )

                    binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, list)
                    // A limit of 10 is above the four pages, so every page stays created while the
                    // user switches tabs.
                    binding.viewPager.offscreenPageLimit = 10
                    // The mediator calls this once per page position to build that position's tab
                    // label.
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        tab.view.setOnLongClickListener { true }
                        // Each tab gets its own inflated text layout, used below as its custom
                        // view so the select and unselect callbacks can find the text by
                        // R.id.text.
                        val tabLayoutTextBinding = TablayoutTextBinding.inflate(LayoutInflater.from(context))
                        when (position) {
                            // Position 0 starts black and bold, the selected style, since the
                            // first page is the one shown first; the other positions start in the
                            // unselected style.
                            0 -> {
                                // The label is the string plus the count in brackets; an all count
                                // of 12 gives the all-evaluation text followed by "(12)".
                                tabLayoutTextBinding.text.text =
                                    resIdToString(R.string.all_evaluation) + "(" + it.all + ")"
                                tabLayoutTextBinding.text.setTextColor(resIdToColorId(R.color.black_333333))
                                tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                tabLayoutTextBinding.text.textSize =
                                    dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                            }
                            1 -> {
                                tabLayoutTextBinding.text.text =
                                    resIdToString(R.string.good_evaluation) + "(" + it.high + ")"
                                tabLayoutTextBinding.text.setTextColor(resIdToColorId(R.color.gray_666666))
                                tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                tabLayoutTextBinding.text.textSize =
                                    dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                            }
                            2 -> {
                                tabLayoutTextBinding.text.text =
                                    resIdToString(R.string.mid_evaluation) + "(" + it.middle + ")"
                                tabLayoutTextBinding.text.setTextColor(resIdToColorId(R.color.gray_666666))
                                tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                tabLayoutTextBinding.text.textSize =
                                    dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                            }
                            3 -> {
                                tabLayoutTextBinding.text.text =
                                    resIdToString(R.string.bad_evaluation) + "(" + it.bottom + ")"
                                tabLayoutTextBinding.text.setTextColor(resIdToColorId(R.color.gray_666666))
                                tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                tabLayoutTextBinding.text.textSize =
                                    dimenResToFloat(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                            }
                        }
                        // Setting the custom view is what lets onTabSelected and onTabUnselected
                        // restyle this tab later.
                        tab.customView = tabLayoutTextBinding.root
                    }.attach()

                }
            })
    }
}
