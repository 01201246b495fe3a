/*
 * Carries an upload's token, key and path, plus mutable progress starting at -1 and a completion
 * flag.
 */
package com.bradano.thirtymin.bean

data class UploadBean(
    val token: String?="",
    val key: String?="",
    var path: String = "",
    var index: String = "",
    var type: String = "",
    var progress: Int = -1,
    var uploadComplete: Boolean = false,
)
