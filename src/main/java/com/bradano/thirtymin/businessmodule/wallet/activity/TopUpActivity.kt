/*
 * Runs the wallet top-up screen: the user picks a preset amount or an activity offer, chooses a
 * payment method, and the presenter starts the payment. onInitData asks the presenter for top-up
 * info and activities, and its TopUpView callbacks fill three adapters created in
 * initRecyclerView. The listeners keep one selection across the amount and activity grids and one
 * selection among payment methods. Tapping tv_top_up sends user id, pay id and amount to the
 * presenter. topUpData then hands the returned SDK data to an Alipay AsyncTask or to WeChat Pay,
 * and either success path sets a result and finishes the activity.
 */
package com.bradano.thirtymin.businessmodule.wallet.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.wallet.adapter.PayWayAdapter
import com.bradano.thirtymin.businessmodule.wallet.adapter.TopUpActivityAdapter
import com.bradano.thirtymin.businessmodule.wallet.adapter.TopUpMoneyAdapter
import com.bradano.thirtymin.businessmodule.wallet.model.bean.PayWayItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpMoneyItemBean
import com.bradano.thirtymin.businessmodule.wallet.presenter.TopUpPresenter
import com.bradano.thirtymin.businessmodule.wallet.view.TopUpView
import com.bradano.thirtymin.pay.ActionCallbackListener
import com.bradano.thirtymin.pay.PayHelper
import com.bradano.thirtymin.pay.PaySdkInfoBean
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.wxapi.WXEntryActivity
import com.bradano.thirtymin.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.android.synthetic.main.activity_top_up2.*

class TopUpActivity : BaseMvpActivity<TopUpPresenter>(), TopUpView {
    override fun getLayoutId(): Int = R.layout.activity_top_up2
    // Attaching this activity as the view is what routes the presenter's results back into the
    // TopUpView overrides below.
    override fun getP(): TopUpPresenter = TopUpPresenter().also { it.setView(this) }
    override fun onInitView(savedInstanceState: Bundle?) {
        initRecyclerView()
        iv_back.setOnClickListener { back() }
    }

    override fun onInitData() {
        super.onInitData()
        // Both requests use the same user id, and their results arrive asynchronously through
        // setBalance, the three list callbacks and onError.
        getMPresenter().getTopUpInfo(BaseApplication.user_id)
        getMPresenter().getTopUpActivity(BaseApplication.user_id)
    }

    override fun setBalance(balance: String) {
        // The balance string is shown exactly as the presenter formatted it, with no parsing or
        // rounding here.
        tv_my_remains.text = getString(R.string.my_balance_colon) + "$balance"
    }

    override fun topUpMoneyList(list: MutableList<TopUpMoneyItemBean>?) {
        // Replacing the data resets selection to whatever isSelected values the new beans carry.
        mTopUpMoneyAdapter.setNewData(list)
    }

    override fun topUpActivityList(list: MutableList<TopUpActivityItemBean>?) {
        mTopUpActivityAdapter.setNewData(list)
    }

    override fun payWayList(list: MutableList<PayWayItemBean>?) {
        mPayWayAdapter.setNewData(list)
    }


    // These adapters are lateinit, so touching one before initRecyclerView has run throws
    // UninitializedPropertyAccessException.
    private lateinit var mTopUpMoneyAdapter: TopUpMoneyAdapter
    private lateinit var mTopUpActivityAdapter: TopUpActivityAdapter
    private lateinit var mPayWayAdapter: PayWayAdapter

    private fun initRecyclerView() {
        // Each adapter starts with null data and is filled later by the presenter callbacks.
        mTopUpMoneyAdapter = TopUpMoneyAdapter(null)
        // Preset amounts use a three-column grid, activities a two-column grid, and payment
        // methods a vertical list.
        rv_top_up_money.layoutManager = GridLayoutManager(mContext,3)
        rv_top_up_money.adapter = mTopUpMoneyAdapter

        mTopUpActivityAdapter = TopUpActivityAdapter(null)
        rv_top_up_activity.layoutManager = GridLayoutManager(mContext,2)
        rv_top_up_activity.adapter = mTopUpActivityAdapter

        mPayWayAdapter = PayWayAdapter(null)
        rv_pay_way.layoutManager = LinearLayoutManager(mContext)
        rv_pay_way.adapter = mPayWayAdapter
    }

    override fun addListener() {
        //充值金额
        mTopUpMoneyAdapter.setOnItemClickListener { adapter, view, position ->
            for ((index,item) in mTopUpMoneyAdapter.data.withIndex()){
                // Only the tapped amount is selected. Its value is copied into et_money with the
                // cursor at the end; for example, a tapped amount of 100 gives text "100" and
                // cursor position 3.
                if(index == position){
                    item.isSelected = true
                    et_money.setText("${item.money}")
                    et_money.setSelection("${item.money}".length)
                }else{
                    item.isSelected = false
                }
                // Every row is notified, not just the old and new ones, so all rows redraw their
                // selection state.
                mTopUpMoneyAdapter.notifyItemChanged(index,-1)
            }

            // Clearing the activity grid keeps at most one selection across both grids.
            for ((index,item) in mTopUpActivityAdapter.data.withIndex()){
                item.isSelected = false
                mTopUpActivityAdapter.notifyItemChanged(index,-1)
            }
        }
        //充值活动
        mTopUpActivityAdapter.setOnItemClickListener { adapter, view, position ->
            for ((index,item) in mTopUpActivityAdapter.data.withIndex()){
                if(index == position){
                        // This toggles, so tapping an already selected activity deselects it. Its
                        // topUpMoney is still written to et_money, and the preset amounts are
                        // still cleared.
                        item.isSelected = !item.isSelected
                        et_money.setText("${item.topUpMoney}")
                        et_money.setSelection("${item.topUpMoney}".length)
                }else{
                    item.isSelected = false
                }
                mTopUpActivityAdapter.notifyItemChanged(index,-1)
            }

            for ((index,item) in mTopUpMoneyAdapter.data.withIndex()){
                item.isSelected = false
                mTopUpMoneyAdapter.notifyItemChanged(index,-1)
            }
        }
        //支付方式
        mPayWayAdapter.setOnItemClickListener { adapter, view, position ->
            for ((index,item) in mPayWayAdapter.data.withIndex()){
                // Payment methods are single-select; the radio button child click below applies
                // the same rule, so tapping either the row or its button gives the same result.
                item.isSelected = index == position
                mPayWayAdapter.notifyItemChanged(index,-1)
            }
        }
        mPayWayAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.radio_button->{
                    for ((index,item) in mPayWayAdapter.data.withIndex()){
                        item.isSelected = index == position
                        mPayWayAdapter.notifyItemChanged(index,-1)
                    }
                }
            }
        }
        tv_top_up.setOnClickListener {
            // The amount is only trimmed and checked for emptiness here; it is passed on as text
            // without numeric validation.
            var money = et_money.text.toString().trim()
            if(money.isNotEmpty()){
                // "-1000" marks that no payment method is selected. If several items were somehow
                // selected, the last one in the list wins.
                var payWay = "-1000"
                for (item in mPayWayAdapter.data){
                    if(item.isSelected){
                        payWay = item.payId
                    }
                }
                if(payWay != "-1000"){
                    getMPresenter().topUp(BaseApplication.user_id,payWay,money)
                }else{
                    showToast("请选择支付方式")
                }
            }else{
                showToast("请填写金额")
            }
        }
    }

    // payId is the id chosen in the click handler. Only "1" (Alipay task) and "7" (WeChat Pay)
    // start a payment; any other id does nothing.
    override fun topUpData(data: PaySdkInfoBean?, payId: String) {
        if(data != null){
            if(data.payment != null){
                when(payId){
                    "1" ->{ //阿里支付
                        // A new task is built for each payment because an AsyncTask instance can
                        // be executed only once.
                        val aliPay = aliPayTask(this)
                        aliPay.setSdkInfoBean(data)
                        aliPay.execute()
                    }
                    "7" ->{ //微信支付
                        wxPay(data)
                    }
                }
            }else{
                showToast("数据错误")
            }
        }else{
            showToast("数据错误")
        }
    }


    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    override fun onDestroy() {
        // The WeChat listener is static, so clearing it stops WXPayEntryActivity from calling into
        // this destroyed activity.
        WXPayEntryActivity.wxResListener = null
        super.onDestroy()
    }

    // As an inner class the task holds a reference to the activity, which is why the
    // StaticFieldLeak warning is suppressed here.
    @SuppressLint("StaticFieldLeak")
    inner class aliPayTask(context: Activity) : AsyncTask<String, Void, Void>(),
        ActionCallbackListener<Any> {
        private val payHelper = PayHelper(context)
        private var sdkInfoBean: PaySdkInfoBean? = null

        fun setSdkInfoBean(sdkInfoBean: PaySdkInfoBean) {
            this.sdkInfoBean = sdkInfoBean
        }

        override fun doInBackground(vararg strings: String): Void? {
            if (sdkInfoBean != null) {
                // Starts the Alipay call off the main thread and registers this task so onSuccess
                // or onError receives the outcome.
                payHelper.AliPay(sdkInfoBean!!.payment.prepay_id).setActionCallbackListener(this)
            }
            return null
        }

        /**
         * On success the caller gets RequestCode_UpdataInfo as the result code, and the screen
         * closes.
         */
        override fun onSuccess(data: Any) {
            setResult(AppConfig.RequestCode_UpdataInfo)
            finish()
        }

        override fun onError(message: String) {

        }

    }
    //微信支付
    private fun wxPay(sdkInfoBean: PaySdkInfoBean) {
        val wxPayHelper = PayHelper(this)
        wxPayHelper.WeiXinPay(sdkInfoBean.payment)
        // Each WeChat payment replaces the static listener, so only the latest top-up on this
        // screen gets the response.
        WXPayEntryActivity.wxResListener = object : WXEntryActivity.WxOnResponseListener {
            override fun onSuccess(baseResp: BaseResp?) {
                setResult(AppConfig.RequestCode_UpdataInfo)
                finish()
            }

            override fun onFail(baseResp: BaseResp?) {

            }

        }
    }


}
