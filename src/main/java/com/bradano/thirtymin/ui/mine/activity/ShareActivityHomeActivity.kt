/*
 * Shows the share-activity landing page. The presenter loads the page data and sends it back
 * through the view callbacks, which set the top and rule images and fill the income-ranking
 * adapter this activity exposes. Every click, including the rows of a bottom-sheet share dialog
 * built in initView, goes to the single onClick. That method either navigates, opens or closes the
 * dialog, or asks the presenter to share. The dialog must exist before a share click can reach it;
 * if it is never built, the share buttons do nothing.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.displayUrlToBitmap
import com.bradano.common.extension.setOnClickListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityShareActivityHomeBinding
import com.bradano.thirtymin.databinding.DialogBottomShareActivityShareBinding
import com.bradano.thirtymin.ui.mine.adapter.ShareActivityIncomeRankingAdapter
import com.bradano.thirtymin.ui.mine.presenter.ShareActivityHomePresenter
import com.bradano.thirtymin.ui.mine.view.ShareActivityHomeView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

//分享活动首页
class ShareActivityHomeActivity : BaseMvpActivity<ShareActivityHomePresenter, ActivityShareActivityHomeBinding>(),
    ShareActivityHomeView, View.OnClickListener {

    /**
     * Created on first use and returned by getShareActivityIncomeRankingAdapter, so whoever fills
     * it updates the same list the RecyclerView shows.
     */
    private val incomeRankingAdapter: ShareActivityIncomeRankingAdapter by lazy { ShareActivityIncomeRankingAdapter() }

    /**
     * Stays null when no context is available in initShareDialog; every use goes through ?., so
     * show and dismiss are then skipped.
     */
    private var shareDialog: BottomSheetDialog? = null

    override fun getViewBinding(): ActivityShareActivityHomeBinding {
        return ActivityShareActivityHomeBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): ShareActivityHomePresenter {
        return ShareActivityHomePresenter().also {
            // Links the presenter back to this activity so its results arrive through the
            // ShareActivityHomeView methods.
            it.setView(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvIncomeRanking.layoutManager = LinearLayoutManager(binding.rvIncomeRanking.context)
        binding.rvIncomeRanking.adapter = incomeRankingAdapter
        // Suppresses layout passes and scrolling on the ranking list, so it does not scroll on its
        // own.
        binding.rvIncomeRanking.suppressLayout(true)
        initShareDialog()
    }

    override fun initData() {
        activityPresenter.getShareActivityHomeData()
        // Logged each time initData runs, together with the data request.
        EventTrackingUtils.uploadEventTracking("EnterShareActivity")
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .statusBarDarkFont(false)
            .init()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry repeats the same request that initData makes.
            activityPresenter.getShareActivityHomeData()
        }
        setOnClickListener(
            binding.ivBack,
            binding.ivShare,
            binding.tvSeeMyIncome,
            binding.tvShare,
            binding.tvSharePoster,
            listener = this
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                back()
            }
            R.id.iv_share, R.id.tv_share -> {
                shareDialog?.show()
            }
            R.id.tv_see_my_income -> {
                startToActivity(ShareActivityIncomeActivity::class.java)
            }
            R.id.tv_share_poster -> {
                startToActivity(ShareActivityPosterActivity::class.java)
            }
            // Both share rows close the dialog first, then pass 0 or 1 to share, depending on
            // which row was tapped.
            R.id.ll_wechat -> {
                shareDialog?.dismiss()
                activityPresenter.share(0)
            }
            R.id.ll_wechat_pyq -> {
                shareDialog?.dismiss()
                activityPresenter.share(1)
            }
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun setTitle() = R.string.empty_string

    override fun isHideTitleBar() = true

    override fun setActivityTopImage(image: String?) {
        // The same placeholder is passed for both drawable arguments, and the url goes to
        // displayUrlToBitmap unchanged, even when null.
        binding.ivActivityTopImage.displayUrlToBitmap(image, R.drawable.ic_share_activity_image_placeholder, R.drawable.ic_share_activity_image_placeholder)
    }

    override fun getShareActivityIncomeRankingAdapter() = incomeRankingAdapter

    override fun setActivityRuleImage(image: String?) {
        binding.ivActivityRuleImage.displayUrlToBitmap(image, R.drawable.ic_share_activity_image_placeholder, R.drawable.ic_share_activity_image_placeholder)
    }

    /**
     * 初始化分享弹窗
     */
    private fun initShareDialog() {
        // Without a context no dialog is built, which leaves shareDialog null.
        context?.let {
            val view = DialogBottomShareActivityShareBinding.inflate(LayoutInflater.from(it))

            shareDialog = BottomSheetDialog(it, R.style.BottomSheetDialogNormalStyle)
            shareDialog?.setContentView(view.root)

            // Routing the dialog rows to this activity is what lets onClick handle ll_wechat and
            // ll_wechat_pyq.
            setOnClickListener(view.llWechat, view.llWechatPyq, listener = this)
        }
    }
}
