/*
 * Screen for changing the name: it supplies only its title, its layout and the shared reload
 * listener, and its empty loadData means nothing is fetched or saved here.
 */
package com.bradano.thirtymin.activity.user

import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity

class ChangeNameActivity : BaseActivity() {
    override fun setTopTitle(): String {
        return resources.getString(R.string.change_name)
    }

    override fun init() {
        loadAagin()
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun loadData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_change_name
    }
}
