/*
 * Checkout screen that builds an order preview from server data and submits the order. init reads
 * the technician and goods ids from the launch bundle and calls loadData, which sends them to the
 * checkout endpoint together with the current address, service time and coupon. The response fills
 * the views and copies the server's chosen address and time back into the fields. Picking an
 * address or coupon on another screen, or a time in the picker, updates one field and calls
 * loadData again to re-price. addOrder posts the same fields plus service type and note, then
 * hands the order id and price to the payment screen.
 */
package com.bradano.thirtymin.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.CheckOrderBean
import com.bradano.action.bean.OrderServiceBean
import com.bradano.action.bean.ServiceTime
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.activity.user.AddressListActivity
import com.bradano.thirtymin.adapter.CheckOrderListAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.weiget.popwin.ChooseTimeWindow
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import kotlin.math.cos
import kotlin.math.sin

/**
 * The fields below are shared by loadData, addOrder and the result callbacks, so whatever value
 * each holds when a request is sent is what the server prices or books.
 */
class CheckOrderActivity : BaseActivity() {

    /**
     * Extra request parameters passed to checkout. loadData dereferences it with !!, so init must
     * create or clear it before any load.
     */
    private var mapV: TreeMap<String, String>? = null
    private var massageId: String = ""//技师id
    private var goodsId: String = ""//商品id
    private var addressId: String = ""//地址id
    private var serviceTime: String = ""//服务时间
    private var bonusId: String = ""//优惠券id
    /**
     * Starts as "0" and is replaced by the tag of whichever service-type radio button is checked.
     */
    private var serviceType: String = "0"//选择服务类型id
    private var postscript: String = ""//订单备注
    /**
     * Stays empty when the server returns no coupons, and onClick only opens the coupon chooser
     * when it is non-empty.
     */
    private var quansJson: String = ""//优惠券数据JSON


    override fun setTopTitle(): String {
        return getString(R.string.check_order)
    }

    /**
     * Resets the parameter map on every call. Only a present bundle leads to wiring the click
     * targets and the first load.
     */
    override fun init() {
        if (mapV == null) {
            mapV = TreeMap()
        } else {
            mapV!!.clear()
        }
        when (bundle) {
            null -> {
                setNoContentVisible(false)
            }
            else -> {
                //初始化传递过来的数据
                mapV = TreeMap()

                // A missing key gives "", which is then sent to the server as is.
                massageId = bundle.getString("massage_id", "")
                goodsId = bundle.getString("goods_id", "")


                //设置点击事件
                findViewById<ConstraintLayout>(R.id.layout_address).setOnClickListener(this)
                findViewById<ConstraintLayout>(R.id.layout_choose_quans).setOnClickListener(this)
                findViewById<ConstraintLayout>(R.id.layout_address).requestFocus()


                //加载数据
                loadData()
            }
        }
    }

    /**
     * On the first call addressId, serviceTime and bonusId are still empty. After a successful
     * response, initViewData stores the selected address and time, so later reloads send them
     * back.
     */
    override fun loadData() {
        //发送订单确认的网络信息
        onDialogStart()
        ApiImpl(this).checkout(
            massageId, BaseApplication.user_id, goodsId, addressId, serviceTime, bonusId, mapV!!
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(code: String?, obj: Any?) {
                // Assumes the success payload for this request is always a CheckOrderBean, or the
                // cast throws.
                val checkOrderBean = obj as CheckOrderBean
                //设置界面显示
                initViewData(checkOrderBean)
                onDialogEnd()
                loadAagin()
            }

            override fun onError(message: String?) {
                showToast(message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                onDialogEnd()
                // Code 40001 sends the user to the address list. The chosen address returns
                // through onActivityResult, which reloads.
                if (code == 40001) {
                    showToast(message)
                    openActivityForResult(AddressListActivity::class.java, AppConfig.RequestCode_AddAddress)
                } else {
                    showToast(message)
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun initViewData(checkOrderBean: CheckOrderBean) {

        //地址
        findViewById<TextView>(R.id.tv_addressName).text = checkOrderBean.sel_address.consignee
        findViewById<TextView>(R.id.tv_userPhone).text = checkOrderBean.sel_address.mobile
        findViewById<TextView>(R.id.tv_userAddress).text =
            checkOrderBean.sel_address.position + checkOrderBean.sel_address.address
        // Overwritten on each load with the address the server reports as selected, so it follows
        // whatever was last sent.
        addressId = checkOrderBean.sel_address.address_id.toString()

        //距离
        findViewById<TextView>(R.id.tv_userDistance).text =
            "1.全程" + checkOrderBean.distance + "(路程计算结果由百度地图提供)\n2.交通费" + checkOrderBean.shipping_fee + "元，由商家设定，平台代收"

        //sparstring
        val spannable: SpannableStringBuilder = SpannableStringBuilder()
        spannable.append("3.下单前请阅读下单须知")
        // Offsets 8 to 12 (end exclusive) cover the last four characters of the 12-character text,
        // "下单须知", so only that phrase is tappable.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Gives the span the link colour and an underline so it reads as a link.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    val `in` = Intent(activity, WebViewActivity::class.java)
                    `in`.putExtra("title", getString(R.string.info_before_order))
                    `in`.putExtra("type", "1")
                    startActivity(`in`)
                }
            },
            8,
            12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_userDistance2).text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        findViewById<TextView>(R.id.tv_userDistance2).setMovementMethod(LinkMovementMethod.getInstance())

        //服务项目类型
        if (findViewById<RadioGroup>(R.id.rbg_chooseType).childCount == 0) {
            findViewById<RadioGroup>(R.id.rbg_chooseType).removeAllViews()
            for (index in checkOrderBean.service_type.indices) {
                val rbt = RadioButton(this)
                rbt.text = checkOrderBean.service_type[index].name
                // Each view id is the list position (0, 1, 2…), and the tag holds the server's
                // type id, which is read back as a String.
                rbt.id = index
                rbt.tag = checkOrderBean.service_type[index].id
                // This button is checked before its listener is attached, so serviceType is set to
                // its id directly here.
                if (rbt.text.toString() == "酒店宾馆上门") {
                    rbt.isChecked = true
                    serviceType = rbt.tag as String
                    rbt.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            button: CompoundButton,
                            isCheck: Boolean
                        ) {
                            // Each listener writes its own button's tag, so serviceType always
                            // holds the id of the most recently checked type.
                            if (isCheck) serviceType = rbt.tag as String
                        }
                    })
                } else {
                    rbt.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            button: CompoundButton,
                            isCheck: Boolean
                        ) {
                            if (isCheck) serviceType = rbt.tag as String
                        }
                    })
                }
                findViewById<RadioGroup>(R.id.rbg_chooseType).addView(rbt)
            }
        }

        //技师信息
        findViewById<TextView>(R.id.tv_techinicianName).text = checkOrderBean.massage.name
        findViewById<TextView>(R.id.tv_techinicianTypes).text = checkOrderBean.massage.type_name
        findViewById<TextView>(R.id.tv_techinicianAddress).text =
            "技师出发点：" + checkOrderBean.massage.address

        //交通费
        findViewById<TextView>(R.id.tv_TrafficPrice).text = checkOrderBean.shipping_fee + "￥"
        findViewById<TextView>(R.id.tv_shopCartPirce).text = checkOrderBean.shipping_fee + "￥"

        //服务时间
        findViewById<TextView>(R.id.tv_time).text =
            "时间：" + checkOrderBean.total_service_time + "分钟"

        //费用信息
        findViewById<TextView>(R.id.tv_Quans).text = checkOrderBean.bonus+ "￥"
        findViewById<TextView>(R.id.tv_serviceAllPrice).text = checkOrderBean.order_amount + "￥"
        // Replaces the shipping fee set above, so this view ends up showing the order amount.
        findViewById<TextView>(R.id.tv_shopCartPirce).text = checkOrderBean.order_amount + "￥"

        //商品列表
        findViewById<TextView>(R.id.tv_serviceAllNum).text =
            "共" + checkOrderBean.list.size + "件商品"
        val adaper = CheckOrderListAdapter(
            this,
            R.layout.item_check_service,
            checkOrderBean.list
        )
        findViewById<RecyclerView>(R.id.rv_service).adapter = adaper
        findViewById<RecyclerView>(R.id.rv_service).layoutManager =
            LinearLayoutManager(this@CheckOrderActivity)
        // Keeps the list from handling nested scrolling itself, so it moves with the surrounding
        // content.
        findViewById<RecyclerView>(R.id.rv_service).isNestedScrollingEnabled = false


        //优惠券
        if (checkOrderBean.bonus_list == null || checkOrderBean.bonus_list.isEmpty()) {
            findViewById<TextView>(R.id.tv_Quans).text = "无可用优惠券"
        } else {
            if (checkOrderBean.bonus_id.isEmpty()) {
                findViewById<TextView>(R.id.tv_Quans).text = "选择优惠券"
            } else {
                findViewById<TextView>(R.id.tv_Quans).text =
                    "-" + checkOrderBean.bonus + "￥"
            }
            // Serialised so it can be passed as a string in the bundle to ChooseQuansActivity.
            quansJson = Gson().toJson(checkOrderBean.bonus_list)
        }


        //选择时间组件初始化
        serviceTime =
            checkOrderBean.sel_service_date + " " + checkOrderBean.sel_service_time//初始化选择时间
        // timeList holds one entry per day, with both "day" and "title" set to the date. list_time
        // holds one OrderServiceBean per day at the same index.
        val timeList: ArrayList<HashMap<String, String>> = ArrayList()
        val timeData= ServiceTime()
        val list_time: ArrayList<OrderServiceBean> = ArrayList()
        for (index in 0 until checkOrderBean.service_time_list.size) {
            val dayItem: HashMap<String, String> = HashMap()
            // Added before the inner loop so that list_time[index] exists when that day's ranges
            // are appended.
            list_time.add(OrderServiceBean())
            dayItem["day"] = checkOrderBean.service_time_list[index].date
            dayItem["title"] = checkOrderBean.service_time_list[index].date
            timeList.add(dayItem)
            // Each range for a day appends its hours, so "09:00"–"12:00" plus "14:00"–"16:00"
            // gives 09, 10, 11, 14, 15.
            for (index_ in 0 until checkOrderBean.service_time_list[index].time_list.size) {
                val netTime = checkOrderBean.service_time_list[index].time_list[index_]
                val startTime = netTime.start_time.split(":")
                val endTime = netTime.end_time.split(":")
                //            检查给出的时间段,添加到列表里面
                val startHour: Int = Integer.parseInt(startTime[0])
                // The end hour itself is not offered, so no mark lies after the end, e.g.
                // "09:30"–"12:00" yields 09, 10, 11.
                val endHour: Int = Integer.parseInt(endTime[0])
                val houmList: ArrayList<String> = arrayListOf()
                val minList: ArrayList<String> = arrayListOf()
                val startMinute: Int = Integer.parseInt(startTime[1])
                val minute: Int = Integer.parseInt(startTime[1])
                for (hour in startHour until endHour) {
                    // Pads single digits, so 9 becomes "09" and matches the two-digit form of the
                    // other hours.
                    if (hour < 10) {
                        houmList.add("0" + hour.toString())
                    } else {
                        houmList.add(hour.toString())
                    }
                }
                // Every day gets the same six ten-minute marks, whatever the range's start or end
                // minute.
                minList.add("00")
                minList.add("10")
                minList.add("20")
                minList.add("30")
                minList.add("40")
                minList.add("50")
                //            添加
                list_time[index].hours.addAll(houmList)
                // Minutes are added only for a day's first range, so days with several ranges
                // still list each mark once.
                if (list_time[index].minutes.isEmpty()) list_time[index].minutes.addAll(minList)
            }
            // Assigned inside the loop, but it is always the same list object. With no days
            // returned, chooseTimes keeps whatever a new ServiceTime starts with.
            timeData.chooseTimes = list_time
        }
        // The picker is as wide as the screen and a third of its height and opens from the booking
        // time; confirming stores the chosen time and asks the server to re-price the order.
        val chooseTimeWindow=ChooseTimeWindow(this, timeData, timeList as List<Map<String, String>>, BaseApplication.screenWidth, (BaseApplication.screenHeight / 3))
        chooseTimeWindow.setOnViewConfirmListener(object :ChooseTimeWindow.OnViewConfirmListener{
            override fun onConfirm(view: View?, msg: String?) {
                // The picker's message becomes the service time sent on the next checkout, and the
                // result is assumed never null.
                serviceTime= msg!!
                loadData()
            }
        })
        // Each load builds a new picker and rebinds the click, so the picker always reflects the
        // latest time lists.
        findViewById<TextView>(R.id.tv_time_select_time).setOnClickListener { chooseTimeWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0) }


    }

    /**
     * Appends the ten-minute marks that fall after the ten-minute block containing startMins. For
     * example, 25 gives 30, 40, 50, and 50 to 59 gives nothing.
     */
    private fun chooseStartMin(startMins: Int, mins: ArrayList<String>) {
        if (startMins in 0..9) {
            mins.add("10")
            mins.add("20")
            mins.add("30")
            mins.add("40")
            mins.add("50")
        }
        if (startMins in 10..19) {
            mins.add("20")
            mins.add("30")
            mins.add("40")
            mins.add("50")
        }
        if (startMins in 20..29) {
            mins.add("30")
            mins.add("40")
            mins.add("50")
        }
        if (startMins in 30..39) {
            mins.add("40")
            mins.add("50")
        }
        if (startMins in 40..49) {
            mins.add("50")
        }
    }

    /**
     * Appends the marks from 00 up to the start of the block containing endMins. For example, 25
     * gives 00, 10, 20, and 50 or more gives nothing.
     */
    private fun chooseEndMin(endMins: Int, mins: ArrayList<String>) {
        if (endMins in 0..9) {
            mins.add("00")
        }
        if (endMins in 10..19) {
            mins.add("00")
            mins.add("10")
        }
        if (endMins in 20..29) {
            mins.add("00")
            mins.add("10")
            mins.add("20")
        }
        if (endMins in 30..39) {
            mins.add("00")
            mins.add("10")
            mins.add("20")
            mins.add("30")
        }
        if (endMins in 40..49) {
            mins.add("00")
            mins.add("10")
            mins.add("20")
            mins.add("30")
            mins.add("40")
        }
    }


    //重新加载
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.act_check_order
    }

    //检查订单按钮
    fun onCheckOrder(v: View) {
        addOrder()
    }

    //添加确认的订单
    private fun addOrder() {
        val postscriptStr = findViewById<EditText>(R.id.et_beizhu).text.toString().trim()
        // Blocks submission only when no type id is set.
        if (serviceType.isEmpty()) {
            showToast("请选择上门方式")
            return
        }
        // A non-empty note is sent prefixed with "备注：".
        if (postscriptStr.isNotEmpty()) {
            postscript = "备注：$postscriptStr"
        }
        onDialogStart()
        ApiImpl(this).addOrder(
            massageId, BaseApplication.user_id, goodsId, addressId, serviceTime, bonusId, serviceType, postscript,"",""
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(code: String?, obj: Any?) {
                // Only the "order_data" code leads to payment. Any other success code just closes
                // the progress dialog.
                if (code == "order_data") {
                    // The payload is an "id/price" string, so "123/88.00" yields order_id "123"
                    // and order_price "88.00".
                    val orderId = (obj as String).split("/")// id/价格
                    val bundle = Bundle()
                    bundle.putString("order_id", orderId[0])
                    bundle.putString("order_price", orderId[1])
                    openActivityForResult(PayWaysActivity::class.java, bundle)
                    // Closes checkout so going back from payment does not return to a submitted
                    // order.
                    finish()
                }
                onDialogEnd()
            }

            override fun onError(message: String?) {
                showToast(message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(message)
                onDialogEnd()
            }

        });
    }

    //计算两点距离(单位:米)
    fun getDistance(start: LatLng, end: LatLng): Double {
        val lat1 = start.latitude * (Math.PI / 180)
        val lat2 = end.latitude * (Math.PI / 180)
        val lng1 = start.longitude * (Math.PI / 180)
        val lng2 = end.longitude * (Math.PI / 180)
        return Math.acos(
            cos(lat1) * cos(lat2)
                    * cos(lng2 - lng1) + sin(lat1) * sin(lat2)
        ) * 6371 * 1000
    }

    //点击事件
    override fun onClick(v: View?) {
        super.onClick(v)
        // Compares the clicked view by identity with the looked-up layouts to tell the two targets
        // apart.
        if (v == findViewById<ConstraintLayout>(R.id.layout_address)) {
            //确认地址
            var bundle = Bundle()
            // The "order" type is passed to the address list when it is opened from checkout.
            bundle.putString("type", "order")
            openActivityForResult(
                AddressListActivity::class.java,
                bundle,
                AppConfig.RequestCode_AddAddress
            )
        }
        if (v == findViewById<ConstraintLayout>(R.id.layout_choose_quans) && quansJson.isNotEmpty()) {
//            优惠券切换
            val bundle = Bundle()
            bundle.putString("json", quansJson)
            openActivityForResult(ChooseQuansActivity::class.java, bundle, AppConfig.RequestCode_updataQuans)
        }
    }

    //回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, for example when the user backs out without choosing, leaves everything
        // unchanged.
        if (data == null) return
        // Branches on resultCode, not requestCode, so the address and coupon screens must return
        // these AppConfig constants as their result codes. Both branches read "id" from the "data"
        // bundle and then re-price the order.
        if (resultCode == AppConfig.RequestCode_AddAddress) {
            //选择下单地址
            val bundle = data.getBundleExtra("data")
            if (bundle != null) {
                // A missing id gives "", which the next checkout sends as is.
                addressId = bundle.getString("id", "")
                loadData()
            }
        }
        if (resultCode == AppConfig.RequestCode_updataQuans) {
            //选择优惠券
            val bundle = data.getBundleExtra("data")
            if (bundle != null) {
                bonusId = bundle.getString("id", "")
                loadData()
            }
        }
    }
}
