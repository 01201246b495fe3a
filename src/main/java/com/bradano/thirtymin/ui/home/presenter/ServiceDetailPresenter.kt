/*
 * Loads one service's detail data and pushes each formatted field into the service detail view. It
 * also lets the user follow the service. Both requests build a parameter map from the global user
 * id and the view's service id, encrypt it and hand it to the model. The detail response goes
 * through composeServiceDetailsData, which calls the view's setters and ends by passing the whole
 * bean to initTabLayoutViewPager. The follow request updates only the followed state, using the
 * returned is_collect.
 */
package com.bradano.thirtymin.ui.home.presenter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean

class ServiceDetailPresenter : BasePresenter<ServiceDetailActivity>() {

    /**
     * 获取 服务详情 基本信息数据
     */
    fun getServiceDetailsData() {
        val params = mutableMapOf<String, String>().apply {
            put("user_id", AppApplication.userId)
            put("goods_id", view.getServiceId())
        }
        val observable = model.getServiceDetailsData(encrypt(params), view)

        observable.subscribeMultipleStatusLayoutIntactly(
            activity = activity,
            multipleStatusLayout = view.getMultipleStatusLayout(),
            onSuccess = {
                it?.run { composeServiceDetailsData(this) }
            }
        )
    }

    //组合数据  服务详情 基本信息
    private fun composeServiceDetailsData(bean: ServiceDetailsBean) {
        //服务图片
        view.setServiceImage(formatNullString(bean.service_image))

        //服务名称
        view.setServiceName(formatNullString(bean.goods_name))

        //是否为优惠服务
        view.setIfDiscountsService("2" == formatNullString(bean.goods_type))

        //已售出 订单数量
        view.setServiceOrderNumber(formatNullString(bean.order_count))

        //商家名称
        view.setMerchantName(
            formatNullString(bean.supplier_id),
            formatNullString(bean.supplier_name)
        )

        //服务功效
        val efficacyStringList = bean.service_efficacy
        // A null or empty list still calls the setter, with an empty list. A longer list is cut to
        // its first three items: with five items, only indexes 0, 1 and 2 are kept.
        if (efficacyStringList.isNullOrEmpty()) view.setServiceEfficacy(ArrayList())
        else {
            //服务功效 取前3个
            val finalEfficacyStringList = if (efficacyStringList.size > 3) {
                ArrayList<String>().apply {
                    efficacyStringList.forEachIndexed { index, it -> if (index < 3) add(it) }
                }
            } else efficacyStringList
            view.setServiceEfficacy(finalEfficacyStringList)
        }

        //服务价格
        val priceString = formatNullString(bean.price).run {
            // The decimal part is dropped only when the string splits into exactly two pieces. For
            // example, "99.50" becomes "99", while "1.2.3" or a string with no dot is kept as it
            // is.
            if (contains(".")) {
                val priceSplitStringList = split(".")
                if (priceSplitStringList.size == 2) priceSplitStringList[0] else this
            } else this
        }
        val spannableString = SpannableString("￥${priceString}") //现价
        // Only the currency sign at index 0 gets the smaller size. The sp_12 dimension is divided
        // by the screen density, and the span's dip flag is true, so the result is read as dp.
        spannableString.setSpan(
            AbsoluteSizeSpan(
                (dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                true
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setServicePrice(spannableString)

        //原价
        val originalPriceString = formatNullString(bean.original_price).run {
            // Uses the same whole-number truncation as the current price, but without the smaller
            // currency-sign span.
            if (contains(".")) {
                val priceSplitStringList = split(".")
                if (priceSplitStringList.size == 2) priceSplitStringList[0] else this
            } else this
        }
        view.setServiceOriginalPrice("￥${originalPriceString}")

        //服务时长（单位：分钟）
        view.setServiceTime("${bean.service_time}${resIdToString(R.string.minutes)}")

        //是否关注
        view.setIfAttention("1" == formatNullString(bean.is_collect))


        //初始化 tab 和 viewPage
        view.initTabLayoutViewPager(bean)
    }

    /**
     * 关注 服务
     */
    fun attentionService() {
        // Type "1" is sent with the service id as collect_id. The followed state shown afterwards
        // comes from the response's is_collect, not from flipping the current state locally.
        val params = mutableMapOf<String, String>().apply {
            put("user_id", AppApplication.userId)
            put("collect_id", view.getServiceId())
            put("type", "1")
        }
        val observable = model.attention(encrypt(params), view)

        observable.subscribeDefault(activity = activity, onSuccess = {
            it?.let { view.setIfAttention("1" == formatNullString(it.is_collect)) }
        })
    }
}
