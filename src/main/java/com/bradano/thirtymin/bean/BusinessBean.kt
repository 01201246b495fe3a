/*
 * Immutable value types model a response that wraps one supplier record together with an integer
 * code and a message. BusinessBean holds Data, and Data carries a list of Ident name/url pairs.
 */
package com.bradano.thirtymin.bean

/**
 * As a data class, it gets value-based equals, hashCode, toString and copy from its three
 * properties, all declared non-nullable.
 */
data class BusinessBean(
    val code: Int,
    val data: Data,
    val message: String
) {
    /**
     * The `object` property is backtick-quoted because object is a Kotlin keyword. Because
     * balance, cash_balance and order_count are Strings, arithmetic on them needs parsing first.
     */
    data class Data(
        val active_state: Int,
        val add_time: Int,
        val address: String,
        val admin_id: Int,
        val assure_agreement: String,
        val backup_phone: String,
        val balance: String,
        val business_scope: String,
        val business_time: String,
        val cash_balance: String,
        val commission_rate: Int,
        val contacts_name: String,
        val contacts_phone: String,
        val cover: String,
        val delete_time: Int,
        val diff_commission_rate: Int,
        val entry_time: String,
        val hide_phone: Int,
        val high_evaluate: String,
        val ident: List<Ident>,
        val intro: String,
        val last_login_ip: String,
        val last_login_time: Int,
        val license: String,
        val license_id: String,
        val license_name: String,
        val logo: String,
        val `object`: Int,
        val order_count: String,
        val password: String,
        val protocol: String,
        val register_type: String,
        val supplier_code: String,
        val supplier_id: Int,
        val supplier_name: String,
        val supplier_remark: String,
        val urgent_name: String,
        val urgent_phone: String
    ) {
        /**
         * Each Ident pairs a name with a url, and an empty ident list is still a valid value.
         */
        data class Ident(
            val name: String,
            val url: String
        )
    }
}
