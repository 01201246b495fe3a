/*
 * Collects the app's fixed keys, names and numbers, grouped into nested objects by use: intent
 * extras, key-value cache keys, payment and channel names, file types, WeChat result codes,
 * delays, cache folders, permission-request tags and analytics event and property names. Every
 * field except isShowDistanceLong is a const val, so its value is copied into each caller at
 * compile time. A value stored under one of these keys is found again only through the same
 * string. isShowDistanceLong is a plain var held in memory, shared by the whole process and back
 * to true in each new process.
 */
package com.bradano.thirtymin.app

/**
 *用此类存放APP的常量数据,不要放一夫获取数据的数据
 *
 */
object Constant {
    const val EMPTY_STRING = ""
    /**
     * Boolean constants holding true and false; being inlined, using them is the same as writing
     * the literal.
     */
    const val TURE = true
    const val FALSE = false
    /**
     * Lowercase strings, so an equality check matches only these exact spellings and a value such
     * as Success would match neither.
     */
    const val SUCCESS="success"
    const val FAILURE="failure"
    /**
     * Inlined as a String into every caller at compile time, so a changed value reaches a caller
     * only when that caller is compiled again.
     */
    const val WEIXIN_APP_KEY = "wx55f23e4bd80797f3"
    //距离是否显示长距离
    var isShowDistanceLong = true;

    /**
     * 上传文件类型
     */
    object UploadService{
        // 投诉上传文件
        const val COMPLAINT = "order_complaint"
    }

    /**
     * 上传的文件类型
     */
    object FileType{
        // 图片
        const val IMAGE = "image"
        // 视频
        const val VIDEO = "video"
    }



    /**
     * 渠道名称
     */
    object Channel{
        // vivo
        const val VIVO = "vivo"

        // oppo
        const val OPPO = "oppo"

        // 应用宝
        const val YINGYONGBAO = "yingyongbao"

        // 华为
        const val HUAWEI = "huawei"

        // 小米
        const val XIAOMI = "xiaomi"

        // 荣耀
        const val HONOR = "honor"
    }

    /**
     * 微信返回码
     */
    object WeiXinResultCode{
        // 成功
        const val SUCCEED = 0
        //错误
        const val COMM = 1
        //用户点击取消并返回
        const val CANCEL = 2
        //发送失败
        const val DENIED = 3
        //正在同步中
        const val OTHER = 4
    }

    /**
     * 支付名称
     */
    object PaymentName{
        // 微信支付
        const val WEIXIN_APP = "weixin_app"
        // 微信H5支付
        const val WEIXIN_H5 = "weixin_h5"
        // 微信小程序支付
        const val WEIXIN_XCX = "weixin_xcx"
        // 阿里支付
        const val ALIPAY = "alipay_app"
    }

    /**
     * VIDEO and IMAGE here carry the same text as FileType.VIDEO and FileType.IMAGE, so a string
     * check alone cannot tell which group a value came from; only AVATAR is unique to this group.
     */
    object MassagistPhotoType{
        // 头像
        const val AVATAR = "avatar"
        // 视频
        const val VIDEO = "video"
        // 照片
        const val IMAGE = "image"
    }

    /**
     * 微信分享的类型
     */
    object WeChatShare{
        // 微信会话
        const val WECHAT = "WeChat"
        //微信朋友圈
        const val WECHATPYQ = "WeChatPyq"
    }

    /**
     * 提现方式
     */
    object WithdrawType{
        // 微信提现
        const val WECHAT_WITHDRAW = "1"
        // 支付宝提现
        const val ALIPAY_WITHDRAW = "2"
    }

    /**
     * Keys for Intent extras and Bundle arguments. Lookups go by exact, case-sensitive string, so
     * a screen must read with the same constant the sender wrote with. Every value in this group
     * is distinct, so no two keys share an entry.
     */
    object IntentBundle{
        /**
         * data is the generic key in this group, while the other keys each name one field, such as
         * order_id or latitude.
         */
        const val INTENT_BUNDLE_NAME_DEFAULT = "data"

        const val BUNDLE_PARAMETER_NAME_POSITION = "position"

        const val BUNDLE_PARAMETER_NAME_ID = "id"

        const val BUNDLE_PARAMETER_NAME_ORDER_ID = "order_id"

        const val BUNDLE_PARAMETER_NAME_MASSAGIST_ID  = "massagist_id"

        /**
         * isShowDialog is the only camelCase key here; since keys are case-sensitive,
         * is_show_dialog would not find it.
         */
        const val BUNDLE_PARAMETER_NAME_ISSHOWDIALOG  = "isShowDialog"

        const val BUNDLE_PARAMETER_NAME_TITLE = "title"

        const val BUNDLE_PARAMETER_NAME_URL = "url"

        const val BUNDLE_PARAMETER_NAME_JSON = "json"

        const val BUNDLE_PARAMETER_NAME_SERVICE_ID = "service_id"

        /**
         * The stored key is select_service_project_info, longer than the constant name; only the
         * string value is used at runtime.
         */
        const val BUNDLE_PARAMETER_NAME_SELECT_SERVICE = "select_service_project_info"

        const val BUNDLE_PARAMETER_NAME_MERCHANT_ID = "merchant_id"

        const val BUNDLE_PARAMETER_NAME_USER_NAME = "user_name"

        const val BUNDLE_PARAMETER_NAME_PHONE = "phone"

        const val BUNDLE_PARAMETER_NAME_LATITUDE  = "latitude"

        const val BUNDLE_PARAMETER_NAME_NAME  = "name"


        /**
         * LATITUDE and LONGITUDE are separate keys, so a location passed this way needs both
         * extras written and both read.
         */
        const val BUNDLE_PARAMETER_NAME_LONGITUDE  = "longitude"

        const val BUNDLE_PARAMETER_NAME_EDIT_ID_LIST = "edit_id_list"

        const val BUNDLE_PARAMETER_NAME_DELETE_ID_LIST = "delete_id_list"

        const val BUNDLE_PARAMETER_NAME_EDIT_ADDRESS_INFO = "edit_address_info"

        const val BUNDLE_PARAMETER_NAME_ORDER_INFO = "order_info"

        const val BUNDLE_PARAMETER_NAME_MASSAGIST_PHOTO = "massagist_photo"

        const val BUNDLE_PARAMETER_NAME_SERVICE_DETAILS_DATA = "service_details_data"

        const val BUNDLE_PARAMETER_RECOMMEND_MASSAGIST_DATA = "recommend_massagist_data"

        const val BUNDLE_PARAMETER_NAME_ORDER_PRICE = "order_price"

        const val BUNDLE_PARAMETER_NAME_TYPE = "type"

        const val BUNDLE_PARAMETER_NAME_ARTICLE_ID = "article_id"
        //页面恢复时是否加载数据
        const val BUNDLE_PARAMETER_NAME_IS_RESUME_LOAD_DATA = "is_resume_load_data"
        //下单页面使用
        const val BUNDLE_PARAMETER_PARAMETER_ORDERSETTLEACTIVITY = "OrderSettleActivity"
        //选择地址参数标识
        const val BUNDLE_PARAMETER_PARAMETER_SELECT_ADDRESS_CODE = 100000

        /**
         * An Int, not a key name; it is one above SELECT_ADDRESS_CODE (100000), so code comparing
         * an incoming number against both can tell the two cases apart.
         */
        const val BUNDLE_PARAMETER_PARAMETER_ADDRESS_STATUS_CHANGE_CODE = 100001

        /**
         * show, edit and add are three distinct short strings, so a receiver comparing an incoming
         * value against them matches at most one.
         */
        const val BUNDLE_PARAMETER_PARAMETER_SHOW = "show"

        const val BUNDLE_PARAMETER_PARAMETER_EDIT = "edit"

        const val BUNDLE_PARAMETER_PARAMETER_ADD = "add"

        /**
         * share_poster_url and share_link are separate keys, so a poster URL and a link can travel
         * in the same bundle without overwriting each other.
         */
        const val BUNDLE_PARAMETER_RECOMMEND_MASSAGIST_SHARE_POSTER_URL = "share_poster_url"

        const val BUNDLE_PARAMETER_RECOMMEND_MASSAGIST_SHARE_LINK = "share_link"

        //上一个启动页面标识
        const val BUNDLE_PARAMETER_NAME_LAUNCH_SOURCE = "launch_source"

        // 距离
        const val BUNDLE_PARAMETER_NAME_DISTANCE = "distance"

        //预览图片
        const val BUNDLE_PARAMETER_NAME_PREVIEW_IMAGE_DATA = "preview_image_data"

        // 预览图片数据索引
        const val BUNDLE_PARAMETER_NAME_PREVIEW_IMAGE_SELECT_INDEX = "preview_image_select_index"
        // 数量
        const val BUNDLE_PARAMETER_NAME_NUMBER = "number"

    }
    /**
     * 默认的SP
     */
    object KVCache{
        /**
         * Keys for the key-value cache. Each string names one stored entry: changing a value here
         * leaves whatever was saved under the old string unread, and two constants with the same
         * text would overwrite each other. The values in this group are all distinct.
         */
        const val TOKEN = "token"
        const val USER_ID = "user_id"
        const val OPEN_CITY_DATA = "open_city_data"
        const val LOCATION_DATA = "location_data"
        const val USER_PHONE = "user_phone"
        // 服务热线
        const val CONTACT_US = "contact_us_v2"

        const val USER_LOGIN_TIME = "user_login_time"

        const val IS_FIRST_VERSION_UPDATE = "is_first_version_update"

        /**
         * The stored key reads is_first_request_location_permissions, with a first segment the
         * constant name does not have; storage sees only the string.
         */
        const val IS_REQUEST_LOCATION_PERMISSIONS = "is_first_request_location_permissions"
        const val IS_FIRST_REQUEST_LOCATION_INFO = "is_first_request_location_info"

        const val IS_FIRST_ENTER_APP = "is_first_enter_app"
        //判断是写sd卡的权限
        const val IS_FIRST_REQUEST_WRITE_STORAGE_PERMISSIONS = "is_first_request_write_storage_permissions"
        /**
         * This key and the write-storage key above are different strings, so the two flags are
         * stored and read separately.
         */
        const val IS_FIRST_REQUEST_STORAGE_PERMISSIONS = "is_first_request_storage_permissions"

        //历史搜索
        const val HISTORY_SEARCH_DATA = "history_search_data"

        //判断启动页图是否更新
        const val LAUNCH_IMAGE = "launch_image_new"
        /**
         *支付成功,客服微信和客服电话
         */
        const val PAY_SUCCESS_CUSTOMER_SERVICE = "pay_success_customer_service"

        const val IS_SHOW_FRIENDS_ASSISTANCE_DIALOG="is_show_friends_assistance_dialog"
        //OAID
        const val OAID="oaid"

        //OAID 首页获取
        const val IS_HOME_GET_OAID = "is_home_get_oaid"

    }



    /**
     * The values are literals spelled like class names, so renaming a class does not change the
     * value stored or compared under it.
     */
    object StartSource{
        const val HOME_FRAGMENT = "HomeFragment"
        const val MASSAGIST_FRAGMENT = "MassagistFragment"
        const val MASSAGIST_DETAIL_ACTIVITY = "MassagistDetailActivity"
        const val SELECT_LOCATION_ADDRESS_ACTIVITY = "SelectLocationAddressActivity"
    }

    /**
     * 首页定位更新事件
     */
    object HomeLocationUpdateEvent{
        // 定位失败
        const val LOCATION_FAILED = "LocationFailed"
        //定位成功
        const val LOCATION_SUCCESS = "LocationSuccess"
        //没有开通
        const val CITY_NO_OPEN = "CityNoOpen"
    }

    /**
     * All three are Long, so they pass to Long parameters without conversion; FIRST_NETWORK (650)
     * is 450 above DEFAULT_NETWORK (200), with DEFAULT (300) between them.
     */
    object Delay{

        //默认的延时
        const val DEFAULT: Long=300L
        //网络请求
        const val DEFAULT_NETWORK: Long=200L
        //第一次网络请求
        const val FIRST_NETWORK: Long=650L
    }
    /**
     * Each value is one name with no path separator, so it stands for a single folder or file
     * name, not a full path.
     */
    object FilePath{

        const val PUBLIC_FILE_NAME = "33App"

        //自定义缓存目录
        //视频缓存
        const val VIDEO_CACHE="video_cache"
        /**
         * customer_service_cache differs from video_cache, sst and launcher_cache, so no two of
         * the four cache names collide.
         */
        const val CUSTOMER_SERVICE_WX_CODE="customer_service_cache"
        //默认缓存
        const val DEFAULT_CACHE="sst"

        //启动页缓存
        const val LAUNCHER="launcher_cache"

    }


    //权限请求原因
    object PermissionRequestSource{

        //保存图片
        const val SAVE_POSTER="save_poster"
        //保存客服微信
        const val SAVE_CUSTOMER_SERVICE_WECHAT="save_customer_service_wechat"

        //投诉添加照片
        const val COMPLAINT_FILES = "complaint_files"
    }


    /**
     * 客户端操作事件统计
     */
    object EventTracking{
        // 用户
        const val USER = "User"
        // 首页Tab位置ID
        const val HOME_TAB_ID = "HomeTabID"
        // 品牌
        const val BRAND = "Brand"
        // 机型
        const val MODEL = "Model"
        // 版本
        const val VERSION = "Version"
        // 渠道
        const val CHANNEL = "Channel"
        // 设备
        const val DEVICE = "Device"
        // 点击至首页Tab页
        const val HOME_TAB_SWITCHOVER = "HomeTabSwitchover"
        // 使用默认登录
        const val DEFAULT_LOGIN = "DefaultLogin"
        // 使用一键登录
        const val ONE_KEY_LOGIN ="OneKeyLogin"
        // 城市名称
        const val CITY_NAME ="CityName"
        // 进入城市选择列表
        const val ENTER_CITY_SELECT_LIST = "EnterCitySelectList"
        // 进入订单结算页面
        const val ENTER_ORDER_SETTLEMENT = "EnterOrderSettlement"
        // 进入订单详情
        const val ENTER_ORDER_DETAIL = "EnterOrderDetail"
        // 进入技师详情
        const val ENTER_MASSAGIST_DETAIL = "EnterMassagistDetail"
        // 技师ID
        const val MASSAGIST_ID = "MassagistId"
        // 技师详情_点击服务
        const val MASSAGIST_DETAIL_CLICK_SERVICE = "MassagistDetailClickService"
        // 服务ID
        const val SERVICE_ID = "ServiceId"
        // 进入商户详情
        const val ENTER_MERCHANT_DETAIL = "EnterMerchantDetail"
        // 商家详情_点击服务
        const val MERCHANT_DETAIL_CLICK_SERVICE = "MerchantDetailClickService"
        // 进入服务详情
        const val ENTER_SERVICE_DETAIL ="EnterServiceDetail"
        // 进入预约确定页
        const val ENTER_ORDER_CONFIRMATION ="EnterOrderConfirmation"
        // 进入支付列表
        const val ENTER_PAY_LIST ="EnterPayList"
        // 支付方式
        const val PAY_PATTERN ="PayPattern"
        // 支付结果_失败
        const val PAY_FAILURE ="PayFailure"
        // 支付结果_成功
        const val PAY_SUCCESS ="PaySuccess"
        // 商家列表_点击服务
        const val MERCHANT_LIST_CLICK_SERVICE = "MerchantListClickService"
        // 商家列表_点击商家
        const val MERCHANT_LIST_CLICK_MERCHANT = "MerchantListClickMerchant"
        // 进入技师列表
        const val ENTER_MASSAGIST_LIST = "EnterMassagistList"
        // 进入技师列表_点击技师
        const val MASSAGIST_LIST_CLICK = "MassagistListClick"
        // 进入技师列表_优选商家
        const val MASSAGIST_LIST_PREFERRED_MERCHANT = "MassagistListPreferredMerchant"
        // 进入技师列表_点击打折按钮
        const val MASSAGIST_LIST_CLICK_DBZ = "MassagistListClickDBZ"
        // 进入技师列表_排序按钮
        const val MASSAGIST_LIST_SORT = "MassagistListSort"
        // 搜索热门技师_点击技师
        const val SEARCH_HOT_MASSAGIST_CLICK = "SearchHotMassagistClick"
        // 首页_点击打折图标
        const val HOME_CLICK_DBZ_ICON = "HomeClickDBZIcon"
        // 首页_点击技师
        const val HOME_CLICK_MASSAGIST = "HomeClickMassagist"
        // 优惠服务页_点击技师
        const val DISCOUNTS_SERVICE_CLICK ="DiscountsServiceClick"
        // 分享位置
        const val SHARE_POSITION ="SharePosition"
        // 进入分享页面
        const val ENTER_SHARE_ACTIVITY ="EnterShareActivity"
        // 点击位置
        const val CLICK_POSITION ="ClickPosition"
        // 进入生成海报页
        const val ENTER_SHARE_POSTER ="EnterSharePoster"
        // 保存海报位置
        const val SAVE_POSITION ="SavePosition"
        // 保存海报
        const val SAVE_SHARE_POSTER = "SaveSharePoster"
        // 分享海报
        const val SHARE_SHARE_POSTER = "ShareSharePoster"
        // 进入动态
        const val ENTER_DYNAMIC_STATE = "EnterDynamicState"
        // 动态-点击技师头像
        const val DYNAMIC_STATE_CLICK_MASSAGIST = "DynamicStateClickMassagist"
        // 动态-点击商家
        const val DYNAMIC_STATE_CLICK_MERCHANT = "DynamicStateClickMerchant"
        // 进入打折专区
        const val ENTER_DBZ = "EnterDBZ"
        // 打折专区_点击技师
        const val DBZ_CLICK_MASSAGIST = "DBZClickMassagist"
        // 进入技师签到
        const val MASSAGIST_SIGN_IN = "EnterMassagistSignIn"
        // 进入首页
        const val ENTER_HOME = "EnterHome"
        // 进入常见问题
        const val FAQ_DETAIL = "FAQDetail"
        // 常见问题列表ID
        const val Question_ID = "QuestionID"
        // 进入好友助力
        const val ENTER_FRIENDS_ASSISTANCE= "EnterFriendsAssistance"

    }







}
