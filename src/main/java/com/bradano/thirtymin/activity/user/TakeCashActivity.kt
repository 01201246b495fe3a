/*
 * Withdrawal screen that loads the user's bank cards and withdrawable balance on start and
 * preselects the first card. The user can pick another card from a popup list. Sending reads the
 * amount field, checks that both an amount and a card are present, and calls getTakeCash, closing
 * the screen on success. mList and bankBean.list are filled in the same order, so a popup position
 * picks both the shown name and the card id. _coin and _bank_id carry state between loading, the
 * take-all button and the send step.
 */
package com.bradano.thirtymin.activity.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.BankBean
import com.bradano.common.weiget.EditTextView
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.weiget.popwin.BankPopWindow

/**
 * 提现
 */
class TakeCashActivity : BaseActivity() {
    /**
     * Bank names in the order of bankBean.list; the popup shows these, so index i names card i.
     */
    var mList: MutableList<String> = ArrayList()
    var lv: ListView? = null
    var rl: RelativeLayout? = null
    var view: View? = null

    /**
     * Created on the first showPopupWindow call and reused afterwards.
     */
    var bankPopWindow: BankPopWindow? = null
    /**
     * Starts at "0", so pressing take-all before the bank list arrives fills the amount field with
     * 0.
     */
    var _coin: String? = "0"
    var _amount: String? = null
    /**
     * Stays null until a card is loaded or picked, and TakeCash refuses to send while it is null.
     */
    var _bank_id: String? = null
    var bankBean: BankBean? = null
    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.act_withdraw
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.tianxian)
    }

    override fun init() {
        loadAagin()
        loadData()
        findViewById<View>(R.id.take_all).setOnClickListener(this)
        findViewById<View>(R.id.rl_bank).setOnClickListener(this)
        findViewById<View>(R.id.tv_send).setOnClickListener(this)
        rl = findViewById(R.id.rl_bank)
    }

    override fun loadData() {
        // The dialog is closed in every callback; a null result on success leaves the views as
        // they were.
        onDialogStart()
        ApiImpl(this).getBankList(BaseApplication.user_id)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(msg: String?, result: Any?) {
                    bankBean = result as BankBean?
                    if (bankBean != null) {
                        initViewData(bankBean!!)
                        setNoContentVisible(false)
                    }
                    onDialogEnd()
                }

                override fun onError(msg: String?) {
                    // onError only shows the empty state with the message, while onFailure also
                    // toasts it.
                    setNoContentVisible(true, msg)
                    onDialogEnd()
                }

                override fun onFailure(code: Int, msg: String?) {
                    setNoContentVisible(true, msg)
                    showToast(msg)
                    onDialogEnd()
                }
            })
    }


    private fun initViewData(bankBean: com.bradano.action.bean.BankBean) {
        // Names are appended in list order, keeping mList index i paired with bankBean.list index
        // i.
        for (item in bankBean.list) {
            mList.add(item.bank_name)
        }
        // Example: for cards A and B, A is shown and its id becomes _bank_id; an empty list leaves
        // the label and _bank_id unset.
        if (bankBean.list.size > 0) {
            findViewById<TextView>(R.id.tv_bank).text = mList.get(0)
            _bank_id = bankBean.list.get(0).id.toString()
        }
        // The balance from the response becomes the value that take-all writes into the amount
        // field.
        _coin = bankBean.coin
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.take_all -> {
                findViewById<EditTextView>(R.id.et_money).setText(_coin)
            }

            R.id.rl_bank -> {
                showPopupWindow()
            }

            R.id.tv_send -> {
                TakeCash()
            }
        }
    }

    //提现
    private fun TakeCash() {
        // The amount is checked before the card, so with both missing only the amount message is
        // shown.
        _amount = findViewById<EditTextView?>(R.id.et_money)?.text.toString()
        if (TextUtils.isEmpty(_amount)) {
            showToast(getString(R.string.tixian_cash_message))
            return
        }
        if (_bank_id == null) {
            showToast("请选择银行卡")
            return
        }
        onDialogStart()
        // Amount and card id are non-null here after the checks above; the last three arguments
        // are sent empty.
        ApiImpl(this).getTakeCash(
            BaseApplication.user_id,
            _amount!!,
            _bank_id!!,
            "", "",
            "",
        )
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(msg: String?, result: Any?) {
                    showToast("提现成功")
                    // On success the screen closes; errors and failures keep it open and toast the
                    // message.
                    finish()
                    onDialogEnd()
                }

                override fun onError(msg: String?) {
                    showToast(msg)
                    onDialogEnd()
                }

                override fun onFailure(code: Int, msg: String?) {
                    showToast(msg)
                    onDialogEnd()
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

    }


    fun showPopupWindow() {
        // The first call only builds the window and attaches the selection handler; each later
        // call shows it as a dropdown under the bank row.
        if (bankPopWindow == null) {
            bankPopWindow = BankPopWindow(this, mList, rl)
            bankPopWindow?.setOnViewClickListener(object : BankPopWindow.OnViewClickListener {
                override fun onClick(v: View?, position: Int) {
                    findViewById<TextView>(R.id.tv_bank).text = mList[position]
                    // Selecting position 1 shows the second name and takes the second card's id
                    // from bankBean, relying on its shared order with mList.
                    _bank_id = bankBean?.list?.get(position)?.id.toString()
                }
            })
        } else {
            bankPopWindow?.showAsDropDown(rl, 0, 0)
        }
    }
}
