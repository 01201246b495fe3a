/*
 * Holds a response of code, message and a Data record whose strings default to empty and whose two
 * ints are read-only outside.
 */
package com.bradano.thirtymin.bean

data class SkillBean(val code: Int, val data: Data, val message: String) {
    class Data {
        val health: String? = ""
        val name: String? = ""
        val skill_name: String? = ""
        var massage_id: Int = 0
            private set
        var show: Int = 0
        var skill_ident_val: Int = 0
            private set
        val zhige: String? = ""
    }
}
