/*
 * Shows a service's introduction, built from a JSON string carried in the fragment arguments.
 * newInstance stores the string under "service_details_data". initData reads it back, parses it
 * into a ServiceDetailsBean and hands it to initServiceIntroData, which fills three text views and
 * four tag lists. Each lazy adapter is the same instance that initView attaches to its
 * RecyclerView, so lists set during data loading appear in the matching list.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.bradano.common.extension.resIdToString
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseFragment
import com.bradano.thirtymin.databinding.FragmentServiceDetailServiceIntroBinding
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsServiceIntroTagAdapter
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean

/**
 * 服务说明 Fragment
 */
class ServiceDetailServiceIntroFragment : BaseFragment<FragmentServiceDetailServiceIntroBinding>() {

    override fun getViewBinding() = FragmentServiceDetailServiceIntroBinding.inflate(layoutInflater)

    /**
     * Each list gets its own adapter, because each adapter holds its own separate list of tags.
     */
    private val serviceEfficacyAdapter by lazy { MerchantDetailsServiceIntroTagAdapter() }
    private val serviceToolsAdapter by lazy { MerchantDetailsServiceIntroTagAdapter() }
    private val suitableCandidateAdapter by lazy { MerchantDetailsServiceIntroTagAdapter() }
    private val notSuitableCandidateAdapter by lazy { MerchantDetailsServiceIntroTagAdapter() }

    /**
     * All four tag lists share one layout and spacing setup, so they look the same.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            initRecyclerView(rvServiceEfficacy, serviceEfficacyAdapter)
            initRecyclerView(rvServiceTools, serviceToolsAdapter)
            initRecyclerView(rvSuitableCandidate, suitableCandidateAdapter)
            initRecyclerView(rvNotSuitableCandidate, notSuitableCandidateAdapter)
        }
    }

    /**
     * Tags run left to right and wrap onto a new row when a row is full, all aligned to the start
     * and top.
     */
    private fun initRecyclerView(recyclerView: RecyclerView, adapter: MerchantDetailsServiceIntroTagAdapter) {
        recyclerView.layoutManager = FlexboxLayoutManager(recyclerView.context).apply {
            flexWrap = FlexWrap.WRAP // 设置是否换行
            flexDirection = FlexDirection.ROW // 设置主轴排列方式
            justifyContent = JustifyContent.FLEX_START // 设置主轴上靠起始端对齐
            alignItems = AlignItems.FLEX_START // 设置交叉轴上靠顶部对齐
        }
        // Spacing between tags uses the 4dp dimension and the transparent colour resource.
        recyclerView.addItemDecoration(
            NormalGridDecoration(
                R.dimen.dp_4,
                R.color.transparent
            )
        )
        // The adapter is attached last, after the layout manager and decoration are set.
        recyclerView.adapter = adapter
    }

    override fun initData() {
        // A missing bundle and a missing or blank string both end in the same error dialog. The
        // empty default from getString sends an absent key to the blank branch.
        if (arguments != null) {
            val serviceDetailData =
                requireArguments().getString("service_details_data", "")
            if (serviceDetailData.isNotBlank()) {
                // Parsing runs only for non-blank input, so the bean passed on comes from real
                // JSON text.
                initServiceIntroData(
                    JsonUtils.jsonToObj(
                        serviceDetailData,
                        ServiceDetailsBean::class.java
                    )
                )
            } else {
                showErrorTipsDialog(false)
            }
        } else {
            showErrorTipsDialog(false)
        }
    }

    private fun initServiceIntroData(bean: ServiceDetailsBean) {
        binding.apply {
            tvServiceName.text = bean.goods_name
            // The duration is followed directly by the minutes text with no space; for example, 30
            // gives "30" plus that text.
            tvServiceTime.text =
                "${bean.service_time}${R.string.minutes.resIdToString()}"
            tvServiceProcess.text = bean.service_process
            // Each setList replaces the list's whole contents with the matching field from the
            // bean.
            serviceEfficacyAdapter.setList(bean.service_efficacy)
            serviceToolsAdapter.setList(bean.service_tool)
            suitableCandidateAdapter.setList(bean.apply_group)
            notSuitableCandidateAdapter.setList(bean.unfavorable_group)
        }
    }

    override fun isHideTitleBar() = true

    companion object {

        /**
         * The key written here must match the one initData reads, or the fragment shows the error
         * dialog.
         */
        fun newInstance(data: String): Fragment {
            val args = Bundle()
            args.putString("service_details_data", data)
            val fragment = ServiceDetailServiceIntroFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
