/*
 * Shows the FAQ home screen, which has two lists: categories in rvFaq, loaded by the presenter at
 * start, and search results in rvSearchFaq. Typing in the search field schedules a delayed search.
 * Clearing the field switches back to the category list. A question in the category list or a
 * search result opens FAQDetailActivity with the question id. A child view in a category row opens
 * FAQListActivity with that category's id and name. The getters at the end give the views and
 * adapters to the presenter through FAQHomeView.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.common.utils.TimeUtils
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFaqHomeBinding
import com.bradano.thirtymin.ui.home.adapter.FAQHomeAdapter
import com.bradano.thirtymin.ui.home.adapter.FAQListAdapter
import com.bradano.thirtymin.ui.home.presenter.FAQHomePresenter
import com.bradano.thirtymin.ui.home.view.FAQHomeView
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 常见疑问 主页面
 * 包括搜索的结果展示
 */
class FAQHomeActivity: BaseMvpActivity<FAQHomePresenter, ActivityFaqHomeBinding>(), FAQHomeView, View.OnClickListener, TextView.OnEditorActionListener, OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Category rows. Their items carry cate_id and cate_name, which onItemChildClick reads. The
     * adapter's own list-item callback passes a question id.
     */
    private val faqHomeAdapter: FAQHomeAdapter by lazy { FAQHomeAdapter() }

    /**
     * Holds search results; each item's id is what onItemClick sends to the detail screen.
     */
    private val faqListAdapter by lazy { FAQListAdapter() }

    override fun getViewBinding(): ActivityFaqHomeBinding = ActivityFaqHomeBinding.inflate(layoutInflater)

    override fun getPresenter(): FAQHomePresenter = FAQHomePresenter().apply { setView(this@FAQHomeActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvFaq.apply {
            layoutManager = LinearLayoutManager(context)
            // Category rows are spaced by dp_8; the search list below uses the decoration's
            // default spacing.
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = faqHomeAdapter
        }

        binding.rvSearchFaq.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration())
            adapter = faqListAdapter
        }
    }

    override fun initData() {
        activityPresenter.getFAQData()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getFAQData()
        }

        binding.ivBadSymbol.setOnClickListener(this)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A blank query hides the clear button and the search panel and shows the category
                // list again. It also gives the search adapter a blank, transparent empty view.
                if (s.isNullOrBlank()) {
                    binding.ivBadSymbol.gone()
                    binding.rvFaq.visible()
                    binding.llSearchFaqView.gone()
                    RecyclerViewAdapterUtils.addTextEmptyView(context = context, adapter = faqListAdapter, textId = R.string.blank_empty_string, backgroundId = R.color.transparent)
                } else {
                    binding.ivBadSymbol.visible()
                    // Debounce the search while the user is typing
                    TimeUtils.delay(this@FAQHomeActivity, 200L) {
                        // The text is read again when the delay fires, so if the field was cleared
                        // within the 200 ms no search is sent.
                        if (!getSearchText().isBlank()) {
                            activityPresenter.searchFAQ()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

            override fun afterTextChanged(s: Editable?) {  }
        })
        // The keyboard's search action is handled in onEditorAction.
        binding.etSearch.setOnEditorActionListener(this)

        faqHomeAdapter.setOnListItemClickListener { id ->
            val bundle = Bundle()
            // The key "id" matches what FAQDetailActivity reads from its bundle.
            bundle.putString("id", id)
            startToActivity(FAQDetailActivity::class.java, bundle)
        }
        faqHomeAdapter.setOnItemChildClickListener(this)
        faqListAdapter.setOnItemClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Setting "" fires onTextChanged with blank text, and that handler restores the
            // category view.
            R.id.iv_bad_symbol -> binding.etSearch.setText("")
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                // A blank query still returns true, so the search key is consumed without
                // searching. Other actions return false and keep their default handling.
                if (!getSearchText().isBlank()) {
                    activityPresenter.searchFAQ()
                }
                return true
            }
        }
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from faqListAdapter directly instead of the adapter parameter; this is only
        // correct because that is the one adapter this listener is registered on.
        val item = faqListAdapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("id", item.id.formatNullString())
        startToActivity(FAQDetailActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = faqHomeAdapter.getItem(position)
        val bundle = Bundle()
        // FAQListActivity gets the category under the keys "id" and "name".
        bundle.putString("id", item.cate_id.formatNullString())
        bundle.putString("name", item.cate_name.formatNullString())
        startToActivity(FAQListActivity::class.java, bundle)
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    /**
     * These getters expose views and adapters through the FAQHomeView interface.
     */
    override fun getSuperView(): LinearLayoutCompat = binding.llSuperView

    override fun getFAQHomeAdapter(): FAQHomeAdapter = faqHomeAdapter

    override fun getSearchText(): String = binding.etSearch.getTextString()

    override fun getSearchAdapter(): FAQListAdapter = faqListAdapter

    override fun getFAQRecyclerView(): RecyclerView = binding.rvFaq

    override fun getSearchRecyclerView(): RecyclerView = binding.rvSearchFaq

    override fun getSearchFAQView(): ConstraintLayout = binding.llSearchFaqView

    /**
     * Toolbar title resource for this screen.
     */
    override fun setTitle(): Int = R.string.faq
}
