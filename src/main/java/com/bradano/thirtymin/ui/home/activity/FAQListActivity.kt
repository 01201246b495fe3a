/*
 * Shows the FAQ questions for one category passed in by the caller, and opens the detail page of a
 * tapped question. initData reads "id" and "name" from the intent's "data" bundle and sets the
 * title from the name. Only after that does it ask the presenter to load, so id is already filled
 * when getId is read. The presenter gets this activity through setView and can reach the id,
 * adapter and status layout through the FAQListView getters. A retry on the status layout repeats
 * the same load.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFaqListBinding
import com.bradano.thirtymin.ui.home.adapter.FAQListAdapter
import com.bradano.thirtymin.ui.home.presenter.FAQListPresenter
import com.bradano.thirtymin.ui.home.view.FAQListView
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 *  Description:FAQ问题列表页
 */
class FAQListActivity : BaseMvpActivity<FAQListPresenter, ActivityFaqListBinding>(),
    FAQListView, OnItemClickListener {

    /**
     * Holds the id from the intent bundle; it stays empty when the bundle or its "id" key is
     * missing.
     */
    private var id = ""

    private val faqListAdapter: FAQListAdapter by lazy { FAQListAdapter() }

    override fun getViewBinding(): ActivityFaqListBinding =
        ActivityFaqListBinding.inflate(layoutInflater)

    override fun getPresenter(): FAQListPresenter = FAQListPresenter().apply { setView(this@FAQListActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvFaqList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration())
            adapter = faqListAdapter
        }
    }

    override fun initData() {
        // A missing "data" bundle and a blank id both end in the error dialog without any load; an
        // id of only spaces counts as blank.
        intent.getBundleExtra("data")?.let {
            id = it.getString("id", "")
            setCenterTitle(it.getString("name", ""))
            //数据传递有误
            if (id.isBlank()) {
                showErrorTipsDialog()
            } else {
                activityPresenter.getFAQListData()
            }
        } ?: showErrorTipsDialog()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getFAQListData()
        }
        faqListAdapter.setOnItemClickListener(this)
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getId(): String = id

    override fun getFAQListAdapter(): FAQListAdapter = faqListAdapter

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row straight from the adapter's data list, so position must index the list
        // currently shown.
        val bean = faqListAdapter.data[position]
        Bundle().let { bundle ->
            bundle.putString("id", formatNullString(bean.id))
            startToActivity(FAQDetailActivity::class.java,bundle)
        }
    }

    /**
     * Returns an empty string resource because the visible title comes from the bundle's "name" in
     * initData.
     */
    override fun setTitle(): Int = R.string.empty_string
}
