/*
 * Callback a view implements to receive the coupon list, which may be null.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.CouponBean

interface CouponView : BaseView {

    fun getCouponList(bean: CouponBean?)

}
