package com.bradano.thirtymin.ui.home.bean

/**
 * massage_id	搓脚师ID
 *
 * name	搓脚师姓名
 *
 * name_type	搓脚师单姓或双姓搓
 *
 * supplier_id	搓脚师所属供货商id
 *
 * supplier_name	搓脚师所属供货商名称
 *
 * city_id	城市编号
 *
 * avatar	搓脚师头像
 *
 * desc	搓脚师简介
 *
 * birthplace	祖籍
 *
 * sex	性别;2代表女性
 *
 * pv	点击量
 *
 * status	搓脚师状态;1空闲，2洗浴中，3服务中，4请假中
 *
 * experience	搓脚经验
 *
 * similar_num	相似技师数量
 *
 * comment_count	所有类型全部评论数量
 *
 * traffic_type 0公共1灸疗2搓脚，当前服务类型：-1全部0暂未求职1公共2灸疗3搓脚
 *
 * order_count	技师单量相关
 *
 * comment_score	评论分值相关
 *
 * avatar_url	搓脚师头像地址
 *
 * avatar_url_big	搓脚师大头像地址
 *
 * status_name	搓脚师状态
 *
 * comment_count	搓脚师评论数量
 *
 * distance	距离显示，精确到小数点两位，单位km
 */
data class MassagistDetailBean(
    val massageInfo: MassagistInfoBean? = null,
    val videoInfo: FileBean? = null,
    val videoCoverInfo: FileBean? = null,
    val imageLists: List<FileBean>? = null,
) {
    /**
     * Both URLs are nullable even though they default to an empty string, so callers must treat
     * null and empty alike before loading a file.
     */
    data class FileBean(
        val file_url: String? = "",
        val file_url_big: String? = "",
    )

    /**
     * Every field is a nullable String, including numeric codes such as status, sex and distance.
     * Compare against string codes like "2", and expect empty or null when parsing numbers.
     */
    data class MassagistInfoBean(
        val massage_id: String? = "",
        val supplier_id: String? = "",
        val city_id: String? = "",
        val name: String? = "",
        val name_type: String? = "",
        val avatar: String? = "",
        val sex: String? = "",
        val desc: String? = "",
        val birthplace: String? = "",
        val experience: String? = "",
        val status: String? = "",
        val status_name: String? = "",
        val pv: String? = "",
        val longitude: String? = "",
        val latitude: String? = "",
        val address: String? = "",
        val similar_num: String? = "",
        val comment_count: String? = "",
        val traffic_type: String? = "",
        val traffic_type_txt: String? = "",
        val order_count: String? = "",
        val comment_score: String? = "",
        val avatar_url: String? = "",
        val avatar_url_big: String? = "",
        val supplier_name: String? = "",
        val distance: String? = "",
        val show_cert_label: String? = "",
        val is_collect: String? = "",
    )
}
