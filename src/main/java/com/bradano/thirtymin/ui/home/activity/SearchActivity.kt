/*
 * Runs a search screen: saved search history appears as wrapping tags, a hot list comes from the
 * presenter, and paged search results fill a two-column staggered grid. A search starts from the
 * search button, the keyboard's search action or a tapped history tag, and all three go through
 * startSearch. startSearch resets the page to 1, asks SearchPresenter to search and records the
 * query in a key-value cache as a JSON list of strings. The presenter reads the query, page
 * number, views and result adapter back through the SearchView properties near the end of the
 * class. Clearing the text hides the results and shows the history and hot area again.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.common.utils.KeyboardUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivitySearchBinding
import com.bradano.thirtymin.ui.home.adapter.HistorySearchAdapter
import com.bradano.thirtymin.ui.home.adapter.HotMassagistAdapter
import com.bradano.thirtymin.ui.home.adapter.SearchResultAdapter
import com.bradano.thirtymin.ui.home.bean.HotMassagistBean
import com.bradano.thirtymin.ui.home.presenter.SearchPresenter
import com.bradano.thirtymin.ui.home.view.SearchView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 *
 * Description: 搜索界面
 *
 */
class SearchActivity : BaseMvpActivity<SearchPresenter, ActivitySearchBinding>(), SearchView,
    View.OnClickListener, OnLoadMoreListener,
    TextView.OnEditorActionListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Result page number. startSearch resets it to 1, onLoadMore adds one, setPageSubtract takes
     * one away, and the presenter reads it through page.
     */
    private var currentPage = 1
    /**
     * The adapters are created lazily on first access, which happens in initView when each one is
     * attached to its list.
     */
    private val historySearchAdapter: HistorySearchAdapter by lazy {
        HistorySearchAdapter()
    }
    private val hotMassagistAdapter: HotMassagistAdapter by lazy {
        HotMassagistAdapter()
    }
    private val searchResultRecyclerViewAdapter: SearchResultAdapter by lazy {
        SearchResultAdapter()
    }

    override fun getViewBinding(): ActivitySearchBinding = ActivitySearchBinding.inflate(layoutInflater)

    override fun getPresenter(): SearchPresenter = SearchPresenter().also { it.setView(this) }

    override fun isHideTitleBar(): Boolean = true

    override fun setTitle(): Int = R.string.empty_string

    override fun initView(savedInstanceState: Bundle?) {
        // The view is posted first and then delayed a further 200 ms before the box takes focus
        // and the keyboard opens, so the edit box is laid out by then.
        binding.etSearch.post {
            TimeUtils.delay(this@SearchActivity, 200L) {
                binding.etSearch.isFocusable = true
                binding.etSearch.isFocusableInTouchMode = true
                binding.etSearch.requestFocus()
                KeyboardUtils.openKeyboard(binding.etSearch)
            }
        }
        binding.rvHistorySearch.apply {
            // Flexbox places history tags left to right, starting a new row when a tag does not
            // fit, all aligned to the start.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START
            layoutManager = flexboxLayoutManager
            addItemDecoration(NormalGridDecoration(R.dimen.dp_3, R.color.white))
            adapter = historySearchAdapter
        }
        binding.rvHotMassagist.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration())
            adapter = hotMassagistAdapter
        }
        binding.rvSearchResult.apply {
            // Results are shown in two vertical columns whose items may differ in height.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_2, R.color.transparent))
            adapter = searchResultRecyclerViewAdapter
        }
    }

    override fun initData() {
        // History is cached as a JSON array of strings. A missing or blank value, or an empty
        // array, hides both the history block and its delete icon.
        val historySearchData = KVCacheUtils.historySearchData
        if (!historySearchData.isNullOrBlank()) {
            val historySearchList: MutableList<String> = JsonUtils.getGson()
                .fromJson(historySearchData, object : TypeToken<List<String>>() {}.type)
            if (historySearchList.isNotEmpty()) {
                binding.clHistorySearchView.visible()
                binding.ivDelete.visible()
                historySearchAdapter.setList(historySearchList)
            } else {
                binding.clHistorySearchView.gone()
                binding.ivDelete.gone()
            }
        } else {
            binding.clHistorySearchView.gone()
            binding.ivDelete.gone()
        }
        // The hot list is requested once at startup, and the presenter's answer arrives in
        // setHotMassagistList.
        activityPresenter.getHotMassagistData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.toolBar).init()
    }

    override fun addListener() {
        // Retry repeats the search with the current text and page, without resetting the page as
        // startSearch does.
        binding.searchResultMultipleStatusLayout.setOnRetryClickListener {
            activityPresenter.search(2000)
        }
        setOnClickListener(binding.ivBack, binding.tvSearch, binding.ivBadSymbol, binding.ivDelete, listener = this)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Non-empty text shows the clear icon. Emptied text hides the results layout, shows
            // the history and hot area, scrolls results to the top and sets a blank text empty
            // view on the result adapter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.ivBadSymbol.visible()
                } else {
                    binding.ivBadSymbol.gone()
                    binding.searchResultMultipleStatusLayout.gone()
                    binding.llHistoryMassagistView.visible()
                    binding.rvSearchResult.scrollToPosition(0)
                    RecyclerViewAdapterUtils.addTextEmptyView(
                        context,
                        searchResultRecyclerViewAdapter,
                        R.string.blank_empty_string,
                        backgroundId = R.color.gray_F6F6F6
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etSearch.setOnEditorActionListener(this)
        searchResultRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        historySearchAdapter.setOnItemClickListener(this)
        hotMassagistAdapter.setOnItemClickListener(this)
        searchResultRecyclerViewAdapter.setOnItemChildClickListener(this)
        searchResultRecyclerViewAdapter.setOnItemClickListener(this)
    }

    override fun onLoadMore() {
        // The page is raised before the request because the presenter reads it through page.
        currentPage++
        activityPresenter.search(4000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> back()
            R.id.tv_search -> startSearch()
            R.id.iv_bad_symbol -> binding.etSearch.setText("")
            // Deleting history asks for confirmation first. Storing an empty string means the next
            // saveHistorySearch starts a fresh one-item list, and initData hides the block. The
            // adapter keeps its items while hidden.
            R.id.iv_delete -> DialogUtils.showNormalDialog(context, resIdToString(R.string.delete_history_search_tips)) {
                binding.clHistorySearchView.gone()
                binding.ivDelete.gone()
                KVCacheUtils.historySearchData = ""
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch()
            return true
        }
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // One listener serves three adapters, which are told apart by their type.
        if (adapter is HistorySearchAdapter) {
            val item = adapter.getItem(position)
            // The tapped tag fills the box with the cursor at its end, and the search then moves
            // that tag to the front of history.
            binding.etSearch.setText(item)
            binding.etSearch.setSelection(item.length)
            startSearch()
        } else if (adapter is HotMassagistAdapter) {
            val itemData = adapter.getItem(position)
            val params = Bundle()
            params.putString("id", formatNullString(itemData.massage_id))
            startToActivity(MassagistDetailActivity::class.java, params)
            //上传热销推荐项点击埋点
            EventTrackingUtils.uploadEventTracking("SearchHotMassagistClick") {
                // The click position is reported 1-based, so the first item sends "1".
                putString("ClickPosition", (position + 1).toString())
            }
        } else if (adapter is SearchResultAdapter) {
            val itemData = searchResultRecyclerViewAdapter.data[position]
            // item_types 1 opens the massagist detail with massage_id, and any other value opens
            // the service detail with goods_id.
            if (1 == itemData.item_types) {
                val params = Bundle()
                params.putString("id", formatNullString(itemData.massage_id))
                startToActivity(MassagistDetailActivity::class.java, params)
            } else {
                val params = Bundle()
                params.putString("id", formatNullString(itemData.goods_id))
                startToActivity(ServiceDetailActivity::class.java, params)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the ll_merchant child is handled. It passes supplier_id under the key
        // "merchant_id".
        val itemData = searchResultRecyclerViewAdapter.data[position]
        if (view.id == R.id.ll_merchant) {
            val params = Bundle()
            params.putString("merchant_id", formatNullString(itemData.supplier_id))
            startToActivity(MerchantDetailActivity::class.java, params)
        }
    }

    override fun back() {
        // The keyboard is closed before leaving so it does not stay open over the previous screen.
        KeyboardUtils.closeKeyBoard(activity, binding.etSearch)
        super.back()
    }

    /**
     * These properties are the SearchView side the presenter uses to reach this screen's views,
     * state and text.
     */
    override val searchResultMultipleStatusLayout: MultipleStatusLayout get() = binding.searchResultMultipleStatusLayout

    override val historyMassagistView: LinearLayoutCompat get() = binding.llHistoryMassagistView

    override val page: Int get() = currentPage

    override fun setPageSubtract() {
        currentPage--
    }

    override val searchText: String get() = binding.etSearch.getTextString()

    override fun setHotMassagistList(list: List<HotMassagistBean.ListBean>?) {
        if (!list.isNullOrEmpty()) {
            binding.llHotMassagistView.visible()
            hotMassagistAdapter.setList(list)
        } else {
            binding.llHotMassagistView.gone()
        }
    }

    override val searchResultAdapter: SearchResultAdapter get() = searchResultRecyclerViewAdapter

    private fun startSearch() {
        // Whitespace-only or empty queries do nothing: no request is made and no history is saved.
        if (!searchText.isBlank()) {
            // Resetting the page before the request makes a new query start from its first page,
            // whatever page the last query reached.
            currentPage = 1
            activityPresenter.search(2000)
            KeyboardUtils.closeKeyBoard(activity, binding.etSearch)
            saveHistorySearch()
        }
    }

    /**
     * Keeps history newest first, without duplicates, and at 20 entries a new query drops the last
     * one. Example: with 20 entries not holding "a", the last is removed (19) and "a" goes to
     * index 0 (20). If "a" is already at index 5, nothing is dropped, and "a" is removed and
     * reinserted at the front.
     */
    private fun saveHistorySearch() {
        binding.clHistorySearchView.visible()
        binding.ivDelete.visible()
        val historySearchData = KVCacheUtils.historySearchData
        val text = searchText
        val historySearchList = if (!historySearchData.isNullOrBlank()) {
            val oldHistoryList: MutableList<String> = JsonUtils.getGson()
                .fromJson(historySearchData, object : TypeToken<List<String>>() {}.type)
            if (oldHistoryList.isNotEmpty()) {
                // Only one entry is removed per new query, so a stored list longer than 20 shrinks
                // by one at a time.
                if (oldHistoryList.size >= 20 && !oldHistoryList.contains(text)) {
                    oldHistoryList.removeAt(oldHistoryList.size - 1)
                }
                if (oldHistoryList.contains(text)) {
                    oldHistoryList.remove(text)
                }
                oldHistoryList.add(0, text)
            } else {
                // A cached empty array just gets the single new query.
                oldHistoryList.add(text)
            }
            oldHistoryList
        } else {
            val newHistoryList: MutableList<String> = ArrayList()
            newHistoryList.add(text)
            newHistoryList
        }
        historySearchAdapter.setList(historySearchList)
        // The list is written back as JSON, in the same form initData parses on the next launch.
        KVCacheUtils.historySearchData = JsonUtils.objToJson(historySearchList)
    }
}
