/*
 * Drives an order confirmation screen: it reads the technician id, goods id and a goods list from
 * the launch bundle, asks the server to price the order, and fills the address, fee, service-type,
 * service-item and coupon views from the reply. Each later user choice of address, coupon or time
 * slot is stored in a field and sent again through loadData, so the screen always shows the
 * server's latest quote. Date and time are picked in two dialogs that share mServiceTimeList and
 * the two index fields, and a date must be picked before the time dialog opens. addOrder does not
 * submit anything; it packs the collected fields into a RequestMap inside an OrderInfoBean and
 * hands it as JSON to OrderTipsActivity. init must run before loadData, because it creates mMapV,
 * which loadData dereferences.
 */
package com.bradano.thirtymin.activity.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.action.base.ApiImpl
import com.bradano.action.base.ShopGooditem
import com.bradano.action.bean.CheckOrderBean
import com.bradano.action.bean.CheckOrderTimeDateBean
import com.bradano.action.bean.OrderServiceBean
import com.bradano.action.bean.ServiceTime
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.utils.Tools
import com.bradano.common.utils.MyTime
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.activity.user.AddressListActivity
import com.bradano.thirtymin.adapter.CheckOrderListAdapter
import com.bradano.thirtymin.adapter.CheckOrderTimeDateListAdapter
import com.bradano.thirtymin.adapter.CheckOrderTimeTimeListAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.home.activity.ChooseCouponActivity
import com.bradano.thirtymin.businessmodule.order.activity.OrderTipsActivity
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderInfoBean
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.MainListItemDialog
import com.bradano.thirtymin.utils.OnItemClickListener
import com.bradano.thirtymin.weiget.popwin.ChooseTimeWindow2

import java.util.TreeMap

/**
 * 确认订单页面
 */
class CheckOrderActivity2 : BaseActivity() {

    /**
     * Dialog for date selection; it is kept in a field so onDestroy can dismiss it.
     */
    private var mDateDialog: MainListItemDialog? = null
    private var mCheckOrderTimeDateListAdapter: CheckOrderTimeDateListAdapter? = null
    /**
     * Selected row in the date dialog: 0 is the "选择日期" placeholder, and row n maps to
     * mServiceTimeList[n - 1] when the time dialog is built.
     */
    private var mCheckTimeDateTag = 0
    /**
     * Copy of the server's service_time_list from the last checkout; it stays null until a reply
     * with at least one date arrives, and toastDateView returns early while it is null.
     */
    private var mServiceTimeList: ArrayList<ServiceTime>? = null
    private var mTimeDialog: MainListItemDialog? = null
    private var mCheckOrderTimeTimeListAdapter: CheckOrderTimeTimeListAdapter? = null

    /**
     * Selected row in the time dialog. 0 is the "预约时间" placeholder; any other value is an index
     * into the list built for the currently chosen date.
     */
    private var mCheckTimeTimeTag = 0
    /**
     * Request identifiers from the launch bundle or later picks; empty strings mean "not chosen",
     * and addOrder leaves empty optional ones out of the request.
     */
    private var mMassageId = ""
    private var mGoodsId = ""
    private var mAddressId = ""
    private var mServiceTime = ""
    private var mBonusId = ""
    /**
     * Holds the checked radio button id as text once addOrder runs; since the ids are server
     * service-type ids, the text is the server's id.
     */
    private var mServiceType = "0"
    private var mPostscript = ""
    private var mShopGoodList: ArrayList<ShopGooditem>? = null
    /**
     * Extra checkout parameters: goods names mapped to their counts, plus "is_new_time". TreeMap
     * keeps the keys sorted, and a repeated goods name keeps only the last count.
     */
    private var mMapV: TreeMap<String, String>? = null

    //商品数量
    private var mGoodsNumbers = ""
    /**
     * Coupon list serialized by Gson in initViewData and passed to ChooseCouponActivity; while it
     * is empty, tapping the coupon row does nothing.
     */
    private var mCouponJson = ""
    override fun setLayout(): Int {
        return R.layout.act_check_order
    }

    override fun setTopTitle(): String {
        return getString(R.string.check_order)
    }

    /**
     * mMapV is created or emptied first, because loadData writes into it and the goods loop below
     * fills it.
     */
    override fun init() {
        if (mMapV == null) {
            mMapV = TreeMap<String, String>()
        } else {
            mMapV!!.clear()
        }
        val bundle = this.bundle
        if (bundle != null) {
            // Bundle values replace the defaults only when present and non-empty, so a missing key
            // keeps the empty-string default.
            if (!TextUtils.isEmpty(bundle.getString("massage_id"))) {
                mMassageId = bundle.getString("massage_id", "")
            }
            if (!TextUtils.isEmpty(bundle.getString("goods_id"))) {
                mGoodsId = bundle.getString("goods_id", "")
            }
            // The "TreeMap" key actually carries an ArrayList<ShopGooditem>; the unchecked cast
            // throws ClassCastException if another Serializable is stored under it.
            if (bundle.getSerializable("TreeMap") != null) {
                if (mShopGoodList == null) {
                    mShopGoodList = ArrayList()
                } else {
                    mShopGoodList!!.clear()
                }
                mShopGoodList = bundle.getSerializable("TreeMap") as ArrayList<ShopGooditem>
                if (mShopGoodList!!.size > 0) {
                    for (i in mShopGoodList!!.indices) {
                        // Each goods name becomes a parameter key and its count the value. For
                        // example, items (A, 2) and (B, 1) add A=2 and B=1 beside is_new_time.
                        mMapV!![mShopGoodList!![i].goood_name] = mShopGoodList!![i].goood_mun
                    }
                }
            }
            //时间选择
            this.findViewById<TextView>(R.id.tv_time_select_date).setOnClickListener(this)
            this.findViewById<TextView>(R.id.tv_time_select_time).setOnClickListener(this)
            this.findViewById<ConstraintLayout>(R.id.layout_address).setOnClickListener(this)
            this.findViewById<ConstraintLayout>(R.id.layout_choose_quans).setOnClickListener(this)

            // Focus goes to the address row, so the remark EditText does not take focus when the
            // screen opens.
            this.findViewById<ConstraintLayout>(R.id.layout_address).requestFocus()
            loadData()
        } else {
            // With no launch bundle, no listeners are attached and no request is made.
            setNoContentVisible(false)
        }
    }

    /**
     * Every reprice goes through here: first load, address return, coupon return and time pick.
     * All of them send the current field values.
     */
    override fun loadData() {
        onDialogStart()

        // Set on each call, so it survives the clear in init and is always sent with the goods
        // counts.
        mMapV!!["is_new_time"] = "1"
        ApiImpl(this).checkout(
            mMassageId,
            BaseApplication.user_id,
            mGoodsId,
            mAddressId,
            mServiceTime,
            mBonusId,
            mMapV!!,
            Tools.getVersionName(this)
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {

            // The view is refreshed before the progress dialog closes; loadAagin is called only
            // after a successful checkout.
            override fun onSuccess(successMsg: String?, obj: Any?) {
                val checkOrderBean = obj as CheckOrderBean
                initViewData(checkOrderBean)
                onDialogEnd()
                loadAagin()
            }

            override fun onError(errorMessage: String?) {
                showToast(errorMessage)
                onDialogEnd()
            }

            override fun onFailure(code: Int, msg: String?) {
                onDialogEnd()
                // Code 40001 opens the address list for a result. The picked address comes back
                // through onActivityResult and triggers a fresh loadData.
                if (code == 40001) {
                    showToast(msg)
                    openActivityForResult(
                        AddressListActivity::class.java,
                        AppConfig.RequestCode_AddAddress
                    )
                } else {
                    showToast(msg)
                }
            }
        })
        // This analytics event is sent on every checkout request, including reloads, not only when
        // the page opens.
        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(this, "order_page")
    }

    @SuppressLint("SetTextI18n")
    private fun initViewData(checkOrderBean: CheckOrderBean) {
        // An empty goods_numbers in a later reply keeps the earlier value, which addOrder sends.
        if (!TextUtils.isEmpty(checkOrderBean.goods_numbers)) {
            mGoodsNumbers = checkOrderBean.goods_numbers
        }
        //地址
        this.findViewById<TextView>(R.id.tv_addressName).text =
            checkOrderBean.sel_address.consignee
        this.findViewById<TextView>(R.id.tv_userPhone).text = checkOrderBean.sel_address.mobile
        this.findViewById<TextView>(R.id.tv_userAddress).text =
            checkOrderBean.sel_address.position + checkOrderBean.sel_address.address
        // The server's address id is stored so the next checkout and the order request refer to
        // the address shown.
        mAddressId = checkOrderBean.sel_address.address_id.toString() + ""
        //距离
        this.findViewById<TextView>(R.id.tv_userDistance).text =
            "1. 全程" + checkOrderBean.distance + "(路程计算结果由百度地图提供)" + "\n" +
                    "2. 交通费" + checkOrderBean.shipping_fee + "元，由商家设定，平台代收"

        // 创建一个SpannableString
        val builder = SpannableStringBuilder()
        // Only part of this line becomes a link: offsets 9 to 13 cover the four characters "下单须知",
        // which are indices 9, 10, 11 and 12 of the 13-character string.
        builder.append("3. 下单前请阅读下单须知")
        // 设置部分文字点击事件
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.info_before_order))
                intent.putExtra("type", "1")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The span is drawn in the TextView's link color with an underline, so it looks
                // like a hyperlink.
                ds.color = ds.linkColor
                ds.isUnderlineText = true //设置下划线
            }
        }
        builder.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.findViewById<TextView>(R.id.tv_userDistance2).text = builder
        // LinkMovementMethod is required for a ClickableSpan to receive taps; without it the text
        // would display but not respond.
        this.findViewById<TextView>(R.id.tv_userDistance2).movementMethod =
            LinkMovementMethod.getInstance()
        //订单类型
        val childCount = findViewById<RadioGroup>(R.id.rbg_chooseType).childCount
        // The radio buttons are built only on the first reply, when the group is empty. Later
        // reloads keep the user's checked button and ignore any change in the server's
        // service_type list.
        if (childCount == 0) {
            findViewById<RadioGroup>(R.id.rbg_chooseType).removeAllViews()
            for (i in checkOrderBean.service_type.indices) {
                val rb = RadioButton(this)
                rb.text = checkOrderBean.service_type[i].name
                //这里要自己设置 ID
                rb.id = checkOrderBean.service_type[i].id.toInt()
                rb.tag = checkOrderBean.service_type[i].id
                // The first type starts checked, so a service type is selected before the user
                // touches the group.
                if (i == 0) {
                    rb.isChecked = true
                }
                findViewById<RadioGroup>(R.id.rbg_chooseType).addView(rb)
            }
        }
        //技师信息
        this.findViewById<TextView>(R.id.tv_techinicianName).text = checkOrderBean.massage.name
        this.findViewById<TextView>(R.id.tv_techinicianTypes).text =
            checkOrderBean.massage.type_name
        this.findViewById<TextView>(R.id.tv_techinicianAddress).text =
            "技师出发点：" + checkOrderBean.massage.address

        //金额
        this.findViewById<TextView>(R.id.tv_TrafficPrice).text = "￥" + checkOrderBean.shipping_fee
        this.findViewById<TextView>(R.id.tv_shopCartPirce).text = "￥" + checkOrderBean.shipping_fee
        this.findViewById<TextView>(R.id.tv_time).text =
            "时间：" + checkOrderBean.total_service_time + "分钟"
        this.findViewById<TextView>(R.id.tv_Quans).text = "￥" + checkOrderBean.bonus
        //总金额
        this.findViewById<TextView>(R.id.tv_serviceAllPrice).text =
            "￥" + checkOrderBean.order_amount
        // This runs after the shipping-fee assignment to the same view, so tv_shopCartPirce ends
        // up showing order_amount.
        this.findViewById<TextView>(R.id.tv_shopCartPirce).text =
            "￥" + checkOrderBean.order_amount
        //数量
        this.findViewById<TextView>(R.id.tv_serviceAllNum).text =
            "共" + checkOrderBean.list.size + "件商品"
        //服务项目
        val checkOrderListAdapter =
            CheckOrderListAdapter(this, R.layout.item_check_service, checkOrderBean.list)
        this.findViewById<RecyclerView>(R.id.rv_service).adapter = checkOrderListAdapter
        this.findViewById<RecyclerView>(R.id.rv_service).layoutManager =
            LinearLayoutManager(this)
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        findViewById<RecyclerView>(R.id.rv_service).isNestedScrollingEnabled = false

        // An empty or missing list shows "无可用优惠券" and leaves mCouponJson unchanged. The coupon
        // screen opens only when mCouponJson is non-empty.
        if (checkOrderBean.bonus_list == null || checkOrderBean.bonus_list.isEmpty()) {
            findViewById<TextView>(R.id.tv_Quans).text = "无可用优惠券"
        } else {
            if (checkOrderBean.bonus_id.isEmpty()) {
                findViewById<TextView>(R.id.tv_Quans).text = "选择优惠券"
            } else {
                findViewById<TextView>(R.id.tv_Quans).text = "-￥" + checkOrderBean.bonus
            }
            // The raw bonus_list is serialized as-is; ChooseCouponActivity receives it under
            // "json".
            mCouponJson = Gson().toJson(checkOrderBean.bonus_list)
        }
        val stringList = java.util.ArrayList<HashMap<String, String>>()
        //选择时间
        val serviceTime = ServiceTime()
        val orderServiceList: MutableList<OrderServiceBean> = java.util.ArrayList()
        // One pass per server date: it adds a day/title row to stringList and an OrderServiceBean
        // whose hours collect the slots for that date.
        for (i in checkOrderBean.service_time_list.indices) {
            val stringStringHashMap = HashMap<String, String>()
            orderServiceList.add(OrderServiceBean())
            stringStringHashMap["day"] = checkOrderBean.service_time_list[i].date
            stringStringHashMap["title"] = checkOrderBean.service_time_list[i].date
            stringList.add(stringStringHashMap)
            // The list is reset and refilled with the whole service_time_list on every pass, so
            // after the loop it holds each server date once. If the server sends no dates, the
            // loop never runs and the previous contents stay.
            if (mServiceTimeList == null) {
                mServiceTimeList = ArrayList()
            } else {
                mServiceTimeList!!.clear()
            }
            if (checkOrderBean.service_time_list != null && checkOrderBean.service_time_list.size > 0) {
                mServiceTimeList!!.addAll(checkOrderBean.service_time_list)
            }
            for (j in checkOrderBean.service_time_list[i].time_list.indices) {
                val timeBean = checkOrderBean.service_time_list[i].time_list[j]
                val tempToTimeStr =
                    java.util.ArrayList<String>()
                // Each start/end pair is expanded by MyTime.getStringToDate with a step of 10 * 60
                // = 600, and the results are appended to the hours of date i.
                tempToTimeStr.addAll(
                    MyTime.getStringToDate(
                        timeBean.start_time,
                        timeBean.end_time,
                        10 * 60L
                    )
                )
                orderServiceList[i].hours.addAll(tempToTimeStr)
            }
            serviceTime.chooseTimes = orderServiceList
            // The window is sized to the full screen width and one third of the screen height;
            // confirming a time stores it and reprices the order through loadData.
            val chooseTimeWindow = ChooseTimeWindow2(
                this,
                serviceTime,
                stringList as List<Map<String, String>>,
                BaseApplication.screenWidth,
                BaseApplication.screenHeight / 3
            )
            chooseTimeWindow.setOnViewConfirmListener(object : ChooseTimeWindow2.OnViewConfirmListener{
                override fun onConfirm(view: View?, time: String?) {
                    // The !! means a null time from the window throws here, before loadData runs.
                    mServiceTime = time!!
                    loadData()
                }
            })
        }
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    fun onCheckOrder(v: View) {
        addOrder()
    }

    private fun addOrder() {
        // RadioGroup reports -1 when nothing is checked, so mServiceType becomes "-1" in that
        // case, never an empty string.
        mServiceType = findViewById<RadioGroup>(R.id.rbg_chooseType).checkedRadioButtonId.toString()
        // The time check runs before the remark is read, so with no time chosen nothing else is
        // validated.
        if (TextUtils.isEmpty(mServiceTime)) {
            ToastUtil.showToast(activity, "请选择预约时间")
            return
        }
        val s = findViewById<EditText>(R.id.et_beizhu).text.toString().trim()
        if ((mServiceType.length == 0) && mServiceType != "-1") {
            showToast("请选择上门方式")
            return
        }
        // A blank remark leaves any earlier mPostscript in place instead of clearing it.
        if (s.isNotEmpty()) {
            mPostscript = s
        }
        val bundle = Bundle()
        // Required keys are always set; optional ones are added only when non-empty, so the server
        // never receives empty values for them.
        val requestMap = RequestMap()
        requestMap["massage_id"] = mMassageId
        requestMap["user_id"] = BaseApplication.user_id
        requestMap["goods_id"] = mGoodsId
        requestMap["is_new_time"] = "1"
        if (!TextUtils.isEmpty(mGoodsNumbers)) {
            requestMap["goods_numbers"] = mGoodsNumbers
        }
        if (!TextUtils.isEmpty(mAddressId)) {
            requestMap["address_id"] = mAddressId
        }
        if (!TextUtils.isEmpty(mServiceTime)) {
            requestMap["service_time"] = mServiceTime
        }
        if (!TextUtils.isEmpty(mBonusId)) {
            requestMap["bonus_id"] = mBonusId
        }
        if (!TextUtils.isEmpty(mServiceType)) {
            requestMap["service_type"] = mServiceType
        }
        if (!TextUtils.isEmpty(mPostscript)) {
            requestMap["postscript"] = mPostscript
        }
        //传值确认下单页面
        val orderInfoBean = OrderInfoBean()
        orderInfoBean.phone = findViewById<TextView>(R.id.tv_userPhone).text.toString()
        orderInfoBean.serviceAddress =
            findViewById<TextView>(R.id.tv_userAddress).text.toString()
        orderInfoBean.serviceTime = mServiceTime

        // The label of the checked button is copied; if none is checked, serviceType is not set.
        for (i in 0 until findViewById<RadioGroup>(R.id.rbg_chooseType).childCount) {

            val btnSex =
                findViewById<RadioGroup>(R.id.rbg_chooseType).getChildAt(i) as RadioButton
            if (btnSex.isChecked) {
                orderInfoBean.serviceType = btnSex.text.toString()
            }
        }


        orderInfoBean.map = requestMap
        bundle.putString("orderInfo", Gson().toJson(orderInfoBean))
        openActivity(OrderTipsActivity::class.java, bundle)
        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(this, "order_tips_1")

    }

    /**
     * Views are matched by identity against findViewById, so only the four views registered in
     * init reach these branches.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == this.findViewById<TextView>(R.id.tv_time_select_time)) {
            //弹框

            if (mCheckTimeDateTag != 0) {
                //已选择日期
                toastTimeView()
            } else {
                ToastUtil.showToast(activity, "请选择日期")
            }
        }
        if (v == this.findViewById<TextView>(R.id.tv_time_select_date)) {
            //弹框选日期
            toastDateView()
        }
        if (v == this.findViewById<ConstraintLayout>(R.id.layout_address)) {
            val bundle = Bundle()
            bundle.putString("type", "order")
            // The "order" type is passed to the address screen; the chosen id comes back in
            // onActivityResult.
            openActivityForResult(
                AddressListActivity::class.java,
                bundle,
                AppConfig.RequestCode_AddAddress
            )
        }
        if (v == this.findViewById<ConstraintLayout>(R.id.layout_choose_quans)) {
            if (mCouponJson.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("json", mCouponJson)
                openActivityForResult(
                    ChooseCouponActivity::class.java,
                    bundle,
                    AppConfig.RequestCode_updataQuans
                )
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent, for example from the back button, changes nothing.
        if (data == null) {
            return
        }
        // The branch is chosen by resultCode, which the address and coupon screens must set to
        // these AppConfig constants, with the id stored under "id" in a "data" bundle extra.
        if (resultCode == AppConfig.RequestCode_AddAddress) {
            val bd = data.getBundleExtra("data")
            if (bd != null) {
                // A missing "id" gives an empty string, which clears the field before the reload.
                val addressId = bd.getString("id", "")
                mAddressId = addressId
                loadData()
            }
        }
        if (resultCode == AppConfig.RequestCode_updataQuans) {
            val bd = data.getBundleExtra("data")
            if (bd != null) {
                val quans_id = bd.getString("id", "")
                mBonusId = quans_id
                loadData()
            }
        }
    }


    //弹框选日期
    private fun toastDateView() {
        // No dialog opens until a checkout reply has filled the date list.
        if (mServiceTimeList == null) return
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_date_choice, null, false)
        mDateDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        mDateDialog!!.setCanceledOnTouchOutside(true)
        try {
            // show() is wrapped so a failure to attach the dialog window is only logged.
            mDateDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dataLists: ArrayList<CheckOrderTimeDateBean> = ArrayList()
        val checkOrderTimeDateBean = CheckOrderTimeDateBean()
        // Row 0 is a placeholder, which keeps the date rows at positions 1..n.
        checkOrderTimeDateBean.sel_service_date = "选择日期"
        checkOrderTimeDateBean.isIs_collect = true
        dataLists.add(checkOrderTimeDateBean)
        if (mServiceTimeList != null) {
            if (mServiceTimeList!!.size > 0) {
                var i = 0
                val len = mServiceTimeList!!.size
                while (i < len) {
                    val checkOrderTimeDateBean1 =
                        CheckOrderTimeDateBean()
                    var s = ""
                    // A row is added only when date_end has at least 10 characters. Its label
                    // joins date, "到" and characters 5–9 of date_end, which is the "MM-dd" part of
                    // a "yyyy-MM-dd" string.
                    if (mServiceTimeList!![i].date_end != null) {
                        if (mServiceTimeList!![i].date_end!!.length >= 10) {
                            s = mServiceTimeList!![i].date_end!!.substring(5, 10)
                        }
                    }
                    if (!TextUtils.isEmpty(s)) {
                        checkOrderTimeDateBean1.sel_service_date =
                            mServiceTimeList!![i].date + "到" + s
                        dataLists.add(checkOrderTimeDateBean1)
                    }
                    i++
                }
            }
        }
        if (dataLists.size > 0) {
            for (j in dataLists.indices) {
                dataLists[j].isIs_collect = false
            }
        }
        if (dataLists.size > 0) {
            // The saved index marks the current choice. This relies on each server date having
            // produced a row, because a skipped date would shift later positions away from
            // mServiceTimeList.
            dataLists[mCheckTimeDateTag].isIs_collect = true
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mCheckOrderTimeDateListAdapter = CheckOrderTimeDateListAdapter(
            this,
            R.layout.item_check_order_time_date,
            dataLists
        )
        recyclerView.addItemDecoration(
            NormalLLRVDecoration(
                this,
                resources.getDimensionPixelSize(R.dimen.line),
                R.color.white
            )
        )
        recyclerView.adapter = mCheckOrderTimeDateListAdapter
        mCheckOrderTimeDateListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun itemClick(itemView: View?, position: Int) {
                for (i in dataLists.indices) {
                    dataLists[i].isIs_collect = false
                }
                dataLists[position].isIs_collect = true
                // The adapter is given the list again after the flags change, so the check mark
                // moves to the tapped row.
                mCheckOrderTimeDateListAdapter!!.updatalist(dataLists)
                mCheckTimeDateTag = position
                // A new date invalidates the previously chosen slot and its time.
                mCheckTimeTimeTag = 0
                mServiceTime = ""
                findViewById<TextView>(R.id.tv_time_select_date).text =
                    dataLists[position].sel_service_date
                findViewById<TextView>(R.id.tv_time_select_time).text = "预约时间"
                mDateDialog!!.dismiss()
                // Choosing the placeholder centers both labels again, the same layout as before
                // any pick.
                if (mCheckTimeDateTag == 0) {
                    findViewById<TextView>(R.id.tv_time_select_date).gravity = Gravity.CENTER
                    findViewById<TextView>(R.id.tv_time_select_time).gravity = Gravity.CENTER
                } else {
                    findViewById<TextView>(R.id.tv_time_select_date).gravity = Gravity.START
                }
            }
        })
    }


    //弹框选时间
    private fun toastTimeView() {
        // A fresh dialog and list are built on every open, so they always reflect the date chosen
        // at that moment.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_date_choice, null, false)
        mTimeDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        mTimeDialog!!.setCanceledOnTouchOutside(true)
        val dataLists: ArrayList<CheckOrderTimeDateBean> = ArrayList()
        val checkOrderTimeDateBean = CheckOrderTimeDateBean()
        checkOrderTimeDateBean.sel_service_date = "预约时间"
        checkOrderTimeDateBean.isIs_collect = true
        dataLists.add(checkOrderTimeDateBean)
        if (mServiceTimeList != null) {
            if (mServiceTimeList!!.size > 0) {
                if (mCheckTimeDateTag != 0) {
                    // Rows come from data_time_list of the chosen date (index mCheckTimeDateTag -
                    // 1, because row 0 is the placeholder), not from the time_list used for the
                    // popup window.
                    if (mServiceTimeList!![mCheckTimeDateTag - 1].data_time_list != null) {
                        if (mServiceTimeList!![mCheckTimeDateTag - 1].data_time_list.size > 0) {
                            for (i in mServiceTimeList!![mCheckTimeDateTag - 1].data_time_list.indices) {
                                val checkOrderTimeDateBean1 =
                                    CheckOrderTimeDateBean()
                                checkOrderTimeDateBean1.sel_service_date =
                                    mServiceTimeList!![mCheckTimeDateTag - 1].data_time_list[i]
                                dataLists.add(checkOrderTimeDateBean1)
                            }

                            for (i in dataLists.indices) {
                                println(dataLists[i].sel_service_date + "~~~~~~2~~~~~~~")
                            }
                        }
                    }
                }
            }
        }
        for (j in dataLists.indices) {
            dataLists[j].isIs_collect = false
        }
        // mCheckTimeTimeTag must be less than the new list size. The date picker resets it to 0,
        // so a stale index from another date cannot be used.
        dataLists[mCheckTimeTimeTag].isIs_collect = true
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mCheckOrderTimeTimeListAdapter = CheckOrderTimeTimeListAdapter(
            this,
            R.layout.item_check_order_time_date,
            dataLists
        )
        recyclerView.addItemDecoration(
            NormalLLRVDecoration(
                this,
                resources.getDimensionPixelSize(R.dimen.line),
                R.color.white
            )
        )
        recyclerView.adapter = mCheckOrderTimeTimeListAdapter
        try {
            mTimeDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mCheckOrderTimeTimeListAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun itemClick(itemView: View?, position: Int) {
                for (i in dataLists.indices) {
                    dataLists[i].isIs_collect = false
                }
                dataLists[position].isIs_collect = true
                findViewById<TextView>(R.id.tv_time_select_time).text =
                    dataLists[position].sel_service_date
                mCheckTimeTimeTag = position
                mCheckOrderTimeTimeListAdapter!!.updatalist(dataLists)
                mTimeDialog!!.dismiss()
                // Picking the placeholder clears the time and does not reprice; a real slot stores
                // its label as the service time and requests a new quote.
                if (mCheckTimeTimeTag == 0) {
                    mServiceTime = ""
                    findViewById<TextView>(R.id.tv_time_select_time).gravity = Gravity.CENTER
                    findViewById<TextView>(R.id.tv_time_select_time).text = "预约时间"
                } else {
                    findViewById<TextView>(R.id.tv_time_select_time).gravity = Gravity.START
                    mServiceTime = dataLists[position].sel_service_date
                    findViewById<TextView>(R.id.tv_time_select_time).text = mServiceTime
                    loadData()
                }
            }
        })


    }

    /**
     * Open dialogs are dismissed so neither window outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDateDialog != null) {
            mDateDialog!!.dismiss()
        }
        if (mTimeDialog != null) {
            mTimeDialog!!.dismiss()
        }
    }
}
