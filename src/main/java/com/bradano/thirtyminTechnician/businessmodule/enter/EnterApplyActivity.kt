/*
 * Shows an entry-application screen with two apply buttons, a back button, a hotline button and a
 * list of tips loaded from the server. onInitView builds the list with an empty adapter.
 * onInitData then reads the launch bundle to show or hide the massagist option, wires the clicks
 * and starts the request. The request's success callback fills the adapter.
 */
package com.bradano.thirtyminTechnician.businessmodule.enter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.StatusBarUtiils
import com.bradano.thirtymin.ui.home.activity.EntryConsultationActivity
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtyminTechnician.netapi.NetApi
import io.reactivex.functions.Consumer

class EnterApplyActivity:BaseActivity() {

    /**
     * Assigned only in onInitView. Reading it before that runs throws
     * UninitializedPropertyAccessException, so addListener and getEnterTips depend on onInitView
     * having run first.
     */
    private lateinit var mEnterTipsAdapter: EnterTipsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_enter_apply
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        StatusBarUtiils.setStatusBarColor(this,ContextCompat.getColor(this, R.color.red_ff0036))
        val rvEnterTips = findViewById<RecyclerView>(R.id.rv_enter_tips)
        // Created with null data, so the list stays empty until getEnterTips delivers a non-empty
        // result.
        mEnterTipsAdapter= EnterTipsAdapter(null)
        rvEnterTips.layoutManager = LinearLayoutManager(mContext)
        rvEnterTips.adapter = mEnterTipsAdapter
    }

    override fun onInitData() {
        val bundle = intent.getBundleExtra("data")
        // Without a "data" bundle neither branch runs, and the button and divider keep the
        // visibility set in the layout.
        if(bundle!=null){
            // The flag defaults to false, so a bundle that lacks it hides the massagist button and
            // its divider.
            if(bundle.getBoolean("isShowMassagistEnterApply",false)){
                findViewById<AppCompatButton>(R.id.bnt_massagist_enter_apply).visibility=View.VISIBLE
                findViewById<View>(R.id.line).visibility=View.VISIBLE
            }else{
                findViewById<AppCompatButton>(R.id.bnt_massagist_enter_apply).visibility=View.GONE
                findViewById<View>(R.id.line).visibility=View.GONE
            }
        }
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            back()
        }

        // Both apply buttons open the same consultation screen and finish this one.
        findViewById<AppCompatButton>(R.id.bnt_merchant_enter_apply).setOnClickListener {
            openActivityAndFinish(EntryConsultationActivity::class.java)
        }
        findViewById<AppCompatButton>(R.id.bnt_massagist_enter_apply).setOnClickListener {
            openActivityAndFinish(EntryConsultationActivity::class.java)
        }
        findViewById<AppCompatImageView>(R.id.iv_ring_up).setOnClickListener {
            // Shows the hotline dialog with a fixed service-hotline label.
            DialogUtils.showServiceHotlineDialog(mContext,"服务热线")
        }
        getEnterTips()
    }

    override fun addListener() {
        mEnterTipsAdapter.setOnItemClickListener { adapter, view, position ->
            val enterTips = mEnterTipsAdapter.data[position]

        }
    }

    /**
     * The returned Disposable is not kept; bindToLifecycle ties the subscription to this
     * activity's lifecycle instead.
     */
    @SuppressLint("CheckResult")
    private fun getEnterTips() {
        HttpUtils.getInstance(mContext).retofitClinet
            .builder(NetApi::class.java)
            .getEnterTips(RequestMap()
                .sign())
            .compose(bindToLifecycle())
            .compose(DefaultTransformer<EnterTipsBean>())
            .subscribe(Consumer<EnterTipsBean> { enterTips ->
                if(enterTips!=null){
                    // A null or empty list leaves the adapter's current data untouched rather than
                    // clearing it.
                    if(!enterTips.lists.isNullOrEmpty()){
                        mEnterTipsAdapter.setNewData(enterTips.lists)
                    }
                }
            }, Consumer<Throwable> { throwable ->
                throwable as ResponeThrowable
                // The cast requires every error reaching this callback to be a ResponeThrowable;
                // its msg is shown as a toast.
                showToast(throwable.msg)
            })
    }


}
