/*
 * Shows one recommended massagist as a card and opens that massagist's full detail page when the
 * card is tapped. newInstance puts a RecommendMassagistDetailBean.ListBean into the arguments.
 * initData reads it back and hands it to RecommendMassagistDetailsPresenter. The setters below
 * implement the view interface that the presenter is bound to through setView, and each one writes
 * a single field into the binding.
 */
package com.bradano.thirtymin.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bradano.common.extension.gone
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentRecommendMassagistDetailsBinding
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.bean.RecommendMassagistDetailBean
import com.bradano.thirtymin.ui.home.presenter.RecommendMassagistDetailsPresenter
import com.bradano.thirtymin.ui.home.view.RecommendMassagistDetailsView

/**
 * 推荐按摩师详情分页
 */
class RecommendMassagistDetailFragment :
    BaseMvpFragment<RecommendMassagistDetailsPresenter, FragmentRecommendMassagistDetailsBinding>(),
    RecommendMassagistDetailsView, View.OnClickListener {

    /**
     * Set only in initData. It stays null if the arguments hold no parcelable under the key, and
     * onClick then sends an empty id.
     */
    private var bean: RecommendMassagistDetailBean.ListBean? = null

    companion object {
        /**
         * 创建 RecommendMassagistDetailFragment
         */
        fun newInstance(bean: RecommendMassagistDetailBean.ListBean): Fragment =
            RecommendMassagistDetailFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in initData, or the bean comes back null.
                    putParcelable("recommend_massagist_data", bean)
                }
            }
    }

    override fun getViewBinding(): FragmentRecommendMassagistDetailsBinding {
        return FragmentRecommendMassagistDetailsBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): RecommendMassagistDetailsPresenter {
        return RecommendMassagistDetailsPresenter().also { it.setView(this) }
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        if (arguments != null) {
            // The bean may be null here, and it is still passed on.
            // composeRecommendMassagistDetails must therefore accept a nullable bean.
            bean = requireArguments().getParcelable("recommend_massagist_data")
            fragmentPresenter.composeRecommendMassagistDetails(bean)
        } else {
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        binding.cardView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.card_view -> {
                val bundle = Bundle().apply {
                    // Without a bean, MassagistDetailActivity is still started, but with "" as its
                    // id rather than nothing.
                    putString("id", bean?.massage_id ?: "")
                }
                startToActivity(MassagistDetailActivity::class.java, bundle)
            }
        }
    }

    override fun setMassagistAvatar(url: String) {
        binding.ivMassagistAvatar.loadImage(url)
    }

    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    override fun setMassagistSex(icon: Int) {
        binding.ivMassagistSex.setImageResource(icon)
    }

    override fun setIsRealName(isRealName: Boolean) {
        binding.ivRealNameTag.run {
            // gone() rather than invisible, so the tag takes no space when the massagist is not
            // marked as real-name.
            if (isRealName) visible()
            else gone()
        }
    }

    override fun setMassagistDistance(distance: String) {
        binding.tvMassagistDistance.text = distance
    }

    override fun setMassagistSimilar(similar: String) {
        binding.tvMassagistSimilarity.text = similar
    }

    override fun setMerchantName(name: String) {
        binding.tvMerchantName.text = name
    }

    override fun setMassagistOrderNumber(number: String) {
        binding.tvMassagistOrderNumber.text = number
    }

    override fun setMassagistCommentNumber(number: String) {
        binding.tvMassagistCommentNumber.text = number
    }

    override fun setMassagistRating(rating: Int) {
        // The rating is a whole number of selected items, so a rating of 4 lights four items of
        // the rating bar.
        binding.crbMassagistRating.setItemSelectedNumber(rating)
    }

    override fun setMassagistIntro(intro: String) {
        binding.tvMassagistIntro.text = intro
    }
}
