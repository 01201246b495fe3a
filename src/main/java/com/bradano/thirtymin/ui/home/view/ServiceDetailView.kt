/*
 * Service detail contract: setters receive the image, name, prices, order count, duration,
 * efficacy list, merchant and attention flag, and initTabLayoutViewPager builds the tabs from the
 * whole ServiceDetailsBean.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ServiceDetailView {

    fun setServiceImage(imageUrl:String)

    fun setServiceName(name:String)

    fun setIfDiscountsService(boolean: Boolean)

    /**
     * The current price is a CharSequence, which allows styled text, while the original price is a
     * plain String.
     */
    fun setServicePrice(text:CharSequence)

    fun setServiceOriginalPrice(text:String)

    fun setServiceOrderNumber(number:String)

    fun setServiceTime(time:String)

    fun setServiceEfficacy(data:List<String>)

    fun setMerchantName(merchantId:String,merchantName:String)

    fun initTabLayoutViewPager(bean: ServiceDetailsBean)

    fun setIfAttention(boolean: Boolean)

    fun getServiceId(): String
    fun getMultipleStatusLayout(): MultipleStatusLayout
    }
