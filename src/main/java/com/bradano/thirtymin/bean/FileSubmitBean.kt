/*
 * Pairs a file URL with its type; both are empty by default.
 */
package com.bradano.thirtymin.bean

data class FileSubmitBean(val file_url:String="",val file_type:String="")
