/*
 * Holds the fixed text an HTTP client needs to build requests: a few top-level values, the field
 * and header key names in RequestParameter, and the relative endpoint paths in RequestUrl. Nothing
 * here runs or keeps state. Every member is a const val, so the compiler copies each value into
 * the code that reads it, and a change only takes effect once those callers are recompiled.
 * Several names occur both in the outer object and in a nested one with different text, so the
 * qualifying object decides which value is read.
 */
package com.bradano.thirtymin.app

/**
 * As an object with only const members, it has one shared instance, and its values can also serve
 * as annotation arguments, which accept only compile-time constants.
 */
object NetworkConstant {

    //　版本号
    const val VERSION = "v1"

    //　使用设备
    const val DEVICE_TYPE = "android"

    /**
     * Holds the value "10", not a key. RequestParameter.PAGE_SIZE holds the key "page_size", so
     * importing the wrong one puts a key where a value belongs, or the reverse. It is typed as
     * text, not Int, so it can go straight into string parameters.
     */
    const val PAGE_SIZE = "10"

    /**
     * APP_KEY and APP_SIGN hold values, while RequestParameter.API_KEY and API_SIGN hold the key
     * names "api_key" and "api_sign". The prefixes differ by one letter, APP versus API, which is
     * easy to mix up when editing.
     */
    const val APP_KEY = "YOUR_APP_KEY"

    const val APP_SIGN = "YOUR_APP_SIGN"

    /**
     * Same text as RequestParameter.REFERRER. "Referer" is the header name as spelled by the HTTP
     * standard, so changing it to the dictionary spelling would make servers stop seeing it as
     * that header.
     */
    const val REFERRER = "Referer"

    /**
     * Each constant is the literal key text for one request field or header, and only the text is
     * sent. Renaming a constant is harmless, but editing its string changes the field on the wire.
     * A name does not always match its text: DEVICE_TYPE holds "device", AD_CODE holds "adcode"
     * and BANNER_TYPE holds "slide_type". Match server fields by value, not by name.
     */
    object RequestParameter {
        const val API_KEY = "api_key"
        const val API_SIGN = "api_sign"
        const val APP_VERSION = "app_version"
        const val TYPE = "type"
        const val TYPE_ID = "type_id"
        const val TOKEN = "token"
        /**
         * Holds the key "refresh_token" and shares its name with RequestUrl.REFRESH_TOKEN, which
         * is a path constant. Only the object prefix tells them apart.
         */
        const val REFRESH_TOKEN = "refresh_token"
        const val PAGE = "page"
        const val PAGE_SIZE = "page_size"
        const val TIMESTAMP = "timestamp"
        const val ID = "id"
        const val MASSAGE_ID = "massage_id"
        const val MASSAGE_TYPE = "massage_type"
        const val SERVICE_ID = "service_id"
        const val USER_ID = "user_id"
        const val TRAFFIC_TYPE = "traffic_type"
        const val STATUS = "status"
        const val CODE = "code"
        const val PHONE = "phone"
        const val CHANNEL = "channel"
        const val PHONE_TYPE = "phone_type"
        /**
         * Shares its name with the outer DEVICE_TYPE but holds the key "device", whereas the outer
         * one holds the value "android". Used together they read as the pair device=android.
         */
        const val DEVICE_TYPE = "device"
        const val POSITION = "position"
        const val LAT = "lat"
        const val LNG = "lng"
        const val USER_ACCOUNT = "user_account"
        const val AMOUNT = "amount"
        const val ADDRESS_ID = "address_id"
        const val GOODS_ID = "goods_id"
        const val COLLECT_ID = "collect_id"
        const val COMMENT_ID = "comment_id"
        const val BONUS_ID = "bonus_id"
        /**
         * The key "version" is separate from APP_VERSION ("app_version") and from the outer
         * VERSION, which holds the value "v1" rather than a key.
         */
        const val VERSION = "version"
        const val DESC = "desc"
        const val ORDER_ID = "order_id"
        const val BACK_ID = "back_id"
        const val CONTENT = "content"
        const val EMAIL = "email"
        const val ADDRESS = "address"
        const val VIDEO = "video"
        /**
         * The trailing [] is part of the key and must be kept. Many form parsers read a key ending
         * in [] as one field repeated once per image. FILES ("files") below is a plain key without
         * that suffix.
         */
        const val IMAGES = "images[]"
        const val FILES = "files"
        const val NUM = "num"

        // 请求头字段
        const val REFERRER = "Referer"
        /**
         * A standard HTTP header name. HTTP matches header names without regard to case, unlike
         * the field keys above, which must match exactly.
         */
        const val USER_AGENT = "User-Agent"

        // 个人信息相关字段
        const val AVATAR = "avatar"
        const val USER_NAME = "user_name"
        const val USER_TYPE = "user_type"
        const val REAL_NAME = "real_name"
        /**
         * MOBILE ("mobile"), PHONE ("phone") and USER_PHONE ("user_phone") are three separate
         * keys. Choosing one by meaning rather than by the exact text an endpoint expects sends a
         * differently named field.
         */
        const val MOBILE = "mobile"
        const val SEX = "sex"
        const val GOLD_TYPE = "gold_type"

        // 代理商相关
        const val PROVINCE = "province"
        const val CITY = "city"
        const val DISTRICT = "district"
        const val BUILDING = "building"
        const val COMPANY_NAME = "company_name"

        // 服务地址相关字段
        const val CONSIGNEE = "consignee"
        /**
         * CITY_ID ("city_id") and CITY_NAME ("city_name") are separate keys from CITY ("city") in
         * the agent group, and they cannot stand in for one another.
         */
        const val CITY_ID = "city_id"
        const val AD_CODE = "adcode"
        const val CITY_NAME = "city_name"

        //　验证名称
        const val RANDSTR = "randstr"
        const val TICKET = "ticket"
        const val V_CODE = "v_code"

        // 排序字段
        const val MIN_PRICE = "min_price"
        const val MAX_PRICE = "max_price"
        const val COMMENT_RANK = "comment_rank"

        // 详情相关字段
        const val KEYWORD = "keyword"
        /**
         * The name and the text differ. Requests that use BANNER_TYPE send the field "slide_type",
         * which matches the slide_item segment in the banner paths of RequestUrl.
         */
        const val BANNER_TYPE = "slide_type"
        const val ARTICLE_ID = "article_id"

        // 投诉相关字段
        const val SUPPLIER_ID = "supplier_id"
        const val CATE_ID = "cate_id"

        // 下单相关字段
        const val GOODS_PARAMS = "goods_params"
        const val POSTSCRIPT = "postscript"

        // 支付相关
        const val PAY_ID = "pay_id"
        const val PAY_SN = "pay_sn"

        // 关键字
        const val KEYWORDS = "keywords"

        // 订单延迟时间字段
        const val SERVICE_TIME = "service_time"
        /**
         * SERVICE_TYPE ("service_type") and ORDER_TYPE ("order_type") are separate from the
         * general TYPE ("type") and TYPE_ID ("type_id") keys near the top.
         */
        const val SERVICE_TYPE = "service_type"
        const val ORDER_TYPE = "order_type"

        // 申请发票相关字段
        const val TAX_NUMBER = "tax_number"
        const val USER_PHONE = "user_phone"

        // 申请退款相关字段
        const val BACK_REASON = "back_reason"

        // 一键登录相关参数
        const val OAID = "oaid"


        // 日志上报相关
        const val SHOW_DEVICE = "show_device"
    }

    /**
     * The paths have no scheme, host or leading slash, so each is relative and only becomes a full
     * address once resolved against a base address. Under standard URL resolution, adding a
     * leading slash would replace the base path instead of appending to it, so the first segment
     * "api/" would no longer sit under that base.
     */
    object RequestUrl {
        const val LOGIN = "api/user/do_login"                                                        // 登录
        const val ONE_KEY_LOGIN = "api/user/login_by_token"                                          // 一键登录
        const val GET_LOGIN_AUTH_TOKEN = "api/user/get_mobile_auth"                                  // 获取登录授权令牌
        const val LOGIN_VERIFICATION = "api/tx_captcha/check"                                        // 登录验证
        /**
         * There are two oaid uploads with different paths, one under api/user and one under
         * api/index. The constant chosen decides which path is hit, so the two cannot be swapped.
         */
        const val UPLOAD_OAID_FROM_LOGIN = "api/user/bind_oaid"                                          // 上传oaid
        const val UPLOAD_OAID_FROM_HOME = "api/index/push_oaid"                                          // 上传oaid
        const val REFRESH_TOKEN = ""                                                                 // 刷新访问令牌
        const val VISITOR = "api/index/visitor"                                                      // 游客
        const val GET_VERSIONS_UPDATE_DATA = "api/index/get_app_log"                                 // 获取版本更新日志
        const val GET_OPEN_CITY_INDEX_DATA = "api/city/get_city_index"                               // 获取开通城市下的首页模块
        const val GET_OPEN_SERVICE_CITY_DATA = "api/city/get_city_list"                              // 获取开通城市
        const val GET_PREFERRED_MERCHANT_DATA = "api/index/get_supplier_list"                        // 获取优选商家列表
        const val GET_HOME_MASSAGIST_SIGN_MARQUEE_DATA = "api/index/get_index_sign"          // 获取首页技师游标签
        /**
         * The _v5 suffix is part of the path text. Other paths end in _v2 or _new the same way,
         * and dropping a suffix gives a different path.
         */
        const val GET_HOME_MASSAGIS_DATA = "api/index/get_massage_list_v5"                           // 获取首页技师（轮播位）
        const val GET_RECOMMEND_MASSAGIST_DATA = "api/index/get_recommend_massage_lists"             // 获取推荐技师列表（金牌位）
        /**
         * Differs from GET_RECOMMEND_MASSAGIST_DATA only by the trailing _detail in its path.
         */
        const val GET_RECOMMEND_MASSAGIST_DETAIL_DATA = "api/index/get_recommend_massage_lists_detail" // view more获取推荐技师列表（金牌位）
        const val GET_MERCHANT_DETAILS_DATA = "api/supplier_index/get_supplier_info"                 // 获取商家详情
        const val GET_MERCHANT_DETAILS_MASSAGIST_DATA = "api/supplier_index/get_massage_lists"       // 获取商家详情技师列表
        /**
         * Merchant reviews live under api/supplier, while the merchant details and merchant staff
         * list use api/supplier_index. The prefix is not uniform within the merchant group.
         */
        const val GET_MERCHANT_DETAIL_EVALUATION_DATA = "api/supplier/get_comment_lists"             // 获取商家详情里面的评价
        const val GET_MERCHANT_DETAILS_EVALUATION_NUMBER_DATA = "api/supplier/get_comment_count"     // 获取商家详情里面的评价数量
        const val GET_MERCHANT_SHOP_DATA = "api/index/get_supplier_rank"                             // 获取商家榜单
        const val GET_CUSTOMER_SERVICE_WX_DATA = "api/user_order/pay_success_info"                   // 获取客服企业微信
        const val GET_MASSAGIST_SHARE_DATA = "api/massage/get_massage_share"                         // 获取技师分享码
        const val GET_MASSAGIST_DATA = "api/massage/get_massage_list_v2"                             // 获取技师
        const val GET_ARTICLE_DATA = "api/portal_post/get_article"                                   // 获取优质推荐
        const val GET_DYNAMIC_STATE_DATA = "api/index_massage/get_dynamic_lists"                     // 获取动态状态
        const val GET_BANNER_DATA = "api/slide_item/get_slide_list"                                  // 获取广告
        const val GET_BANNER_DETAIL_DATA = "api/slide_item/info"                                     // 获取广告详情信息
        const val GET_MASSAGIST_DETAIL_DATA = "api/massage/get_massage_info_v2"                      // 获取技师详情
        const val GET_MASSAGIST_DETAILS_SERVICE_DATA = "api/goods/get_massage_goods_v2"              // 获取技师详情服务列表
        const val GET_MASSAGIST_CERT_DATA = "api/massage/get_massage_skill"                          // 获取技师证书
        const val VERIFY_CERT_CAPTCHA_DATA = "api/index_massage/verify_captcha"                      // 校验查看证书的验证码
        const val GET_MASSAGIST_SIGN_IN_DATA = "api/index/get_sign_lists"                    // 获取技师签到
        /**
         * The technician paths are get_comment_count and get_comment_list (singular) under
         * api/massage. The merchant pair above uses get_comment_count and get_comment_lists
         * (plural) under api/supplier, so the paths cannot be built from one pattern.
         */
        const val GET_MASSAGIST_USER_EVALUATION_COUNT_DATA = "api/massage/get_comment_count"         // 获取技师详情中的评价数量
        const val GET_MASSAGIST_USER_EVALUATION_DATA = "api/massage/get_comment_list"                // 获取技师详情中的评价列表
        const val GET_GOLD_MEDAL_MASSAGIST_DATA = "api/massage/get_gold_massage_lists"               // 获取金牌位的技师
        const val GET_SPECIAL_ZONE_DATA = "api/goods/get_discount_lists"                             // 获取优惠商品列表
        const val GET_SERVICE_DETAILS_DATA = "api/goods/get_goods_info_v2"                           // 服务详情
        const val GET_MERCHANT_DETAILS_SERVICE_DATA = "api/goods/get_supplier_goods_v2"              // 商家详情服务列表
        const val GET_SERVICE_DETAILS_TABOO_DATA = "api/goods/get_goods_taboo"                       // 服务详情禁忌
        const val GET_SERVICE_DETAIL_MASSAGIST_DATA = "api/goods/get_goods_massage_lists"            // 获取服务详情技师列表
        const val SEARCH = "api/index/get_index_search"                                              // 搜索
        const val GET_NEGOTIATION_HISTORY_DATA = "api/user_refund/refund_negotiation_record"         // 获取协商历史
        const val ADD_WECHAT_AUTH = "api/user/bing_user_wx"                                          // 添加微信授权
        const val GET_ATTENTION_DATA = "api/collection/get_collection_list"                          // 获取关注
        const val GET_HOT_MASSAGIST_DATA = "api/index_search/massage_lists"                          // 获取热门推荐技师
        const val GET_ORDER_DATA = "api/user_order/lists"                                            // 获取订单数据
        const val GET_ORDER_DETAIL_DATA = "api/user_order/get_info"                                  // 获取订单详情数据
        const val GET_ORDER_SETTLE_DATA = "api/user_order/do_checkout_v2"                                   // 获取订单结算数据
        const val SUBMIT_ORDER = "api/user_order/add_order"                                          // 提交订单
        /**
         * The names are alike but the paths differ: GET_PAYMENT_PATTERN_INFO uses do_pay, while
         * GET_PAYMENT_PATTERN_DATA below uses apply_pay. The add-clock pair splits the same way
         * with do_diff_pay and apply_diff, and each has its own query path, do_query_pay and
         * do_query_diff.
         */
        const val GET_PAYMENT_PATTERN_INFO = "api/user_order/do_pay"                                                        // 获取付款方式信息
        const val QUERY_ORDER_PAY_STATUS = "api/user_order/do_query_pay"                                  // 查询订单支付状态
        const val SEND_ORDER_PAY_SUCCEED = "api/user_order/update_user_pay"                               // 上报订单支付成功
        const val GET_PAYMENT_PATTERN_DATA = "api/user_order/apply_pay"                                     // 获取付款方式
        const val GET_ORDER_ADD_CLOCK_PAY_DATA = "api/user_order/do_diff_pay"                   // 订单加钟支付
        const val QUERY_ORDER_ADD_CLOCK_PAY_STATUS = "api/user_order/do_query_diff"                 // 查询加钟支付结果
        const val GET_ORDER_ADD_CLOCK_DATA = "api/user_order/apply_diff"                                    // 获取订单加钟
        const val START_SERVICE = "api/user_order/do_start"                                              // 开始服务
        const val FINISH_SERVICE = "api/user_order/do_finish"                                           // 结束服务
        const val LOGOFF_ACCOUNT = "api/user/delete"                                                    // 注销账号
        const val SUBMIT_FEEDBACK = "api/user/save_feedback"                                              // 提交反馈
        const val GET_FEEDBACK_TYPE_DATA = "api/user/get_feedback_type_lists"                    // 获取反馈类型数据
        const val GET_USER_ADDRESS_DATA = "api/user/get_address_list"                                   // 获取用户地址数据
        const val ADD_AND_EDIT_ADDRESS = "api/user/update_address"                               // 添加和修改地址
        const val UPDATE_DEFAULT_ADDRESS = "api/user/set_default_address"                               // 修改默认地址
        const val DELETE_ADDRESS = "api/user/del_user_address"                               // 删除地址
        /**
         * Order cancellation uses do_cancel, while the refund and complaint withdrawals further
         * down both end in do_revoke.
         */
        const val CANCEL_ORDER = "api/user_order/do_cancel"                               // 取消订单
        const val ATTENTION = "api/collection/do_collection"                               // 关注
        const val REMINDER_ORDER = "api/user_order/do_order_remind"                       // 服务订单提醒
        const val GET_COUPON_DATA = "api/user_bonus/lists"                       // 获取优惠券
        const val MINE_INFO = "api/user/center"                 // 获取我的服务信息
        const val WITHDRAW_APPLY = "api/user/deposit"               // 申请提现
        const val GET_TRANSACTION_RECORD_DATA = "api/user/get_balance_lists"                       // 获取交易记录
        const val GET_CONTACT_US_DATA = "api/index/contact_us_v2"               // 获取联系我们信息
        const val GET_ENTRY_CONSULTATION_DATA = "api/index/get_join_message"       // 免费咨询
        /**
         * Shares its final segment do_revoke with REVOCATION_COMPLAINT. Only the user_refund
         * versus user_complaint prefix tells them apart.
         */
        const val CANCEL_REFUND = "api/user_refund/do_revoke"       // 撤销退回
        const val GET_REFUND_MANAGE_DATA = "api/user_refund/lists"       // 获取退款管理列表
        const val GET_APPLY_REFUND_DATA = "api/user_refund/apply_refund"       // 获取申请退款信息
        const val COMMIT_APPLY_REFUND = "api/user_refund/do_refund"                      // 提交申请退款
        const val DELETE_COMMENT = "api/user/delete_comment"                      // 删除评价
        const val COMMENT_DETAIL_DATA = "api/user/get_comment_info"                               // 获取评价详情数据
        const val GET_COMMENT_MANAGE_DATA = "api/user/get_comment_list"                          // 获取评论管理数据
        const val DELAYED_ORDER_TIME = "api/user_order/do_delayed_order"              // 延迟预约时间
        const val GET_VIRTUAL_PHONE = "api/order_info/bind_virtual_by_user"                // 获取虚拟电话
        /**
         * Comment submission sits under api/order_info, while deleting, viewing and listing
         * comments above use api/user. The two groups do not share a prefix.
         */
        const val COMMIT_COMMENT = "api/order_info/do_comment"                     // 提交评价
        const val DELETE_ORDER = "api/user_order/do_del"                               // 删除订单
        const val CONSULTING_MERCHANT = "api/index_supplier/massage_consult_supplier"         //　咨询商家
        const val COMMIT_APPLY_INVOICE = "api/user_order/do_invoice"                         //　申请开发票
        /**
         * The _new suffix is part of the path, so it must be kept when this line is edited.
         */
        const val GET_WALLET_DATA = "api/user/get_balance_info_new"       // 获取我的钱包数据
        const val FRIENDS_ASSISTANCE_MONEY_TO_WALLET = "api/user/do_order_bonus_to_coin" // 将好友助力赚的钱加到余额里面
        const val GET_FRIENDS_ASSISTANCE_NUMBER_DATA = "api/user/invite_assist_lists" // 获取好友加钟数据
        const val GET_FRIENDS_ASSISTANCE_INCOME_DATA = "api/user/order_bonus_lists" // 获取好友加钟收益数据
        const val GET_FRIENDS_ASSISTANCE_DATA = "api/user/invite_assist_center" // 获取领取好友助力上的数据
        const val GET_FRIENDS_ASSISTANCE_DIALOG_DATA = "api/user/invite_assist_tips" // 获取好友助力弹框数据
        const val SUBMIT_COMPLAINT = "api/user_complaint/do_complaint"                     // 提交投诉数据
        const val REVOCATION_COMPLAINT = "api/user_complaint/do_revoke"                         // 撤销投诉
        const val GET_COMPLAINT_DATA = "api/user_complaint/lists"                                    // 获取投诉管理数据
        const val GET_COMPLAINT_OPTIONS_DATA = "api/user_complaint/type_lists"                  // 获取投诉选项数据
        const val GET_COMPLAINT_DETAILS_DATA = "api/user_complaint/info"                                  // 获取投诉详情数据
        const val UPDATE_USER_INFO = "api/user/update_user_info"                            // 修改用户信息
        const val GET_CONTACT_CUSTOMER_SERVICE_DATA = "api/user/wx_customer_service"                      // 获取联系客服
        const val GET_UPLOAD_DATA = "api/user/get_upload_auth"                             // 获取上传凭证
        const val GET_FAQ_DATA = "api/index/get_question_index"                                 // 获取常见问题
        const val GET_FAQ_LIST_DATA = "api/index/get_question_lists"                                 // 获取常见问题列表
        const val GET_FAQ_DETAIL_DATA = "api/index/get_question_info"                                 // 获取常见问题详情
        const val GET_SHARE_ACTIVITY_HOME_DATA = "api/user/get_commission_activity"                                 // 获取分享活动数据
        const val GET_SHARE_ACTIVITY_POSTER_DATA = "api/user_relation/get_poster_lists"                    // 获取分享活动海报数据
        const val GET_SHARE_ACTIVITY_INCOME_DATA = "api/user_relation/get_relation_center"                              // 获取分享活动收益数据
        /**
         * This path ends in _v2, while the sibling GET_SHARE_ACTIVITY_INCOME_DETAIL_INFO_DATA uses
         * get_income_center with no suffix.
         */
        const val GET_SHARE_ACTIVITY_INCOME_DETAIL_LIST_DATA = "api/user_relation/get_income_lists_v2"                          // 获取分享活动收益详情数据列表
        const val GET_SHARE_ACTIVITY_INCOME_DETAIL_INFO_DATA = "api/user_relation/get_income_center"                          // 获取分享活动收益详情总数据
        const val GET_SHARE_ACTIVITY_PRIMARY_DISTRIBUTIONS_USER_DATA = "api/user_relation/get_first_relation_lists"   // 获取分享活动一级分销用户信息
        const val GET_SHARE_ACTIVITY_SECONDARY_DISTRIBUTIONS_USER_DATA = "api/user_relation/get_second_relation_lists"  // 获取分享活动二级分销用户信息
        /**
         * Reads get_user_account, a separate path from WITHDRAW_APPLY above, which uses
         * api/user/deposit. The two withdraw constants are not interchangeable.
         */
        const val GET_WITHDRAW_DATA = "api/user/get_user_account"                     // 获取提现数据
    }

}
