/*
 * Wraps the wallet's server requests (withdrawal info and application, WeChat auth, top-up info,
 * activities and payment, wallet info, transaction records) as RxJava Observables. Every method
 * follows the same path: get the HttpUtils instance for the given context, ask its client's
 * builder for a NetApi service, pass the caller's map unchanged to the matching NetApi method,
 * then compose DefaultTransformer onto the returned stream. The class holds no state, so it
 * imposes no order on these calls.
 */
package com.bradano.thirtymin.businessmodule.wallet.model

import android.content.Context

import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.wallet.model.bean.OpenIdBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpInfoBean
import com.bradano.thirtymin.ui.mine.bean.TransactionRecordBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.UserWithdrawDepositInfoBean
import com.bradano.thirtymin.ui.mine.bean.WalletBean
import com.bradano.thirtymin.netapi.NetApi
import com.bradano.thirtymin.pay.PaySdkInfoBean

import io.reactivex.Observable

/**
 * Has no fields, so one instance can be shared or a new one made for each use.
 */
class WalletModel {
    /**
     * The map is forwarded as is; its keys must be whatever the matching NetApi method expects.
     */
    fun getUserWithdrawDepositInfo(context: Context,
        map: Map<String, String>): Observable<UserWithdrawDepositInfoBean> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .getUserWithdrawDepositInfo(map)
            .compose(DefaultTransformer())
    }

    fun addWXAuth(context: Context, map: Map<String, String>): Observable<OpenIdBean> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .addWXAuth(map)
            .compose(DefaultTransformer())
    }

    /**
     * Typed as Observable<Any>, so callers only react to success or error, not to a typed body.
     */
    fun applicationWithdrawal(context: Context, map: Map<String, String>): Observable<Any> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .applicationWithdrawal(map)
            .compose(DefaultTransformer())
    }

    fun getTopUpInfo(context: Context, map: Map<String, String>): Observable<TopUpInfoBean> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .getTopUpInfo(map)
            .compose(DefaultTransformer())
    }

    /**
     * Emits the whole activity list as one item, not one item per activity.
     */
    fun getTopUpActivity(context: Context,
        map: Map<String, String>): Observable<List<TopUpActivityBean>> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .getTopUpActivity(map)
            .compose(DefaultTransformer())
    }

    fun getWalletInfo(context: Context, map: Map<String, String>): Observable<WalletBean> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .getWalletInfo(map)
            .compose(DefaultTransformer())
    }

    fun getTransactionRecord(context: Context,
        map: Map<String, String>): Observable<TransactionRecordBean> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .getTransactionRecord(map)
            .compose(DefaultTransformer())
    }

    /**
     * Unlike the other methods, emits a bean from the pay package rather than a wallet bean.
     */
    fun topUp(context: Context, map: Map<String, String>): Observable<PaySdkInfoBean> {
        return HttpUtils.getInstance(context).retofitClinet.builder(
            NetApi::class.java)
            .topUp(map)
            .compose(DefaultTransformer())
    }
}
