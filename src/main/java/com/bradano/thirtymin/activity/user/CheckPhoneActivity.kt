/*
 * Screen for checking the phone number: tapping tv_check_phone opens ChangePWActivity through
 * openActivity, and loadData is empty, so no request is made here.
 */
package com.bradano.thirtymin.activity.user

import android.view.View
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_check_phone.*

class CheckPhoneActivity : BaseActivity() {
    override fun setTopTitle(): String {
        return resources.getString(R.string.check_phone)
    }

    override fun init() {
        loadAagin()
        tv_check_phone.setOnClickListener(this)
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            // The password screen opens on the tap itself; no input is checked first.
            R.id.tv_check_phone->openActivity(ChangePWActivity::class.java)
        }
    }

    override fun loadData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_check_phone
    }
}
