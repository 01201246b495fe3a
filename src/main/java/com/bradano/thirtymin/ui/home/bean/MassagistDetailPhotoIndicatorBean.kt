/*
 * Wraps a single mutable selected flag, false by default.
 */
package com.bradano.thirtymin.ui.home.bean

data class MassagistDetailPhotoIndicatorBean(
        var selected: Boolean = false
)
