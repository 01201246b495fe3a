/*
 * Runs a withdrawal screen: it loads the user's withdrawable balance, keeps the typed amount
 * within that balance, two decimals and a cap of 1000, and submits a withdrawal by WeChat or
 * Alipay. onInitData asks the presenter for the balance, which comes back through
 * userWithdrawDepositInfo and is kept in mCanTxMoney. Way "2" goes straight from submit to
 * withdrawalApplication. Way "1" first sends a WeChat auth request, passes the returned code to
 * addWXAuth, and goes on to the withdrawal once getOpenIdBean stores the open id. The count field
 * limits addWXAuth to one call per auth round.
 */
package com.bradano.thirtymin.businessmodule.wallet.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.wallet.model.bean.OpenIdBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.UserWithdrawDepositInfoBean
import com.bradano.thirtymin.businessmodule.wallet.presenter.WithdrawDepositPresenter
import com.bradano.thirtymin.businessmodule.wallet.view.WithdrawDepositView
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.weiget.popwin.WthdrawDepositWayPopWindow
import com.bradano.thirtymin.wxapi.WXEntryActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_withdraw_deposit.*

/**
 * @function 提现
 */


@SuppressLint("CheckResult", "SetTextI18n")
class WithdrawDepositActivity : BaseMvpActivity<WithdrawDepositPresenter>(), WithdrawDepositView {

    override fun onInitView(savedInstanceState: Bundle?) {
        // Kept so applicationSucceed and onError can dismiss it.
        mLoadingDialog = DialogUtils.loadingDialog(this)
    }

    override fun getP(): WithdrawDepositPresenter {
        return WithdrawDepositPresenter().apply {
            setView(this@WithdrawDepositActivity)
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The balance arrives through userWithdrawDepositInfo; until then mCanTxMoney stays null,
        // so the amount checks and the withdraw-all button do nothing.
        mPresenter.getUserWithdrawDepositInfo(BaseApplication.user_id)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_deposit
    }

    private lateinit var mLoadingDialog: LoadingDialog

    // Withdrawable balance kept as the raw string from the bean; null until loaded and parsed
    // afresh at each check.
    private var mCanTxMoney: String? = null
    private var mWithdrawDepositWay = "1" //1微信提现 2 支付宝提现

    private var mWXCode: String? = null
    // Set by getOpenIdBean and sent as the account for WeChat withdrawals, or an empty string if
    // still null.
    private var mOpenId: String? = null

    override fun addListener() {
        iv_back.setOnClickListener { back() }

        // RxTextView emits on every change, including the setText calls below, so each correction
        // is checked again; the corrected values pass the rules or are empty, which stops the
        // loop. Example with balance "300": typing 500 resets the field to 300, and typing 0
        // becomes 1.
        RxTextView.textChanges(et_money).subscribe {
            val string = it.toString()

            if (it.length> 0 && mCanTxMoney!=null) {
                // A zero balance, "0" or "0.00", takes this branch.
                if (mCanTxMoney == "0" || mCanTxMoney!!.toFloatOrNull() == 0f) {
                    et_money.setText("")
                    showToast("您没有可提现余额")
                } else {
                    // A lone dot would fail toFloat below, so it is cleared.
                    if (string == ".") {
                        et_money.setText("")
                    } else if (it.contains(".") && it.split(".")[1].length > 2) {
                        // 最多保留两位小数
                        val split = it.split(".")
                        val str = split[1]
                        if (str.length>2) {
                            // Cuts rather than rounds: 12.345 becomes 12.34, with the cursor moved
                            // to the end.
                            val s = "${split[0]}.${str[0]}${str[1]}"
                            et_money.setText(s)
                            et_money.setSelection(s.length)
                        }
                    } else {
                        // Balance checks run on any input with at most two decimals; longer
                        // decimal input is trimmed first and then checked here.
                        val canCommissionCount = mCanTxMoney!!.toFloat()
                        val commissionCount = string.toFloat()
                        if (canCommissionCount < 0) {
                            showToast(R.string.user_balance_abnormal)
                            et_money.setText("")
                        } else if (canCommissionCount - commissionCount < 0) {
                            // Input above the balance is capped at 1000 when the balance exceeds
                            // 1000, so balance 1500 and input 2000 gives 1000; otherwise the input
                            // is replaced by the full balance.
                            if (canCommissionCount > 1000) {
                                et_money.setText("1000")
                                et_money.setSelection(4)
                                showToast(R.string.withdraw_deposit_tips)
                            } else {
                                showToast(
                                    getString(R.string.user_can_tx_balance)
                                    + mCanTxMoney + getString(R.string.yuan)
                                )

                                et_money.setText(mCanTxMoney)
                                et_money.setSelection(mCanTxMoney!!.length)
                            }
                        } else if (commissionCount == 0f) {
                            et_money.setText("1")
                            et_money.setSelection(1)
                            showToast(R.string.withdraw_deposit_tips_1)
                        } else if (commissionCount > 1000) {
                            et_money.setText("1000")
                            et_money.setSelection(4)
                            showToast(R.string.withdraw_deposit_tips)
                        }
                    }
                }

            }

        }

        tv_withdraw_deposit_all.setOnClickListener {

            mCanTxMoney?.let {
                // Only the exact string "0" matches here; a balance such as "0.00" goes on to
                // setText, where the text watcher clears it and shows the no-balance toast.
                if (mCanTxMoney == "0") {
                    et_money.setText("")
                    showToast("您没有可提现余额")
                } else if (mCanTxMoney!!.toFloat() < 0) {
                    showToast(R.string.user_balance_abnormal)
                    et_money.setText("")
                } else {
                    var str = mCanTxMoney
                    // Fills in the full balance capped at 1000; the text watcher then checks the
                    // new text again.
                    if (mCanTxMoney!!.toFloat() > 1000) {
                        str = "1000"
                    }
                    et_money.setText(str)
                    et_money.setSelection(str!!.length)
                }
            }


        }

        ll_withdraw_deposit_way.setOnClickListener { showPopWin() }
        tv_submit_applications.setOnClickListener {
            if (et_money.text.toString().isEmpty()) {
                showToast(R.string.user_input_money)
                return@setOnClickListener
            }
            // Way "1" must get a WeChat auth first; way "2" goes straight to the Alipay dialog.
            when(mWithdrawDepositWay) {
                "1"->regToWx()
                 "2"->withdrawalApplication()
            }
        }

        WXEntryActivity.setWxResListener(object : WXEntryActivity.WxOnResponseListener {
            override fun onSuccess(baseResp: BaseResp?) {
                MLogger.d("微信授权成功")
                // The cast relies on the response being the SendAuth.Resp of the request made in
                // regToWx.
                val resp = baseResp as SendAuth.Resp
                val code = resp.code
                mWXCode = code
                // count lets only the first success of a round call addWXAuth; getOpenIdBean,
                // onError and onFail set it back to 0.
                if (count==0) {
                    mPresenter.addWXAuth(BaseApplication.user_id,code)
                }
                count++
            }

            override fun onFail(baseResp: BaseResp?) {
                MLogger.d("微信授权失败")
                showToast(R.string.auth_failure)
                count = 0
            }
        })
    }

    private fun showPopWin() {
        // The local copy lets the null check smart-cast the mutable field.
        val mPopWin = this.mPopWin
        if (mPopWin == null) {
            // Built once on the first call, with the item listener mapping position 0 to way "1"
            // and position 1 to way "2"; later calls show the stored window as a drop-down.
            this.mPopWin = WthdrawDepositWayPopWindow(mContext, rl_withdraw_deposit_way)
            this.mPopWin?.setOnViewClickListener(object : WthdrawDepositWayPopWindow.OnViewClickListener{
                override fun onClick(view: View?, postion: Int) {
                    val tv = view as TextView
                    tv_withdraw_deposit_way.text = tv.text
                    when(postion) {
                        0-> mWithdrawDepositWay = "1"
                        1-> mWithdrawDepositWay = "2"
                    }
                }
            })
        }else{
            mPopWin.showAsDropDown(rl_withdraw_deposit_way, 0, 0)
        }
    }

    private var count = 0;

    private var mPopWin: WthdrawDepositWayPopWindow? = null

    private fun regToWx() {
        // Sends a WeChat auth request with the userinfo scope; the listener registered in
        // addListener expects the SendAuth.Resp of this request.
        val api = WXAPIFactory.createWXAPI(this, AppConfig.WEIXIN_APP_KEY, true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api?.sendReq(req)
    }



    private fun withdrawalApplication() {
        val money = et_money.text.toString()
        // Both branches call applicationWithdrawal with user, amount and way. The WeChat dialog's
        // single value goes fourth with the open id fifth, while Alipay passes name fourth and
        // account fifth.
        if ("1" == mWithdrawDepositWay) {
            DialogUtils.showWXWithdrawDialog(mContext) {
                mPresenter.applicationWithdrawal(BaseApplication.user_id,money,mWithdrawDepositWay,it, mOpenId?:"")
            }
        } else {
            DialogUtils.showAliPayWithdrawDialog(mContext) { account: String, name: String ->
                mPresenter.applicationWithdrawal(BaseApplication.user_id,
                    money,mWithdrawDepositWay, name,account)
            }
        }

    }


    override fun userWithdrawDepositInfo(bean: UserWithdrawDepositInfoBean) {
        // cash_coin becomes the limit for every amount check.
        mCanTxMoney = bean.cash_coin
        val s = getString(R.string.user_can_withdraw_deposit_money) +
                mCanTxMoney + getString(R.string.yuan)
        tv_can_withdraw_deposit_money.text = s
    }

    override fun getOpenIdBean(bean: OpenIdBean) {
        // Resets the auth gate and carries the WeChat path on into the confirmation dialog.
        count = 0
        mOpenId = bean.wx_open_id
        withdrawalApplication()
    }

    override fun applicationSucceed() {
        mLoadingDialog.dismiss()
        showToast(R.string.user_withdraw_deposit_success)
        // Sets AppConfig.RequestCode_UpdataInfo as the result code before closing.
        setResult(AppConfig.RequestCode_UpdataInfo)
        finish()
    }

    override fun onError(code: Int, msg: String) {
        // Resetting count lets a fresh WeChat auth call addWXAuth again after a failure.
        count = 0
        mLoadingDialog.dismiss()
        showToast(msg)
    }

    override fun onStop() {
        super.onStop()
        // Shows risk_tips when BaseApplication.activityCount is zero at stop.
        if (BaseApplication.activityCount == 0) {
            showToast(getString(R.string.risk_tips))
        }
    }
}
