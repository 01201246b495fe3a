/*
 * Loads the current user's address list into the activity's adapter, and sets a default address or
 * deletes one. Both edits send an encrypted request under a loading indicator. On success each
 * edit reloads the whole list with code 1000, so the adapter is refreshed from the server rather
 * than edited in place.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.UserAddressActivity
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.utils.DialogUtils

class UserAddressPresenter : BasePresenter<UserAddressActivity>() {
    /**
     * 1000 默认方式
     * 2000 显示MultipleStatusLayout
     */
    fun getUserAddressData(requestType: Int) {
        // Only user_id is sent, and the address list is not paged.
        val hashMap = mutableMapOf("user_id" to AppApplication.userId)
        val data = model.getUserAddressData(hashMap.encrypt(), view)
        // A code other than 1000 or 2000 matches no branch, so no subscriber is attached.
        when (requestType) {
            1000 -> {
                data.subscribeDefault(activity, onSuccess = {
                    if (it != null) {
                        composeUserAddressData(it)
                    }
                })
            }
            2000 -> {
                data.subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(), onSuccess = {
                    if (it != null) {
                        composeUserAddressData(it)
                    }
                })
            }
        }
    }

    /**
     * A null or empty list calls setList(null). This clears addresses left from an earlier load,
     * for example after the last address is deleted.
     */
    private fun composeUserAddressData(it: UserAddressBean) {
        val userAddressAdapter = view.getUserAddressAdapter()
        val addressList = it.list
        if (!addressList.isNullOrEmpty()) {
            userAddressAdapter.setList(addressList)
        } else {
            userAddressAdapter.setList(null)
        }
    }

    fun updateDefaultAddress(id: String) {
        val hashMap = mutableMapOf("user_id" to AppApplication.userId,
            "address_id" to id
        )
        model.updateDefaultAddress(hashMap.encrypt(), view)
            .subscribeLoading(activity, onSuccess = {
                getUserAddressData(1000)
            })
    }

    fun deleteAddress(id: String) {
        // The delete request is sent only from the dialog's confirm block. On success
        // view.setDeleteId(id) is called before the reload, so the view already has the removed id
        // when the refreshed list arrives.
        DialogUtils.showNormalDialog(context, resIdToString(R.string.delete_tips),
            block = {
                val hashMap = mutableMapOf("user_id" to AppApplication.userId,
                    "address_id" to id
                )
                model.deleteAddress(hashMap.encrypt(), view)
                    .subscribeLoading(activity, onSuccess = {
                        view.setDeleteId(id)
                        getUserAddressData(1000)
                    })
            })
    }
}
