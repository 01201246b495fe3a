/*
 * Shows a service's introduction from a JSON string passed as the "content" argument. onInitView
 * prepares four tag lists, each a RecyclerView with a wrapping left-to-right flexbox layout, a
 * decoration built from dip2px(4) and white, and an empty ServiceIntroduceTagAdapter. onInitData
 * then parses the JSON with Gson into a ServiceDetailsBean. It writes the name, duration, process
 * and postures into text views and hands four of the bean's lists to the adapters. The lateinit
 * adapters are assigned only in onInitView, so onInitData must run after it.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseFragment
import com.bradano.thirtymin.businessmodule.home.adapter.ServiceIntroduceTagAdapter
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean

class ServiceIntroduceFragment : BaseFragment() {
    /**
     * One adapter per tag list, fed in declaration order from apply_group, unfavorable_group,
     * service_efficacy and service_tool.
     */
    private lateinit var mSuitableCandidateAdapter: ServiceIntroduceTagAdapter
    private lateinit var mNotSuitableCandidateAdapter: ServiceIntroduceTagAdapter
    private lateinit var mServiceEfficacyAdapter: ServiceIntroduceTagAdapter
    private lateinit var mServiceArticlesAdapter: ServiceIntroduceTagAdapter

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        val rvSuitableCandidate = requireView().findViewById<RecyclerView>(R.id.rv_suitable_candidate)
        mSuitableCandidateAdapter = ServiceIntroduceTagAdapter(null)
        // Each list gets its own FlexboxLayoutManager because a RecyclerView rejects a layout
        // manager already attached to another one. With wrapping rows, tags fill a line from the
        // left and continue on the next line when the width runs out.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP// 按正常方向换行
        flexboxLayoutManager.flexDirection = FlexDirection.ROW// 主轴为水平方向，起点在左端
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        rvSuitableCandidate.layoutManager = flexboxLayoutManager
        rvSuitableCandidate.addItemDecoration(
            NormalVerGLRVDecoration(
                mContext!!,
                ScreenUtils.dip2px(4, mContext!!), R.color.white
            )
        )
        rvSuitableCandidate.adapter = mSuitableCandidateAdapter

        // Same setup as above, for the tags of groups the service does not suit.
        val rvNotSuitableCandidate = requireView().findViewById<RecyclerView>(R.id.rv_not_suitable_candidate)
        mNotSuitableCandidateAdapter = ServiceIntroduceTagAdapter(null)
        val flexboxLayoutManager1 = FlexboxLayoutManager(mContext)
        flexboxLayoutManager1.flexWrap = FlexWrap.WRAP// 按正常方向换行
        flexboxLayoutManager1.flexDirection = FlexDirection.ROW// 主轴为水平方向，起点在左端
        flexboxLayoutManager1.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager1.alignItems = AlignItems.FLEX_START
        rvNotSuitableCandidate.layoutManager = flexboxLayoutManager1
        rvNotSuitableCandidate.addItemDecoration(
            NormalVerGLRVDecoration(
                mContext!!,
                ScreenUtils.dip2px(4, mContext!!), R.color.white
            )
        )
        rvNotSuitableCandidate.adapter = mNotSuitableCandidateAdapter

        // Same setup, for the service's efficacy tags.
        val rvServiceEfficacy = requireView().findViewById<RecyclerView>(R.id.rv_service_efficacy)
        mServiceEfficacyAdapter = ServiceIntroduceTagAdapter(null)
        val flexboxLayoutManager2 = FlexboxLayoutManager(mContext)
        flexboxLayoutManager2.flexWrap = FlexWrap.WRAP// 按正常方向换行
        flexboxLayoutManager2.flexDirection = FlexDirection.ROW// 主轴为水平方向，起点在左端
        flexboxLayoutManager2.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager2.alignItems = AlignItems.FLEX_START
        rvServiceEfficacy.layoutManager = flexboxLayoutManager2
        rvServiceEfficacy.addItemDecoration(
            NormalVerGLRVDecoration(
                mContext!!,
                ScreenUtils.dip2px(4, mContext!!), R.color.white
            )
        )
        rvServiceEfficacy.adapter = mServiceEfficacyAdapter

        // Same setup, for the articles used in the service, fed from service_tool.
        val rvServiceArticles = requireView().findViewById<RecyclerView>(R.id.rv_service_articles)
        mServiceArticlesAdapter = ServiceIntroduceTagAdapter(null)
        val flexboxLayoutManager3 = FlexboxLayoutManager(mContext)
        flexboxLayoutManager3.flexWrap = FlexWrap.WRAP// 按正常方向换行
        flexboxLayoutManager3.flexDirection = FlexDirection.ROW// 主轴为水平方向，起点在左端
        flexboxLayoutManager3.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager3.alignItems = AlignItems.FLEX_START
        rvServiceArticles.layoutManager = flexboxLayoutManager3
        rvServiceArticles.addItemDecoration(
            NormalVerGLRVDecoration(
                mContext!!,
                ScreenUtils.dip2px(4, mContext!!), R.color.white
            )
        )
        rvServiceArticles.adapter = mServiceArticlesAdapter
    }

    /**
     * Lint is silenced because the duration text is built by string concatenation rather than from
     * a resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        // Without arguments nothing is shown; a missing "content" key gives an empty string, which
        // is still handed to Gson.
        arguments?.let {
            val content = it.getString("content", "")
            content?.let { data ->
                val details: ServiceDetailsBean =
                    Gson().fromJson<ServiceDetailsBean>(data, ServiceDetailsBean::class.java)

                requireView().findViewById<AppCompatTextView>(R.id.tv_service_name).text =
                    details.goods_name
                // The numeric duration gets the minute suffix appended, so 60 is shown as "60分钟".
                requireView().findViewById<AppCompatTextView>(R.id.tv_service_time).text =
                    details.service_time.toString() + "分钟"
                requireView().findViewById<AppCompatTextView>(R.id.tv_service_process).text =
                    details.service_process
                // Postures are joined with a space after each, so a list of "A" and "B" becomes "A
                // B " with a trailing space; null or empty gives an empty string.
                val temp: String =
                    if (null == details.service_postural || details.service_postural.isEmpty()) "" else {
                        val stringBuilder = StringBuilder()
                        for (gestureDetail in details.service_postural) {
                            stringBuilder.append(gestureDetail)
                                .append(" ")
                        }
                        stringBuilder.toString()
                    }
                requireView().findViewById<AppCompatTextView>(R.id.tv_service_gesture).text = temp

                // setNewData replaces each adapter's list, so each bean list goes to the
                // RecyclerView whose adapter onInitView paired with it.
                mSuitableCandidateAdapter.setNewData(details.apply_group)
                mNotSuitableCandidateAdapter.setNewData(details.unfavorable_group)
                mServiceEfficacyAdapter.setNewData(details.service_efficacy)
                mServiceArticlesAdapter.setNewData(details.service_tool)
            }

        }
    }

    companion object {
        /**
         * The "content" key must match the one onInitData reads, and the value must be the JSON
         * form of ServiceDetailsBean.
         */
        fun newInstance(content: String): Fragment {
            val serviceIntroduceFragment = ServiceIntroduceFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            serviceIntroduceFragment.arguments = bundle
            return serviceIntroduceFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_service_introduce
    }
}
