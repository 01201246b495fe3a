/*
 * Models a nested envelope of code, data and message, where data bundles a name pair, one status
 * record with a temperature and a list of timestamped temperature readings.
 */
package com.bradano.thirtymin.bean

data class DangAnBean(
    val code: Int,
    val data: Data,
    val message: String
) {
    data class Data(
        val base: Base,
        val info: Info,
        val lists: List<Lists>
    ) {
        /**
         * Each status is held twice, as an Int and as its text form.
         */
        data class Info(
            val code_status: Int,
            val code_status_txt: String,
            val contact_status: Int,
            val contact_status_txt: String,
            val health_id: Int,
            val massage_id: Int,
            val temp: Double,
            val update_time: String
        )

        data class Base(
            val name: String,
            val supplier_name: String
        )

        data class Lists(
            val temp: Double,
            val temp_time: String
        )
    }
}
