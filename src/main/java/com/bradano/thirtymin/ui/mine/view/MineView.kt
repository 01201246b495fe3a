/*
 * Lets a caller fill the profile header, order counts, wallet balance and assistance money, and
 * reach the refresh widget and a launcher for an Intent result.
 */
package com.bradano.thirtymin.ui.mine.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface MineView {

    fun setUserName(userName: String?)

    fun setUserPhone(phone: String?)

    /**
     * Both parameters default to null, so a call may pass a drawable resource id, a URL, or
     * neither; which wins is up to the implementer.
     */
    fun setUserAvatar(
        @DrawableRes avatarResId: Int? = null,
        avatarUrl: String? = null
    )

    /**
     * Each count defaults to an empty string rather than null, yet the String? type still lets a
     * caller pass null explicitly.
     */
    fun setOrderNumber(
        toBeTakenNumber: String? = "",
        toBeServedNumber: String? = "",
        toBeEvaluatedNumber: String? = "",
        inRefundNumber: String? = ""
    )

    fun setWalletBalance(balance: String?)

    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun setFriendsAssistanceMoney(money: String?)

    /**
     * An androidx ActivityResultLauncher, which must be registered before its owner reaches
     * STARTED; here it is only exposed for launching.
     */
    val savePhotoAlbumStartSettingsActivityForResult: ActivityResultLauncher<Intent>
}
