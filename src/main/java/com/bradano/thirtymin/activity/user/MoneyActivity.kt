/*
 * Shows the user's balance, the amount still being settled and a list of money records, and links
 * to top-up and withdrawal screens. init wires the two row clicks to onClick and starts loadData,
 * whose request reports its parts through onSuccess with a flag naming which part arrives. isFrist
 * stays true until the first success, so onResume reloads only on later returns to the screen. A
 * matching result from a launched screen also triggers a reload.
 */
package com.bradano.thirtymin.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.MoneyBean
import com.bradano.httpapi.http.RequestBean.IRequestListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.home.MoneyAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.wallet.activity.WithdrawDepositActivity
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.PagerHelper

import kotlinx.android.synthetic.main.activity_money.*

class MoneyActivity :BaseActivity(){
    override fun setTopTitle(): String {
        return getString(R.string.my_money)
    }

    override fun setLayout(): Int {
        return R.layout.activity_money
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    internal var relative_top_up: RelativeLayout? = null
    override fun init() {
        initView()
        loadData()
    }

    // Cleared by the first successful callback; while it is still true, onResume skips loading, so
    // the request started in init is not repeated.
    var isFrist =  true;
    private fun initView() {
        rl_cz.setOnClickListener(this)
        rl_tx.setOnClickListener(this)
    }


    var mList:List<MoneyBean> = mutableListOf()
    override fun loadData() {
        ApiImpl(this).getBalanceInfo(BaseApplication.user_id)
            .setiRequestListener(object : IRequestListener<Any> {
                override fun onSuccess(flag: String?, result: Any?) {
                    isFrist = false;
                    // The flag decides how the result is cast: "list" carries a JsonListBean of
                    // MoneyBean, while "coin" and "clearing_amount" carry plain strings; any other
                    // flag only hides the no-content view.
                    if (flag.equals("list")){
                        val messageBean = result as JsonListBean<MoneyBean>
                        initViewData(messageBean)
                    }
                    if (flag.equals("coin")){
                        val amount = result as String
                        // For example, a coin of 12.50 shows as ￥12.50, and this text is what the
                        // top-up screen later receives.
                        tv_amount.text = "￥$amount"
                    }
                    if (flag.equals("clearing_amount")){
                        val clearAmount = result as String
                        tv_clear_amount.text = "结算中余额：￥$clearAmount"

                    }
                    setNoContentVisible(false)

                }
                // Both error paths show the no-content view with the server message.
                override fun onError(errorMsg: String?) {
                    setNoContentVisible(true, errorMsg)
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    onDialogEnd();
                    setNoContentVisible(true, errorMsg)
                }
            })
    }

    // Kept across reloads; each list result overwrites its page total with record_count.
    private var pagerHelper = PagerHelper()
    private fun initViewData(jsonListBean: JsonListBean<MoneyBean>) {
        pagerHelper.setPageTotal(jsonListBean.pager.record_count)
        // An empty list leaves any earlier adapter in place; a non-empty one gets a new
        // MoneyAdapter on each load.
        if (jsonListBean.list.isNotEmpty()){
            recycler.setLayoutManager(LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false))
            val adapter = MoneyAdapter(this,R.layout.item_money,jsonListBean.list)
            recycler.setAdapter(adapter)
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            recycler.setNestedScrollingEnabled(false)

        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.rl_cz -> {
                val bundle = Bundle()
                // Passes the displayed text, currency sign included, not the raw amount.
                bundle.putString("coin",tv_amount.text.toString())
                openActivityForResult(TopUpActivity::class.java, bundle)
            }
            R.id.rl_tx -> {
                // Opened without a result, so a withdrawal refreshes the balance only through
                // onResume.
                openActivity(WithdrawDepositActivity::class.java)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check is against resultCode, not requestCode, so any screen returning this code
        // triggers a reload.
        if (resultCode == AppConfig.RequestCode_UpdataInfo){
            loadData()

        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFrist)loadData()

    }
}
