/*
 * Shows order details passed in as JSON for the user to confirm, then submits the order and moves
 * on to payment. initView turns the tail of the notice text into a red link to a web article.
 * initData reads the "order_info" JSON from the "data" bundle into orderInfo and fills the four
 * detail fields. The pay button sends that same orderInfo to the server. On success it opens
 * PaymentPatternActivity with the returned id and amount and finishes this screen; on failure it
 * shows the server message in a dialog.
 */
package com.bradano.thirtymin.ui.order.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.gson.Gson
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityOrderTipsBinding
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.order.bean.OrderInfoBean
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils

/**
* 订单信息确认
*/
class OrderTipsActivity :BaseActivity<ActivityOrderTipsBinding>(),View.OnClickListener{

    override fun setTitle() = R.string.information_confirmation

    override fun getViewBinding(): ActivityOrderTipsBinding =ActivityOrderTipsBinding.inflate(layoutInflater)

    /**
     * Stays null when no bundle is passed or parsing yields nothing, which makes the pay button do
     * nothing.
     */
    private var orderInfo: OrderInfoBean?=null

    override fun initView(savedInstanceState: Bundle?) {

        val string=R.string.order_tips_order_notice.resIdToString()

        // The builder is needed because plain strings cannot carry spans. setSpan throws if the
        // notice is shorter than 6 characters.
        val spannableString = SpannableStringBuilder(string)

        // The last 6 characters of the notice open the order notice article
        spannableString.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                startToActivity(
                    WebViewActivity::class.java,
                    Bundle().apply
                    {
                        // The web page is chosen by the article id "6" and titled with the order
                        // notice string.
                        putString("article_id", "6")
                        putString("title", R.string.order_notice.resIdToString())
                    }
                )
            }

            // Keeps the link color but removes the default underline. The ForegroundColorSpan
            // below then paints the same range red.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =ds.linkColor
                ds.isUnderlineText = false
            }

        }, string.length-6,string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(R.color.red_FF3931.resIdToColorId()), string.length-6,string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.tvOrderTipsOrderNotice.text=spannableString

        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        binding.tvOrderTipsOrderNotice.movementMethod=LinkMovementMethod.getInstance()

    }

    override fun initData() {
        val bundle=intent.getBundleExtra("data")
        if(bundle!=null){
            // A missing key falls back to the given default instead of null.
            val orderInfoStr=bundle.getString("order_info","")
            orderInfo=Gson().fromJson(orderInfoStr,OrderInfoBean::class.java)
            // The fields are filled before the null check, so a null orderInfo leaves them blank
            // while the error dialog shows.
            binding.tvPhone.text=orderInfo?.phone
            binding.tvServiceTime.text=orderInfo?.serviceTime
            binding.tvServiceAddress.text=orderInfo?.serviceAddress
            binding.tvServiceType.text=orderInfo?.serviceType
            if(orderInfo==null){
                showErrorTipsDialog()
            }
        }else{
            showErrorTipsDialog()
        }
        // The tracking event is sent whether or not the order data loaded.
        EventTrackingUtils.uploadEventTracking("EnterOrderConfirmation")
    }

    override fun addListener() {
        setOnClickListener(arrayOf<View>(binding.btnGoPay, binding.btnBack), this)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.btn_go_pay->{
                // Does nothing when orderInfo is null, so no request is sent for missing data.
                orderInfo?.let { submitOrder(it) }
            }
            R.id.btn_back->{
                back()
            }
        }
    }

    private fun submitOrder(orderInfo: OrderInfoBean){
        // Sends the bean's map through encrypt before submitting. onSuccess may receive null,
        // which shows the order-create error toast instead of opening payment.
        AppModel().submitOrder(orderInfo.map.encrypt(),this).subscribeLoading(activity, onSuccess = {

            it?.let{

                sendMessageEvent(RefreshMineDataMessageEvent())
                // Removes OrderSettleActivity through ActivityManager, then this screen finishes
                // itself when it opens payment.
                ActivityManager.removeTaskForActivity(OrderSettleActivity::class.java)
                Bundle().apply {
                    // formatNullString converts the returned id and amount for the payment
                    // screen's string extras.
                    putString("order_id", it.order_id.formatNullString())
                    putString("order_price", it.order_amount.formatNullString())
                    startToActivityAndFinish(PaymentPatternActivity::class.java, this)
                }
            }
                ?:
            R.string.order_create_error.showToast()

        }, onFailed = { code: Int, msg: String ->
            DialogUtils.showErrorDialog(activity,msg)
        })
    }

}
