/*
 * Persists app settings and session data in the process-wide default MMKV store through one shared
 * handle. The generic saveData and getData pick the MMKV encode or decode overload from the
 * runtime type of the value or default. The typed properties each bind a fixed key to a getter and
 * setter, each with its own default. Parcelable beans are stored and read back by class, so their
 * getters return null when nothing was saved under the key. Every property reads and writes the
 * store directly, with no in-memory copy kept here.
 */
package com.bradano.thirtymin.utils

import com.bradano.thirtymin.bean.ContactUsBean
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.ui.order.bean.CustomerServiceWxBean
import com.tencent.mmkv.MMKV

/**
 * MMKV 本地缓存的使用帮助类
 */
object KVCacheUtils {
    /**
     * Obtained when the object is first touched, so MMKV has to be initialised before any member
     * of this object is used.
     */
    private val kv = MMKV.defaultMMKV()

    /**
     * Only String, Int, Boolean, Long, Double and Float are written. A null value or any other
     * type falls through the when, nothing is stored, and any earlier value under the key stays in
     * place.
     */
    fun <T> saveData(key: String, value: T?) {
        when (value) {
            is String -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Double -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
        }
    }

    /**
     * The decode overload is chosen from the runtime type of defaultValue, so T must match it. For
     * example, getData("n", 0) reads an Int and returns 0 when "n" is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String, defaultValue: T): T {
        // A String read that decodes to null becomes "" rather than the given default. Any default
        // of an unlisted type, including null, throws IllegalArgumentException.
        val result: Any = when (defaultValue) {
            is String -> kv.decodeString(key, defaultValue) ?: ""
            is Int -> kv.decodeInt(key, defaultValue)
            is Boolean -> kv.decodeBool(key, defaultValue)
            is Long -> kv.decodeLong(key, defaultValue)
            is Double -> kv.decodeDouble(key, defaultValue)
            is Float -> kv.decodeFloat(key, defaultValue)
            else -> throw IllegalArgumentException("Unsupported type.")
        }
        // The unchecked cast holds because each branch yields the same kind of value as
        // defaultValue.
        return result as T
    }

    /**
     * 是否为第一次进入app
     */
    var isFirstEnterApp: Boolean
        get() = kv.decodeBool("is_first_enter_app", true)
        set(value) = kv.encode("is_first_enter_app", value)

    /**
     * 获取用户登录token
     */
    var token: String?
        get() = kv.decodeString("token", "")
        set(token) = kv.encode("token", token)

    /**
     * 保存的用户ID
     */
    var userId: String?
        get() = kv.decodeString("user_id", "")
        set(value) = kv.encode("user_id", value)

    /**
     * 获取用户绑定的手机号
     */
    var userPhone: String?
        get() = kv.decodeString("user_phone", "")
        set(phone) = kv.encode("user_phone", phone)

    /**
     * 用户登录的时间
     */
    var userLoginTime: Long
        get() = kv.decodeLong("user_login_time", 0L)
        set(value) = kv.encode("user_login_time", value)

    /**
     * 启动页相关
     */
    var launchImage: String?
        get() = kv.decodeString("launch_image_new", "")
        set(json) = kv.encode("launch_image_new", json)

    /**
     * 开放城市
     */
    var openCityData: OpenServiceCityBean?
        get() = kv.decodeParcelable("open_city_data", OpenServiceCityBean::class.java)
        set(json) = kv.encode("open_city_data", json)

    /**
     * 联系我们
     */
    var contactUsData: ContactUsBean?
        get() = kv.decodeParcelable("contact_us_v2", ContactUsBean::class.java)
        set(json) = kv.encode("contact_us_v2", json)

    /**
     * 历史搜索
     */
    var historySearchData: String?
        get() = kv.decodeString("history_search_data", "")
        set(json) = kv.encode("history_search_data", json)

    /**
     * 客服弹框数据
     */
    var paySuccessCustomerServiceData: CustomerServiceWxBean?
        get() = kv.decodeParcelable("pay_success_customer_service", CustomerServiceWxBean::class.java)
        set(json) = kv.encode("pay_success_customer_service", json)

    /**
     * 是否展示好友助力弹框
     */
    var isShowFriendsAssistanceDialog: Boolean
        get() = kv.decodeBool("is_show_friends_assistance_dialog", true)
        set(value) = kv.encode("is_show_friends_assistance_dialog", value)

    /**
     * 首页是否已经获取过OAID
     */
    var isHomeGetOAID: Boolean
        get() = kv.decodeBool("is_home_get_oaid", false)
        set(value) = kv.encode("is_home_get_oaid", value)

    /**
     * OAID
     */
    var oaid: String?
        get() = kv.decodeString("oaid", "")
        set(id) = kv.encode("oaid", id)

    /**
     * 是否为第一次登录进行版本更新
     */
    var isFirstVersionUpdate: Boolean
        get() = kv.decodeBool("is_first_version_update", true)
        set(value) = kv.encode("is_first_version_update", value)

    /**
     * Parcelable location bean; the getter returns null until something has been saved under
     * "location_data".
     */
    var locationData: LocationInfoBean?
        get() = kv.decodeParcelable("location_data", LocationInfoBean::class.java)
        set(data) = kv.encode("location_data", data)

    /**
     * 是否已经请求过定位权限
     */
    var isRequestLocationPermissions: Boolean
        get() = kv.decodeBool("is_first_request_location_permissions", false)
        set(value) = kv.encode("is_first_request_location_permissions", value)

    /**
     * 是否第一次正常获取定位信息(非切换城市获取)
     */
    var isFirstRequestLocationInfo: Boolean
        get() = kv.decodeBool("is_first_request_location_info", true)
        set(value) = kv.encode("is_first_request_location_info", value)

    /**
     * Defaults to true, so a fresh install reads this as the first storage-permission request
     * until false is written.
     */
    var isFirstRequestStoragePermissions: Boolean
        get() = kv.decodeBool("is_first_request_storage_permissions", true)
        set(isNot) = kv.encode("is_first_request_storage_permissions", isNot)

    /**
     * Kept under its own key, separate from the flag above, with the same default of true.
     */
    var isFirstRequestWriteStoragePermissions: Boolean
        get() = kv.decodeBool("is_first_request_write_storage_permissions", true)
        set(isNot) = kv.encode("is_first_request_write_storage_permissions", isNot)
}
