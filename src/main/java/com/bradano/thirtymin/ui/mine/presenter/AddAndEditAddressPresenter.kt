/*
 * Checks the address form shown by the activity and sends it as one encrypted request that adds or
 * updates an address. All form values are read from the view first. Validation stops at the first
 * blank field and shows a toast for it. Only a complete form reaches the parameter map. On success
 * the presenter hands type and id back to the calling screen through a result intent and then
 * closes the view.
 */
package com.bradano.thirtymin.ui.mine.presenter

import android.app.Activity
import android.content.Intent
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.mine.activity.AddAndEditAddressActivity

class AddAndEditAddressPresenter : BasePresenter<AddAndEditAddressActivity>() {

    /**
     * Checks run in a fixed order: name, phone, location, then detail address. Only the first
     * failing check shows its toast and nothing is sent.
     */
    fun addAndEditAddress() {
        val type = view.type
        val addressId = view.addressId
        val contactName = view.getContactName()
        val contactPhone = view.getContactPhone()
        val currentAddress = view.getCurrentAddress()
        val longitude = view.longitude
        val latitude = view.latitude
        val detailsAddress = view.getDetailsAddress()

        if (contactName.isBlank()) {
            R.string.contact_name_tips.showToast()
            return
        }
        if (contactPhone.isBlank()) {
            R.string.contact_phone_tips_1.showToast()
            return
        }
        // A location counts only with both its text and its coordinates. For example, an address
        // text with a blank latitude still fails here.
        if (currentAddress.isBlank() || longitude.isBlank() || latitude.isBlank()) {
            R.string.current_address_tips.showToast()
            return
        }
        if (detailsAddress.isBlank()) {
            R.string.detail_address_tips_1.showToast()
            return
        }

        val paramsMap = mutableMapOf<String, String>().apply {
            put("user_id", AppApplication.getUserId())
            put("consignee", contactName)
            put("mobile", contactPhone)
            put("position", currentAddress)
            put("address", detailsAddress)
            put("lat", latitude)
            put("lng", longitude)
            // address_id is put into the map only when it is non-blank. With a blank id the
            // request carries no address_id key at all.
            if (addressId.isNotBlank()) {
                put("address_id", addressId)
            }
        }

        // The success toast depends on type. Only the exact value "add" shows the add message;
        // every other value shows the update message.
        model.addAndEditAddress(encrypt(paramsMap), view).subscribeLoading(
            activity,
            onSuccess = {
                if (type == "add") {
                    R.string.add_succeed.showToast()
                } else {
                    R.string.update_succeed.showToast()
                }
                val intent = Intent().apply {
                    // The caller gets back the same type and id that were read before the request.
                    // For an add, that id may be blank.
                    putExtra("type", type)
                    putExtra("id", addressId)
                }
                view.setResult(Activity.RESULT_OK, intent)
                view.back()
            }
        )
    }

}
