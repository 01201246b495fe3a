/*
 * Contract for an order detail screen. Setters push text for each order field, boolean setters
 * switch each action button on or off for the order's state, and three getters return the status
 * icon, text and dot widgets so a caller can style the progress steps directly.
 */
package com.bradano.thirtymin.ui.order.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView

import com.bradano.thirtymin.ui.order.bean.OrderDetailBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * Most setters take String, but price, fare and actual payment take CharSequence so formatted text
 * can be passed.
 */
interface OrderDetailView {

    //超级布局
    fun getSuperView(): NestedScrollView
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getOrderId(): String

    //设置服务类型
    fun setServiceType(type: String)

    //设置联系方式
    fun setPhone(phone: String)

    //设置服务订单号
    fun setServiceNumber(number: String)

    //设置服务时间
    fun setServiceTime(time: String)

    //设置服务图片
    fun setServiceImage(serviceImage: String)

    //设置服务名称
    fun setServiceName(name: String)

    //设置服务地址
    fun setServiceAddress(serviceAddress: String)

    //设置订单状态
    fun setOrderStatusText(orderStatusTimeText: String)

    //设置订单编号
    fun setOrderNumber(orderNumberText: String)

    //设置价格
    fun setServicePrice(servicePrice: CharSequence)

    //设置套餐
    fun setCoupon(coupon: String)

    //设置车费
    fun setFare(fare: CharSequence)

    //设置实际支付
    fun setActualPayment(payPrice: CharSequence)

    //设置服务开始时间
    fun setServiceStartTime(serviceStartTime: String)

    //设置服务结束时间
    fun setServiceEndTime(serviceEndTime: String)

    //设置预约时间
    fun setAppointmentTime(appointmentTime: String)

    //设置下单时间
    fun setOrderTime(orderTime: String)

    //设置订单备注
    fun setOrderRemark(orderRemark: String)

    //设置列表中未开始、进行中、已完成的状态图标
    fun getOrderStatusIconList(): MutableList<AppCompatImageView>
    //设置列表中未开始、进行中、已完成的状态文本
    fun getOrderStatusTextList(): MutableList<AppCompatTextView>
    //设置列表中未开始、进行中、已完成的状态圆点
    fun getOrderStatusPointImageList(): MutableList<AppCompatImageView>
    //设置追单按钮是否可见
    fun setOrderAddClockVisibility(visibility: Boolean)

    //设置申请投诉按钮是否可见
    fun setComplaintVisibility(visibility: Boolean)

    //设置撤销投诉按钮是否可见
    fun setRevocationComplaintVisibility(visibility: Boolean)

    //设置支付按钮是否可见
    fun setPayButtonVisibility(visibility: Boolean)

    //设置申请开票按钮是否可见
    fun setApplyInvoiceButtonVisibility(visibility: Boolean)

    //设置提醒按钮是否可见、以及提醒按钮是否可点击
    fun setReminderButtonVisibility(visibility: Boolean, clickable: Boolean)

    //设置取消订单按钮是否可见
    fun setCancelOrderButtonVisibility(visibility: Boolean)

    //设置开始服务按钮是否可见
    fun setStartServiceButtonVisibility(visibility: Boolean)

    //设置完成服务按钮是否可见
    fun setFinishServiceButtonVisibility(visibility: Boolean)

    //设置再来一单按钮是否可见
    fun setAgainOrderVisibility(visibility: Boolean)

    //设置好评按钮是否可见、好评按钮是否可点击
    fun setEvaluateButtonVisibility(visibility: Boolean, clickable: Boolean)

    //设置延时订单时间按钮是否可见
    fun setDelayedOrderTimeButtonVisibility(visibility: Boolean)

    //设置技师头像
    fun setMassagistAvatar(avatarUrl: String)

    //设置技师姓名
    fun setMassagistName(nickname: String)

    //设置联系人
    fun setContacts(contacts: String)

    //设置联系商家是否可见
    fun setContactMerchantVisibility(visibility: Boolean)

    /**
     * Takes a nullable list, so implementations must handle null as well as an empty list.
     */
    fun setAddClockData(addClockData: List<OrderDetailBean.AddClockOrderBean>?)

    //设置申请退款视图
    fun setApplyRefundVisibility(refundVisibility: Boolean)

    //设置技师签到信息
    fun setMassagistIfSignIn(visibility: Boolean, massagistSignInTipsText: String, massagistSignInTimeText: String, orderNumber: String, showDialog: Boolean)

    /**
     * Shows or hides the payment-failure notice.
     */
    fun setOrderPayErrorVisibility(visibility: Boolean)

    /**
     * Takes the complaint id and its status as plain strings; no enum limits the status values.
     */
    fun setComplaintStatus(complaintId: String, status: String)


    //设置服务距离
    fun setServiceDistance(distance: String)

    //设置技师id
    fun setMassagistId(massagistId: String)

    //设置技师订单时间
    fun setMassagistOrderTime(stamp: String)

    //设置投诉样式
    fun setComplaintStyle(icon: Int, color: Int)

    /**
     * Lets a caller ask the screen itself to reload its data.
     */
    fun refreshData()
    /**
     * The phone number travels with the visibility flag in one call.
     */
    fun setContactCustomerServiceViewVisibility(visibility: Boolean, customerServicePhone: String)

    /**
     * backId is passed together with the visibility flag in the same call.
     */
    fun setCancelRefundVisibility(visibility: Boolean, backId: String)

    /**
     * Takes no argument, so the screen must already hold whatever it saves.
     */
    fun saveCustomerServiceWxCode()
}
