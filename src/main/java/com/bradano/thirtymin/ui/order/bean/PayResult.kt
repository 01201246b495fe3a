/*
 * Copies three known keys of a raw string map into nullable fields and formats them as one line of
 * text.
 */
package com.bradano.thirtymin.ui.order.bean

class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = ""
    var memo: String? = ""
    var result: String? = ""

    init {
        if (rawResult != null) {
            for (key in rawResult.keys) {
                // Other keys are skipped, and a null map leaves each field as an empty string.
                when (key) {
                    "resultStatus" -> resultStatus = rawResult[key]
                    "memo" -> memo = rawResult[key]
                    "result" -> result = rawResult[key]
                }
            }
        }
    }

    override fun toString(): String {
        return "resultStatus = " + "{ " + resultStatus + " }; memo = { " + memo + " }; result = { " + result + " }"
    }

}
