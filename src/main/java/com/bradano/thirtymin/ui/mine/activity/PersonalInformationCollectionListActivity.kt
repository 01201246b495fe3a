/*
 * Lists a fixed set of personal-information entries in a RecyclerView and opens a web page for the
 * one that is tapped. initView connects the list to a lazily created SettingAdapter. initData
 * fills it with five entries that all name WebViewActivity. addListener sends taps to onItemClick,
 * which reads the tapped entry back from the adapter and starts that activity with the entry's
 * article id and title.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityPersonalInformationCollectionListBinding
import com.bradano.thirtymin.ui.mine.adapter.SettingAdapter
import com.bradano.thirtymin.ui.mine.bean.SettingItemBean
import com.bradano.thirtymin.ui.webview.WebViewActivity

class PersonalInformationCollectionListActivity :
    BaseActivity<ActivityPersonalInformationCollectionListBinding>(), OnItemClickListener {

    /**
     * initView, initData and addListener all use this one instance, so the list and the click
     * listener reach the same adapter that the RecyclerView shows.
     */
    private val settingAdapter by lazy {
        SettingAdapter()
    }

    override fun getViewBinding() =
        ActivityPersonalInformationCollectionListBinding.inflate(layoutInflater)

    override fun setTitle() = R.string.personal_information_collection_list
    override fun initView(savedInstanceState: Bundle?) {
        binding.rvInfo.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(isShowLastLine = false))
            adapter = settingAdapter
        }
    }

    override fun initData() {
        val list = mutableListOf(
            SettingItemBean(
                "用户基本信息",
                WebViewActivity::class.java,
                "webView",
                "用户基本信息",
                "48"
            ),
            SettingItemBean(
                "用户身份信息",
                WebViewActivity::class.java,
                "webView",
                "用户身份信息",
                "49"
            ),
            SettingItemBean(
                "账户信息",
                WebViewActivity::class.java,
                "webView",
                "账户信息",
                "50"
            ),
            SettingItemBean(
                "位置信息",
                WebViewActivity::class.java,
                "webView",
                "位置信息",
                "51"
            ),
            SettingItemBean(
                "设备信息",
                WebViewActivity::class.java,
                "webView",
                "设备信息",
                "52"
            ),
        )
        // setList replaces any current items with these five entries.
        settingAdapter.setList(list)
    }

    override fun addListener() {
        settingAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's own data, so it points into the list set in initData.
        settingAdapter.data[position].run {
            // A tap on an item of any other type does nothing.
            when (type) {
                "webView" -> {
                    var value = this as SettingItemBean
                    // clazz must be non-null for webView items, or !! throws; the started activity
                    // receives its values under the keys article_id and title.
                    startToActivity(clazz!!, Bundle().apply {
                        putString("article_id", value.webArticleId)
                        putString("title",value.webTitle)
                    })
                }
            }


        }
    }
}
