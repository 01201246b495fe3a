/*
 * Shows one FAQ entry. It reads an "id" string from the "data" bundle extra of the launching
 * intent, asks the presenter to load the entry when that id is non-blank, and shows an error
 * dialog otherwise. The presenter gets this activity as its view, and the view methods below take
 * the title, the list of content strings and an optional image URL. The status layout's retry
 * action repeats the same load.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.common.extension.displayUrlToBitmap
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFaqDetailBinding
import com.bradano.thirtymin.ui.home.adapter.FAQDetailListAdapter
import com.bradano.thirtymin.ui.home.presenter.FAQDetailPresenter
import com.bradano.thirtymin.ui.home.view.FAQDetailView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 常见疑问 详情页面
 */
class FAQDetailActivity: BaseMvpActivity<FAQDetailPresenter, ActivityFaqDetailBinding>(), FAQDetailView {

    /**
     * Stays empty until initData reads the intent, and stays empty when the bundle or its "id" key
     * is missing; getId returns it as it is.
     */
    private var id: String = ""
    /**
     * Lazy, so the instance attached to the RecyclerView in initView is the same one that
     * setDetailContentList later fills.
     */
    private val faqDetailListAdapter: FAQDetailListAdapter by lazy { FAQDetailListAdapter() }

    override fun getViewBinding(): ActivityFaqDetailBinding =
        ActivityFaqDetailBinding.inflate(layoutInflater)

    override fun getPresenter(): FAQDetailPresenter = FAQDetailPresenter().apply { setView(this@FAQDetailActivity) }

    override fun initView(savedInstanceState: Bundle?) = with(binding) {
        rvFaqDetailsList.layoutManager = LinearLayoutManager(rvFaqDetailsList.context)
        rvFaqDetailsList.adapter = faqDetailListAdapter
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            // Falls back to "" when the key is absent, so a missing id and a blank id both take
            // the error branch.
            id = bundle.getString("id", "")
            if (id.isBlank()) {
                showErrorTipsDialog()
            } else {
                activityPresenter.getFAQDetailData()
            }
            // Runs whenever the bundle exists, including when the id is blank; in that case the
            // event is uploaded with an empty QuestionID.
            EventTrackingUtils.uploadEventTracking("FAQDetail") {
                putString("QuestionID", id)
            }
        } else {
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        // Retry reuses the id already stored, so it reloads the same entry.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getFAQDetailData()
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getId(): String = id

    override fun setTitle(title: String) {
        binding.tvFaqTitle.text = title
    }

    override fun setDetailContentList(list: List<String>) {
        faqDetailListAdapter.setList(list)
    }

    override fun setImage(image: String) {
        // An empty URL hides the image view. Otherwise the view is made visible before the URL is
        // loaded into it.
        if (!image.isNullOrEmpty()) {
            binding.ivImage.visible()
            binding.ivImage.displayUrlToBitmap(image)
        } else
            binding.ivImage.gone()
    }

    /**
     * This overload takes no argument and returns a string resource id. It is separate from
     * setTitle(String) above, which fills the question title text view.
     */
    override fun setTitle(): Int = R.string.question_detail
}
