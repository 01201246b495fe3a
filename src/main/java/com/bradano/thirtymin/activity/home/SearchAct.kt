/*
 * Search screen: the user picks a search type from a drop-down, enters or taps a keyword, and sees
 * paged results from one of two API calls in a single RecyclerView inside a pull-to-refresh
 * layout. Hot keywords from searchGood fill one tag layout. Past searches are kept in ShareUtil
 * under "HistorySearch" as one slash-joined string, newest first, and fill the other tag layout.
 * Every search path (search button, tag tap, refresh, load more) reads the text of the type
 * TextView and picks getServiceList or getMassageList from it, while pagerHelper holds the current
 * page. A new search resets that page with rvRefresh before the request. handler writes a
 * drop-down choice back into the type TextView.
 */
package com.bradano.thirtymin.activity.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.GoodsListBean
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.ServiceBean
import com.bradano.action.bean.TechnicianBean
import com.bradano.action.bean.TypeBean
import com.bradano.common.weiget.popwindow.TuanListWindow_hx
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.TechnicianDetailActivity
import com.bradano.thirtymin.adapter.TechnicianAdapter
import com.bradano.thirtymin.adapter.home.ServiceItemAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.fragment.HomeFragment
import com.bradano.thirtymin.utils.PagerHelper
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.common.utils.ShareUtil
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchAct : BaseActivity(), BaseRefreshListener {
    private lateinit var shareUtil: ShareUtil
    internal var arr = arrayOf<String>("键词键词", "关键词", "关键", "关键")
    /**
     * Rebuilt from storage by initHistory and cleared by tv_del. Tag positions in id_flowlayout
     * index into it, so it must match the adapter built over it.
     */
    private val historyList: MutableList<String> = ArrayList()
    /**
     * Created lazily on the first tap of the type view and reused after that, so its width is
     * fixed at that first tap.
     */
    private var tuanListWindow_hx: TuanListWindow_hx? = null
    /**
     * Hot keywords from searchGood, in server order. init clears it once, and the success callback
     * only appends to it. Tag positions in id_flowlayout2 index into it.
     */
    val stringList = ArrayList<String>()

    /**
     * Placeholder until init replaces it with a helper bound to rv_goodsList. Its page value is
     * sent with every request.
     */
    var pagerHelper = PagerHelper()
    private var api: ApiImpl? = null
    override fun init() {
        // pagerHelper and api must exist before initView and loadData, because listeners and the
        // hot-word request use them.
        pagerHelper = PagerHelper(this, findViewById<RecyclerView>(R.id.rv_goodsList))
        api = ApiImpl(this)
        initView()
        setNoTitleBar()
        // Assigned before loadData because initHistory reads from it straight away.
        shareUtil = ShareUtil(this)
        stringList.clear()
        loadAagin()
        loadData()
    }

    /**
     * A single technician adapter, reused for every technician search. Its item click opens
     * TechnicianDetailActivity with massage_id and an empty serviceId.
     */
    private var massageAdapter: TechnicianAdapter = TechnicianAdapter(ArrayList())
    /**
     * Built only on the first successful service result. Later pages go through
     * pagerHelper.setRvAdapterList.
     */
    var serviceAdaper: ServiceItemAdapter? = null
    private fun initView() {
        findViewById<View>(R.id.tv_del).setOnClickListener(onClickListener)
        findViewById<View>(R.id.img_back).setOnClickListener(onClickListener)
        findViewById<View>(R.id.tv_search).setOnClickListener(onClickListener)
        findViewById<View>(R.id.iv_delete).setOnClickListener(onClickListener)
        findViewById<View>(R.id.type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Each entry is a name/id map. handleMessage copies a message's "name" into the
                // type label, and every search compares that label's text against the same two
                // strings. These names must match those when branches.
                val data: MutableList<HashMap<String, String>> = ArrayList()
                val mao = HashMap<String, String>()
                mao["name"] = "技师"
                mao["id"] = "2"
                val mao2 = HashMap<String, String>()
                mao2["name"] = "服务"
                mao2["id"] = "1"
                data.add(mao)
                data.add(mao2)
                if (tuanListWindow_hx == null) {
                    tuanListWindow_hx = TuanListWindow_hx(this@SearchAct, data, handler, view.width, 0)
                }
                // The popup is given handler when it is built, and a choice reaches the type label
                // through handleMessage.
                tuanListWindow_hx!!.showAsDropDown(view)
            }
        })
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(this)
        //设置EditText的变化监听
        (findViewById<View>(R.id.search_auto_editView) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the EditText again instead of using s. Empty text brings back the hot-word
            // area, hides results and hides the clear button. Non-empty text only shows the clear
            // button; nothing is fetched until a search is triggered.
            override fun afterTextChanged(s: Editable?) {
                val editable: Editable = (findViewById<View>(R.id.search_auto_editView) as EditText).getText()
                val len = editable.length
                if (len == 0) { //文本框为空，  删除按钮非激活
                    findViewById<View>(R.id.layout_hotWord).visibility = View.VISIBLE
                    findViewById<View>(R.id.pull_layout)?.setVisibility(View.GONE)
                    findViewById<View>(R.id.iv_delete).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.iv_delete).visibility = View.VISIBLE
                }
            }
        })
        massageAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The cast allows null. A null bean puts the literal text "null" into the id through
            // the string template.
            val bean = massageAdapter.getItem(position) as TechnicianBean?
            bundle.putString("id", "${bean?.massage_id}")
            bundle.putString("serviceId", "")
            openActivity(TechnicianDetailActivity::class.java, bundle)
        }
    }

    /**
     * Loads stored history first, wires both tag layouts, then requests hot keywords
     * asynchronously.
     */
    override fun loadData() {
        initHistory()
        findViewById<TagFlowLayout>(R.id.id_flowlayout2)!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // A tag tap copies the keyword into the EditText, which also fires the text
                // watcher. It then resets paging and runs the search for the current type. If the
                // label matches neither branch, only the text changes. Tag taps are not added to
                // history.
                var type = (findViewById<View>(R.id.type) as TextView).text.toString()
                (findViewById<View>(R.id.search_auto_editView) as EditText).setText(stringList[position])
                pagerHelper.rvRefresh()
                when (type) {
                    "服务" -> {
                        getServiceList(stringList[position])
                    }
                    "技师" -> {
                        getMassageList(stringList[position])
                    }
                }
                return true
            }
        })
        findViewById<TagFlowLayout>(R.id.id_flowlayout).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // Same flow as the hot-word tags, but it indexes historyList.
                var type = (findViewById<View>(R.id.type) as TextView).text.toString()
                (findViewById<View>(R.id.search_auto_editView) as EditText).setText(historyList[position])
                pagerHelper.rvRefresh()
                when (type) {
                    "服务" -> {
                        getServiceList(historyList[position])
                    }
                    "技师" -> {
                        getMassageList(historyList[position])
                    }
                }
                return true
            }
        })

        // On success the result is cast to List<TypeBean> and each keywords value is appended.
        // Errors and failures are ignored, so the hot-word tags simply stay empty.
        api!!.searchGood(BaseApplication.user_id, HomeFragment.cityID).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(code: String?, data: Any?) {
                var list = data as List<TypeBean>
                list.forEach { stringList.add(it.keywords) }

                // The adapter is built over stringList itself and inflates item_keyword as a
                // TextView for each entry.
                findViewById<TagFlowLayout>(R.id.id_flowlayout2).setAdapter(object : TagAdapter<String>(stringList) {
                    override fun getView(parent: FlowLayout?, position: Int, o: String?): View {
                        val tv = LayoutInflater.from(this@SearchAct).inflate(R.layout.item_keyword, findViewById<TagFlowLayout>(R.id.id_flowlayout2), false) as TextView
                        tv.text = o
                        return tv
                    }
                })
            }

            override fun onError(error: String?) {

            }

            override fun onFailure(code: Int, msg: String?) {

            }
        })

    }

    /**
     * Shows the history section only when storage holds a non-empty string. It then splits on "/",
     * drops trailing empty pieces and skips empty or literal "null" entries. Example: "c//a/"
     * gives the pieces c, "", a, so historyList becomes [c, a].
     */
    private fun initHistory() {
        val history = shareUtil.GetContent("HistorySearch")
        if (!TextUtils.isEmpty(history)) {
            findViewById<View>(R.id.ll_history)?.setVisibility(View.VISIBLE)
            val split = history.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // If every piece is empty, the list and adapter are left unchanged while the section
            // stays visible.
            if (split.size > 0) {
                historyList.clear()
                val list = split.toList()
                for (i in list.indices) {
                    if (!TextUtils.isEmpty(list[i]) && list[i] != "null") {
                        historyList.add(list[i])
                    }
                }
                findViewById<TagFlowLayout>(R.id.id_flowlayout)!!.setAdapter(object : TagAdapter<String>(historyList) {
                    override fun getView(parent: FlowLayout?, position: Int, o: String?): View {
                        val tv = LayoutInflater.from(this@SearchAct).inflate(R.layout.item_keyword, findViewById<TagFlowLayout>(R.id.id_flowlayout), false) as TextView
                        tv.text = o
                        return tv
                    }
                })
            }
        } else {
            // The empty branch only hides the section; historyList is not cleared here.
            findViewById<View>(R.id.ll_history)?.setVisibility(View.GONE)
        }
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.act_search
    }

    override fun setTopTitle(): String {
        return ""
    }

    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        // Only messages with what 1 are handled. Their data Bundle's "name" becomes the type
        // label, and later searches dispatch on that label.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what.equals(1)) {
                val data = msg.data
                val type = data.getString("name")
                val mTextView = findViewById<TextView>(R.id.type)
                mTextView!!.setText(type)
            }
        }
    }
    var onClickListener = View.OnClickListener { v: View ->
        when (v.getId()) {
            // Clearing the text fires afterTextChanged, which switches back to the hot-word view.
            R.id.iv_delete -> {
                (findViewById<View>(R.id.search_auto_editView) as EditText).setText(null)
            }
            R.id.img_back -> {
                finish()
            }
            // An empty keyword shows a toast and stops. Otherwise paging is reset, the request is
            // started, and history is updated at once, without waiting for the response.
            R.id.tv_search -> {
                val editText = findViewById<EditText>(R.id.search_auto_editView)
                var keywords = editText.text.toString()
                if (TextUtils.isEmpty(keywords)) {
                    showToast(resources.getString(R.string.please_input_search_key))
                    return@OnClickListener
                }
                pagerHelper.rvRefresh()
                val type = (findViewById<View>(R.id.type) as TextView).text.toString()
                when (type) {
                    "服务" -> {
                        getServiceList(keywords)
                    }
                    "技师" -> {
                        getMassageList(keywords)
                    }
                }

                // A new keyword is prepended. Example: stored "a/b" and search "c" gives "c/a/b".
                // Searching "a" again finds a match and leaves the string unchanged, so its
                // position does not move. initHistory then rebuilds the tags from the new string.
                var value = shareUtil.GetContent("HistorySearch")
                if (!TextUtils.isEmpty(value)) {
                    val split = value.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var flag = true
                    for (i in split.indices) {
                        if (split[i] == keywords) {
                            flag = false
                            break
                        }
                    }
                    if (flag) {
                        keywords += "/$value"
                        shareUtil.SetContent("HistorySearch", keywords)
                        initHistory()
                    }
                } else {
                    shareUtil.SetContent("HistorySearch", keywords)
                    initHistory()
                }
            }
            R.id.tv_del -> {
                // Clears the stored string and the list, then hides the section. The history tag
                // adapter is not rebuilt.
                shareUtil.SetContent("HistorySearch", null)
                historyList.clear()
                findViewById<View>(R.id.ll_history).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Location and city are read from ShareUtil on every call. The request sends the keyword with
     * pagerHelper.page.
     */
    private fun getMassageList(keywords: String) {
        onDialogStart()

        val latitude = ShareUtil(activity).GetContent("latitude")
        val longitude = ShareUtil(activity).GetContent("longitude")
        val CITY_ID = ShareUtil(activity).GetContent("CITY_ID")

        api?.getTechnicianList(latitude, longitude, CITY_ID, "", pagerHelper.page.toString(), "0", keywords)?.setiRequestListener(object : RequestBean.IRequestListener<Any> {

            override fun onSuccess(code: String?, data: Any?) {
                var bean: JsonListBean<TechnicianBean> = data as JsonListBean<TechnicianBean>

                // The RecyclerView is shared by both search types, so the adapter and layout
                // manager are attached again on every success. This also switches the view back
                // after a service search.
                findViewById<RecyclerView>(R.id.rv_goodsList).adapter = massageAdapter
                findViewById<RecyclerView>(R.id.rv_goodsList).layoutManager = LinearLayoutManager(this@SearchAct)

                //设置分页参数
                pagerHelper.setPageTotal(bean.pager.record_count)

                //适配器设置数据
                pagerHelper.setRvAdapterList(massageAdapter, bean.list)
                //设置列表空布局
                pagerHelper.setRvStatus(findViewById<PullToRefreshLayout>(R.id.pull_layout), bean.list)

                // Results replace the hot-word area. Both indicators are stopped because the same
                // method serves refresh and load more.
                findViewById<LinearLayout>(R.id.layout_hotWord).visibility = View.GONE
                findViewById<PullToRefreshLayout>(R.id.pull_layout)?.setVisibility(View.VISIBLE)

                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()

                onDialogEnd()
            }

            // Errors and failures close the dialog, show the message and stop both pull
            // indicators, so the layout does not stay in a loading state.
            override fun onError(error: String?) {
                onDialogEnd()
                showToast(error)
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
            }

            override fun onFailure(code: Int, msg: String?) {
                onDialogEnd()
                showToast(msg)
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
            }
        })
    }

    /**
     * Sends only the city id, keyword and page. A success is processed only when code equals
     * "data".
     */
    private fun getServiceList(keywords: String) {
        onDialogStart()

        val CITY_ID = ShareUtil(activity).GetContent("CITY_ID")
        api?.getGoodsList(CITY_ID, "", "", keywords, pagerHelper.page.toString())?.setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(code: String?, data: Any?) {
                if (code == "data") {
                    var bean = (data as GoodsListBean).data
                    // The click reads the adapter's current data at the tapped position and passes
                    // its goods_id to ServiceDetailActivity.
                    if (null == serviceAdaper) {
                        serviceAdaper = ServiceItemAdapter(bean.lists)
                        serviceAdaper!!.setOnItemClickListener { adapter, view, position ->
                            val bundle = Bundle()
                            val ss = serviceAdaper?.data!![position]
                            bundle.putString("id", "${ss.goods_id}")
                            openActivity(ServiceDetailActivity::class.java, bundle)
                        }
                    }
                    findViewById<RecyclerView>(R.id.rv_goodsList).adapter = serviceAdaper
                    findViewById<RecyclerView>(R.id.rv_goodsList).layoutManager = LinearLayoutManager(this@SearchAct)

                    //设置分页参数
                    pagerHelper.setPageTotal(bean.page_count)

                    //适配器设置数据
                    pagerHelper.setRvAdapterList(serviceAdaper, bean.lists)
                    //设置列表空布局
                    pagerHelper.setRvStatus(findViewById<PullToRefreshLayout>(R.id.pull_layout), bean.lists)

                    findViewById<LinearLayout>(R.id.layout_hotWord).visibility = View.GONE
                    findViewById<PullToRefreshLayout>(R.id.pull_layout)?.setVisibility(View.VISIBLE)

                    onDialogEnd()
                    findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                    findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                }
            }

            override fun onError(error: String?) {
                onDialogEnd()
                showToast(error)
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
            }

            override fun onFailure(code: Int, msg: String?) {
                onDialogEnd()
                showToast(msg)
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
            }
        })
    }

    /**
     * Uses the EditText's current text and the current type, so text edited since the last search
     * is used for the next page. When rvLoadMore returns false, the load-more indicator is closed
     * with no request.
     */
    override fun loadMore() {
        val keywords = (findViewById<View>(R.id.search_auto_editView) as EditText).text.toString()
        val type = (findViewById<View>(R.id.type) as TextView).text.toString()

        if (pagerHelper.rvLoadMore()) {
            when (type) {
                "服务" -> {
                    getServiceList(keywords)
                }
                "技师" -> {
                    getMassageList(keywords)
                }
            }
        } else {
            findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
        }
    }

    /**
     * Unlike the search button, there is no empty check here: paging is reset and the current text
     * is sent as it is, even when empty.
     */
    override fun refresh() {
        val keywords = (findViewById<View>(R.id.search_auto_editView) as EditText).text.toString()
        val type = (findViewById<View>(R.id.type) as TextView).text.toString()

        pagerHelper.rvRefresh()
        when (type) {
            "服务" -> {
                getServiceList(keywords)
            }
            "技师" -> {
                getMassageList(keywords)
            }
        }
    }
}
