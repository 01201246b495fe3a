/*
 * Shows the user's share-activity earnings. The presenter fetches the figures and writes each one
 * into its own TextView through the ShareActivityIncomeView setters. Income and withdrawable money
 * arrive as CharSequence so styled text can be passed, while the counts and the other amounts are
 * plain nullable strings. initView restyles a fixed label from the layout, and the status layout
 * offers a retry that repeats the initial request. A single onClick maps each tappable view either
 * to another screen or to closing this one.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.setOnClickListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityShareActivityIncomeBinding
import com.bradano.thirtymin.ui.mine.presenter.ShareActivityIncomePresenter
import com.bradano.thirtymin.ui.mine.view.ShareActivityIncomeView
import com.bradano.thirtymin.widget.MultipleStatusLayout

//活动收益首页
class ShareActivityIncomeActivity : BaseMvpActivity<ShareActivityIncomePresenter, ActivityShareActivityIncomeBinding>(), ShareActivityIncomeView, View.OnClickListener {

    override fun getViewBinding(): ActivityShareActivityIncomeBinding {
        return ActivityShareActivityIncomeBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): ShareActivityIncomePresenter {
        return ShareActivityIncomePresenter().also {
            it.setView(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 全角括号前的文字加粗，括号及之后的文字置灰
        val text = binding.tvCanWithdrawDepositMoneyText.text
        // Both spans split at the first full-width opening parenthesis, so the label text from the
        // layout must contain one. For example, with the parenthesis at index 5 of a 9-character
        // label, characters 0 to 4 become bold and characters 5 to 8 turn gray.
        binding.tvCanWithdrawDepositMoneyText.text = SpannableStringBuilder(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, text.indexOf("\uff08"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The exclusive flags keep both spans from growing over text inserted at their edges,
            // and the gray span always runs to the end of the label.
            setSpan(
                ForegroundColorSpan(R.color.gray_999999.resIdToColorId()),
                text.indexOf("\uff08"),
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun initData() {
        activityPresenter.getShareActivityIncomeData()
    }

    override fun initImmersionBar() {
        // Uses dark status-bar font and dark navigation icons here, unlike the home page, which
        // sets a light status-bar font.
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getShareActivityIncomeData()
        }
        setOnClickListener(
            binding.ivBack,
            binding.tvWalletTipsText,
            binding.llEnterUserList,
            binding.llEnterDetail,
            binding.clCanWithdrawDepositMoneyView,
            binding.btnShare,
            binding.btnSharePoster,
            binding.llShareRule,
            listener = this
        )
    }

    /**
     * The wallet screen opens from both the tips text and the withdrawable-money block, and the
     * poster page opens from btn_share_poster.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                back()
            }
            R.id.tv_wallet_tips_text -> {
                startToActivity(WalletActivity::class.java)
            }
            R.id.ll_enter_user_list -> {
                startToActivity(ShareActivityPrimaryDistributionsUserActivity::class.java)
            }
            R.id.ll_enter_detail -> {
                startToActivity(ShareActivityIncomeDetailActivity::class.java)
            }
            R.id.cl_can_withdraw_deposit_money_view -> {
                startToActivity(WalletActivity::class.java)
            }
            R.id.btn_share_poster -> {
                startToActivity(ShareActivityPosterActivity::class.java)
            }
            // The share button and the rule row open nothing; they only call back() to leave this
            // screen.
            R.id.btn_share, R.id.ll_share_rule -> {
                back()
            }
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun setTitle() = R.string.empty_string

    override fun isHideTitleBar() = true

    /**
     * Takes a CharSequence so any spans the caller built are shown as they are.
     */
    override fun setIncome(income: CharSequence) {
        binding.tvIncome.text = income
    }

    /**
     * A null number leaves the TextView empty, and the same holds for the other String? setters
     * below.
     */
    override fun setPrimaryDistributionUserNumber(number: String?) {
        binding.tvPrimaryDistributionUserNumber.text = number
    }

    override fun setSecondaryDistributionUserNumber(number: String?) {
        binding.tvSecondaryDistributionUserNumber.text = number
    }

    override fun setPrimaryDistributionIncome(income: String?) {
        binding.tvPrimaryDistributionIncome.text = income
    }

    override fun setSecondaryDistributionIncome(income: String?) {
        binding.tvSecondaryDistributionIncome.text = income
    }

    override fun setAlreadyWithdrawMoney(money: String?) {
        binding.tvAlreadyWithdrawMoney.text = money
    }

    override fun setCanWithdrawMoney(money: CharSequence) {
        binding.tvCanWithdrawMoney.text = money
    }
}
