package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

/**海报地址Bean
 * @param index 海报序号
 * @param url 海报地址*/
data class PromotionPosterUrlBean(
        var index: Int,
        var url: String
)
