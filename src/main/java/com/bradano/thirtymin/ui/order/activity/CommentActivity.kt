/*
 * Collects a comment and a rating for one order and lets CommentPresenter submit them through the
 * CommentView getters. initData reads the order id from the "data" bundle and calls
 * showErrorTipsDialog when the bundle or id is missing. The submit button is throttled so that
 * taps within the interval are dropped. The presenter then pulls the order id, the trimmed comment
 * text and the rating count.
 */
package com.bradano.thirtymin.ui.order.activity

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityCommentBinding
import com.bradano.thirtymin.ui.order.presenter.CommentPresenter
import com.bradano.thirtymin.ui.order.view.CommentView

/**
 * 评论页面
 */
class CommentActivity : BaseMvpActivity<CommentPresenter, ActivityCommentBinding>(), CommentView {

    private var orderId = ""

    /** 上次点击时间 */
    private var lastClickTime: Long = 0

    /** 间隔时间[毫秒] */
    private var interval = 2000

    override fun getViewBinding(): ActivityCommentBinding {
        return ActivityCommentBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): CommentPresenter {
        return CommentPresenter().apply { view = this@CommentActivity }
    }

    override fun setTitle(): Int {
        return R.string.make_comments
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        val bundleData = intent.getBundleExtra("data")
        if (bundleData != null) {
            orderId = bundleData.getString("id", "")
            if (orderId.isBlank()) {
                showErrorTipsDialog()
            }
        } else {
            showErrorTipsDialog()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = ImmersionBar.with(this)
        bar.applySystemFits(true)
        bar.statusBarColor(R.color.white)
        bar.init()
    }

    override fun addListener() {
        binding.bntMakeComments.setOnClickListener {
            // lastClickTime starts at 0, so the first tap always passes. It is updated only on
            // accepted taps, so ignored taps don't extend the window. With a tap accepted at t, a
            // tap at t+1500 is ignored and one at t+2000 passes, because the test is strictly less
            // than.
            if ((System.currentTimeMillis() - lastClickTime) < interval) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            activityPresenter.commitComment()
        }
    }

    override fun getOrderId(): String {
        return orderId
    }

    override fun getCommentContentText(): String {
        return binding.etCommentContent.text.toString().trim()
    }

    /**
     * Returns the number of selected rating items as a string, for example "4" when four are
     * selected.
     */
    override fun getScore(): String {
        return binding.customRatingBar.itemSelectedNumber.toString()
    }

}
