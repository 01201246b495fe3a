/*
 * Shows a feedback screen with a four-column grid of feedback categories, a text box and a submit
 * button. The presenter is created with this activity as its view. It loads the categories into
 * the adapter it gets from getFeedbackAdapter. On submit it reads the typed text through
 * getFeedbackContent. Tapping a category makes it the only selected one and puts its desc in the
 * text box hint, and the status layout's retry repeats the category request.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFeedbackBinding
import com.bradano.thirtymin.ui.mine.adapter.FeedbackAdapter
import com.bradano.thirtymin.ui.mine.presenter.FeedbackPresenter
import com.bradano.thirtymin.ui.mine.view.FeedbackView
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 *@describe 意见反馈 界面
 */
class FeedbackActivity : BaseMvpActivity<FeedbackPresenter, ActivityFeedbackBinding>(), FeedbackView, OnItemClickListener, View.OnClickListener {

    /**
     * Lazy, so the same adapter instance is attached to the RecyclerView in initView and handed to
     * the presenter through getFeedbackAdapter.
     */
    private val feedbackRecyclerViewAdapter: FeedbackAdapter by lazy { FeedbackAdapter() }

    override fun getViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): FeedbackPresenter {
        // setView links the presenter back to this activity, so it can call the FeedbackView
        // methods below.
        return FeedbackPresenter().apply {
            this.setView(this@FeedbackActivity)
        }
    }

    override fun setTitle(): Int {
        return R.string.feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvFeedbackType.apply {
            layoutManager = GridLayoutManager(this.context, 4)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_12, R.color.transparent))
            adapter = feedbackRecyclerViewAdapter
        }
    }

    override fun initData() {
        activityPresenter.getFeedbackTypeData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).apply {
            applySystemFits(true)
            statusBarColor(R.color.white)
            init()
        }
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getFeedbackTypeData()
        }
        feedbackRecyclerViewAdapter.setOnItemClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
    }


    /**
     * Every item is visited, so the tapped one is the only item left selected. For example,
     * tapping position 2 of 5 items sets items 0, 1, 3 and 4 to false and item 2 to true, then
     * redraws all five rows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (index in feedbackRecyclerViewAdapter.data.withIndex()) {
            index.value.selected = position == index.index
            feedbackRecyclerViewAdapter.notifyItemChanged(index.index)
        }
        binding.etFeedback.hint = feedbackRecyclerViewAdapter.getItem(position).desc
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> activityPresenter.submitFeedback()
            else -> {}
        }
    }


    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getFeedbackAdapter(): FeedbackAdapter {
        return feedbackRecyclerViewAdapter
    }

    override fun getFeedbackContent(): String {
        // The text is trimmed, so input of only spaces reaches the presenter as an empty string.
        return binding.etFeedback.text.toString().trim()
    }
}
