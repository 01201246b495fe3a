/*
 * A search screen that shows saved keyword history and the city's hot keywords until the user
 * searches, then shows paged results in a two-column staggered grid. Typing plus the search key,
 * the search button, or tapping a history or hot chip all go through startSearch. That call resets
 * to page 1, records the keyword in shared-preference history as JSON, and asks the presenter to
 * search. The presenter answers through getSearchResultList or onError: page 1 replaces the list
 * and fixes mTotalPage, while later pages are appended by load-more. mPage and mKeyword are the
 * state shared by startSearch, loadMoreData and both callbacks.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.bradano.common.newcode.bean.PagerBean
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.common.weiget.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HistorySearchAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.HotSearchAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.SearchResultAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.HotSearchBean
import com.bradano.thirtymin.businessmodule.home.model.bean.SearchBean
import com.bradano.thirtymin.businessmodule.home.model.bean.SearchHistorySaveData
import com.bradano.thirtymin.businessmodule.home.presenter.SearchPresenter
import com.bradano.thirtymin.businessmodule.home.view.SearchView
import com.bradano.thirtymin.businessmodule.widget.StaggeredGridItemDecoration
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.activity_search.*
import java.util.ArrayList

class SearchActivity : BaseMvpActivity<SearchPresenter>(), SearchView {
    private lateinit var mHistorySearchAdapter: HistorySearchAdapter      //历史记录列表的适配器
    private lateinit var mHotSearchAdapter: HotSearchAdapter              //热门记录列表的适配器
    private lateinit var mSearchResultAdapter: SearchResultAdapter        //商家/项目列表的适配器
    private lateinit var mCityId: String                                  //城市id
    private lateinit var mLat: String
    private lateinit var mLng: String
    /**
     * Page currently requested; 1 marks a fresh search, so the callbacks replace the list instead
     * of appending to it.
     */
    private var mPage: Int = 1
    /**
     * Page count taken from the first page's pager; loadMoreData stops once mPage would go past
     * it.
     */
    private var mTotalPage: Int = 1
    /**
     * Last submitted keyword, reused by loadMoreData so later pages query the same term even if
     * the text box has since changed.
     */
    private var mKeyword: String = ""
    private lateinit var mLoadingDialog: LoadingDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Focuses the field and opens the keyboard as soon as the screen is built.
        showSoftInputFromWindow()
        //历史记录
        rv_history_search.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        rv_history_search.addItemDecoration(NormalVerGLRVDecoration(this,ScreenUtils.dip2px(4,this), R.color.gray_F6F6F6))
        // apply stores the adapter in the lateinit field while assigning it, so addListener can
        // attach click handlers afterwards.
        rv_history_search.adapter = HistorySearchAdapter(null).apply { mHistorySearchAdapter = this }
        //热门搜索
        rv_hot_search.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        rv_hot_search.addItemDecoration(NormalVerGLRVDecoration(this,ScreenUtils.dip2px(4,this), R.color.gray_F6F6F6))
        rv_hot_search.adapter = HotSearchAdapter(null).apply { mHotSearchAdapter = this }
        //搜索结果
        rv_search_result.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_search_result.addItemDecoration(StaggeredGridItemDecoration(10))
        rv_search_result.adapter = SearchResultAdapter(null).apply { mSearchResultAdapter = this }
        mLoadingDialog = DialogUtils.loadingDialog(mContext)
    }

    override fun onInitData() {
        super.onInitData()
        // City and coordinates come from shared preferences and are passed unchanged to every
        // search request.
        mCityId = ShareUtil(this).GetContent("CITY_ID")
        mLat = ShareUtil(this).GetContent("latitude")
        mLng = ShareUtil(this).GetContent("longitude")
        val historySearch = ShareUtil(this).GetContent("search_history")
        // Stored history is SearchHistorySaveData JSON; when present the chip list and delete icon
        // are shown, otherwise only the empty hint.
        if(!historySearch.isNullOrEmpty()){
            rv_history_search.visibility = View.VISIBLE
            tv_not_history_search.visibility = View.GONE
            iv_delete.visibility = View.VISIBLE
            val savePage = Gson().fromJson<SearchHistorySaveData>(historySearch, SearchHistorySaveData::class.java)
            mHistorySearchAdapter.setNewData(savePage.searchHistoryList)
        }else{
            rv_history_search.visibility = View.GONE
            tv_not_history_search.visibility = View.VISIBLE
            iv_delete.visibility = View.GONE
        }
        // Hot keywords are requested for the current city, and the answer arrives in
        // getHotSearchList.
        mPresenter.getHotSearchList(mCityId)
    }

    override fun getP(): SearchPresenter {
        // The presenter keeps this activity as its view so it can call back getHotSearchList,
        // getSearchResultList and onError.
        return SearchPresenter().apply { setView(this@SearchActivity) }
    }

    override fun getHotSearchList(bean: HotSearchBean?) {
        // A null or empty answer leaves any hot chips already shown unchanged.
        if (bean?.lists.isNullOrEmpty()) return
        mHotSearchAdapter.setNewData(bean?.lists ?: return)
    }

    override fun getSearchResultList(bean: SearchBean?) {
        // Dismissed before the null check so the dialog closes even when no bean arrives.
        mLoadingDialog.dismiss()
        if (bean == null) return
        val pager: PagerBean? = bean.pager
        // Only the first page sets the total, and the load-more listener is registered only when
        // there is more than one page, e.g. page_count 3 lets loadMoreData request pages 2 and 3.
        if (pager != null && mPage == 1) {
            mTotalPage = pager.page_count
            if (pager.page_count > 1) {
                setLoadMore()
            }
        }
        // Any answer hides the history and hot panel so the results take its place.
        ll_hot_history.visibility = View.GONE
        if (!bean.lists.isNullOrEmpty()) {
            tv_not_result.visibility = View.GONE
            rv_search_result.visibility = View.VISIBLE
            // The string type becomes a number used on tap: "massage" gives 1, which opens
            // massagist details, and anything else gives 2, which opens service details.
            bean.lists?.forEach {
                if (it.item_type == "massage") {
                    it.item_types = 1
                } else {
                    it.item_types = 2
                }
            }
            if (mPage == 1) {
                mSearchResultAdapter.setNewData(bean.lists)
            } else {
                // Load-more is marked complete before appending so the adapter can ask for the
                // next page later.
                mSearchResultAdapter.loadMoreComplete()
                mSearchResultAdapter.addData(bean.lists ?: return)
            }
        } else {
            // An empty first page shows the no-result hint; an empty later page keeps the list
            // visible and ends load-more.
            if (mPage == 1) {
                tv_not_result.visibility = View.VISIBLE
                rv_search_result.visibility = View.GONE
                mSearchResultAdapter.setNewData(null)
            } else {
                tv_not_result.visibility = View.GONE
                rv_search_result.visibility = View.VISIBLE
                mSearchResultAdapter.loadMoreEnd()
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        // On page 1 the list is cleared; on a later page mPage steps back so a retry asks for the
        // same page, e.g. a failed page 3 leaves mPage at 2 and the next load-more requests 3
        // again.
        if (mPage == 1) {
            mSearchResultAdapter.setNewData(null)
            showToast(msg)
        } else {
            mPage--
            mSearchResultAdapter.loadMoreFail()
            showToast(msg)
        }
    }

    @SuppressLint("CheckResult")
    override fun addListener() {
        iv_back.setOnClickListener {
            closeKeyBoard(et_search)
            back()
        }
        // Typing only toggles the clear icon; clearing the text restores the history and hot panel
        // and empties the results.
        RxTextView.textChanges(et_search).subscribe {
            if (!it.isNullOrEmpty()) {
                iv_bad_symbol.visibility = View.VISIBLE
            } else {
                iv_bad_symbol.visibility = View.GONE
                ll_hot_history.visibility = View.VISIBLE
                rv_search_result.scrollToPosition(0)
                mSearchResultAdapter.setNewData(null)
                rv_search_result.visibility = View.GONE
                tv_not_result.visibility = View.GONE
            }
        }
        iv_bad_symbol.setOnClickListener {
            // Setting empty text fires the textChanges subscription above, which does the panel
            // reset.
            et_search.setText("")
        }
        //历史查询点击事件
        mHistorySearchAdapter.setOnItemClickListener { adapter, view, position ->
            val keywords = mHistorySearchAdapter.data.get(position) as String
            // The chosen keyword fills the box with the cursor at its end, then is searched at
            // once.
            et_search.setText(keywords)
            et_search.setSelection(keywords.length)
            startSearch(keywords)
        }
        //热门查询点击事件
        mHotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val keywords = (mHotSearchAdapter.data.get(position) as HotSearchBean.ListBean).keywords
            et_search.setText(keywords)
            et_search.setSelection(keywords.length)
            startSearch(keywords)
        }
        //搜索键点击事件
        et_search.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {
                startSearch(et_search.text.toString().trim())
            }
            return@setOnEditorActionListener false
        }
        //点击搜索按钮
        tv_search.setOnClickListener {
            startSearch(et_search.text.toString().trim())
        }
        iv_delete.setOnClickListener {
            // History is deleted only after the user confirms the dialog.
            DialogUtils.showDefaultDialog(mContext, "确定删除历史搜索吗？") {
                deleteAllHistorySearch()
            }
        }
        mSearchResultAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mSearchResultAdapter.data.get(position) as SearchBean.ListBean
            // item_types, set in getSearchResultList, picks the destination; both routes pass the
            // id under the key "id".
            if (item.item_types == 1) {
                val bundle = Bundle().apply {
                    putString("id", item.massage_id)
                }
                openActivityData(MassagistDetailsActivity::class.java, bundle)
            } else {
                val bundle = Bundle().apply {
                    putString("id", item.goods_id)
                }
                openActivityData(ServiceDetailsActivity::class.java, bundle)
            }
        }
        mSearchResultAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ll_merchant ->{
                    val item = mSearchResultAdapter.data.get(position) as SearchBean.ListBean
                    // Only merchants with register_type "1" open a detail page; any other value
                    // shows a toast and stops.
                    if(item.register_type != "1"){
                        showToast("此店铺不支持查看")
                        return@setOnItemChildClickListener
                    }
                    val bundle = Bundle().apply {
                        putInt("supplier_id",item.supplier_id.toInt())
                    }
                    openActivityData(BusinessDetailActivity::class.java,bundle)
                }
            }
        }
    }

    private fun startSearch(keyword: String) {
        closeKeyBoard(et_search)
        // Callers trim the text, so blank input just closes the keyboard without a request.
        if (keyword.isNotEmpty()) {
            mPage = 1
            saveSearchHistory(keyword)
            mKeyword = keyword
            mLoadingDialog.show()
            // mPage is reset to 1 first, so the callback treats the answer as a new list.
            mPresenter.search(mCityId, keyword, mLat, mLng, BaseApplication.user_id, mPage.toString())
        }
    }

    /**
     * Keeps history newest first, without duplicates, and at most 20 entries, then persists it and
     * refreshes the chips.
     */
    private fun saveSearchHistory(keyword: String) {
        var saveData: SearchHistorySaveData? = null
        rv_history_search.visibility = View.VISIBLE
        tv_not_history_search.visibility = View.GONE
        iv_delete.visibility = View.VISIBLE
        val historySearch = ShareUtil(this).GetContent("search_history")
        var searchHistoryList: MutableList<String>? = null
        if (!historySearch.isNullOrEmpty()) {
            saveData = Gson().fromJson<SearchHistorySaveData>(historySearch, SearchHistorySaveData::class.java)
            searchHistoryList = saveData.searchHistoryList
            if (!searchHistoryList.isNullOrEmpty()) {
                // The oldest entry is dropped only for a new keyword, e.g. 20 entries plus a new
                // term loses the last and gains it at the front, still 20; a repeated term is
                // moved to the front instead.
                if (searchHistoryList.size >= 20 && !searchHistoryList.contains(keyword)) {
                    searchHistoryList.removeAt(searchHistoryList.size - 1)
                }
                if (searchHistoryList.contains(keyword)) {
                    searchHistoryList.remove(keyword)
                }
                searchHistoryList.add(0, keyword)
            } else {
                searchHistoryList!!.add(keyword)
            }
        } else {
            // With nothing stored yet, a new one-item list is wrapped in a new
            // SearchHistorySaveData for saving.
            searchHistoryList = ArrayList()
            searchHistoryList.add(keyword)
            saveData = SearchHistorySaveData(searchHistoryList)
        }
        mHistorySearchAdapter.setNewData(searchHistoryList)
        // Written under the same "search_history" key that onInitData reads.
        ShareUtil(this).SetContent("search_history", Gson().toJson(saveData))
    }

    internal fun deleteAllHistorySearch() {
        // Clears the stored history, then hides the chips and delete icon and shows the empty
        // hint.
        ShareUtil(this).SetContent("search_history", null)
        mHistorySearchAdapter.setNewData(null)
        rv_history_search.visibility = View.GONE
        tv_not_history_search.visibility = View.VISIBLE
        iv_delete.visibility = View.GONE
    }

    private fun showSoftInputFromWindow() {
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
        openKeyBoard(et_search)
    }

    private fun loadMoreData() {
        // Increments first and rolls back if past the total, e.g. mTotalPage 2 and mPage 2 becomes
        // 3, which is over 2, so it returns to 2 and load-more ends.
        mPage++
        if (mPage > mTotalPage) {
            mPage--
            mSearchResultAdapter.loadMoreEnd()
        } else {
            mPresenter.search(mCityId, mKeyword, mLat, mLng, BaseApplication.user_id, mPage.toString())
        }
    }

    private fun setLoadMore() {
        // The adapter calls loadMoreData when rv_search_result scrolls near its end.
        mSearchResultAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoreData() }, rv_search_result)
    }
}
