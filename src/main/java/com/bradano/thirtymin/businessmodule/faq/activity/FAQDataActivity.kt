/*
 * Shows a list of FAQ entries with a live search over them, switching between two RecyclerViews as
 * the search box text changes. onInitData asks the presenter for the full list, which comes back
 * through questionData. Search results come back through searchResult, either 200 ms after the
 * last keystroke or at once on the keyboard search action. The text listener sets the visibility
 * of the clear button, both lists and the empty-result message, and sets isShowEmptyTips, which
 * searchResult reads. Tapping a search result opens FAQDetailsDataActivity with that entry's id.
 */
package com.bradano.thirtymin.businessmodule.faq.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.StatusBarUtiils
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.adapter.FAQDataAdapter
import com.bradano.thirtymin.businessmodule.faq.adapter.FAQSearchAndAllDataAdapter
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.faq.presenter.FAQDataPresenter
import com.bradano.thirtymin.businessmodule.faq.view.FAQDataView
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.functions.Consumer

class FAQDataActivity : BaseMvpActivity<FAQDataPresenter>(), FAQDataView {

    private lateinit var mFAQDataAdapter: FAQDataAdapter
    /**
     * Holds the search results; the item click handler reads its data by position, so it must hold
     * exactly what the search list shows.
     */
    lateinit var mFAQSearchAndAllDataAdapter: FAQSearchAndAllDataAdapter

    /**
     * Created in onInitData and used only in the non-blank branch of the text listener, so that
     * branch needs onInitData to have run first; it holds the pending delayed search so a new
     * keystroke can cancel it.
     */
    lateinit var mHandler: Handler

    /**
     * 是否显示搜索为空提示
     */
    var isShowEmptyTips: Boolean = false

    /**
     * Each call builds a fresh presenter and attaches this activity as its view, so results come
     * back through the FAQDataView methods below.
     */
    override fun getP(): FAQDataPresenter {
        val p = FAQDataPresenter()
        p.setView(this)
        return p
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        StatusBarUtiils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red_ff0036))
        // The full list gets an 8dp divider converted to pixels, while the search list gets the
        // 1dp dimension resource, so the two lists are spaced differently.
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_faq_data)
        /**
         * 初始化
         */
        mFAQDataAdapter = FAQDataAdapter(null)
        /**
         * 绑定 layout
         */
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        /**
         * 添加分割线(没有查询的列表)
         */
        mRecyclerView.addItemDecoration(
            NormalLLRVDecoration(
                mContext,
                ScreenUtils.dip2px(8, mContext),
                R.color.Bg_gray
            )
        )
        mRecyclerView.adapter = mFAQDataAdapter

        /**
         * 查询的列表
         */
        val mSearchRecyclerView = findViewById<RecyclerView>(R.id.rv_search_faq_data)
        /**
         * 初始化
         */
        mFAQSearchAndAllDataAdapter = FAQSearchAndAllDataAdapter(null)
        /**
         * 绑定 layout
         */
        mSearchRecyclerView.layoutManager = LinearLayoutManager(mContext)
        /**
         * 添加分割线(查询的列表)
         */
        mSearchRecyclerView.addItemDecoration(
            NormalLLRVDecoration(
                mContext,
                mSearchRecyclerView.resources.getDimensionPixelSize(R.dimen.dp_1),
                R.color.Bg_gray
            )
        )
        mSearchRecyclerView.adapter = mFAQSearchAndAllDataAdapter
    }

    override fun onInitData() {
        super.onInitData()
        /**
         * 延迟查询
         */
        mHandler = Handler()
        /**
         * 获取列表的数据
         */
        mPresenter.getFAQData()
    }

    /**
     * 添加点击事件
     */
    @SuppressLint("CheckResult")
    override fun addListener() {

        /**
         * 返回
         */
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            back()
        }

        /**
         * 清空输入
         */
        findViewById<AppCompatImageView>(R.id.iv_bad_symbol).setOnClickListener {
            /**
             * 清空输入
             */
            val mSearchEditText = findViewById<AppCompatEditText>(R.id.et_search)
            mSearchEditText.setText("")
        }

        /**
         * 编辑框输入的值
         */
        val mEditText = findViewById<AppCompatEditText>(R.id.et_search)
        // RxTextView.textChanges also emits the current text as soon as it is subscribed, so this
        // consumer runs once at setup; with an empty box that takes the blank branch.
        RxTextView.textChanges(mEditText)
            .subscribe(object : Consumer<CharSequence?> {
                override fun accept(t: CharSequence?) {
                    // Whitespace-only input counts as blank, so "   " shows the full list and
                    // sends no search.
                    if (t.isNullOrBlank()) {
                        /**
                         * 隐藏清空按钮
                         */
                        val mBandImageView = findViewById<AppCompatImageView>(R.id.iv_bad_symbol)
                        mBandImageView.visibility = View.GONE
                        /**
                         * 显示 --- faq数据显示的列表
                         */
                        val mFAQRecyclerView = findViewById<RecyclerView>(R.id.rv_faq_data)
                        mFAQRecyclerView.visibility = View.VISIBLE
                        /**
                         * 隐藏 --- faq数据搜索结果显示的列表
                         */
                        val mSearchFAQRecyclerView =
                            findViewById<RecyclerView>(R.id.rv_search_faq_data)
                        mSearchFAQRecyclerView.visibility = View.GONE
                        /**
                         * 隐藏搜索为空提示
                         */
                        val mEmptyTextView = findViewById<AppCompatTextView>(R.id.tv_not_result)
                        // The empty-result message is hidden here so that clearing the box never
                        // leaves a stale message over the full list.
                        mEmptyTextView.visibility = View.GONE
                        /**
                         * 清空搜索结果
                         */
                        mFAQSearchAndAllDataAdapter.setNewData(null)
                        /**
                         * 不显示搜索为空提示
                         */
                        isShowEmptyTips = false
                    } else {
                        /**
                         * 显示清空按钮
                         */
                        val mBandImageView = findViewById<AppCompatImageView>(R.id.iv_bad_symbol)
                        mBandImageView.visibility = View.VISIBLE
                        /**
                         * 隐藏 --- faq数据显示的列表
                         */
                        val mFAQRecyclerView = findViewById<RecyclerView>(R.id.rv_faq_data)
                        mFAQRecyclerView.visibility = View.GONE
                        /**
                         * 显示 --- faq数据搜索结果显示的列表
                         */
                        val mSearchFAQRecyclerView =
                            findViewById<RecyclerView>(R.id.rv_search_faq_data)
                        mSearchFAQRecyclerView.visibility = View.VISIBLE
                        /**
                         * 出现输入字符后200毫秒调用搜索数据逻辑
                         */
                        mHandler.removeCallbacksAndMessages(null)
                        mHandler.postDelayed({
                            // The blank branch does not cancel pending callbacks, so if the box is
                            // cleared within 200 ms the runnable still fires; this check on the
                            // current text stops that search.
                            if (!(mEditText.text.toString().isBlank())) {
                                // Searches with t, the text from the keystroke that posted this
                                // runnable; any later keystroke would have removed it.
                                mPresenter.searchFAQData(t.toString())
                            }
                        }, 200)
                        /**
                         * 允许显示搜索为空提示
                         */
                        isShowEmptyTips = true
                    }
                }
            })

        /**
         * 监听键盘回车事件
         */
        findViewById<AppCompatEditText>(R.id.et_search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Fires on the IME search action or on a hardware Enter key-down; event is null
                // for many IME actions, so the safe call is compared to true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event?.let {
                        event.keyCode == KeyEvent.KEYCODE_ENTER
                                && it.action == KeyEvent.ACTION_DOWN
                    } == true
                ) {
                    /**
                     * 输入不为空时立即搜索
                     */
                    if (!(mEditText.text.toString().isBlank())) {
                        mPresenter.searchFAQData(findViewById<AppCompatEditText>(R.id.et_search).text.toString())
                    }
                }

                // Returning false leaves the action unconsumed, so the default handling for the
                // action still runs.
                return false
            }
        })

        /**
         * item 点击事件
         */
        mFAQSearchAndAllDataAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                /**
                 * 获取 bean
                 */
                val bean =
                    mFAQSearchAndAllDataAdapter.data[position]
                /**
                 * 跳转到 faq详情
                 */
                val bundleSkip = Bundle()
                // FAQDetailsDataActivity reads the id back under the key "id".
                bundleSkip.putString("id", bean.id)
                openActivityData(FAQDetailsDataActivity::class.java, bundleSkip)
            }
        })
    }

    /**
     * 获取到列表数据
     */
    override fun questionData(bean: FAQDataBean?) {
        bean?.let {
            // A null bean or an empty list leaves whatever the full list already shows unchanged.
            if (!(it.lists.isNullOrEmpty())) {
                /**
                 * 绑定数据
                 */
                mFAQDataAdapter.setNewData(bean.lists)
            }
        }
    }

    /**
     * 获取到搜索列表数据
     */
    override fun searchResult(bean: FAQSearchAndAllDataBean?) {
        // A null bean does nothing here: the results are neither cleared nor replaced, and the
        // empty message is not shown.
        bean?.let {
            if (!(it.lists.isNullOrEmpty())) {
                /**
                 * 绑定数据
                 */
                mFAQSearchAndAllDataAdapter.setNewData(bean.lists)
                /**
                 * 隐藏
                 */
                val mEmptyTextView = findViewById<AppCompatTextView>(R.id.tv_not_result)
                mEmptyTextView.visibility = View.GONE
            } else {
                /**
                 * 清空搜索结果
                 */
                mFAQSearchAndAllDataAdapter.setNewData(null)
                // isShowEmptyTips is false once the box has been cleared, so an empty reply
                // arriving after that keeps the message hidden.
                if (isShowEmptyTips) {
                    /**
                     * 显示
                     */
                    val mEmptyTextView = findViewById<AppCompatTextView>(R.id.tv_not_result)
                    mEmptyTextView.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun onError(code: Int, msg: String) {
        // Errors only show a toast; both lists and the empty message keep their current state.
        showToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_faq_data
    }
}
