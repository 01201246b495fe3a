/*
 * Shows a wallet screen with the balance, the amount still being settled and a paged list of
 * transaction records that supports pull-to-refresh and load-more. getP builds the presenter and
 * binds this view to it. onInitData then asks it for the first page and the wallet info. The
 * presenter answers through walletInfo, totalPage, transactionRecord and onError, which share
 * mPage, mTotalPage and mLoadingMore with the refresh and load-more handlers. Returning from the
 * withdraw screen with the update code reloads both the balance and the first page.
 */
package com.bradano.thirtymin.businessmodule.wallet.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.utils.RefreshHelper
import com.bradano.thirtymin.businessmodule.wallet.adapter.WalletAdapter
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TransactionRecordItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.WalletBean
import com.bradano.thirtymin.businessmodule.wallet.presenter.WalletPresenter
import com.bradano.thirtymin.businessmodule.wallet.view.WalletView
import com.bradano.thirtymin.utils.AppConfig
import kotlinx.android.synthetic.main.activity_wallet.*

/**
 * 钱包界面
 */
class WalletActivity : BaseMvpActivity<WalletPresenter>(), WalletView {
    // Assigned in initRecyclerView, which must run before any presenter callback touches the list.
    private lateinit var mAdapter: WalletAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    // Each call builds a new presenter and binds this view to it before returning it.
    override fun getP(): WalletPresenter {
        val presenter = WalletPresenter()
        presenter.setView(this)
        return presenter
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun onInitData() {
        super.onInitData()
        // mPage still holds its initial 1 here, so this request fetches the first page.
        mPresenter.getTransactionRecord(BaseApplication.user_id,mPage)
        mPresenter.getWalletInfo(BaseApplication.user_id)
    }

    override fun addListener() {
        iv_back.setOnClickListener {
            back()
        }
        tv_revocation_complaint.setOnClickListener {
            // It is opened for a result so that onActivityResult can reload the data after a
            // withdrawal.
            openActivityForResult(WithdrawDepositActivity::class.java)
        }
    }

    // mPage is the page most recently requested. mTotalPage stays 0 until totalPage is called, and
    // while it is 0 load-more is refused. mLoadingMore marks the request in flight as a load-more,
    // which tells onError whether to roll back mPage.
    private var mPage = 1
    private var mTotalPage = 0
    private var mLoadingMore = false
    private fun initRecyclerView() {
        mAdapter = WalletAdapter(null)
        rv_transaction_record.adapter = mAdapter
        RefreshHelper.init(rv_transaction_record, refresh_layout, true, 0)
        refresh_layout.setOnRefreshListener(this::refreshData)
        // loadMoreData runs whenever the adapter asks for more rows of rv_transaction_record.
        mAdapter.setOnLoadMoreListener({
            loadMoreData()
        }, rv_transaction_record)
    }

    @SuppressLint("SetTextI18n")
    override fun walletInfo(bean: WalletBean?) {
        // A null bean leaves the old amounts shown.
        bean?.let {
            tv_amount.text = "￥"+bean.coin
            tv_clear_amount.text = "结算中余额：￥"+bean.clearing_amount
        }
    }

    override fun totalPage(totalPage: String) {
        // Zero or non-numeric text gives 0, which loadMoreData reads as "no further pages". For
        // example, "3" gives 3.
        mTotalPage = if (totalPage != "0") {
            try {
                Integer.parseInt(totalPage)
            } catch (e: Exception) {
                0
            }

        } else {
            0
        }
    }

    override fun transactionRecord(bean: List<TransactionRecordItemBean>) {
        // Page 1 replaces the list and stops the pull-to-refresh spinner. Later pages are appended
        // and close the load-more footer.
        mLoadingMore = false
        if (mPage == 1) {
            if (refresh_layout.isRefreshing) {
                refresh_layout.isRefreshing = false
            }
            mAdapter.setNewData(bean)
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.addData(bean)
        }
    }

    override fun onError(code: Int, msg: String) {
        // The spinner is stopped for every error code. Code 202 marks the list as ended.
        if (refresh_layout.isRefreshing) {
            refresh_layout.isRefreshing = false
        }
        if (mLoadingMore) {
            mLoadingMore = false
            if (code != 202) {
                // Example: if the request for page 3 fails, mPage drops back to 2, so the next
                // load-more asks for page 3 again.
                mPage--
                mAdapter.loadMoreFail()
            }
        }
        when (code) {
            201 -> {
                showToast("暂无交易记录")
            }
            202 -> {
                mAdapter.loadMoreEnd()
            }
            else -> showToast(msg)
        }
    }

    /**
     * 下拉刷新
     */
    private fun refreshData() {
        // Resetting mPage to 1 makes transactionRecord replace the list rather than append to it.
        mPage = 1
        mPresenter.getTransactionRecord(BaseApplication.user_id,mPage)
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        mPage++
        if (mTotalPage != 0 && mPage <= mTotalPage) {
            mLoadingMore = true
            mPresenter.getTransactionRecord(BaseApplication.user_id,mPage)
        } else {
            // Puts mPage back to the total, so repeated load-more calls do not keep counting
            // upward.
            mPage = mTotalPage
            mAdapter.loadMoreEnd()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the withdraw screen returns this code, the balance and the first page are reloaded.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            mPresenter.getWalletInfo(BaseApplication.user_id)
            refreshData()
        }
    }
}
