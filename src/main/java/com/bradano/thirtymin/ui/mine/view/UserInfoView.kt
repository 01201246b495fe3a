/*
 * Lets a caller reach the status layout and set the user name and avatar, both as nullable
 * strings.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface UserInfoView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setUserName(name: String?)

    fun setUserAvatar(avatar: String?)
}
