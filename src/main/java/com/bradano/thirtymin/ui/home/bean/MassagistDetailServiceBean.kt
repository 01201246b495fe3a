package com.bradano.thirtymin.ui.home.bean

/**
 * Not a data class, so equals compares references. In ListBean, price defaults to "0" rather than
 * empty, and massagistStatus, massagistStatusText and number are not in the documented field list.
 */
class MassagistDetailServiceBean(
        val lists: MutableList<ListBean>? = mutableListOf()
) {

    /**
     * goods_id (string, optional): 商品id ,
     * goods_name (string, optional): 套餐名称 ,
     * price (string, optional): 套餐价格
     * service_time (string, optional): 服务时间 ,
     * service_postural (Array[string], optional): 高频手法 ,
     * service_efficacy (Array[string], optional): 功效 ,
     * service_image (string, optional): 服务图片 ,
     * order_count (string, optional): 销量 ,
     * comment_scale (string, optional): 好评度 ,
     * goods_type (string, optional): 服务形式 ,
     * selected (boolean, optional): 是否选中当前项
     */

    data class ListBean(
            val goods_id: String? = "",
            val goods_name: String? = "",
            val price: String? = "0",
            val service_time: String? = "",
            val service_postural: List<String>? = mutableListOf(),
            val service_efficacy: List<String>? = mutableListOf(),
            val service_image: String? = "",
            val order_count: String? = "",
            val comment_scale: String? = "",
            val goods_type: String? = "",
            val selected: Boolean = false,

            var massagistStatus: String = "",
            var massagistStatusText: String = "",
            val number: Int = 0
    )
}
