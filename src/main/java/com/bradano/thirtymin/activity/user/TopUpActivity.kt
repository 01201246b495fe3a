/*
 * Shows a recharge screen. It loads preset recharge amounts, payment methods and promotion amounts
 * from the server into three lists, then sends a recharge order for the amount in the text field
 * and the chosen payment method. Picking a preset amount or a promotion copies that amount into
 * the text field and clears the selection in the other list. When the order reply carries code
 * "200", its payment data goes to a background task for pay_id "1" or to wxPay for pay_id "7", and
 * success in either path sets a result code and closes the screen.
 */
package com.bradano.thirtymin.activity.user

import android.app.Activity
import android.os.AsyncTask
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.Paylist
import com.bradano.action.bean.Promotionlist
import com.bradano.action.bean.TypeBean
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.httpapi.http.StringRequest
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.PayWaysAdapter
import com.bradano.thirtymin.adapter.PromotionAdapter
import com.bradano.thirtymin.adapter.mine.TopUpAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.pay.ActionCallbackListener
import com.bradano.thirtymin.pay.PayHelper
import com.bradano.thirtymin.pay.PaySdkInfoBean
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.wxapi.WXEntryActivity
import com.bradano.thirtymin.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp

class TopUpActivity : BaseActivity(), OnItemClickListener {

    /**
     * Holds the list most recently delivered under the flag "recharge_list". It is replaced by the
     * cast response data each time that flag arrives.
     */
    var regchargeList: ArrayList<TypeBean>? = null
    /**
     * Five slots indexed by promotion position, so a click at position p puts promotion_amounts[p]
     * in the text field. Slots beyond the received list's length stay empty strings.
     */
    val promotion_amounts = Array(5) { "" }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.activity_top_up
    }

    /**
     * The balance line is shown only when a "data" bundle is present, and a missing "coin" value
     * still produces the label text. initRv must run before loadData, because the "recharge_list"
     * callback casts the recyclerview's adapter to TopUpAdapter.
     */
    override fun init() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            val testMoney = bundle.getString("coin")
            val tvMyRemains = findViewById<TextView>(R.id.tv_my_remains)
            tvMyRemains.text = resources.getString(R.string.my_balance) + ":" + testMoney
        }
        loadAagin()
        initRv()
        loadData()
    }

    private fun initRv() {
        val applyButton = findViewById<Button>(R.id.btn_apply)
        applyButton.setOnClickListener(this)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(
            NormalVerGLRVDecoration(
                activity,
                resources.getDimension(R.dimen.margin_small).toInt(), R.color.white
            )
        )
        // Starts empty; loadData later swaps in the server list with setNewData.
        val mineList: ArrayList<TypeBean> = ArrayList()
        val localReservationAdapter = TopUpAdapter(mineList)
        localReservationAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = localReservationAdapter
    }

    /**
     * Sends two requests under one onDialogStart, and each callback ends the dialog. The first
     * listener handles both the "recharge_list" and "pay_list" flags.
     */
    public override fun loadData() {
        onDialogStart()
        ApiImpl(this).applyRecharge(BaseApplication.user_id).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onError(data: String?) {
                showToast(data)
                onDialogEnd()
            }

            override fun onFailure(code: Int, string: String?) {
                showToast(string)
                onDialogEnd()
            }

            override fun onSuccess(flag: String?, data: Any?) {
                onDialogEnd()
                // Kotlin's equals on a nullable String returns false for a null flag, so an
                // unknown or null flag changes nothing.
                if (flag.equals("recharge_list")) {
                    if (regchargeList == null) {
                        regchargeList = java.util.ArrayList()
                    } else {
                        regchargeList!!.clear()
                    }
                    // The data is cast without a check. Resetting select to -1 afterwards makes
                    // sure no old highlight points into the new list.
                    regchargeList = data as ArrayList<TypeBean>
                    val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as TopUpAdapter
                    adapter.setNewData(regchargeList)
                    adapter.select = -1
                }
                if (flag.equals("pay_list")) {
                    val paylist = data as List<Paylist.ListBean>
                    initPayRv(paylist)
                }
            }
        })
        ApiImpl(this).getPromotion(BaseApplication.user_id).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onError(data: String?) {
                showToast(data)
                onDialogEnd()
            }

            override fun onFailure(code: Int, string: String?) {
                showToast(string)
                onDialogEnd()
            }

            override fun onSuccess(flag: String?, data: Any?) {
                onDialogEnd()
                // For example, promotion amounts "100" and "200" fill slots 0 and 1, leaving slots
                // 2 to 4 empty.
                if (flag.equals("promotion_list")) {
                    val promotionList = data as List<Promotionlist.ListBean>
                    //初始化优惠金额
                    var i = 0
                    for (bean in promotionList) {
                        promotion_amounts[i] = bean.recharge_amount
                        i++
                    }
                    initPromotion(promotionList)
                }
            }
        })
    }

    /**
     * 优惠金额列表
     */
    fun initPromotion(promotionList: List<Promotionlist.ListBean>) {
        // Shows promotions in a two-column grid. A click marks the promotion, copies its amount
        // into the text field and clears the preset-amount selection, so only one list shows a
        // choice.
        val promotionAdapter = PromotionAdapter(promotionList)
        findViewById<RecyclerView>(R.id.rv_promotion).adapter = promotionAdapter
        findViewById<RecyclerView>(R.id.rv_promotion).layoutManager = GridLayoutManager(this, 2)
        promotionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                promotionAdapter.selcetPosition = position
                // This matches promotionList[position].recharge_amount, because loadData filled
                // the array in the same order.
                findViewById<EditText>(R.id.editText).setText(promotion_amounts[position])
                //取消另一个选择
                val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as TopUpAdapter
                adapter.select = -1
            }
        })
    }

    /**
     * 支付方式
     */
    fun initPayRv(payList: List<Paylist.ListBean>) {
        // Shows payment methods in a single column. selectPosition records the chosen method,
        // which onClick reads when the order is placed.
        val payWaysAdapter = PayWaysAdapter(payList)
        findViewById<RecyclerView>(R.id.rv_pay).adapter = payWaysAdapter
        findViewById<RecyclerView>(R.id.rv_pay).layoutManager = LinearLayoutManager(this)
        payWaysAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                payWaysAdapter.selectPosition = position
            }
        })
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.top_up)
    }

    override fun onClick(v: View?) {
        if (v === findViewById<Button>(R.id.btn_apply)) {
            // Returns silently if the payment list has not loaded yet, since no PayWaysAdapter is
            // set until "pay_list" arrives.
            val payWaysAdapter = findViewById<RecyclerView>(R.id.rv_pay).adapter as? PayWaysAdapter ?: return
            val payid = payWaysAdapter.getItem(payWaysAdapter.selectPosition)
            // The text field's contents are sent as typed, whether they came from a list click or
            // were edited by hand.
            applyRecharge(payid!!.pay_id.toString(), findViewById<EditText>(R.id.editText).text.toString())
        }
    }

    /**
     * Handles clicks on the preset-amount grid, which has this activity as its listener. It copies
     * the clicked entry's amount into the text field and clears any promotion selection.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val topUpAdapter = adapter as TopUpAdapter
        topUpAdapter.select = position
        val select = topUpAdapter.select
        findViewById<EditText>(R.id.editText).setText(topUpAdapter.data[select].amount)
        //取消另一个选择
        val promotionAdapter = findViewById<RecyclerView>(R.id.rv_promotion).adapter as? PromotionAdapter
        // The safe cast lets this run before the promotion list has loaded.
        promotionAdapter?.selcetPosition = -1
    }

    /**
     * 充值订单
     */
    fun applyRecharge(pay_id: String, money: String) {
        // Places the order. The reply's code is compared as a string with "200"; any other code
        // only dismisses the dialog and starts no payment.
        onDialogStart()
        ApiImpl(this).rechargeMoney(BaseApplication.user_id, pay_id, money)
            .setiRequestListener(object : RequestBean.IRequestListener<String?> {
                override fun onSuccess(flag: String?, data: String?) {
                    onDialogEnd()
                    if (StringRequest.getJsoncode(data).toString() == "200") {
                        // Parses the reply's JSON object into PaySdkInfoBean, which holds the
                        // payment data that both branches pass to the payment SDK.
                        val paySdkInfoBean = StringRequest.getBean(
                            StringRequest.getJsonObj(data).toString(),
                            object : TypeToken<PaySdkInfoBean?>() {})
                        // Only pay_id "1" and "7" start a payment; any other id dismisses the
                        // dialog and does nothing more.
                        if (pay_id == "1") { // 支付宝支付
                            val paySdkTask = PaySdkTask(pay_id, this@TopUpActivity)
                            paySdkTask.setSdkInfoBean(paySdkInfoBean!!)
                            paySdkTask.execute()
                        }
                        if (pay_id == "7") { // 微信支付
                            wxPay(pay_id, paySdkInfoBean!!)
                        }
                    }
                }

                override fun onError(data: String?) {
                    onDialogEnd()
                    ToastUtil.showToast(activity, data)
                }

                override fun onFailure(code: Int, string: String?) {
                    onDialogEnd()
                    ToastUtil.showToast(activity, string)
                }
            })
    }

    /**
     * Starts the WeChat payment through PayHelper, then registers a listener on
     * WXPayEntryActivity. The result reaches that listener later, after the payment app returns.
     */
    fun wxPay(pay_id: String, paySdkInfoBean: PaySdkInfoBean) {
        if (pay_id == "7") { // 微信支付
            val payHelper = PayHelper(this)
            payHelper.WeiXinPay(paySdkInfoBean.payment)
            WXPayEntryActivity.wxResListener = object : WXEntryActivity.WxOnResponseListener {
                override fun onSuccess(baseResp: BaseResp?) {
                    setResult(AppConfig.RequestCode_UpdataInfo)
                    finish()
                }

                // On failure the screen stays open, so the user can try again.
                override fun onFail(baseResp: BaseResp?) {}
            }
        }
    }

    /**
     * Clears the shared listener so that a WeChat response arriving later does not call setResult
     * or finish on a destroyed activity.
     */
    override fun onDestroy() {
        WXPayEntryActivity.wxResListener = null
        super.onDestroy()
    }

    /**
     * It is an inner class so its callbacks can call the activity's setResult and finish.
     * setSdkInfoBean must be called before execute; otherwise doInBackground skips the payment.
     */
    inner class PaySdkTask(private val pay_id: String, context: Activity) : AsyncTask<String?, Void?, Void?>(),
        ActionCallbackListener<Any> {
        private var sdkInfoBean: PaySdkInfoBean? = null
        private val payHelper: PayHelper
        fun setSdkInfoBean(sdkInfoBean: PaySdkInfoBean) {
            this.sdkInfoBean = sdkInfoBean
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String?): Void? {
            // 支付宝支付
            if (pay_id == "1" && sdkInfoBean != null) {
                // Registers this task as the callback, so the Alipay result comes back through
                // onSuccess or onError below.
                payHelper.AliPay(sdkInfoBean!!.payment.prepay_id).setActionCallbackListener(this)
            }
            return null
        }

        override fun onSuccess(data: Any) {
            // 支付成功
            setResult(AppConfig.RequestCode_UpdataInfo)
            finish()
        }

        /**
         * On failure this only dismisses the dialog and leaves the screen open.
         */
        override fun onError(message: String) {
            onDialogEnd()
        }

        init {
            // The PayHelper is built from the activity passed in at construction, which is
            // TopUpActivity in applyRecharge.
            payHelper = PayHelper(context)
        }
    }
}
