package com.bradano.thirtymin.utils

/** The older screens' request codes, stored-setting keys and the WeChat app id. */
object AppConfig {
    const val RequestCode_UpdataInfo = 101
    const val RequestCode_updataQuans = 102
    const val RequestCode_AddAddress = 103

    /** Keys of values kept with common.utils.ShareUtil. */
    const val CITY_ID = "CITY_ID"
    const val latitude = "latitude"
    const val longitude = "longitude"

    const val WEIXIN_APP_KEY = "YOUR_WECHAT_APP_ID"

    /** The customer service phone number that the old home screen offers to call: R.string.customer_service_phone's. */
    const val customerNumber = "400-000-0000"
}
