/*
 * Holds a version, version code and file path, plus content as key-value pairs that default to an
 * empty list.
 */
package com.bradano.thirtymin.bean

data class VersionsUpdateBean(
    val version: String = "",
    val version_code: String = "",
    val file_path: String = "",
    val content: List<ContentBean> = mutableListOf()

) {
    data class ContentBean(
        val key: String = "",
        val value: String = ""
       )
}
