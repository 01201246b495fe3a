/*
 * Gives a caller the status layout and UserAddressAdapter, and a setter that hands the screen an
 * id through setDeleteId.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.ui.mine.adapter.UserAddressAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface UserAddressView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getUserAddressAdapter(): UserAddressAdapter

    fun setDeleteId(id: String)
}
