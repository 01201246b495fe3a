package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

/**分享活动空间活动信息Bean
 * @param lists 空间列表 1 -- 空间id    2 -- 空间名称
 * @param share 分享内容 视频/图片/海报分享标题
 *  desc：视频/图片/海报分享文案
 *  image：视频/图片/海报分享配图
 */
data class ShareActivitiesBean(var lists: ArrayList<ListsBean>,
                               var share: ShareBean) {

    data class ListsBean(var key: String,
                         var value: String)

    /**
     * None of these fields has a default or is nullable, so all four must be given a non-null
     * string.
     */
    data class ShareBean(var url: String,
                         var title: String,
                         var desc: String,
                         var image: String)
}
