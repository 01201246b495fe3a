/*
 * Shows the FAQ entries of one category as a list. onInitView builds the RecyclerView and adapter.
 * onInitData reads the category id and name from the "data" bundle, sets the title and asks the
 * presenter for entries. The presenter answers through questionAllData or onError. addListener
 * uses the lateinit adapter, so it must run after onInitView. Tapping an entry opens its detail
 * screen, and on hot-topic lists it also logs an analytics event.
 */
package com.bradano.thirtymin.businessmodule.faq.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.StatusBarUtiils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.adapter.FAQSearchAndAllDataAdapter
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.faq.presenter.FAQAllDataPresenter
import com.bradano.thirtymin.businessmodule.faq.view.FAQALLDataView
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity

class FAQAllDataActivity : BaseMvpActivity<FAQAllDataPresenter>(), FAQALLDataView {
    private lateinit var mFAQSearchAndAllDataAdapter: FAQSearchAndAllDataAdapter

    /**
     * Each call builds a new presenter and binds this activity as its view before returning it.
     */
    override fun getP(): FAQAllDataPresenter {
        val presenter = FAQAllDataPresenter()
        presenter.setView(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_faq_all_data
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        //默认着色状态栏
        StatusBarUtiils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red_ff0036))
        val mRecy = findViewById<View>(R.id.rv_faq_all_data) as RecyclerView
        // The adapter starts with no data and is filled only when questionAllData receives a
        // non-empty list.
        mFAQSearchAndAllDataAdapter = FAQSearchAndAllDataAdapter(null)
        mRecy.layoutManager = LinearLayoutManager(mContext)
        mRecy.addItemDecoration(
            NormalLLRVDecoration(
                mContext, mRecy.resources.getDimensionPixelSize(R.dimen.dp_1),
                R.color.Bg_gray
            )
        )
        mRecy.adapter = mFAQSearchAndAllDataAdapter
    }

    override fun onInitData() {
        super.onInitData()
        val intent = intent
        // Without a "data" bundle nothing is requested, and the title keeps its layout default.
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            // Missing keys fall back to empty strings, so an absent id is still passed on to the
            // presenter as "".
            val id = bundle.getString("id", "")
            //根据id获取列表
            val name = bundle.getString("name", "")
            val mTvTitle = findViewById<View>(R.id.tv_title) as AppCompatTextView
            mTvTitle.text = name
            mPresenter.getFAQAllData(id)
        }
    }

    override fun addListener() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                back()
            }

        })
        mFAQSearchAndAllDataAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The cast assumes every adapter item is a ListBean; the position indexes the
                // adapter's current data.
                val bean = mFAQSearchAndAllDataAdapter.data[position] as FAQSearchAndAllDataBean.ListBean
                val bundle = Bundle()
                bundle.putString("id", bean.id)
                openActivityData(FAQDetailsDataActivity::class.java, bundle)

                val mTvTitle = findViewById<View>(R.id.tv_title) as AppCompatTextView
                val title = mTvTitle.text
                // The title comes from the bundle name set in onInitData. For example, a name of
                // "热门问题" and a tap at position 2 send the event "FAQ_hot_2".
                if (title.contains("热点") || title.contains("热门")) {
                    HuaWeiAppGalleryUtils.getInstance()
                        .uploadDefaultEvent(mContext, "FAQ_hot_" + position)
                }
            }

        })
    }

    /**
     * Errors are only toasted; the list keeps whatever it showed before.
     */
    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    override fun questionAllData(bean: FAQSearchAndAllDataBean?) {
        if (bean != null) {
            // A null bean or a null or empty list leaves the previous adapter data in place
            // instead of clearing it.
            if (!bean.lists.isNullOrEmpty()) {
                mFAQSearchAndAllDataAdapter.setNewData(bean.lists)
            }
        }
    }
}
