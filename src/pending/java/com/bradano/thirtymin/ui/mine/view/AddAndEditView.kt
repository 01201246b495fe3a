package com.bradano.thirtymin.ui.mine.view

/**
 * Every form field, longitude and latitude included, is read back as a non-null String.
 */
interface AddAndEditView {
    fun getAddressId(): String

    fun getType(): String

    fun getDetailsAddress(): String

    fun getContactName(): String

    fun getContactPhone(): String

    fun getCurrentAddress(): String

    fun getLongitude(): String

    fun getLatitude(): String
}
