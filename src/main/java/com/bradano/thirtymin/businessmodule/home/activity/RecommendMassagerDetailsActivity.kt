/*
 * Shows one supplier's recommended masseurs in a horizontal list that is hidden behind a loading
 * dialog until the requested item is in place. onInitData asks the presenter for the list, and the
 * presenter answers through getRecommendMassagerDetailsList, or through onError on failure. The
 * intent's "position" does three things: it marks the selected item, it sets the slide helper's
 * starting item, and it decides when the list is revealed. A favourite tap stores the row index in
 * mAttentionPosition and calls the presenter, and attentionSucceed later writes the returned state
 * into that same row.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.RecommendMassagerDetailsAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.RecommendMassagerDetailsSlideHelper
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerDetailsBean
import com.bradano.thirtymin.businessmodule.home.presenter.RecommendMassagerPresenter
import com.bradano.thirtymin.businessmodule.home.view.RecommendMassagerView
import com.bradano.thirtymin.utils.LoginUtil
import kotlinx.android.synthetic.main.activity_recommend_massager_details.*

/**
 * @des 推荐按摩师详情界面
 */
class RecommendMassagerDetailsActivity :
    BaseMvpActivity<RecommendMassagerPresenter>(), RecommendMassagerView {
    //适配器
    private lateinit var mAdapter: RecommendMassagerDetailsAdapter

    //收藏的按摩师位置
    private var mAttentionPosition: Int = -1
    // Item index taken from the intent, or -1 when none was passed.
    private var mPosition: Int = -1
    // Stays true until the list is first revealed or the first scroll settles; after that the
    // scroll listener never reveals the list or dismisses the dialog.
    private var isFirst = true
    private lateinit var mLoadingDialog: LoadingDialog

    //item滑动
    private lateinit var mRecommendMassagerScaleHelper: RecommendMassagerDetailsSlideHelper

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_massager_details
    }

    // The presenter gets this activity as its view, so its results reach the overrides below.
    override fun getP(): RecommendMassagerPresenter = RecommendMassagerPresenter().also {
        it.view = this
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        mLoadingDialog = DialogUtils.loadingDialog(this)
    }

    override fun onInitData() {
        super.onInitData()
        val intent = intent
        if (intent != null) {
            mPosition = intent.getIntExtra("position", -1)
            MLogger.d("mPosition = $mPosition")
            val technicianId = intent.getStringExtra("technicianId")
            val supplierId = intent.getStringExtra("supplierId")
            // The stored city and coordinates are read on every call and sent with the current
            // user_id.
            val cityId = ShareUtil(mContext).GetContent("CITY_ID")
            val latitude = ShareUtil(mContext).GetContent("latitude")
            val longitude = ShareUtil(mContext).GetContent("longitude")
            // This dialog is dismissed on an empty or null result, on an error, after a favourite
            // reply, or when the list is revealed.
            mLoadingDialog.show()
            mPresenter.getRecommendMassagerDetailsList(
                technicianId, supplierId, cityId, latitude, longitude, BaseApplication.user_id
            )
        } else {
            showToast("参数错误")
        }
    }

    override fun getRecommendMassagerDetailsList(bean: RecommendMassagerDetailsBean?) {
        // A null or empty result never reaches initRecyclerView, so the dialog has to be dismissed
        // here; with data it stays up until the list is shown.
        if (bean == null || bean.lists.isEmpty()) mLoadingDialog.dismiss()
        if (bean != null) {
            val data = bean.lists
            if (data.isNotEmpty()) {
                val supplierInfo = bean.supplier_info
                // Without supplier_info, items get neither the supplier name nor the selected
                // flag; with it, mPosition 2 marks the third item.
                if (supplierInfo != null) {
                    for ((index, listsBean) in data.withIndex()) {
                        listsBean.supplier_name = supplierInfo.supplier_name
                        if (mPosition == index) {
                            listsBean.isSelect = true
                        }
                    }
                }
                //初始化RecyclerView
                initRecyclerView(data)
            }
        }
    }

    override fun attentionSucceed(bean: AttentionBean?) {
        mLoadingDialog.dismiss()
        if (bean != null) {
            // -1 means no favourite tap has been made yet in this screen.
            if (mAttentionPosition != -1) {
                //收藏成功将该按摩师的收藏状态进行改变
                mAdapter.data[mAttentionPosition].collect =
                    bean.is_collect
                // Passing -1 as a payload makes the adapter receive a partial rebind of just this
                // row.
                mAdapter.notifyItemChanged(mAttentionPosition, -1)
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        showToast(msg)
    }

    private fun initRecyclerView(data: MutableList<RecommendMassagerDetailsBean.MassagerInfoBean>) {
        // The list starts hidden so the user never sees it jump to the target item.
        rv_recommend_massager.visibility = View.GONE
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mAdapter = RecommendMassagerDetailsAdapter(data)
        rv_recommend_massager.layoutManager = manager
        rv_recommend_massager.adapter = mAdapter
        // Position 0, or a missing position, is revealed at once, without waiting for a scroll to settle.
        if (isFirst && (mPosition == 0 || mPosition == -1)) {
            mLoadingDialog.dismiss()
            rv_recommend_massager.visibility = View.VISIBLE
            isFirst = false
        }
        rv_recommend_massager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the list is revealed only if the last completely visible
                // item equals mPosition on this first settle. isFirst is cleared on any idle
                // state, whichever item it lands on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (mPosition == position && isFirst) {
                        mLoadingDialog.dismiss()
                        rv_recommend_massager.visibility = View.VISIBLE
                    }
                    isFirst = false
                }
            }
        })

        mRecommendMassagerScaleHelper = RecommendMassagerDetailsSlideHelper()
        // The helper starts at mPosition, or at 0 when none was given, which matches the
        // immediate-reveal case above.
        if (mPosition != -1) {
            mRecommendMassagerScaleHelper.setCurrentItemPos(mPosition)
        } else {
            mRecommendMassagerScaleHelper.setCurrentItemPos(0)
        }
        mRecommendMassagerScaleHelper.attachToRecyclerView(rv_recommend_massager)
        mAdapter.setAttentionListener(object : RecommendMassagerDetailsAdapter.OnClickListener {
            override fun onClick(position: Int) {
                // Without a login no request is sent and mAttentionPosition keeps its old value.
                if (!LoginUtil.isLogin(this@RecommendMassagerDetailsActivity)) {
                    showToast(getString(R.string.please_login)) //请先登录
                    return
                }
                // The index is kept for attentionSucceed; a second tap before the reply replaces
                // it.
                mAttentionPosition = position
                val listsBean =
                    mAdapter.data[mAttentionPosition]
                mPresenter.collectionMassager(BaseApplication.user_id, listsBean.massage_id)
            }
        })
        mAdapter.setSelectListener(object : RecommendMassagerDetailsAdapter.OnClickListener {
            override fun onClick(position: Int) {
                val listsBean =
                    mAdapter.data[position]
                val bundle = Bundle()
                bundle.putString("id", listsBean.massage_id)
                // No service is preselected, so an empty serviceId is sent.
                bundle.putString("serviceId", "")
                openActivityData(MassagistDetailsActivity::class.java, bundle)
            }
        })
    }

    override fun addListener() {
        // Back simply closes the screen; no request is cancelled here.
        iv_back.setOnClickListener {
            finish()
        }
    }
}
