/*
 * Drives the order-settlement screen: it reads the technician id and the selected service info
 * from the launching intent, then asks the presenter for settlement data, and the presenter fills
 * the screen through the set… callbacks. The user's choices (address id, service time, place type,
 * coupon id) are kept in fields that the presenter can read back through the get… callbacks.
 * Changing the address, time or coupon reloads the data through defaultLoadData, and three result
 * launchers bring back choices made on the address, coupon and edit screens. Placing an order
 * checks the choices and forwards the order map and a summary, as JSON, to OrderTipsActivity.
 */
package com.bradano.thirtymin.ui.order.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.gone
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.app.Constant
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityOrderSettleBinding
import com.bradano.thirtymin.ui.mine.activity.AddAndEditAddressActivity
import com.bradano.thirtymin.ui.mine.activity.UserAddressActivity
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.ui.order.bean.OrderInfoBean
import com.bradano.thirtymin.ui.order.bean.OrderSettleDataBean
import com.bradano.thirtymin.ui.order.presenter.OrderSettlePresenter
import com.bradano.thirtymin.ui.order.view.OrderSettleView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * The presenter is bound to this activity in getPresenter, so this class is both the view it
 * pushes data into and the single click listener for every tappable row.
 */
class OrderSettleActivity : BaseMvpActivity<OrderSettlePresenter, ActivityOrderSettleBinding>(),
    OrderSettleView , View.OnClickListener {

    /**
     * 老师id
     */
    private var massagistId = ""

    /**
     * 选择的服务项目信息
     */
    private var selectServiceProjectInfo = ""

    /**
     * 地址id
     */
    private var addressId = ""

    /**
     * 上门地点类型选项列表
     */
    private var servicePlaceTypeList: MutableList<OrderSettleDataBean.ServicePlaceTypeBean>? = null

    /**
     * 订单备注选项列表
     */
    private var orderRemarksTagList: MutableList<String>? = null

    /**
     * 选择服务日期/时间弹窗
     */
    private var selectServiceTimeDialog: AppCompatDialog? = null

    /**
     * 是否需要选择地址
     */
    private var needSelectAddress = false

    /**
     * 服务时间
     */
    private var serviceTime = ""

    /**
     * 优惠券id
     */
    private var couponId = ""

    /**
     * 上门地点类型
     */
    private var servicePlaceTypeId = ""

    /**
     * 优惠券集合
     */
    private var couponJson = ""

    /**
     * 是否超过技师接单限制区域
     */
    private var overstepMassagistTakeOrderDistance = false

    /**
     * 价格字体
     */
    private val priceTypeface by lazy {
        // Loaded lazily on the first price render and then reused for the service price, fare and
        // pay-amount texts; the font file must exist in assets for that first render to succeed.
        Typeface.createFromAsset(assets, "Montserrat-SemiBold.ttf")
    }

    /**
     * 超过技师限制接单范围文字说明
     */
    private var overstepMassagistTakeOrderDistanceText = ""

    /**
     *  选择地址回调
     */
    private val startAddressListActivityForResult =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered when the activity is constructed, as registerForActivityResult requires;
            // the address screens report through custom result codes from Constant, not RESULT_OK.
            val data: Intent? = it.data
            when (it.resultCode) {
                // A chosen address replaces the current one and clears needSelectAddress, then
                // settlement data is reloaded for the new address.
                Constant.IntentBundle.BUNDLE_PARAMETER_PARAMETER_SELECT_ADDRESS_CODE -> {
                    val bundle = data?.getBundleExtra("data")
                    if (bundle != null) {
                        val id = bundle.getString("id", "")
                        addressId = id
                        needSelectAddress = false
                        defaultLoadData()
                    }
                }
                // Only changes that touch the current addressId matter here; deleting or editing
                // any other address leaves the screen as it is.
                Constant.IntentBundle.BUNDLE_PARAMETER_PARAMETER_ADDRESS_STATUS_CHANGE_CODE -> { // 有删除/编辑地址
                    // 要删除的地址id集合
                    val deleteIdList = it.data?.getStringArrayListExtra("delete_id_list")
                    // 要编辑的地址id集合
                    val editIdList = it.data?.getStringArrayListExtra("edit_id_list")
                    // The delete check comes first, so an id present in both lists is treated as
                    // deleted.
                    if (deleteIdList?.contains(addressId) == true) {
                        // 删除的地址就是当前选中的地址
                        DialogUtils.showErrorDialog(
                            activity,
                            resIdToString(R.string.address_delete_select_tips)
                        )
                        // 当前地址id置空
                        addressId = ""
                        // 需要选择地址
                        needSelectAddress = true
                        // Clearing the out-of-range flag sends the order button back to
                        // submitOrder, which then stops at needSelectAddress instead of offering
                        // to edit an address that no longer exists.
                        setOverstepMassagistTakeOrderDistanceTips(false, "", null)
                        // 数据重置
                        setAddressUserAddress(resIdToString(R.string.user_address_tips_1))
                        setAddressUserName("")
                        setAddressUserPhone("")
                        setAddressUserDetailAddress("")
                        // With no dot in "￥0", setPayPrice and setFare shrink only the currency
                        // sign.
                        setPayPrice("￥0")
                        setFare("￥0")
                        // couponJson itself is kept, so the coupon row stays tappable, but opening
                        // it now shows the select-address toast until a new address is chosen.
                        if (couponJson.isNotBlank()) {
                            // 该优惠券不可用,清空优惠券，重新展示优惠券数据
                            couponId = ""
                            binding.ivCouponRightArrow.visible()
                            binding.tvCoupon.text = resIdToString(R.string.select_coupon)
                            binding.tvCoupon.setTextColor(resIdToColorId(R.color.red_FF5F5F))
                        }
                    } else if (editIdList?.contains(addressId) == true) {
                        defaultLoadData()
                    }
                }
                else -> {

                }
            }
        }

    /**
     * 优惠券列表回调
     */
    private val startChooseCouponActivityForResult =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK with a "data" bundle changes the coupon; any other result leaves
            // couponId unchanged.
            val data: Intent? = it.data
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                   val bundle = data?.getBundleExtra("data")
                    if (bundle != null) {
                        couponId = bundle.getString("id", "")
                        defaultLoadData()
                    }
                }
                else -> {

                }
            }
        }

    /**
     * 编辑地址回调
     */
    private val startEditActivityForResult =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any RESULT_OK from the edit screen triggers a reload; the returned intent is not
            // read.
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    defaultLoadData()
                }
                else -> {
                }
            }
        }

    /**
     * apply binds this activity as the presenter's view at creation, before any presenter call
     * made from initData.
     */
    override fun getPresenter(): OrderSettlePresenter = OrderSettlePresenter().apply {
        setView(this@OrderSettleActivity)
    }


    override fun getViewBinding(): ActivityOrderSettleBinding {
        return ActivityOrderSettleBinding.inflate(layoutInflater)
    }

    override fun setTitle(): Int {
        return R.string.order_settle
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // Both extras are required: a missing bundle, or a blank "massagist_id" or
        // "select_service_project_info", shows the error dialog and returns before any data
        // request.
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            massagistId = bundle.getString("massagist_id", "")
            selectServiceProjectInfo = bundle.getString("select_service_project_info", "")
            if (massagistId.isBlank() || selectServiceProjectInfo.isBlank()) {
                // 数据有问题
                showErrorTipsDialog()
                return
            }
        } else {
            // 参数异常
            showErrorTipsDialog()
            return
        }
        // The first load passes 2000, while every later reload through defaultLoadData passes
        // 1000; the value goes to the presenter unchanged.
        activityPresenter.getOrderSettleData(2000)
    }

    /**
     * All six rows share this activity as listener, and onClick tells them apart by view id.
     */
    override fun addListener() {
        binding.clUserAddress.setOnClickListener(this)
        binding.clServiceTimeView.setOnClickListener(this)
        binding.clServicePlaceTypeView.setOnClickListener(this)
        binding.clOrderRemarkView.setOnClickListener(this)
        binding.clCouponView.setOnClickListener(this)
        binding.tvImmediatelyOrder.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // 用户地址
            R.id.cl_user_address -> {
                // The chosen or changed address comes back through
                // startAddressListActivityForResult and its two result codes.
                startToActivityForResult(UserAddressActivity::class.java, startAddressListActivityForResult,
                    Bundle().apply {
                        putString("launch_source", "OrderSettleActivity")
                    })
            }
            // 选择服务日期与时间
            R.id.cl_service_time_view -> {
                // show() returns Unit, so the elvis branch runs only while the dialog is still
                // null, that is, before setSelectServiceTime has supplied the date and time lists.
                selectServiceTimeDialog?.show() ?: DialogUtils.showErrorDialog(
                    activity,
                    resIdToString(R.string.service_time_error_tips))
            }
            // 上门类型
            R.id.cl_service_place_type_view -> {
                // A null or empty list makes this click do nothing; otherwise every entry's
                // selected flag is cleared before the dialog opens.
                if (!servicePlaceTypeList.isNullOrEmpty()) {
                    servicePlaceTypeList?.forEach {
                        it.selected = false
                    }
                    // The callback stores the type id that submitOrder checks and shows the name;
                    // unlike address, time and coupon changes, it does not reload data.
                    DialogUtils.showServicePlaceTypeDialog(activity, servicePlaceTypeList!!) { type, name ->
                        servicePlaceTypeId = type
                        binding.tvServicePlaceType.text = name
                    }
                }
            }
            // 订单备注
            R.id.cl_order_remark_view -> {
                // The current remark text and the tag list (null until setOrderRemarksTagList
                // runs) are passed in; the returned text becomes the remark that submitOrder sends
                // as "postscript".
                DialogUtils.showOrderRemarkDialog(context, binding.tvOrderRemark.getTextString(),
                    orderRemarksTagList) {
                    binding.tvOrderRemark.text = it
                }
            }
            // 优惠券
            R.id.cl_coupon_view -> {
                // With no coupon JSON the row does nothing; with one, an address must be chosen
                // before the coupon list opens.
                if (couponJson.isNotBlank()) {
                    if (needSelectAddress) {
                        showToast(R.string.select_address_tips)
                        return
                    }
                    // 展示优惠券
                    startToActivityForResult(SelectCouponActivity::class.java, startChooseCouponActivityForResult,
                        Bundle().apply {
                            putString("json", couponJson)
                        })
                }
            }
            // 立即下单
            R.id.tv_immediately_order -> {
                // While the flag is set the order is never submitted; the dialog's callback opens
                // either the edit screen for the flagged address or the address list.
                if (overstepMassagistTakeOrderDistance) {
                    // 弹窗提示去查看其他技师
                    DialogUtils.showNormalDialog(context, overstepMassagistTakeOrderDistanceText, null, false,
                        resIdToString(R.string.see_other_massagist),
                        resIdToString(R.string.modification_address)) {
                        // Copies the AddressInfoBean fields into the parcelable ListBean sent as
                        // "edit_address_info"; the edit result returns to
                        // startEditActivityForResult.
                        if (addressBean != null) {
                            // 跳转到地址编辑页面
                            val bean = UserAddressBean.ListBean(
                                addressBean?.address_id,
                                addressBean?.consignee,
                                addressBean?.mobile,
                                addressBean?.lat,
                                addressBean?.lng,
                                addressBean?.position,
                                addressBean?.address
                            )
                            startToActivityForResult(AddAndEditAddressActivity::class.java, startEditActivityForResult,
                                Bundle().apply {
                                    putString("type", "edit")
                                    putParcelable("edit_address_info", bean)
                                })
                        } else {
                            // 跳转到地址列表选择地址
                            startToActivityForResult(UserAddressActivity::class.java, startAddressListActivityForResult,
                                Bundle().apply {
                                    putString("launch_source", "OrderSettleActivity")
                                })
                        }
                    }
                    return
                } else {
                    // 立即下单
                    submitOrder()
                }
            }
        }
    }

    private fun submitOrder() {
        // Checks run in a fixed order and stop at the first failure, so with no address and no
        // time chosen only the address prompt appears.
        if (needSelectAddress) {
            // 提示选择地址
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.select_address_tips))
            return
        }
        if (serviceTime.isBlank()) {
            // 提示选择服务时间
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.choose_service_time_tips))
            return
        }
        if (servicePlaceTypeId.isBlank()) {
            // 提示选择上门类型
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.service_type_tips))
            return
        }
        // Values are read at tap time: "bonus_id" is whatever couponId holds now, which setCoupon
        // may have overwritten on the last reload, and "postscript" is the remark text.
        val map = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "massage_id" to massagistId,
            "goods_params" to selectServiceProjectInfo,
            "address_id" to addressId,
            "service_time" to serviceTime,
            "bonus_id" to couponId,
            "service_type" to servicePlaceTypeId,
            "postscript" to binding.tvOrderRemark.getTextString()
        )
        // The summary holds phone, time, address and place-type name taken from the views, so it
        // matches what the user sees on screen.
        val bean = OrderInfoBean(
            binding.tvUserPhone.text.toString(),
            serviceTime,
            binding.tvUserAddress.text.toString(),
            binding.tvServicePlaceType.getTextString()
        )
        bean.map = map
        // 订单提示页面
        startToActivity(OrderTipsActivity::class.java, Bundle().apply {
            // No request is sent from here; the map and summary travel to OrderTipsActivity as
            // Gson JSON, so OrderInfoBean and its map must stay Gson-serializable.
            putString("order_info",  Gson().toJson(bean))
        })
    }

    /**
     * This and the getters below return the current selections through OrderSettleView.
     */
    override fun getMassagistId(): String {
        return massagistId
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getSuperView(): ConstraintLayout {
        return binding.clSuperView
    }

    override fun getSelectServiceProjectInfo(): String {
        return selectServiceProjectInfo
    }

    override fun getAddressId(): String {
        return addressId
    }

    override fun getServiceTime(): String {
        return serviceTime
    }

    override fun getBonusId(): String {
        return couponId
    }

    override fun getServiceTypeId(): String {
        return servicePlaceTypeId
    }

    /**
     * Blank hides the view and leaves its previous text in place; this holds for the phone and
     * detail-address setters too.
     */
    override fun setAddressUserName(addressUserName: String) {
        if (addressUserName.isNotBlank()) {
            binding.tvUserName.visible()
            binding.tvUserName.text = addressUserName
        } else {
            binding.tvUserName.gone()
        }
    }

    override fun setAddressUserPhone(addressUserPhone: String) {
        if (addressUserPhone.isNotBlank()) {
            binding.tvUserPhone.visible()
            binding.tvUserPhone.text = addressUserPhone
        } else {
            binding.tvUserPhone.gone()
        }
    }

    /**
     * Unlike the other address setters this one never hides, so it can show the placeholder text
     * after the selected address is deleted.
     */
    override fun setAddressUserAddress(addressUserAddress: String) {
        binding.tvUserAddress.text = addressUserAddress
    }

    override fun setAddressUserDetailAddress(address: String) {
        if (address.isNotBlank()) {
            binding.tvUserDetailAddress.visible()
            binding.tvUserDetailAddress.text = address
        } else {
            binding.tvUserDetailAddress.gone()
        }
    }

    /**
     * Only fills an empty id, so a default passed in never overrides an address the user picked;
     * after the current address is deleted, the next default can take its place.
     */
    override fun setDefaultAddressId(defaultAddressId: String) {
        if(addressId.isBlank()) {
            addressId = defaultAddressId
        }
    }

    override fun setServiceImage(url: String) {
        binding.rivServiceImage.loadImage(url)
    }

    override fun setServiceName(name: String) {
        binding.tvServiceName.text = name
    }

    override fun setServicePrice(price: String) {
        // Only the first character, the currency sign, is shrunk. The dimension in pixels is
        // divided by density and passed with dip=true; for example, 36 px at density 3.0 gives a
        // 12-dip span.
        val spannableString = SpannableString(price)
        spannableString.setSpan(
            AbsoluteSizeSpan((dimenResToInt(R.dimen.dp_12) / ContextUtils.getInstance.resources.displayMetrics.density ).toInt(), true), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvServicePrice.typeface = priceTypeface
        binding.tvServicePriceBottom.typeface = priceTypeface
        binding.tvServicePrice.text = spannableString
        binding.tvServicePriceBottom.text = spannableString
    }

    override fun setServiceTime(time: String) {
        binding.tvServiceTime.text = time
    }

    /**
     * Each call builds a new dialog and replaces the stored one. A choice sets serviceTime and the
     * date label, then reloads.
     */
    override fun setSelectServiceTime(
        serviceDateList: MutableList<String>,
        serviceTimeList: MutableList<MutableList<String>>
    ) {
        DialogUtils.showSelectServiceTimeDialog(context, serviceDateList, serviceTimeList) {
            serviceTime = it
            binding.tvServiceDate.text = it
            // 切换时间后重新请求接口
            defaultLoadData()
        }.also {
            selectServiceTimeDialog = it
        }
    }

    /**
     * The place-type dialog reads this list, and each tap on that row resets its selected flags.
     */
    override fun setServiceTypeList(list: MutableList<OrderSettleDataBean.ServicePlaceTypeBean>) {
        servicePlaceTypeList = list
    }

    override fun setOrderRemarksTagList(list: MutableList<String>) {
        orderRemarksTagList = list
    }

    override fun setMassagistAvatar(massagistAvatar: String) {
        binding.civAvatar.loadImage(massagistAvatar)
    }

    override fun setMassagistName(massagistName: String) {
        binding.tvMassagistName.text = massagistName
    }

    override fun setMassagistSex(sex: String) {
        binding.tvMassagistSex.text = sex
    }

    override fun setMassagistStartOffAddress(address: String) {
        binding.tvStartOffAddress.text = address
    }

    /**
     * For example, "￥12.50" gets a small "￥" at index 0 and a small ".50" from index 3 to 6, while
     * "12" keeps the view's own size.
     */
    override fun setFare(fare: String) {
        val spannableString = SpannableStringBuilder(fare)
        spannableString.setSpan(
            AbsoluteSizeSpan((dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // indexOf finds the first dot, so everything after it, including the decimals, is shrunk.
        if (fare.contains(".")) {
            spannableString.setSpan(
                AbsoluteSizeSpan((dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true), fare.indexOf("."), fare.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvFare.typeface = priceTypeface
        binding.tvFare.text = spannableString
    }

    /**
     * A blank tip hides the whole tips panel, not just its text.
     */
    override fun setMassagistFareTipsView(fareTips: String) {
        if (fareTips.isNotBlank()) {
            binding.clMassagistFareTipsView.visible()
            binding.tvMassagistFareTips.text = fareTips
        } else {
            binding.clMassagistFareTipsView.gone()
        }
    }

    /**
     * Both couponJson and couponId are overwritten on every call, so each reload replaces a
     * locally chosen coupon id with the one passed in. A couponType other than 0, 1 or 2 leaves
     * the row's views unchanged.
     */
    override fun setCoupon(couponType: Int, couponMoney: String, couponId: String, couponJson: String) {
        // 0:无优惠券 1:有可用优惠券 2:展示优惠金额
        this.couponJson = couponJson
        this.couponId = couponId
        when (couponType) {
            0 -> {
                // 无优惠券
                binding.ivCouponRightArrow.gone()
                binding.tvCoupon.text = resIdToString(R.string.no_coupon)
                binding.tvCoupon.setTextColor(resIdToColorId(R.color.gray_999999))
            }
            1 -> {
                // 可用优惠券
                binding.ivCouponRightArrow.visible()
                binding.tvCoupon.text = resIdToString(R.string.go_select)
                binding.tvCoupon.setTextColor(resIdToColorId(R.color.gray_666666))
            }
            2 -> {
                // 展示优惠金额
                binding.ivCouponRightArrow.visible()
                binding.tvCoupon.text = "-￥${couponMoney}"
                binding.tvCoupon.setTextColor(resIdToColorId(R.color.red_FF4134))
            }
        }
    }

    /**
     * Same sizing as setFare: the currency sign is always shrunk, and the part from the first dot
     * onward is shrunk when a dot is present.
     */
    override fun setPayPrice(price: String) {
        val spannableString = SpannableStringBuilder(price)
        spannableString.setSpan(
            AbsoluteSizeSpan((dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (price.contains(".")) {
            spannableString.setSpan(
                AbsoluteSizeSpan((dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(), true), price.indexOf("."), price.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvWaitPayMoney.typeface = priceTypeface
        binding.tvWaitPayMoney.text = spannableString
    }

    /**
     * The launchers are exposed through the view interface, so code holding the view can open the
     * edit or address-list screen with results handled by this activity's callbacks.
     */
    override fun getStartEditActivityForResult(): ActivityResultLauncher<Intent> {
        return startEditActivityForResult
    }

    override fun getStartAddressListActivityForResult(): ActivityResultLauncher<Intent> {
        return startAddressListActivityForResult
    }

    /**
     * 是否超过技师接单范围
     *  overstepDistance 是否超过
     *  tips 超过距离的时候提示信息
     *  addressBean 需要编辑的地址信息
     */
    override fun setOverstepMassagistTakeOrderDistanceTips(
        overstepDistance: Boolean,
        tips: String,
        addressBean: OrderSettleDataBean.AddressInfoBean?
    ) {
        // The order button reads the flag, the dialog shows the text, and addressBean decides
        // between editing that address and choosing from the list.
        overstepMassagistTakeOrderDistance = overstepDistance
        overstepMassagistTakeOrderDistanceText = tips
        this.addressBean = addressBean
    }

    /**
     * Null means there is no address to edit, so the out-of-range dialog falls back to the address
     * list.
     */
    private var addressBean: OrderSettleDataBean.AddressInfoBean? = null

    /**
     * Every reload after the first goes through here with 1000; the address, coupon, edit and time
     * callbacks all end up calling it.
     */
    private fun defaultLoadData() {
        activityPresenter.getOrderSettleData(1000)
    }
}
