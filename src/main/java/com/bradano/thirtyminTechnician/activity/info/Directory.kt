package com.bradano.thirtyminTechnician.activity.info

/**
 * A folder of media files: its path and its files.
 */
class Directory<T>(val path: String) {
    val files: MutableList<T> = ArrayList()
}
