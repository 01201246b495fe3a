/*
 * Shows one order's details and the actions the user can take on it. init reads the order id from
 * the launch bundle, and loadData fetches the order; initViewData then fills the text fields and
 * picks the visible buttons from operate and the status strings. Each action sends a request, and
 * on success it either reloads the order or returns RESULT_OK and closes. A RESULT_OK with data
 * from a child screen closes this page too. EventBus events from the complaint and refund screens
 * trigger a reload, so registration happens in init and ends in onDestroy.
 */
package com.bradano.thirtymin.activity.order

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.action.bean.OrderBean
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.ToastUtil
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.CheckOrderListAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.OrderDetailBean
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.bradano.thirtymin.ui.order.activity.ComplaintActivity
import com.bradano.thirtymin.businessmodule.order.model.bean.FinishOrderBean
import com.bradano.thirtymin.netapi.NetApi
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtyminTechnician.bean.Msg
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailActivity : BaseRXActivity() {

    /**
     * Order amount as the server string. onActionGo opens PayWaysActivity only when it is
     * non-empty, so paying waits for the first load.
     */
    private var mAmount: String = ""
    /**
     * Public because CallNowListener and FinishOrderObserver read it. An empty value means no id
     * was passed, and init then closes the page.
     */
    var mOrderId: String = ""
    /**
     * Massagist id from the last load; while it is empty, taps on ll_big do nothing.
     */
    private var mMassageId: String = ""
    /**
     * Mobile number from the last load, used to prefill the phone field of the call dialog.
     */
    private var mContactPhone: String = ""
    /**
     * Created in initView; reminder shows and dismisses it around its request, so reminder must
     * not run before initView.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    override fun getContentViewId(): Int {
        return R.layout.activity_order_detail_old
    }

    override fun setMainView(): Int {
        return R.id.scrollView
    }

    override fun initView(savedInstanceState: Bundle?) {
        mLoadingDialog = DialogUtils.loadingDialog(this)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tv_title).text = resources.getString(R.string.order_detail)
        init()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_orderEndTime).visibility = View.GONE
        // Registered before the first load so reload events from the complaint and refund screens
        // are not missed.
        EventBusUtil.register(this)
        // A missing bundle or key gives an empty string, which is handled below.
        mOrderId = bundle?.getString("id") ?: ""
        // Only the exact value "show" opens the notice dialog; any other value or a missing key
        // shows nothing.
        when (bundle?.getString("isShowDialog") ?: "") {
            "show" -> {
                // 是否显示弹窗
                DialogUtils.showDefaultConfirmDialog(this, false, "10分钟内，商户会联系您")
            }
        }
        // Without an id no request is sent: a toast appears and the page finishes. The click
        // listeners below are still attached in both cases.
        if (mOrderId.isNotEmpty()) {
            loadData()
        } else {
            ToastUtil.showToast(this, getString(R.string.json_error))
            this.finish()
        }
        findViewById<TextView>(R.id.tv_call_shop).setOnClickListener {
            callShop()
        }
        // Opens the massagist page with an empty serviceId.
        findViewById<LinearLayout>(R.id.ll_big).setOnClickListener {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(mMassageId)) {
                bundle.putString("id", mMassageId)
                bundle.putString("serviceId", "")
                openActivity(MassagistDetailsActivity::class.java, bundle)
            }
        }
        //申诉
        findViewById<TextView>(R.id.tv_complaint).setOnClickListener {
            // The complaint page is opened for result, so a RESULT_OK with data from it closes
            // this page through onActivityResult.
            if (!TextUtils.isEmpty(mOrderId)) {
                val bundle = Bundle()
                bundle.putString("id", mOrderId)
                openActivityForResult(ComplaintActivity::class.java, bundle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is swallowed, so it cannot break destruction.
        try {
            EventBusUtil.unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches this order with the page-style loader and passes result.data to initViewData. It is
     * called again after reminder, startSer, cancelBackOrder, a finished order and the EventBus
     * events, so the whole view is rebuilt each time.
     */
    fun loadData() {
        val observer = object : RxHttpObserver<OrderDetailBean>(this, OrderDetailBean::class.java) {
            override fun onResult(result: OrderDetailBean?) {
                result?.let {
                    initViewData(it.data)
                }
            }
        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)
        observer.requestStar()
        NetModel.getOrderDetail(BaseApplication.user_id, mOrderId, "0").subscribe(observer)
    }


    /**
     * Fills the page from one OrderBean. Button visibility is set in two passes: setAction runs
     * first, then later checks here overwrite tv_pay, tv_apply_refund and tv_finish. The last
     * value set wins. For example, operate 1 leaves tv_pay and tv_cancel visible and hides
     * tv_finish, tv_refund and tv_apply_refund.
     */
    @SuppressLint("SetTextI18n")
    private fun initViewData(orderBean: OrderBean) {
        // Shown only when can_contact_supplier is exactly "1"; INVISIBLE keeps the button's space
        // in the layout.
        findViewById<TextView>(R.id.tv_call_shop).visibility =
            if (orderBean.can_contact_supplier == "1") View.VISIBLE else View.INVISIBLE
        mMassageId = orderBean.massage_id
        findViewById<TextView>(R.id.tv_status).text = orderBean.format_status
        findViewById<TextView>(R.id.tv_contactName).text = "联系人：" + orderBean.consignee
        findViewById<TextView>(R.id.tv_contactPhone).text = "手机：" + orderBean.mobile
        mContactPhone = orderBean.mobile
        findViewById<TextView>(R.id.tv_contactAddress).text = "联系地址：" + orderBean.address
        findViewById<TextView>(R.id.tv_MassageName).text = orderBean.massage_name
        findViewById<TextView>(R.id.tv_MassageType).text = orderBean.massage_type
        findViewById<TextView>(R.id.tv_MassageAddress).text = "技师起点：" + orderBean.start_position
        findViewById<TextView>(R.id.tv_contactDistance).text = "全程" + orderBean.distance
        findViewById<TextView>(R.id.tv_shipfee).text = "￥" + orderBean.shipping_fee
        findViewById<TextView>(R.id.tv_quans_price).text = "-￥" + orderBean.bonus
        findViewById<TextView>(R.id.tv_allPrice).text = "￥" + orderBean.order_amount
        mAmount = orderBean.order_amount
        findViewById<TextView>(R.id.tv_order_sn).text = "订单号：" + orderBean.order_sn
        findViewById<TextView>(R.id.tv_orderAddTime).text = "下单时间：" + orderBean.add_time
        findViewById<TextView>(R.id.tv_orderServiceTime).text = "服务预约时间：" + orderBean.best_time
        // Times arrive as strings, and "0" means that step has not happened yet.
        if ("0" == orderBean.confirm_time) {
            findViewById<TextView>(R.id.tv_MassageCheckTime).text = "技师未接单"
        } else {
            findViewById<TextView>(R.id.tv_MassageCheckTime).text = "技师接单时间：" + orderBean.confirm_time
        }
        findViewById<TextView>(R.id.tv_OrderType).text = orderBean.shipping_name
        // Hides cancel for this exact shipping name. setAction runs later and sets tv_cancel
        // VISIBLE for operate 1, so in that case the button shows anyway.
        if ("酒店宾馆上门" == orderBean.shipping_name) {
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        }
        // The end time appears only when both start and end differ from "0"; init hides
        // tv_orderEndTime at first.
        if ("0" == orderBean.serve_start_time) {
            findViewById<TextView>(R.id.tv_orderStartTime).text = "服务未开始"
        } else {
            if ("0" != orderBean.serve_end_time) {
                findViewById<TextView>(R.id.tv_orderStartTime).text =
                    "服务开始时间：" + orderBean.serve_start_time
                findViewById<TextView>(R.id.tv_orderEndTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_orderEndTime).text =
                    "服务结束时间：" + orderBean.serve_end_time
            } else {
                findViewById<TextView>(R.id.tv_orderStartTime).text =
                    "服务开始时间：" + orderBean.serve_start_time
            }
        }
        findViewById<TextView>(R.id.tv_beizhu).text = "下单备注：" + orderBean.postscript
        val goods_list = orderBean.goods_list
        // A new adapter is built on each load, so the list always matches the latest goods_list.
        val adpter = CheckOrderListAdapter(this, R.layout.item_check_service, goods_list)
        findViewById<RecyclerView>(R.id.rv_goodsList).adapter = adpter
        findViewById<RecyclerView>(R.id.rv_goodsList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_goodsList).isNestedScrollingEnabled = false
        MLogger.d("operate = ${orderBean.operate}")
        setAction(orderBean.operate)
        // order_status and pay_status are compared as numbers, unlike most fields here.
        if ((orderBean.order_status == 1 || orderBean.order_status == 6) && orderBean.pay_status == 2) {
            findViewById<TextView>(R.id.tv_order_ag).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_order_ag).visibility = View.GONE
        }
        // For operate 3 to 5, the refund entry shows only while difference_number parses below 2:
        // "1.5" shows it and "2" hides it. The string must parse as a float.
        if (orderBean.operate == 3 || orderBean.operate == 4 || orderBean.operate == 5) {
            if (orderBean.difference_number.toFloat() < 2) {
                findViewById<TextView>(R.id.tv_refund).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_refund).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_refund).visibility = View.GONE
        }
        if (orderBean.operate == 2) {
            findViewById<TextView>(R.id.tv_apply_refund).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_apply_refund).visibility = View.GONE
        }
        // The refund total row appears only when difference_amount passes isNumber and is above
        // zero: "12.50" shows "￥12.50". An empty value hides the row, while "0" leaves it as it
        // was.
        if (!TextUtils.isEmpty(orderBean.difference_amount)) {
            val price = orderBean.difference_amount
            if (isNumber(price) && price.toFloat() > 0) {
                findViewById<LinearLayout>(R.id.ll_all_refund).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_all_refund).text =
                    "￥" + orderBean.difference_amount
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_all_refund).visibility = View.GONE
        }
        //完成订单
        if (orderBean.operate == 3) {
            findViewById<TextView>(R.id.tv_finish).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_finish).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_pay).visibility =
            if (orderBean.operate == 1) View.VISIBLE else View.GONE
        // Offered for operate 4, 5 or 6, and only when complaint_id is 0.
        if (orderBean.operate in 4..6 && orderBean.complaint_id == 0) {
            findViewById<TextView>(R.id.tv_complaint).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_complaint).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_apply_refund).visibility =
            if (orderBean.operate == 2) View.VISIBLE else View.GONE

        //撤销退单
        if (orderBean.status_back == "5" && orderBean.status_refund == "0") {
            findViewById<TextView>(R.id.tv_cancel_back_order).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_cancel_back_order).visibility = View.GONE
        }
        // Listeners are set again on every load so they capture the back_id and order_id of the
        // latest orderBean.
        findViewById<TextView>(R.id.tv_cancel_back_order).setOnClickListener {
            cancelBackOrder(orderBean.back_id)
        }
        findViewById<TextView>(R.id.tv_star_service).visibility =
            if (orderBean.operate == 2 && orderBean.shipping_status == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_star_service).setOnClickListener {
            // Only the confirm callback of the warning dialog calls startSer.
            DialogUtils.showDefaultDialog(this, "点击开始服务后将无法撤回") {
                startSer(orderBean.order_id)
            }
        }
        //评价
        findViewById<TextView>(R.id.tv_evaluate).visibility =
            if (orderBean.operate == 4) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_evaluate).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("order_id", mOrderId)
            openActivityForResult(CommentActivity::class.java, bundle)
        }
        findViewById<TextView>(R.id.tv_apply_invoice).visibility =
            if (orderBean.operate == 5) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_apply_invoice).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("order_id", mOrderId)
            openActivityForResult(InvoiceActivity::class.java, bundle)
        }
        //催单
        findViewById<TextView>(R.id.tv_reminder).visibility =
            if ("1" == orderBean.can_remind) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_reminder).setOnClickListener {
            reminder(mOrderId)
        }
    }

    /**
     * Sends a signed reminder through HttpUtils rather than NetModel and uses this page's own
     * loading dialog. On success it hides the remind button, shows a toast and reloads. On error
     * it dismisses the dialog and shows the message of the error, which it casts to
     * ResponeThrowable.
     */
    @SuppressLint("CheckResult")
    private fun reminder(orderId: String) {
        mLoadingDialog.show()
        val requestParamsMap = RequestMap()
        requestParamsMap.put("user_id", BaseApplication.user_id)
        requestParamsMap.put("order_id", orderId)
        HttpUtils.getInstance(this).retofitClinet.builder(NetApi::class.java)
            .reminder(requestParamsMap.sign())
            .compose(DefaultTransformer()).subscribe({ t ->
                mLoadingDialog.dismiss()
                findViewById<TextView>(R.id.tv_reminder).visibility = View.GONE
                Toast.makeText(this, "催单成功，已经通知商家", Toast.LENGTH_LONG).show()
                loadData()
            }, { e ->
                mLoadingDialog.dismiss()
                val throwable = e as ResponeThrowable
                Toast.makeText(this, throwable.msg, Toast.LENGTH_LONG).show()
            })
    }

    /**
     * 开始服务
     */
    fun startSer(orderId: Int) {
        // Starts the service. On success it sets RESULT_OK for the caller but keeps the page open
        // and reloads it, while cancelOrder closes the page.
        val observer =
            object : RxHttpObserver<Msg>(this, Msg::class.java) {
                override fun onResult(result: Msg?) {
                    result?.let {
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        loadData()
                    }
                }
            }.setToast200(true).setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
        observer.requestStar()
        NetModel.startServer(BaseApplication.user_id, orderId.toString()).subscribe(observer)
    }

    /**
     * 撤销退单
     */
    fun cancelBackOrder(backId: String) {
        // Hides the cancel-refund button right away, sets RESULT_OK and reloads. The reload then
        // decides the button's visibility again from the new status fields.
        val observer =
            object : RxHttpObserver<Msg>(this, Msg::class.java) {
                override fun onResult(result: Msg?) {
                    result?.let {
                        findViewById<TextView>(R.id.tv_cancel_back_order).visibility = View.GONE
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        loadData()
                    }
                }
            }.setToast200(true).setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
        observer.requestStar()
        NetModel.cancelBackOrder(BaseApplication.user_id, backId).subscribe(observer)
    }

    /**
     * Builds a cancelable dialog from dialog_private_call with the phone prefilled.
     * CallNowListener reads the field only when tapped, so a number the user edits is the one
     * sent.
     */
    private fun callShop() {
        val builder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_private_call, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val tvPhone = dialogView.findViewById<EditText>(R.id.tv_UserPhone)
        tvPhone.setText(mContactPhone)
        val callNow = dialogView.findViewById<TextView>(R.id.tv_callnow)
        val dialog = builder.create()
        dialogView.findViewById<View>(R.id.iv_close).setOnClickListener(DismissDialogListener(dialog))
        dialogView.findViewById<TextView>(R.id.tv_private_info).setOnClickListener {
            //修改信息时要获得光标
            tvPhone.setSelection(tvPhone.text.toString().length)
            //弹起键盘
            tvPhone.isFocusable = true
            // Focus is enabled before requestFocus, because a view that cannot take focus ignores
            // the request. Only then is the keyboard asked for.
            tvPhone.isFocusableInTouchMode = true
            tvPhone.requestFocus()
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(tvPhone, 0)
        }
        callNow.setOnClickListener(CallNowListener(this, dialog, tvPhone))
        dialog.show()
    }

    /**
     * Click handler for several buttons. It matches the tapped view against each button found by
     * id, and no branch applies when nothing matches.
     */
    fun onActionGo(view: View) {
        // The refund page gets the launch bundle with order_id added, not a fresh Bundle.
        if (view == findViewById<TextView>(R.id.tv_refund) && !TextUtils.isEmpty(mOrderId)) {
            bundle?.putString("order_id", mOrderId)
            openActivityForResult(PayWayRefundActivity::class.java, bundle)
        }
        if (view == findViewById<TextView>(R.id.tv_cancel)) {
            DialogUtils.showDefaultDialog(this, "是否取消订单？") {
                cancelOrder()
            }
        }
        // Paying needs the amount from a load; both the id and the amount go to PayWaysActivity.
        if (view == findViewById<TextView>(R.id.tv_pay) && !TextUtils.isEmpty(mAmount)) {
            val bundle = Bundle()
            bundle.putString("order_id", mOrderId)
            bundle.putString("order_price", mAmount)
            openActivityForResult(PayWaysActivity::class.java, bundle)
        }
        // Finishing asks for confirmation first; the reply is handled in FinishOrderObserver.
        if (view == findViewById<TextView>(R.id.tv_finish)) {
            DialogUtils.showDefaultDialog(this, "是否确认完成？") {
                finishOrder()
            }
        }
        if (view == findViewById<TextView>(R.id.tv_apply_refund)) {
            val bundle = Bundle()
            bundle.putString("id", mOrderId)
            openActivityForResult(RefundActivity::class.java, bundle)
        }
    }

    /**
     * 取消订单
     */
    private fun cancelOrder() {
        // On success it sets RESULT_OK, sends refresh_mine_data so other screens refresh, and
        // closes.
        val observer = object : RxHttpObserver<Msg>(this, Msg::class.java) {
            override fun onResult(result: Msg?) {
                result?.let {
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    EventBusUtil.sendEvent(Event("refresh_mine_data", ""))
                    finish()
                }
            }
        }.setToast200(true).setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
        observer.requestStar()
        NetModel.operateOrder(BaseApplication.user_id, mOrderId, "", "cancel_user_order")
            .subscribe(observer)
    }

    /**
     * 完成订单
     */
    private fun finishOrder() {
        // FinishOrderObserver receives this activity to read mOrderId, call loadData and finish
        // the page.
        val observer = FinishOrderObserver(this, this, FinishOrderBean::class.java).setToast200(true)
            .setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
        observer.requestStar()
        NetModel.operateOrder(BaseApplication.user_id, mOrderId, "", "finish_order")
            .subscribe(observer)
    }

    /**
     * First pass over the action buttons by operate; values outside 0 to 5 change nothing. Cases 4
     * and 5 relabel tv_pay, and nothing resets that text, so a later reload with another operate
     * keeps the last label.
     */
    private fun setAction(operate: Int) {
        when (operate) {
            0 -> {
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_apply_refund).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
            3 -> {
                findViewById<TextView>(R.id.tv_finish).visibility = View.VISIBLE
            }
            4 -> {
                findViewById<TextView>(R.id.tv_pay).text = "评价"
                findViewById<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
            5 -> {
                findViewById<TextView>(R.id.tv_pay).text = "申请发票"
                findViewById<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored. With one and RESULT_OK, this page passes
        // RESULT_OK on to its caller and closes.
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    private fun isNumber(str: String): Boolean {
        // Accepts digits, optionally followed by any single character and more digits: "10" and
        // "3.5" match, while "", "-1" and ".5" do not.
        val pattern = "^[0-9]+(.[0-9]+)?$".toRegex()
        return pattern.matches(str)
    }

    /**
     * Runs on the main thread. The complaint and refund event codes reload the order, and any
     * other code or a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event == null) {
            return
        }
        when (event.scode) {
            "ComplaintReportingOperationActivity" -> {
                loadData()
            }
            "RefundActivity" -> {
                loadData()
            }
        }
    }
}
