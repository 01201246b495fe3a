/*
 * Withdrawal screen where the user enters an amount, picks Alipay or WeChat and submits. On start
 * and on retry the presenter loads the balance and returns it through setCanWithdrawMoney. That
 * balance string, canWithdrawMoney, is shared by the text watcher and the withdraw-all button.
 * Until it arrives, any typed amount is cleared with a balance error. Each edit is clamped to
 * 1000, to the balance and to two decimals. The presenter can read the amount and the chosen way
 * through getWithdrawMoney and getWithdrawWay, and a WeChat authorization result with code 0 hands
 * its auth code to the presenter.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityWithdrawBinding
import com.bradano.thirtymin.event.WeiXinResultMessageEvent
import com.bradano.thirtymin.ui.mine.presenter.WithdrawPresenter
import com.bradano.thirtymin.ui.mine.view.WithdrawView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 提现activity
 */
class WithdrawActivity : BaseMvpActivity<WithdrawPresenter, ActivityWithdrawBinding>(),
    WithdrawView, View.OnClickListener {

    /**
     * "2" selects Alipay and "1" selects WeChat; the two selection click branches keep this value
     * and the check icons in step.
     */
    private var withdrawWayType = "2" //默认支付宝提现
    /**
     * Stays blank until setCanWithdrawMoney runs, and blank counts as an unknown balance. Only the
     * exact string "0" is treated as no balance; any other value is parsed as a float.
     */
    private var canWithdrawMoney = "" //可提现金额

    override fun getViewBinding() = ActivityWithdrawBinding.inflate(layoutInflater)

    /**
     * The presenter is bound to this view as it is built, so it can call back into the view
     * methods below.
     */
    override fun getPresenter(): WithdrawPresenter = WithdrawPresenter().apply { setView(this@WithdrawActivity) }

    override fun setTitle(): Int = R.string.withdraw

    override fun initData() {
        // Loads the balance; the retry listener on the status layout repeats the same request.
        activityPresenter.getWithdrawData()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener { activityPresenter.getWithdrawData() }

        binding.apply {
            setOnClickListener(tvAllWithdrawText, clAlipayView, clWechatView, btnSubmit, listener = this@WithdrawActivity)

            etMoney.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                // Each setText below fires this watcher again with the new text, so clamped values
                // are checked a second time. Setting "" stops at the blank check, and a value that
                // already fits changes nothing, so the loop ends.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val canWithdrawMoneyStr = text.toString()
                    if (canWithdrawMoneyStr.isNotBlank()) {
                        if (this@WithdrawActivity.canWithdrawMoney.isNotBlank()) {
                            if ("0" == this@WithdrawActivity.canWithdrawMoney) {
                                etMoney.setText("")
                                DialogUtils.showErrorDialog(activity, resIdToString(R.string.none_can_withdraw_money))
                            } else {
                                //先限制.后面不能超过两位数  1000.00
                                if (canWithdrawMoneyStr == ".") {
                                    // A lone dot cannot be parsed, so it is cleared before the dot
                                    // branch tries toFloat.
                                    etMoney.setText("")
                                } else if (canWithdrawMoneyStr.contains(".")) {
                                    // With balance "50", "12.345" passes both caps and is cut to
                                    // "12.34". "60.5" shows a toast and becomes "50". "1500.5"
                                    // becomes "1000". Unparseable text such as "1.2.3" throws and
                                    // lands in the catch.
                                    try {
                                        // Input with a dot is checked against the 1000 cap, the
                                        // balance and the two-decimal limit.
                                        val input = canWithdrawMoneyStr.toFloat()
                                        //限制可提现大于1000的情况
                                        if (input > 1000) {
                                            etMoney.setText("1000")
                                            // Places the cursor after the four characters of
                                            // "1000".
                                            etMoney.setSelection(4)
                                        } else if (input > this@WithdrawActivity.canWithdrawMoney.toFloat()) {
                                            showToast(getString(R.string.user_can_tx_balance) + this@WithdrawActivity.canWithdrawMoney + getString(R.string.yuan))
                                            etMoney.setText(this@WithdrawActivity.canWithdrawMoney)
                                            etMoney.setSelection(this@WithdrawActivity.canWithdrawMoney.length)
                                        } else {
                                            val split = canWithdrawMoneyStr.split(".")
                                            val second = split[1]
                                            if (second.length > 2) {
                                                // Keeps only the first two decimal digits and
                                                // truncates rather than rounds, so "3.999" becomes
                                                // "3.99".
                                                val trim = "${split[0]}.${second[0]}${second[1]}"
                                                etMoney.setText(trim)
                                                etMoney.setSelection(trim.length)
                                            }
                                        }

                                    } catch (e: Exception) {
                                        etMoney.setText("")
                                        DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                                    }
                                } else {
                                    try {
                                        // The branches are tested in order: negative balance, over
                                        // balance, zero, then over 1000. With balance 500 and
                                        // input 1500, the amount first becomes "1000". The re-run
                                        // then finds 1000 over the balance and sets "500". With
                                        // balance 2000 and input 1500, the last branch caps it at
                                        // "1000" with a tip.
                                        val can = this@WithdrawActivity.canWithdrawMoney.toFloat()
                                        val input = canWithdrawMoneyStr.toFloat()
                                        when {
                                            can < 0 -> {
                                                etMoney.setText("")
                                                DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                                            }
                                            input - can > 0 -> {
                                                //限制可提现大于1000的情况
                                                if (input > 1000) {
                                                    etMoney.setText("1000")
                                                    etMoney.setSelection(4)
                                                } else {
                                                    showToast(getString(R.string.user_can_tx_balance) + this@WithdrawActivity.canWithdrawMoney + getString(R.string.yuan))
                                                    etMoney.setText(this@WithdrawActivity.canWithdrawMoney)
                                                    etMoney.setSelection(this@WithdrawActivity.canWithdrawMoney.length)
                                                }
                                            }
                                            // An input of "0" or "00" is raised to the minimum of
                                            // "1". The watcher then re-checks "1" against the
                                            // balance.
                                            input == 0f -> {
                                                etMoney.setText("1")
                                                etMoney.setSelection(1)
                                                showToast(R.string.withdraw_deposit_tips_1)
                                            }
                                            input > 1000 -> {
                                                etMoney.setText("1000")
                                                etMoney.setSelection(4)
                                                showToast(R.string.withdraw_deposit_tips)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        etMoney.setText("")
                                        DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                                    }
                                }
                            }
                        } else {
                            // The balance has not loaded yet, so no input is kept.
                            etMoney.setText("")
                            DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                        }
                    }
                }
            })
        }
    }

    /**
     * Suppresses the lint check on comparing view ids against R.id constants inside a when.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_all_withdraw_text ->//提现全部金额
                if (canWithdrawMoney.isNotBlank()) {
                    if ("0" == canWithdrawMoney) {
                        binding.etMoney.setText("")
                        DialogUtils.showErrorDialog(activity, resIdToString(R.string.none_can_withdraw_money))
                    } else {
                        // Fills in the smaller of the balance and 1000. When the balance is 1000
                        // or less, its own string is kept, so "25.5" stays "25.5" and "1200"
                        // becomes "1000". The setText also runs the text watcher.
                        try {
                            val canWithdrawFloat = canWithdrawMoney.toFloat()
                            if (canWithdrawFloat < 0) {
                                binding.etMoney.setText("")
                                DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                            } else {
                                val tempMoney = if (canWithdrawFloat > 1000) {
                                    "1000"
                                } else {
                                    canWithdrawMoney
                                }
                                binding.etMoney.setText(tempMoney)
                                binding.etMoney.setSelection(tempMoney.length)
                            }
                        } catch (e: Exception) {
                            // The parse failure is logged before the same balance error dialog is
                            // shown.
                            LogUtils.e("可提现余额转换错误 = $e")
                            DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                        }
                    }
                } else {
                    binding.etMoney.setText("")
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.balance_abnormal))
                }
            //支付宝提现
            R.id.cl_alipay_view -> {
                withdrawWayType = "2"
                binding.ivAlipaySelect.setImageResource(R.drawable.ic_common_selected)
                binding.ivWechatSelect.setImageResource(R.drawable.ic_common_unselected)
            }
            //微信提现
            R.id.cl_wechat_view -> {
                withdrawWayType = "1"
                binding.ivAlipaySelect.setImageResource(R.drawable.ic_common_unselected)
                binding.ivWechatSelect.setImageResource(R.drawable.ic_common_selected)
            }

            // Only the request starts here; the amount and way come from getWithdrawMoney and
            // getWithdrawWay below.
            R.id.btn_submit -> activityPresenter.withdrawApplyToWhere() //申请提现
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * money is the raw numeric string used by every check, and moneyText is only shown on screen.
     */
    override fun setCanWithdrawMoney(money: String, moneyText: String) {
        canWithdrawMoney = money
        binding.tvCanWithdrawMoney.text = moneyText
    }

    override fun getWithdrawMoney(): String {
        // Returns the field text as it stands after any clamping by the watcher; nothing further
        // is checked here.
        return binding.etMoney.getTextString()
    }

    override fun getWithdrawWay(): String {
        return withdrawWayType
    }

    /**
     * Only WeiXinResultMessageEvent is acted on, and only with code 0. Its response is cast to
     * SendAuth.Resp, whose code field is passed to addWechatAuth.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            //微信授权结果回调
            is WeiXinResultMessageEvent -> if (messageEvent.code == 0) {
                //添加微信授权
                activityPresenter.addWechatAuth((messageEvent.baseResp as SendAuth.Resp).code)
            }
        }
    }
}
