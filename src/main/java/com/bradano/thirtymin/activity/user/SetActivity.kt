/*
 * Settings screen with a password row and a phone row, each of which opens CheckPhoneActivity when
 * tapped.
 */
package com.bradano.thirtymin.activity.user

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity

/**
 * 设置
 */
class SetActivity : BaseActivity() {

    override fun setLayout(): Int {
        return R.layout.activity_set
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.set)
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun init() {
        loadAagin()
        val cl_pw = findViewById<ConstraintLayout>(R.id.cl_pw)
        // The activity itself is the click listener for both rows, and onClick dispatches on the
        // clicked view's id.
        cl_pw.setOnClickListener(this)
        val cl_phone = findViewById<ConstraintLayout>(R.id.cl_phone)
        cl_phone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Base click handling runs first; after that, both rows lead to the same
        // CheckPhoneActivity screen.
        super.onClick(v)
        when (v?.id) {
            R.id.cl_pw -> {
                openActivity(CheckPhoneActivity::class.java)
            }
            com.bradano.thirtyminTechnician.R.id.cl_phone -> {
                openActivity(CheckPhoneActivity::class.java)
            }
        }
    }

    override fun loadData() {
    }
}
