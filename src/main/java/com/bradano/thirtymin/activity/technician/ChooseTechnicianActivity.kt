/*
 * Hosts a TechnicianFragment, created with newInstance(true), in R.id.relativelayout with the
 * title bar hidden, handing the activity's incoming bundle to the fragment as its arguments when
 * one exists.
 */
package com.bradano.thirtymin.activity.technician

import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.fragment.TechnicianFragment

class ChooseTechnicianActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_choose_technician
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.tachnician_list)
    }

    override fun init() {
        loadAagin()
        setNoTitleBar()
        val newInstance = TechnicianFragment.newInstance(true)
        if (bundle != null) {
            // Replaces whatever arguments newInstance attached, and is set before the transaction
            // so the fragment sees them when it is created.
            newInstance!!.arguments = bundle
        }
        supportFragmentManager!!
            .beginTransaction()
            .add(R.id.relativelayout, newInstance)
            .commit()
    }

    override fun loadData() {

    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }
}
