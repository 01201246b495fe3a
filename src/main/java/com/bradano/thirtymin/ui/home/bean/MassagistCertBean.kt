/*
 * Wraps one massagist's certificate data in a nullable massageInfo, which is null by default.
 */
package com.bradano.thirtymin.ui.home.bean

data class MassagistCertBean(
    val massageInfo: MassagistInfoBean? = null
) {

    /**
     * The cert and health images each have a url and a _big url. The license has only one url.
     */
    data class MassagistInfoBean(
        val massage_id: String? = "",
        val name: String? = "",
        val cert_name: String? = "",
        val real_name: String? = "",
        val cert_url: String? = "",
        val cert_url_big: String? = "",
        val health_name: String? = "",
        val health_url: String? = "",
        val health_url_big: String? = "",
        val license_url: String? = ""
    )
}
