/*
 * Merchant detail contract: getMerchantId supplies the key, setters take each field as a prepared
 * String, and initTabLayoutViewPager builds the tabbed section.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantDetailView {
    fun getMerchantId(): String
    fun setMerchantName(merchantName:String)
    fun setMerchantIntro(merchantIntro:String)
    fun setMerchantShopCover(merchantShopCover:String)
    fun setMerchantOpenTime(merchantOpenTime:String)
    fun setMerchantServiceCount(merchantServiceCount:String)
    fun setMerchantFavorableRate(merchantFavorableRate:String)
    fun getMultipleStatusLayout(): MultipleStatusLayout

    /**
     * Takes no data, so anything the tabs need must come from the implementer itself.
     */
    fun initTabLayoutViewPager()
}
