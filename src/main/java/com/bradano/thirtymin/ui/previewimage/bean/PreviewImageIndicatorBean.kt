/*
 * Tracks whether one indicator dot is selected; equality and hashing depend only on that flag, so
 * any two selected beans compare equal.
 */
package com.bradano.thirtymin.ui.previewimage.bean

data class PreviewImageIndicatorBean(
    var selected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PreviewImageIndicatorBean
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        return selected.hashCode()
    }
}
