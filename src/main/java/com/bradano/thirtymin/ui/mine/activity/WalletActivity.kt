/*
 * Shows a wallet screen with a balance, a settlement balance and a paged list of transaction
 * records, plus a button that opens withdrawal. The activity wires views and forwards user actions
 * to WalletPresenter, which calls back through the WalletView setters to fill the texts and the
 * shared adapter. The page counter is shared with the presenter. It is reset to 1 on refresh or
 * after a successful withdrawal and incremented on load more. The presenter reads it through
 * getPage and can step it back with setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.dimenResToInt
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityWalletBinding
import com.bradano.thirtymin.ui.mine.adapter.TransactionRecordAdapter
import com.bradano.thirtymin.ui.mine.presenter.WalletPresenter
import com.bradano.thirtymin.ui.mine.view.WalletView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 钱包
 */
class WalletActivity : BaseMvpActivity<WalletPresenter, ActivityWalletBinding>(), WalletView,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Current record page, starting at 1. It is changed here before each request, so the presenter
     * sees the target page when it calls getPage.
     */
    private var page = 1
    @get:JvmName("getTransactionRecordRecyclerViewAdapter")
    private val transactionRecordAdapter by lazy { TransactionRecordAdapter() }
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val startWithdrawActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an OK result from the withdrawal screen resets paging and reloads the wallet,
            // so a cancelled withdrawal leaves the list as it is.
            if (it.resultCode == RESULT_OK) {
                page = 1
                activityPresenter.getWalletData()
            }
        }

    override fun getViewBinding(): ActivityWalletBinding = ActivityWalletBinding.inflate(layoutInflater)

    override fun getPresenter(): WalletPresenter = WalletPresenter().apply { setView(this@WalletActivity) }

    override fun setTitle(): Int = R.string.my_wallet

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvTransactionRecord.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = transactionRecordAdapter
        }
    }

    override fun initData() {
        activityPresenter.getWalletData()
    }

    override fun addListener() {
        binding.apply {
            // The outer status layout retries the full wallet load, while the inner one retries
            // only the record list.
            superMultipleStatusLayout.setOnRetryClickListener { activityPresenter.getWalletData() }
            multipleStatusLayout.setOnRetryClickListener {
                // Retry, refresh and load more each pass a different value to the same record
                // request.
                activityPresenter.getTransactionRecordData(2000)
            }
            tvWithdraw.setOnClickListener(this@WalletActivity)
            swipeRefreshLayout.setOnRefreshListener(this@WalletActivity)
        }
        transactionRecordAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_withdraw -> {
                startToActivityForResult(WithdrawActivity::class.java, startWithdrawActivityForResult)
            }
        }
    }

    override fun onRefresh() {
        page = 1
        activityPresenter.getTransactionRecordData(3000)
    }

    override fun onLoadMore() {
        // Advanced before the request. If loading fails, the presenter can undo it through
        // setPageSubtract.
        page++
        activityPresenter.getTransactionRecordData(4000)
    }

    override fun getSuperMultipleStatusLayout(): MultipleStatusLayout = binding.superMultipleStatusLayout

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun setBalance(balance: String?) {
        // The spans cover only the character at index 0. For "12.50", only "1" gets the 19dp size
        // and the normal style.
        val pointIndex = 1
        val spannableString = SpannableStringBuilder(balance).also {
            it.setSpan(
                AbsoluteSizeSpan(R.dimen.dp_19.dimenResToInt()),
                0,
                pointIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // Inclusive-inclusive flags make text inserted at either edge of the span take the
            // same styling.
            it.setSpan(StyleSpan(Typeface.NORMAL), 0, pointIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.tvBalance.text = spannableString
    }

    override fun setSettlementBalance(balance: String?) {
        binding.tvSettlementBalance.text = balance
    }

    override fun getPage(): Int = page

    /**
     * Lets the presenter roll back the increment made in onLoadMore when a page does not load.
     */
    override fun setPageSubtract() {
        page--
    }

    /**
     * Exposes the list adapter so the presenter can add or replace records and drive its load-more
     * state.
     */
    override fun getTransactionRecordAdapter(): TransactionRecordAdapter = transactionRecordAdapter
}
