/*
 * Screen for changing gender: it takes its title from a string resource and its layout from
 * activity_change_gender, and fills the spinner with two fixed choices through MySpinnerAdapter;
 * loadData is empty, so no value is fetched or saved here.
 */
package com.bradano.thirtymin.activity.user

import android.content.Context
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.mine.MySpinnerAdapter
import com.bradano.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_change_gender.*

class ChangeGenderActivity : BaseActivity() {
    override fun setTopTitle(): String {
        return resources.getString(R.string.change_gender)
    }

    override fun init() {
        loadAagin()
        // The choices are hardcoded in this order, so spinner position 0 is the first entry and
        // position 1 the second.
        var datas:ArrayList<String> = ArrayList()
        datas.add("男")
        datas.add("女")
        spinner.setAdapter(MySpinnerAdapter(activity as Context,datas))
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun loadData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_change_gender
    }
}
