/*
 * Activity that only supplies its article layout to BaseActivity; both setup hooks are empty, so
 * it shows the layout as inflated.
 */
package com.bradano.thirtymin.businessmodule.widget

import android.os.Bundle

import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity

class WebArticleActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_web_article
    override fun onInitView(savedInstanceState: Bundle?) {
    }

    override fun onInitData() {
    }
}
