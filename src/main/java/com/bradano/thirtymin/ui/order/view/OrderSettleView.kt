/*
 * Contract for the order confirmation screen shown before payment. It hands out result launchers
 * for the address list and edit screens, returns the ids a caller needs to build the order
 * (address, plus nullable service type, technician and coupon ids), and accepts address, service,
 * technician, price, time-slot, fare and coupon data to display.
 */
package com.bradano.thirtymin.ui.order.view

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.ui.order.bean.OrderSettleDataBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface OrderSettleView {

    /**
     * An ActivityResultLauncher lets a caller open the address list while the result is delivered
     * to the callback the screen registered with it.
     */
    fun getStartAddressListActivityForResult(): ActivityResultLauncher<Intent>

    /**
     * Same pattern as the address launcher, used for the edit screen.
     */
    fun getStartEditActivityForResult(): ActivityResultLauncher<Intent>

    fun getSuperView(): ConstraintLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout
    //此属性用来纪录选择服务项目的信息
    fun getSelectServiceProjectInfo(): String

    /**
     * Read back the service time the setter below stored or the user picked.
     */
    fun getServiceTime(): String

    fun setServiceTime(time: String)

    //默认地址Id
    fun getAddressId(): String
    //服务类型id
    fun getServiceTypeId(): String?
    //技师id
    fun getMassagistId(): String?

    //优惠券id
    fun getBonusId(): String?
    //设置服务类型数据
    fun setServiceTypeList(servicePlaceTypeList: MutableList<OrderSettleDataBean.ServicePlaceTypeBean>)

    //设置默认地址id
    fun setDefaultAddressId(addressId: String)

    //设置车费提示
    fun setMassagistFareTipsView(fareTips: String)

    //设置上门地址
    fun setAddressUserAddress(address: String)

    //设置上门详细地址
    fun setAddressUserDetailAddress(detailAddress: String)

    //设置收件人姓名
    fun setAddressUserName(name: String)

    //设置上门电话
    fun setAddressUserPhone(phone: String)

    //设置服务图片
    fun setServiceImage(image: String)

    //设置服务名称
    fun setServiceName(name: String)

    //设置服务价格
    fun setServicePrice(price: String)

    //设置技师姓名
    fun setMassagistName(name: String)

    //设置技师头像
    fun setMassagistAvatar(avatar: String)

    //设置技师性别
    fun setMassagistSex(sex: String)

    //设置支付金额
    fun setPayPrice(payPrice: String)

    //设置备注
    fun setOrderRemarksTagList(orderRemarksTagList: MutableList<String>)

    //设置超出技师接单距离提示
    fun setOverstepMassagistTakeOrderDistanceTips(overstepDistance: Boolean, tips: String, addressBean: OrderSettleDataBean.AddressInfoBean?)

    /**
     * The nested list pairs with the date list: serviceTimeList[i] holds the slots for
     * serviceDateList[i], so both lists should have the same size.
     */
    fun setSelectServiceTime(serviceDateList: MutableList<String>, serviceTimeList: MutableList<MutableList<String>>)

    fun setMassagistStartOffAddress(massagistStartOffAddress: String)
    //设置车费
    fun setFare(fare: String)
    //设置套餐
    fun setCoupon(couponType: Int, couponMoney: String, couponId: String, couponInfo: String)


}
