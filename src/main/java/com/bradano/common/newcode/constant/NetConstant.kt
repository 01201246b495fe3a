/*
 * Holds the network layer's fixed strings as compile-time constants: RequestUrl lists endpoint
 * paths, RequestParameter lists the field names sent with requests, and the outer object keeps one
 * shared value, the default page size. Nothing here runs or holds state; callers pick a path from
 * RequestUrl and build their parameters with keys from RequestParameter. Because every member is a
 * const val, Kotlin copies each value into the code that uses it at compile time, so any module
 * that reads these strings must be rebuilt after a value changes.
 */
package com.bradano.common.newcode.constant

/**
 * @des 接口的常量类
 */
object NetConstant {

  /**
   * Endpoint paths carry no scheme or host. Nearly all start with "api/", but REFRESH_TOKEN starts
   * with "apiv2/". Some names point at the same server path: COLLECTION and ATTENTION_MASSAGIST
   * both hold "api/collection/do_collection", so changing one leaves the other as it was. Several
   * endpoints end in a suffix such as _v2, _v4, _v5 or _new. HOME_MASSAGIST
   * ("get_massage_list_v4") and HOME_MASSAGER ("get_massage_list_v5") share the same doc text, so
   * the caller chooses which of the two paths it calls by choosing the constant.
   */
  object RequestUrl {
      /**
       * 用户手机号修改
       */
      const val CHANGE_BIND_PHONE: String = "api/massage/bind_phone"

      /**
       * 修改密码
       */
      const val MODIFICATION_PASSWORD: String = "api/massage/forget_password_save"

      /**
       * 订单温馨提示
       */
      const val GET_WARM_PROMPT_DATA: String = "api/platform/get_order_warm_prompt"

      /**
       * 用户提现账户信息
       */
      const val USER_WITHDRAW_DEPOSIT_INFO: String = "api/user/get_user_account"

      /**
       * 提现申请
       */
      const val APPLICATION_WITHDRAWAL: String = "api/user/deposit"

      /**
       * 积分|红包提现申请
       */
      const val RED_PACKET_WITHDRAW_DEPOSIT: String = "api/user/pick_comment_coin"

      /**
       * 用户注销申请获取信息
       */
      const val LOGOFF_INFO: String = "api/massage/apply_destroy"

      /**
       * 用户注销申请
       */
      const val LOGOFF_APPLY: String = "api/massage/save_destroy"

      /**
       * 用户注销撤销
       */
      const val REVOCATION_LOGOFF_APPLY: String = "api/massage/revoke_destroy"

      /**
       * 身份验证获取token
       */
      const val GET_ALIYUN_AUTHENTICATE_TOKEN: String = "api/massage/get_authenticate_token"

      /**
       * 身份验证获取结果
       */
      const val GET_ALIYUN_AUTHENTICATE_RESULT: String = "api/massage/get_authenticate_result"

      /**
       * 商家入驻提示
       */
      const val GET_ENTER_TIPS: String = "api/index/get_join_supplier_tips"

      /**
       * 切换技师接单状态
       */
      const val UPDATE_MASSAGER_STATUS: String = "api/massage/cut_massage_status_new"

    /**
     * 联系我们
     */
    const val CONTACT_US: String = "api/index/contact_us"

    /**
     * 全部常见问题分类和问题
     */
    const val SEARCH_AND_ALL_FAQ_DATA: String = "api/index/get_question_lists"

    /**
     * 常见问题的问题详情
     */
    const val GET_FAQ_DETAILS_DATA: String = "api/index/get_question_info"

    /**
     * 合作商家列表
     */
    const val GET_MERCHANT_LIST_DATA: String = "api/index/get_join_supplier_lists"

    /**
     * 常见问题首页
     */
    const val GET_FAQ_DATA: String = "api/index/get_question_index"

    /**
     * 获取文章
     */
    const val GET_ARTICLE: String = "api/portal_post/get_article"

    /**
     * 提交投诉意见
     */
    const val COMMIT_COMPLAINT: String = "api/order_info/save_complaint"

    /**
     * 上传投诉图片或视频
     */
    const val UPLOAD_COMMENT_IMGORVIDEO: String = "api/order_info/complaint_upload"

    /**
     * 撤销投诉
     */
    const val REVOCATION_COMPLAINT: String = "api/user/user_delete_complaint"

    /**
     * 投诉列表
     */
    const val COMPLAINT_LIST: String = "api/order_info/get_complaints"

    /**
     * 投诉类型
     */
    const val COMPLAINT_OPTIONS: String = "api/order_info/get_complaint_type"

    /**
     * 投诉详情
     */
    const val COMPLAINT_DETAILS: String = "api/order_info/get_complaint_info"
    /**
     * 技师申请
     */
    const val MASSAGIST_ENTER_APPLY: String = "api/index/join_massage"
    /**
     * 商家申请
     */
    const val MERCHANT_ENTER_APPLY: String = "api/index/join_supplier"
    /**
     * 收藏列表
     */
    const val ATTENTION_LIST: String = "api/collection/get_collection_list"
      /**
       * 开通服务城市列表
       */
      const val OPEN_SERVICE_CITY: String = "api/city/get_city_list"
      /**
       * 商家排行
       */
      const val MERCHANT_LIST: String = "api/index/get_supplier_rank"

      /**
       * 首页通告字幕
       */
      const val HOME_MASSAGIST_SIGN_MARQUEE: String = "api/index/get_index_sign"
      /**
       * 开通城市首页的数据
       */
      const val OPEN_CITY_INDEX: String = "api/city/get_city_index"

    /**
     * 技师详情分享
     */
    const val MASSAGIST_DETAILS_SHARE: String = "api/massage/get_massage_share"
    /**
     * 技师列表首页
     */
    const val HOME_MASSAGIST: String = "api/index/get_massage_list_v4"
    /**
     * 技师标签栏
     */
    const val HOME_MASSAGIST_SIGN: String = "api/index/get_sign_lists"
      /**
       * 首页推荐商家数据
       */
      const val PREFERRED_MERCHANTS: String = "api/index/get_supplier_list"

      /**
       * 首页推荐技师列表
       */
      const val RECOMMEND_MASSAGER_LIST: String = "api/index/get_recommend_massage_lists"

      /**
       * 首页推荐技师列表全部
       */
      const val RECOMMEND_MASSAGER_DETAILS_LIST: String = "api/index/get_recommend_massage_lists_detail"

      /**
       *上传技师位置
       *
       */
      const val UPLOAD_MASSAGER_LOCATION: String = "api/massage/edit_massage_position"

      /**
       * 修改技师接单城市
       */

      const val MODIFICATION_ORDER_CITY: String = "api/massage/update_massage"

    /**
     * 技师服务项目列表
     */
    const val MASSAGIST_SERVICE_PROJECT: String = "api/massage/get_goods_lists"

    /**
     * 技师详情服务项目列表
     */
    const val MASSAGIST_DETAILS_SERVICE_LIST: String = "api/goods/get_massage_goods_v2"
    /**
     * 技师紧急呼叫
     */
    const val MASSAGER_URGENCY_CALL: String = "api/massage/massage_ergency"
    /**
     * 上传技师头像
     */
    const val UPLOAD_TECHNICIAN_AVATAR: String = "api/massage/massage_avatar_save_v2"

    /**
     * 技师评论人数
     */
    const val MASSAGER_USER_COMMENT_NUMBER: String = "api/massage/get_comment_count"
    /**
     * 获取手机验证码
     */
    const val GET_PHONE_CODE: String = "api/massage/get_phone_code"

    /**
     * 技师获取验证码
     */
    const val GET_VERIFICATION_CODE: String = "api/massage/get_verification_code"
    /**
     * 删除评论
     */
    const val DELETE_COMMENT: String = "api/user/delete_comment"

    /**
     *订单催单接口
     */
    const val REMINDER: String = "api/user_order/do_order_remind"

    /**
     *获取技师资格证
     */
    const val GET_MASSAGE_CERTIFICATE: String = "api/massage/get_massage_cert"
    /**
     * 提交技师资格证
     */
    const val UPLOAD_MASSAGE_CERTIFICATE: String = "api/massage/massage_cert_save"
    /**
     *技师提示信息
     */
    const val GET_MASSAGE_TIPS: String = "api/massage/get_massage_tips"

    /**
     * 意见反馈
     */
    const val COMMIT_FEEDBACK: String = "api/user/save_feedback"
    /**
     * 意见反馈类型
     */
    const val FEEDBACK_TYPE: String = "api/user/get_feedback_type_lists"
    /**
     * 评论列表
     */
    const val COMMENT_LIST: String = "api/user/get_comment_list"
    /**
     * 评论详情
     */
    const val COMMENT_DETAILS: String = "api/user/get_comment_info"

    /**
     * 轮播列表
     */
    const val BANNER: String = "api/slide_item/get_slide_list"

    /**
     * 技师列表
     */
    const val MASSAGER_LIST: String = "api/massage/get_massage_list_v2"
    /**
     * 退单列表
     */
    const val REFUND_LIST: String = "api/user_order/back_order_lists"
    /**
     * 订单列表
     */
    const val ORDER_LIST: String = "api/order_info/get_order_lists_v2"

    /**
     * 删除订单
     */
    const val DELETE_ORDER: String = "api/order_info/del_user_order"

    /**
     * 技师列表首页
     */
    const val HOME_MASSAGER: String = "api/index/get_massage_list_v5"

    /**
     * 首页搜索
     */
    const val SEARCH: String = "api/index/get_index_search"
      /**
     * 热门搜索
     */
    const val HOT_SEARCH: String = "api/record_search/get_search_list_v2"
    /**
     * 收藏商家或技师
     */
    const val COLLECTION: String = "api/collection/do_collection"


    /**
     * 首页标签栏
     */

    const val HOME_TAB: String = "api/index/get_index_massage_nav"
    /**
     * 刷新token
     */
    const val REFRESH_TOKEN: String = "apiv2/user/refresh_token"
    /**
     * 滑动验证码校验接口
     */
    const val LOGIN_VERIFICATION: String = "api/tx_captcha/check"
    /**
     * 去下单接口
     */
    const val GO_SERVICE: String = "api/order_info/to_service"
    /**
     * 技师签约认证获取token
     */
    const val GET_ALIYUN_AUTHENTICATE_MASSAGIST_SIGN_TOKEN: String = "api/massage/get_fvb_token"
    /**
     * 技师签约认证获取结果
     */
    const val GET_ALIYUN_AUTHENTICATE_MASSAGIST_SIGN_RESULT: String = "api/massage/get_fvb_result"
    /**
     * 退出登录
     */
    const val MERCHANT_LOGOUT: String = "api/massage/sign_out"
    /**
     * 提交订单
     */
     const val SUBMIT_ORDER: String = "api/order_info/add_order"
    /**
     * 充值信息
     */
     const val TOP_UP_INFO: String = "api/order_info/apply_recharge"
     /**
     * 充值活动
     */
    const val TOP_UP_ACTIVITY: String = "api/user/get_recharge_activity"

    /**
     * 交易明细
     */
     const val TRANSACTION_RECORD: String = "api/user/get_balance_lists"

    /**
     * 充值
     */
     const val TOP_UP: String = "api/order_info/recharge"

    /**
     * 技师信息
     */
    const val MASSAGER_INFO: String = "api/massage/get_massage_center"

    /**
     * 商家订单评价数量
     */
    const val BUSINESS_ORDER_EVALUATION_NUMBER: String = "api/supplier/get_comment_count"
    /**
     * 技师用户评价列表
     */
    const val MASSAGER_USER_COMMENT_LIST: String = "api/massage/get_comment_list"
      /**
       * 商家订单评价列表
       */
      const val BUSINESS_ORDER_EVALUATION_LIST: String = "api/supplier/get_comment_lists"

      /**
     * 优惠券
     */
     const val COUPON_LIST: String = "api/user/get_my_bonus"

    /**
     * 技师钱包
     */
     const val WALLET_INFO: String = "api/user/get_balance_info_new"

    /**
     * 获取绑定的地址
     */
    const val USER_ADDRESS_LIST: String = "/api/user/get_address_list"

    /**
     * 绑定微信
     */
    const val WXAUTH: String = "api/user/bing_user_wx"

    /**
     * 版本更新
     */
    const val VERSIONS_UPDATE: String = "api/index/get_app_log"

    /**
     * 技师详情
     */
    const val MASSAGIST_DETAILS: String = "api/massage/get_massage_info_v2"
    /**
     * 商家技师列表
     */
      const val BUSINESS_MASSAGER_LIST: String = "api/supplier_index/get_massage_lists"

      /**
     * 商家服务项目
     */
     const val BUSINESS_SERVICE_PROJECT_LIST: String = "api/goods/get_supplier_goods_v2"

    /**
     * 服务项目列表
     */
     const val SERVICE_PROJECT: String = "api/goods/get_goods_lists_new"
    /**
     * 首页服务项目
     */
     const val HOME_SERVICE: String = "api/goods/get_goods_lists_v4"

    /**
     * 服务详情技师列表
     */
     const val SERVICE_DETAILS_MASSAGER: String = "api/goods/get_goods_massage_lists"

    /**
     * 服务项目详情
     */
     const val SERVICE_DETAILS: String = "api/goods/get_goods_info_v2"

    /**
     * 服务项目禁忌
     */
    const val SERVICE_DETAILS_TABOO: String = "api/goods/get_goods_taboo"

    /**
     * 一级列表
     */
    const val PRIMARY_DISTRIBUTIONS_LIST: String = "api/user_relation/get_first_relation_lists"
    /**
     * 二级列表
     */
    const val SECONDARY_DISTRIBUTIONS_LIST: String = "api/user_relation/get_second_relation_lists"

    /**
     * 上传技师主图
     */
    const val UPLOAD_TECHNICIAN_PHOTO: String = "api/massage/massage_album_save"
    /**
     * 技师主图列表
     */
    const val TECHNICIAN_IMAGES: String = "api/massage/get_massage_album"
    /**
     * 技师头像
     */
    const val TECHNICIAN_AVATAR: String = "api/massage/get_massage_avatar"

    /**
     * 海报图
     */
    const val PROMOTION_POSTER: String = "api/user_relation/get_poster_lists"
    /**
     * 分享内容
     */
    const val SHARE_ACTIVITIES_DESC: String = "api/user_relation/get_share_content"
    /**
     * 收益列表
     */
    const val INCOME_DETAILS_INFO_LIST: String = "api/user_relation/get_income_lists_v2"
      /**
       * 收益信息
       */
      const val INCOME_DETAILS_INFO: String = "api/user_relation/get_income_center"
      /**
       * 分享收益
       */
      const val INCOME_INFO: String = "api/user_relation/get_relation_center"

      /**
       * 技师订单数量
       */
      const val MASSAGERORDER_NUMBER: String = "api/massage_order/get_order_count"

    /**
     * 取消上传技师头像
     */
    const val CANCEL_UPLOAD_TECHNICIAN_AVATAR: String = "api/massage/massage_avatar_del"
    /**
     * 提交健康档案
     */
    const val UPLOAD_HEALTH_ARCHIVE: String = "api/massage/massage_health_save"
    /**
     * 提交健康证
     */
    const val UPLOAD_HEALTH_CERTIFICATE: String = "api/massage/massage_health_cert_save"
    /**
     * 显示健康证界面
     */
    const val GET_HEALTH_CERTIFICATE: String = "api/massage/get_massage_health_cert"
    /**
     * 用户信息
     */
    const val MINE_INFO: String = "api/user/get_user_info"
    /**
     * 关注技师
     */
    const val ATTENTION_MASSAGIST: String = "api/collection/do_collection"
}
    /**
     * Keys for request fields, matched by exact text, so renaming a value changes what is sent.
     * Several pairs send different keys for the same documented meaning: PHONE/MOBILE,
     * LAT/LATITUDE, LNG/LONGITUDE, KEYWORDS/KEYWORD, GENDER/SEX and MASSAGE_ID/MASSAGEID. Use the
     * one a given endpoint expects, since they are not interchangeable. Not every constant name
     * matches its value: DEVICE_TYPE sends "device" and BANNER_TYPE sends "slide_type". MULTIFILE
     * keeps the brackets in "up_file[]" as part of the key, unlike UPLOAD_FILE's "upfile".
     * REFERRER is the HTTP header spelling "Referer" with a capital letter, unlike the lowercase
     * snake_case keys.
     */
    object RequestParameter {
        /**
         * 用户类型
         */
        const val USER_TYPE :String =  "user_type"
        /**
         * 接口公钥
         */
        const val API_KEY :String =  "api_key"
        /**
         * 接口签名
         */
        const val API_SIGN :String =  "api_sign"
        /**
         * 用户id
         */
        const val USER_ID :String = "user_id"

        /**
         * 接口token
         */
        const val TOKEN :String =  "token"
        /**
         * 新版验证图形token
         */
        const val TICKET :String =  "ticket"
        /**
         * 刷新token
         */
        const val REFRESH_TOKEN :String =  "refresh_token"

        /**
         * 接口时间戳
         */
        const val TIMESTAMP :String =  "timestamp"
        /**
         * 验证码
         */
        const val VERIFY_CODE :String =  "verify_code"

        /**
         * 手机号
         */
        const val PHONE :String =  "phone"
        /**
         * 手机号
         */
        const val MOBILE :String =  "mobile"
        /**
         * 手机号类型
         */
        const val PHONE_TYPE: String = "phone_type"

        /**
         * 新手机号
         */
        const val NEW_PHONE :String =  "new_phone"
        /**
         * 账号
         */
        const val USER_ACCOUNT :String =  "user_account"
        /**
         * 手机验证码
         */
        const val PHONE_CODE :String =  "phone_code"
        /**
         * 新手机验证码
         */
        const val NEW_PHONE_CODE :String =  "new_phone_code"

        /**
         * 验证码
         */
        const val CODE :String =  "code"

        /**
         * 验证码审核状态
         */
        const val CODE_STATUS :String =  "code_status"

        /**
         * 设备类型
         */
        const val DEVICE_TYPE :String =  "device"

        /**
         * 身份证号码
         */
        const val CERTIFICATE :String =  "certificate"
        /**
         * 真实姓名
         */
        const val REAL_NAME :String =  "real_name"
        /**
         * 开户银行名称
         */
        const val PUBLIC_BANK :String =  "public_bank"
        /**
         * 提取金额
         */
        const val AMOUNT: String = "amount"
        /**
         * 随机数
         */
        const val RANDSTR :String =  "randstr"
        /**
         * 业务id
         */
        const val BIZID :String =  "bizId"

        /**
         * 城市id
         */
        const val CITY_ID :String =  "city_id"
        /**
         * 城市名称
         */
        const val CITY_NAME :String =  "city_name"
        /**
         * 城市
         */
        const val CITY :String =  "city"
        /**
         * 上传文件
         */
        const val UPLOAD_FILE :String = "upfile"
        /**
         * 多文件上传
         */
        const val MULTIFILE :String = "up_file[]"
        /**
         * 页码
         */
        const val PAGE :String = "page"
        /**
         * 页面大小
         */
        const val PAGE_SIZE: String = "page_size"
        /**
         * 状态
         */
        const val STATUS :String =  "status"

        /**
         * 确认密码
         */
        const val CONFIRM_PASSWORD :String =  "confirm_password"
        /**
         * id
         */
        const val ID :String =  "id"
        /**
         * 版本
         */
        const val VERSION :String =  "version"
        /**
         * 支付id
         */
        const val PAY_ID :String =  "pay_id"
        /**
         * 轮播类型
         */
        const val BANNER_TYPE: String = "slide_type"
        /**
         * 商家id
         */
        const val SUPPLIER_ID :String =  "supplier_id"
        /**
         * 商家名称
         */
        const val SUPPLIER_NAME :String =  "supplier_name"
        /**
         * 服务项目id
         */
        const val GOODS_ID :String =  "goods_id"
        /**
         * 技师名称
         */
        const val MASSAGE_NAME :String =  "massage_name"
        /**
         * 技师id
         */
        const val MASSAGE_ID :String =  "massage_id"

        /**
         * 技师id
         */
        const val MASSAGEID :String =  "massageid"
        /**
         * 订单id
         */
        const val ORDER_ID :String =  "order_id"
        /**
         * 联系状态
         */
        const val CONTACT_STATUS :String =  "contact_status"
        /**
         * 收藏id
         */
        const val COLLECT_ID :String =  "collect_id"
        /**
         * 原因
         */
        const val REASON :String =  "reason"
        /**
         * 详细内容
         */
        const val DESC :String =  "desc"
        /**
         * 技能介绍
         */
        const val INTRO :String =  "intro"
        /**
         * 内容
         */
        const val CONTENT :String =  "content"
        /**
         * 搜索关键字
         */
        const val KEYWORDS :String =  "keywords"

        /**
         * 性别
         */
        const val GENDER :String =  "gender"
        /**
         * 籍贯
         */
        const val HOMETOWN :String = "hometown"
        /**
         * 年龄
         */
        const val AGE :String =  "age"
        /**
         * 密码
         */
        const val PASSWORD :String =  "password"
        /**
         * 服务经历
         */
        const val SERVICE_EXPERIENCE :String =  "service_experience"
        /**
         * 手法经历
         */
        const val MASSAGE_EXPERIENCE :String =  "massage_experience"
        /**
         * 搜索关键字
         */
        const val KEYWORD :String =  "keyword"
        /**
         * 类型
         */
        const val TYPE :String =  "type"
        /**
         * 类型ID
         */
        const val TYPE_ID :String =  "type_id"
        /**
         * No doc comment sits on this key. Its value is the lowercase form of its name, as with
         * most keys in this object.
         */
        const val TEMP :String =  "temp"
        /**
         * 分类ID
         */
        const val CATE_ID :String =  "cate_id"
        /**
         * 评论ID
         */
        const val COMMENT_ID :String =  "comment_id"
        /**
         * 相关文章ID
         */
        const val ARTICLE_ID :String =  "article_id"
        /**
         * 纬度
         */
        const val LAT :String =  "lat"
        /**
         * 经度
         */
        const val LNG :String =  "lng"
        /**
         * 纬度
         */
        const val LATITUDE :String =  "latitude"
        /**
         * 经度
         */
        const val LONGITUDE :String =  "longitude"
        /**
         * 技师类型
         */
        const val MASSAGE_TYPE :String =  "massage_type"

        /**
         * 显示设备信息
         */
        const val SHOW_DEVICE :String =  "show_device"
        /**
         * 显示扩展信息
         */
        const val SHOW_EXTEND :String =  "show_extend"

        /**
         * 订单类型
         */
        const val ORDER_TYPE :String =  "order_type"

        /**
         * 地址
         */
        const val ADDRESS :String =  "address"

        /**
         * 按摩经验选择
         */
        const val SPA_EXPERIENCE :String =  "spa_experience"

        /**
         * 性别
         */
        const val SEX :String =  "sex"

        /**
         * 公司
         */
        const val COMPANY :String =  "company"
        /**
         * 证件类型
         */
        const val LICENSE_TYPE :String =  "license_type"
        /**
         * 证件名称
         */
        const val LICENSE_NAME :String =  "license_name"

        /**
         * 交通方式
         */
        const val TRAFFIC_TYPE :String =  "traffic_type"
        /**
         * 最低价
         */
        const val MIN_PRICE :String =  "min_price"
        /**
         * 最高价
         */
        const val MAX_PRICE :String =  "max_price"
        /**
         * Referer
         */
        const val REFERRER :String =  "Referer"
        /**
         * 微信号
         */
        const val WE_CHAT :String =  "we_chat"
        /**
         * 保证金
         */
        const val MARGIN :String =  "margin"


    }
    /**
     * This is the value for page size, kept as the String "10" so it can go into a String-valued
     * parameter map without conversion. It differs from RequestParameter.PAGE_SIZE, which is the
     * key "page_size". Pairing the two, as in RequestParameter.PAGE_SIZE to NetConstant.PAGE_SIZE,
     * sends page_size=10. The names REFRESH_TOKEN and PAGE_SIZE each appear twice across these
     * objects. Qualify them with their enclosing object, or the imports clash.
     */
    const val PAGE_SIZE: String = "10"

}
