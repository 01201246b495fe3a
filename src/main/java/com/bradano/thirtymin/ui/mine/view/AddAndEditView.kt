/*
 * Declares the address values a screen hands to its caller: an address id, a type, contact name
 * and phone, the detailed and current address text, and coordinates, all as strings.
 */
package com.bradano.thirtymin.ui.mine.view

interface AddAndEditView {
    val addressId: String

    val type: String

    fun getDetailsAddress(): String

    fun getContactName(): String

    fun getContactPhone(): String

    fun getCurrentAddress(): String

    /**
     * Longitude and latitude are strings, so any numeric parsing or range check falls to whoever
     * reads them.
     */
    val longitude: String

    val latitude: String
}
