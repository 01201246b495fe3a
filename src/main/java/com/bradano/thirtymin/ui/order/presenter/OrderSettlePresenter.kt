/*
 * Builds the settlement request from values the view supplies, encrypts it, sends it through the
 * model, and on success spreads the returned OrderSettleDataBean over the view's setters: address,
 * service time slots, service types, remarks, masseur profile, service item, totals and coupon
 * state. requestType picks how the call is subscribed and how failure is shown. After filling the
 * view, the distance fields in the base info may raise a dialog that sends the user to edit or
 * choose an address. The shared mutable flag Constant.isShowDistanceLong limits the over-30 prompt
 * until something sets it true again, and each successful fill ends with an "EnterOrderSettlement"
 * tracking upload.
 */
package com.bradano.thirtymin.ui.order.presenter

import android.os.Bundle
import com.google.gson.Gson
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.app.Constant
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.ui.mine.activity.AddAndEditAddressActivity
import com.bradano.thirtymin.ui.mine.activity.UserAddressActivity
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.ui.order.activity.OrderSettleActivity
import com.bradano.thirtymin.ui.order.bean.OrderSettleDataBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils

class OrderSettlePresenter : BasePresenter<OrderSettleActivity>() {
    /**
     * 获取订单结算信息
     */
    fun getOrderSettleData(requestType: Int) {
        // Every value comes from the view's current selections, so call this again after the user
        // changes the masseur, service, address, time or coupon to refresh the totals; the map is
        // encrypted separately in each branch below.
        val paramsMap: MutableMap<String, Any> = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "massage_id" to view.getMassagistId(),
            "goods_params" to view.getSelectServiceProjectInfo(),
            "address_id" to view.getAddressId(),
            "service_time" to view.getServiceTime(),
            "bonus_id" to view.getBonusId()
        )
        // it is the view; it is passed to the model call and used for the status layout and root
        // view in the first-load branch.
        view.let {
            // Only 1000 and 2000 send a request; any other requestType returns without calling the
            // model.
            when (requestType) {
                //默认
                1000 -> {
                    // Refresh path: failure shows an error dialog but keeps the current content,
                    // and a null result leaves the view unchanged.
                    model.getOrderSettleData(paramsMap.encrypt(), it)
                        .subscribeDefault(activity, onSuccess = { result ->
                            result?.run {
                                composeOrderSettleInfo(this)
                            }
                        }, onFailed = { _, message ->
                            DialogUtils.showErrorDialog(activity, message)
                        })
                }
                //第一次加载
                2000 -> {
                    // First-load path: the multiple-status layout reflects loading state, and on
                    // failure the whole page content is hidden before the error dialog, since
                    // there is no earlier data to keep.
                    model.getOrderSettleData(paramsMap.encrypt(), it)
                        .subscribeMultipleStatusLayoutFirst(
                            activity,
                            it.getMultipleStatusLayout(),
                            onSuccess = { result ->
                                result?.run {
                                    composeOrderSettleInfo(this)
                                }
                            },
                            onFailed = { _, message ->
                                //隐藏页面内容
                                it.getSuperView().gone()
                                DialogUtils.showErrorDialog(activity, message)
                            })
                }
                else -> {}
            }
        }
    }

    /**
     * Maps one response onto the view section by section; each section is skipped when its part of
     * the bean is null or empty, so those views keep whatever they showed before.
     */
    private fun composeOrderSettleInfo(orderSettleDataBean: OrderSettleDataBean) {
        val addressInfo = orderSettleDataBean.addressInfo
        val baseInfo = orderSettleDataBean.baseInfo
        //获取配置的地址ID，没有配置则显示配置地址信息
        val addressId = formatNullString(baseInfo?.address_id)
        // The placeholder tip is shown not only when addressInfo is null but also when the base
        // info's address_id is blank or "0", even if addressInfo is present; the else branch
        // relies on addressInfo being non-null here.
        if (addressInfo == null || addressId.isBlank() || "0" == addressId) {
            view.run {
                setAddressUserAddress(resIdToString(R.string.user_address_tips_1))
                setAddressUserDetailAddress("")
                setAddressUserName("")
                setAddressUserPhone("")
            }
        } else {
            val addressInfoPosition = formatNullString(addressInfo.position)
            if (addressInfoPosition.contains("|")) {
                val position = addressInfoPosition.split("|")
                // Only an exact two-part position is split, e.g. "A|B" gives address "A " plus the
                // address field and detail "B"; "A|B|C" has three parts and falls back to the
                // whole position string with an empty detail.
                if (position.size == 2) {
                    view.run {
                        setAddressUserAddress(
                            position[0] + " " + formatNullString(addressInfo.address)
                        )
                        setAddressUserDetailAddress(position[1])
                    }
                } else {
                    view.run {
                        setAddressUserAddress(
                            formatNullString(addressInfo.position) + " " + formatNullString(
                                addressInfo.address
                            )
                        )
                        setAddressUserDetailAddress("")
                    }
                }
            } else {
                view.run {
                    setAddressUserAddress(
                        formatNullString(addressInfo.position) + " " + formatNullString(
                            addressInfo.address
                        )
                    )
                    setAddressUserDetailAddress("")
                }
            }

            view.run {
                setAddressUserName(formatNullString(addressInfo.consignee))
                setAddressUserPhone(formatNullString(addressInfo.mobile))
                // The default address id is set only in this branch; the placeholder branch above
                // does not clear an id stored by an earlier response.
                setDefaultAddressId(formatNullString(addressInfo.address_id))
            }
        }


        val serviceTimeLists = orderSettleDataBean.serviceTimeLists
        if (serviceTimeLists?.isNotEmpty() == true) {
            val serviceTimes = mutableListOf<String>()
            val serviceTimeSlots = mutableListOf<MutableList<String>>()
            val timeIterator = serviceTimeLists.iterator()
            while (timeIterator.hasNext()) {
                val serviceTimeBean = timeIterator.next()
                serviceTimes.add(formatNullString(serviceTimeBean.date))
                // Each time entry must carry a non-null data_time_list, otherwise the !! throws;
                // dates and slot lists are added in pairs so index i of both lists belongs to the
                // same day.
                serviceTimeSlots.add(serviceTimeBean.data_time_list!!)
            }
            if (serviceTimes.size == serviceTimeSlots.size) {
                view.setSelectServiceTime(serviceTimes, serviceTimeSlots)
            }

        }

        val serviceTypeLists = orderSettleDataBean.serviceTypeLists
        if (serviceTypeLists?.isNotEmpty() == true) {
            view.setServiceTypeList(serviceTypeLists)
        }
        val remarkLists = orderSettleDataBean.remarkLists
        if (remarkLists?.isNotEmpty() == true) {
            view.setOrderRemarksTagList(remarkLists)
        }
        //技师
        val massageInfo = orderSettleDataBean.massageInfo
        massageInfo?.run {
            view.setMassagistAvatar(formatNullString(this.headimg))
            view.setMassagistName(formatNullString(this.massage_name))
            view.setMassagistSex(
                if ("1" == formatNullString(this.sex)) {
                    resIdToString(R.string.male)
                } else {
                    resIdToString(R.string.female)
                }
            )
            view.setMassagistStartOffAddress(formatNullString(this.address))
        }
        //服务项目信息
        val goodsLists = orderSettleDataBean.goodsLists
        if (goodsLists?.isNotEmpty() == true) {
            val goodListBean = goodsLists[0]
            view.setServiceImage(formatNullString(goodListBean.service_image))
            view.setServiceName(formatNullString(goodListBean.goods_name))
            val price = formatNullString(goodListBean.price)
            // The price is cut to its integer part with no rounding: "128.50" gives "128", "99.99"
            // gives "99", "128" stays "128", and "1.2.3" splits into three parts so it is shown
            // unchanged.
            val showPrice = if (price.contains(".")) {
                val prices = price.split(".")
                if (prices.size == 2) {
                    prices[0]
                } else {
                    price
                }
            } else {
                price
            }
            view.setServicePrice("￥$showPrice")
            // The service duration is shown as the raw service_time followed by the localized
            // minutes string.
            view.setServiceTime(
                formatNullString(goodListBean.service_time) + resIdToString(R.string.minutes)
            )
        }
        //总金额信息
        val orderBaseInfo = orderSettleDataBean.baseInfo
        // The baseInfo@ label lets the nested addressInfo run block below reach these fields
        // through this@baseInfo while its own this is the nullable address.
        orderBaseInfo?.run baseInfo@{
            view.setPayPrice("￥" + formatNullString(this.order_amount))
            view.setFare("￥" + formatNullString(this.shipping_fee))
            view.setMassagistFareTipsView(formatNullString(this.shipping_fee_tips))
            //优惠券信息
            val bonusLists = orderSettleDataBean.bonusLists
            // setCoupon's first argument encodes the state: 0 when there is no coupon list, 1 when
            // coupons exist but none is chosen (blank bonus_id), 2 when one is chosen; the list is
            // passed as a Gson JSON string.
            if (bonusLists.isNullOrEmpty()) {
                view.setCoupon(
                    0,
                    formatNullString(this.bonus),
                    "",
                    ""
                )
            } else {
                if (this.bonus_id.isNullOrBlank()) {
                    //用户可以使用优惠券，
                    view.setCoupon(
                        1,
                        formatNullString(this.bonus),
                        "",
                        Gson().toJson(bonusLists)
                    )
                } else {
                    //用户选择了优惠券
                    view.setCoupon(
                        2,
                        formatNullString(this.bonus),
                        formatNullString(this.bonus_id),
                        Gson().toJson(bonusLists)
                    )
                }
            }

            //技师是否超出接单距离
            orderSettleDataBean.addressInfo.run {
                // Inside this run block this is the nullable addressInfo; the tip view gets the
                // over-distance flag, its remark and that address, which may be null.
                view.setOverstepMassagistTakeOrderDistanceTips(
                    "1" == this@baseInfo.over_distance,
                    formatNullString(this@baseInfo.over_distance_remark),
                    this
                )
                // When over_distance is "1" the dialog is raised every time the data loads, unlike
                // the once-only distance prompt in the else branch.
                if ("1" == formatNullString(this@baseInfo.over_distance)) {
                    DialogUtils.showNormalDialog(
                        context,
                        formatNullString(this@baseInfo.over_distance_remark),
                        null,
                        false,
                        resIdToString(R.string.see_other_massagist),
                        resIdToString(R.string.modification_address),
                        null,
                        onConfirmClick = {
                            this?.let {
                                // With a current address, its fields are copied into a ListBean
                                // and the edit screen is opened for result; with no address the
                                // elvis branch opens the address list instead, tagged with its
                                // launch source.
                                val addressInfo = UserAddressBean.ListBean(
                                    address_id = it.address_id,
                                    consignee = it.consignee,
                                    mobile = it.mobile,
                                    lat = it.lat,
                                    lng = it.lng,
                                    position = it.position,
                                    address = it.address
                                )
                                view.startToActivityForResult(
                                    AddAndEditAddressActivity::class.java,
                                    view.getStartEditActivityForResult(),
                                    Bundle().apply {
                                        putString("type", "edit")
                                        putParcelable("edit_address_info", addressInfo)
                                    })
                            } ?: view.startToActivityForResult(
                                UserAddressActivity::class.java,
                                view.getStartAddressListActivityForResult(),
                                Bundle().apply {
                                    putString("launch_source", "OrderSettleActivity")
                                }
                            )
                        }
                    )
                    //当超出接单距离则弹框提示
                } else {
                    // Distance strings such as "35.2km" have k/m letters trimmed from both ends
                    // before parsing, giving 35.2 > 30; a value that still is not a number throws
                    // and is only logged below, so no prompt is shown.
                    try {
                        //这里做的是，当距离大于30km，如果当前配置有地址，则弹框提示修改地址
                        if (
                            formatNullString(this@baseInfo.distance)
                                .trim('k', 'm', 'K', 'M').toFloat() > 30
                            && null != this
                            && Constant.isShowDistanceLong
                        ) {
                            // The shared flag is cleared before showing the dialog, so later
                            // reloads skip this prompt until the flag is set true again; all three
                            // conditions must hold, so a missing address never consumes the flag.
                            Constant.isShowDistanceLong = false
                            val addressInfo = UserAddressBean.ListBean(
                                address_id = this.address_id,
                                consignee = this.consignee,
                                mobile = this.mobile,
                                lat = this.lat,
                                lng = this.lng,
                                position = this.position,
                                address = this.address
                            )
                            DialogUtils.showNormalDialog(
                                context,
                                resIdToString(R.string.distance_long_tips),
                                null,
                                false,
                                resIdToString(R.string.address_right),
                                resIdToString(R.string.modification_address),
                                null,
                                onConfirmClick = {
                                    view.startToActivityForResult(
                                        AddAndEditAddressActivity::class.java,
                                        view.getStartEditActivityForResult(),
                                        Bundle().apply {
                                            putString("type", "edit")
                                            putParcelable("edit_address_info", addressInfo)
                                        })

                                }
                            )
                        }
                    } catch (e: Exception) {
                        // Parse failures are swallowed here so the tracking upload below still
                        // runs.
                        LogUtils.e("距离转换错误 = $e")
                    }
                }
            }
        }
        // Runs after every successful, non-null response for both request types, so a refresh also
        // records the event again.
        EventTrackingUtils.uploadEventTracking("EnterOrderSettlement")
    }
}
