/*
 * Runs the refund-application screen for one order. `init` reads the order id from the bundle,
 * then `initView` wires the list, the reason picker and the notice link, and `loadData` sends one
 * request. That request's listener branches on a tag to fill the service list, build the reason
 * popup, or show the order number and amount. Picking a reason stores its id in `mBackReason`,
 * which `commitBackOrder` checks and sends, together with the note, before posting refresh events
 * and closing.
 */
package com.bradano.thirtymin.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ServiceBean
import com.bradano.action.bean.TypeBean
import com.bradano.common.weiget.popwindow.TuanListWindow_hx
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.adapter.CheckOrderListAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import kotlinx.android.synthetic.main.act_apply_refund.*

//退款申请
class RefundActivity : BaseActivity() {
    override fun setTopTitle(): String = getString(R.string.apply_refund)
    override fun init() {
        // Setup and the first request run only when a bundle exists. Without one the screen stays
        // empty, and the order id defaults to an empty string.
        bundle?.let {
            mOrderId = it.getString("id", "")
            loadAagin()
            initView()
            loadData()
        }
    }

    private fun initView() {

        // The adapter starts empty. The "list" branch of `loadData` later fills it through
        // `updatalist`.
        val list: MutableList<ServiceBean> = mutableListOf()
        this.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.recycler.adapter = CheckOrderListAdapter(this, R.layout.item_check_service, list)
        this.recycler.isNestedScrollingEnabled = false
        // `tuanListWindow` stays null until the "reason" data arrives, so a tap before then does
        // nothing.
        this.respon.setOnClickListener {
            tuanListWindow?.showAsDropDown(it)
        }
        this.btn_apply.setOnClickListener {
            commitBackOrder()
        }

        val span = SpannableStringBuilder()
        span.append("取消订单前建议阅读下单须知")
        // The range 9 to 13 (end exclusive) covers the last four characters of the 13-character
        // prompt. Only that part becomes a link, which opens `WebViewActivity` with type "1".
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.info_before_order))
                intent.putExtra("type", "1")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Uses the link colour and an underline so the clickable part looks like a link.
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.way.text = span
        // Without `LinkMovementMethod` the `ClickableSpan` would never receive taps.
        this.way.movementMethod = LinkMovementMethod.getInstance()
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        onDialogStart()
        // Every tag in this listener's success callback ends the loading dialog first. Each tag's
        // data is then cast to the type that branch expects: a `ServiceBean` list, a `TypeBean`
        // list, or a string.
        ApiImpl(this).applyBackOrder(
            BaseApplication.user_id,
            mOrderId
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(tag: String?, data: Any?) {
                onDialogEnd()
                when (tag) {
                    "list" -> {
                        val serviceList = data as List<ServiceBean>
                        (recycler.adapter as CheckOrderListAdapter).updatalist(serviceList)
                    }
                    "reason" -> {
                        val reasonList = data as List<TypeBean>
                        initWindow(reasonList)
                    }
                    "order_sn" -> {
                        val sn = data as String
                        order_num.text = "订单号：$sn"
                    }
                    "order_amount" -> {
                        val amount = data as String
                        price.text = "￥$amount"
                    }
                }
            }

            override fun onError(message: String?) {
                showToast(message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(message)
                onDialogEnd()
            }

        })
    }
    // `mBackReason` stays empty until the user picks a reason in the popup, and `commitBackOrder`
    // refuses to submit while it is empty.
    private var mOrderId: String = ""
    private var mBackReason: String = ""
    private var tuanListWindow: TuanListWindow_hx? = null
    private fun initWindow(reasonList: List<TypeBean>) {
        // Each reason becomes a map with "name" and "id" keys, which is the shape passed to the
        // popup.
        val categoryList: MutableList<Map<String, String>> = ArrayList()
        for (i in reasonList.indices) {
            val typeMap: MutableMap<String, String> = HashMap()
            typeMap["name"] = reasonList[i].name
            typeMap["id"] = reasonList[i].id
            categoryList.add(typeMap)
        }
        tuanListWindow = TuanListWindow_hx(
            this,
            categoryList,
            null,
            this.respon.width,
            0
        )
        tuanListWindow?.setOnViewConfirmListener { _, value ->
            respon.text = value
            // Maps the chosen display text back to an id by comparing names. If two reasons share
            // a name, the last one wins. If none matches, the previous id is kept.
            for (i in reasonList.indices) {
                if (value.toString() == reasonList[i].name) {
                    mBackReason = reasonList[i].id
                }
            }
        }
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener =
        loadingAgainListener

    private fun commitBackOrder() {
        // Submission needs both the label to differ from the default prompt and a reason id to
        // have been chosen.
        if (respon.text == "请选择原因") {
            showToast("请选择原因")
            return
        }
        if (mBackReason == "") {
            showToast("请选择原因")
            return
        }
        onDialogStart()
        ApiImpl(this).doBackOrder(
            BaseApplication.user_id,
            mOrderId,
            mBackReason,
            note.text.toString().trim()
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(tag: String?, data: Any?) {
                // Both events are posted before `finish` so that subscribers listening for these
                // keys can refresh after the refund is submitted.
                EventBusUtil.sendEvent(Event("RefundActivity", ""))
                EventBusUtil.sendEvent(Event("refresh_mine_data", ""))
                onDialogEnd()
                showToast("申请已提交")
                finish()
            }

            override fun onError(message: String?) {
                onDialogEnd()
                showToast(message)
            }

            override fun onFailure(code: Int, message: String?) {
                onDialogEnd()
                showToast(message)
            }

        })
    }

    override fun setLayout(): Int = R.layout.act_apply_refund
}
