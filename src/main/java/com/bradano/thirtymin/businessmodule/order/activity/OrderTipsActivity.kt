/*
 * Shows an order summary taken from the launching intent beside a list of warm-prompt tips, and
 * lets the user submit that order. Both submit buttons send mBean's map through OrderTipsPresenter
 * while a loading dialog is shown. The presenter replies through submitOrderData or onError, and
 * both of them dismiss the dialog. On success the activity posts refresh events and moves on to
 * PayWaysActivity.
 */
package com.bradano.thirtymin.businessmodule.order.activity

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.bradano.common.app.ActivityManager
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.CheckOrderActivity2
import com.bradano.thirtymin.activity.order.PayWaysActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.order.adapter.WarmPromptAdapter
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderInfoBean
import com.bradano.thirtymin.ui.order.bean.SubmitOrderBean
import com.bradano.thirtymin.businessmodule.order.model.bean.WarmPromptBean
import com.bradano.thirtymin.businessmodule.order.presenter.OrderTipsPresenter
import com.bradano.thirtymin.businessmodule.order.view.OrderTipsView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil

import kotlinx.android.synthetic.main.activity_order_tips_old.*

/**
 * 下单提示页
 * */
class OrderTipsActivity : BaseMvpActivity<OrderTipsPresenter>(), OrderTipsView {

    // Panel state read by backTo: 1 is the order tips panel, and 2 is the warm-prompt panel, which
    // backTo closes by showing the tips panel again.
    private var mCurrentPag = 1
    // Order parsed from the launch intent; it stays null when there is no bundle, and then both
    // submit buttons only show an error toast.
    private var mBean: OrderInfoBean? = null
    private lateinit var mWarmPromptAdapter: WarmPromptAdapter
    private lateinit var mLoadingDialog: LoadingDialog
    private var mHandler: Handler? = null

    override fun getP(): OrderTipsPresenter {
        val orderTipsPresenter = OrderTipsPresenter()
        orderTipsPresenter.setView(this)
        return orderTipsPresenter
    }

    override fun getLayoutId() = R.layout.activity_order_tips_old

    override fun onInitView(savedInstanceState: Bundle?) {
        ll_order_tips.visibility = View.VISIBLE
        ll_warm_prompt.visibility = View.GONE
        mLoadingDialog = DialogUtils.loadingDialog(this)
        mHandler = Handler()
        rv_warm_prompt.apply {
            // The adapter starts with no data; warmPromptData fills it once the presenter replies.
            mWarmPromptAdapter = WarmPromptAdapter(null)
            layoutManager = LinearLayoutManager(mContext)
            adapter = mWarmPromptAdapter
        }
    }

    override fun onInitData() {
        super.onInitData()
        // 获取温馨提示数据
        mPresenter.getWarmPromptData()
        // 数据获取
        val bundleExtra = intent.getBundleExtra("data")
        if (bundleExtra != null) {
            // The bundle carries the order as a JSON string under the orderInfo key, and its
            // fields fill the four text views below.
            mBean = Gson()
                .fromJson(bundleExtra.getString("orderInfo", ""), OrderInfoBean::class.java)
            tv_phone.text = mBean?.phone
            tv_service_time.text = mBean?.serviceTime
            tv_service_address.text = mBean?.serviceAddress
            tv_service_type.text = mBean?.serviceType
        }
    }

    override fun addListener() {
        iv_back.setOnClickListener { backTo() }
        bnt_next_step.setOnClickListener {
            // Both submit buttons run the same path: show the dialog, then send the order's
            // request map to the presenter.
            if (mBean != null) {
                mLoadingDialog.show()
                mPresenter.submitOrder(mBean?.map!!)
            } else {
                showToast("数据错误")
            }
        }
        bnt_back.setOnClickListener { back() }
        bnt_pay.setOnClickListener {
            if (mBean != null) {
                mLoadingDialog.show()
                mPresenter.submitOrder(mBean?.map!!)
            } else {
                showToast("数据错误")
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backTo()
            // For the back key super is not called, so the default back handling is skipped and
            // backTo alone decides between leaving and switching panels.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun backTo(){
        // Page 1 leaves through back(); page 2 returns to the tips panel and resets the state; any
        // other value does nothing.
        when (mCurrentPag) {
            1 -> {
                back()
            }
            2 -> {
                ll_order_tips.visibility = View.VISIBLE
                ll_warm_prompt.visibility = View.GONE
                mCurrentPag = 1
            }
        }
    }

    override fun warmPromptData(bean: WarmPromptBean?) {
        // A null result keeps whatever list the adapter already holds.
        if (bean != null) {
            mWarmPromptAdapter.setNewData(bean.lists)
        }
    }

    override fun submitOrderData(bean: SubmitOrderBean?) {
        mLoadingDialog.dismiss()
        if (bean != null) {
            val bundle = Bundle()
            // 刷新数据
            EventBusUtil.sendEvent(Event("RefreshOrderData", ""))
            EventBusUtil.sendEvent(Event("refresh_mine_data", ""))
            bundle.putString("order_id", bean.order_id)
            // The order amount is passed on under the key order_price.
            bundle.putString("order_price", bean.order_amount)
            // CheckOrderActivity2 is removed through ActivityManager by its simple class name,
            // then PayWaysActivity is opened and this activity finishes.
            ActivityManager
                .getInstance()
                .RemoveActivityForName(CheckOrderActivity2::class.java.simpleName)
            openActivityForResultData(PayWaysActivity::class.java, bundle)
            finish()
        }

        if (bean == null) {
            showToast("数据错误")
        }
    }

    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        showToast(msg)
    }

}
