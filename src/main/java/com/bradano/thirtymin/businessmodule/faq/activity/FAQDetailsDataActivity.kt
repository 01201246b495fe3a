/*
 * Shows one FAQ entry's details: the id passed by the list screen is read from the launching
 * intent and sent to the presenter. The reply arrives in questionDetailsData, which fills the
 * title, a list of content items and an optional image. The adapter created in onInitView must
 * exist before that reply, since the content is written into it. If the intent carries no "data"
 * bundle, no request is made and the screen keeps its layout defaults.
 */
package com.bradano.thirtymin.businessmodule.faq.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.newcode.utils.StatusBarUtiils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.adapter.FAQDetailsListDataAdapter
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDetailsDataBean
import com.bradano.thirtymin.businessmodule.faq.presenter.FAQDetailsDataPresenter
import com.bradano.thirtymin.businessmodule.faq.view.FAQDetailsDataView
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity

class FAQDetailsDataActivity : BaseMvpActivity<FAQDetailsDataPresenter>(), FAQDetailsDataView {

    private lateinit var mFAQDetailsListDataAdapter: FAQDetailsListDataAdapter

    override fun getP(): FAQDetailsDataPresenter {
        val p = FAQDetailsDataPresenter()
        p.setView(this)
        return p
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        StatusBarUtiils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red_ff0036))
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_faq_details_list)
        /**
         * 初始化
         */
        mFAQDetailsListDataAdapter = FAQDetailsListDataAdapter(null)
        /**
         * 绑定 layout
         */
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mFAQDetailsListDataAdapter
    }

    override fun onInitData() {
        super.onInitData()

        // A bundle without "id" still sends a request, with an empty string as the id.
        val mBundle = intent.getBundleExtra("data")
        if (mBundle != null) {
            /**
             * 获取 id
             */
            val mId = mBundle.getString("id", "")
            mPresenter.getFAQDetailsData(mId)
        }
    }

    override fun addListener() {
        /**
         * 返回
         */
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            back()
        }
    }

    /**
     * 获取到问题详情
     */
    override fun questionDetailsData(bean: FAQDetailsDataBean?) {
        bean?.let {
            // A null bean or null info changes nothing, so title, list and image keep their layout
            // defaults.
            if (it.info != null){
                /**
                 * 设置标题
                 */
                findViewById<AppCompatTextView>(R.id.tv_faq_title).text = it.info!!.title
                // Empty or null content only hides the list; the adapter keeps any earlier data.
                if (it.info!!.content.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.rv_faq_details_list).visibility = View.GONE
                }else{
                    findViewById<RecyclerView>(R.id.rv_faq_details_list).visibility = View.VISIBLE
                    /**
                     * 绑定数据
                     */
                    mFAQDetailsListDataAdapter.setNewData(it.info!!.content)
                }
                // A blank image URL hides the image view; otherwise the view is shown at once and
                // the bitmap is set later, when the download callback returns it.
                if (!(it.info!!.image.isNullOrBlank())){
                    findViewById<AppCompatImageView>(R.id.iv_image).visibility = View.VISIBLE
                    ImageLoaderUtils.downloadUrlImageToBitmap(mContext,it.info!!.image){ bitmap->
                        findViewById<AppCompatImageView>(R.id.iv_image).setImageBitmap(bitmap)
                    }
                }else{
                    findViewById<AppCompatImageView>(R.id.iv_image).visibility = View.GONE
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        // Failures only show a toast, leaving the screen as it was.
        showToast(msg = msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_faq_details
    }
}
