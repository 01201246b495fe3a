/*
 * Shows the user's distribution earnings and links to the related screens. On data load it asks
 * the presenter for income figures for BaseApplication.user_id, and the presenter returns them
 * through getIncomeInfo, which writes seven figures into text views. Wallet and withdrawal taps
 * require login. Both campaign entries finish this screen when opening ShareActivitiesActivity,
 * and that screen's income entry finishes itself too, so the two replace each other instead of
 * stacking.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.presenter.ShareGetMoneyPresenter
import com.bradano.thirtymin.businessmodule.shareactivities.view.ShareGetMoneyView
import com.bradano.thirtymin.ui.mine.activity.WalletActivity
import com.bradano.thirtymin.utils.LoginUtil

/**
 * 赚钱入口
 * */
class ShareGetMoneyActivity :
    BaseMvpActivity<ShareGetMoneyPresenter>(),
    ShareGetMoneyView {
    /**
     * Binds the presenter to this view so getIncomeInfo and onError receive its results.
     */
    override fun getP(): ShareGetMoneyPresenter {
        return ShareGetMoneyPresenter().apply {
            setView(this@ShareGetMoneyActivity)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(mContext, R.color.share_activity_color))
    }

    override fun onInitData() {
        super.onInitData()
        // Income is requested once per data initialisation, so the figures are not refreshed after
        // returning from other screens.
        mPresenter.getIncomeMoney(BaseApplication.user_id)
    }

    override fun addListener() {
        //顶部返回
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            back()
        }
        //中间的顺道赚活动
        findViewById<AppCompatTextView>(R.id.tv_share).setOnClickListener {
            // Finishes this screen, so going back from the campaign screen does not return here.
            openActivityAndFinish(ShareActivitiesActivity::class.java)
        }
        //我的推广海报
        findViewById<AppCompatTextView>(R.id.tv_my_promotion_poster).setOnClickListener {
            // Opens the poster screen without the "QCCode" extra that ShareActivitiesActivity
            // passes.
            startActivity(Intent(mContext, PromotionPosterActivity::class.java))
        }
        //我的推广礼包
        findViewById<LinearLayoutCompat>(R.id.ll_share_rule).setOnClickListener {
            openActivityAndFinish(ShareActivitiesActivity::class.java)
        }
        //我的钱包
        findViewById<AppCompatTextView>(R.id.tv_my_wallet).setOnClickListener {
            // A user who is not logged in only gets the login screen, and the wallet is not opened
            // afterwards.
            if (!LoginUtil.isLogin(mContext)) {
                openActivity(LoginActivity::class.java)
                return@setOnClickListener
            }
            openActivity(WalletActivity::class.java)
        }
        //查看一级分销用户列表
        findViewById<LinearLayoutCompat>(R.id.ll_enter_user_list).setOnClickListener {
            openActivity(PrimaryDistributionsUserActivity::class.java)
        }
        //查看收益详情
        findViewById<LinearLayoutCompat>(R.id.ll_enter_detail).setOnClickListener {
            openActivity(IncomeDetailsInfoActivity::class.java)
        }
        //提现
        findViewById<LinearLayoutCompat>(R.id.ll_can_withdraw_deposit_money)
            .setOnClickListener {
                // Withdrawal goes through the same login check and the same wallet screen as the
                // wallet entry.
                if (!LoginUtil.isLogin(mContext)) {
                    openActivity(LoginActivity::class.java)
                    return@setOnClickListener
                }
                openActivity(WalletActivity::class.java)
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_get_money
    }

    /**
     * A null bean leaves the layout's default texts in place. Otherwise each field is assigned to
     * its view's text exactly as delivered, with no formatting.
     */
    override fun getIncomeInfo(bean: IncomeInfoBean ?) {
        if (bean == null) return
        //综合收益
        findViewById<AppCompatTextView>(R.id.tv_income).text = bean.total_income
        //一级分销用户
        findViewById<AppCompatTextView>(R.id.tv_first_user).text = bean.first_count
        //二级分销用户
        findViewById<AppCompatTextView>(R.id.tv_second_user).text = bean.second_count
        //一级分销收益
        findViewById<AppCompatTextView>(R.id.tv_primary_distribution_income).text = bean.first_income
        //二级分销收益
        findViewById<AppCompatTextView>(R.id.tv_secondary_distribution_income).text = bean.second_income
        //已提现
        findViewById<AppCompatTextView>(R.id.tv_already_withdraw_deposit_money).text = bean.cash_amount
        //可提现
        findViewById<AppCompatTextView>(R.id.tv_can_withdraw_deposit_money).text = bean.balance
    }

    override fun onError(code: Int, msg: String) {
        // Unlike the campaign screen, this shows the message passed to onError.
        showToast(msg)
    }
}
