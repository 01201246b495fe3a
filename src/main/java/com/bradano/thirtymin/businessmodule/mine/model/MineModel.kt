/*
 * Wraps the "mine" section's network requests as RxJava observables. Every method follows the same
 * path: it gets HttpUtils for the given context, asks its client builder for a NetApi
 * implementation, calls one NetApi method with the caller's map unchanged, and composes a
 * DefaultTransformer onto the result. The class keeps no state, so its methods can be called in
 * any order and by separate callers. Each method's declared return type is the bean type that its
 * NetApi call yields once composed.
 */
package com.bradano.thirtymin.businessmodule.mine.model

import android.content.Context

import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.AttentionListBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.CommentDetailsBean
import com.bradano.thirtymin.ui.mine.bean.CommentManageBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintDetailsBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintListBean
import com.bradano.thirtymin.ui.mine.bean.CouponBean
import com.bradano.thirtymin.ui.mine.bean.FeedbackTypeBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineNewBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean
import com.bradano.thirtymin.netapi.NetApi

import io.reactivex.Observable

/**
 * Holds no fields, so any two instances behave the same and creating one per caller costs nothing
 * beyond the object.
 */
class MineModel {

    /**
     * The context and the map are forwarded untouched. Which keys the map must contain is decided
     * by NetApi's declaration, not checked here.
     */
    fun getFeedbackType(context: Context, map: Map<String, String>): Observable<FeedbackTypeBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getFeedbackType(map).compose(DefaultTransformer())
    }

    /**
     * Declared as Observable<Any>, so subscribers receive the response body untyped and cannot
     * rely on its shape.
     */
    fun commitFeedback(context: Context, map: Map<String, String>): Observable<Any> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .commitFeedback(map).compose(DefaultTransformer())
    }


    /**
     * Reads the comment list, while getCommentDetails and deleteComment below act on single
     * comments. All three share the same client and transformer chain.
     */
    fun getCommentList(context: Context, map: Map<String, String>): Observable<CommentManageBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getCommentList(map).compose(DefaultTransformer())
    }

    fun getCommentDetails(context: Context, map: Map<String, String>): Observable<CommentDetailsBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getCommentDetails(map).compose(DefaultTransformer())
    }

    fun deleteComment(context: Context, map: Map<String, String>): Observable<Any> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .deleteComment(map).compose(DefaultTransformer())
    }

    fun getComplaintList(context: Context, map: Map<String, String>): Observable<ComplaintListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getComplaintList(map).compose(DefaultTransformer())
    }

    fun getComplaintDetails(context: Context, map: Map<String, String>): Observable<ComplaintDetailsBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getComplaintDetails(map).compose(DefaultTransformer())
    }

    /**
     * Like commitFeedback, deleteComment and redPacketWithdrawDeposit, this action returns
     * Observable<Any> rather than a bean.
     */
    fun revocationComplaint(context: Context, map: Map<String, String>): Observable<Any> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .revocationComplaint(map).compose(DefaultTransformer())
    }

    fun getCouponList(context: Context, map: Map<String, String>): Observable<CouponBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getCouponList(map).compose(DefaultTransformer())
    }

    fun getRefundList(context: Context, map: Map<String, String>): Observable<RefundBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getRefundList(map).compose(DefaultTransformer())
    }


    /**
     * Emits AttentionListBean from this module's beans, whereas unfollow below emits AttentionBean
     * from the home module's beans.
     */
    fun getAttentionList(context: Context, map: Map<String, String>): Observable<AttentionListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getAttentionList(map).compose(DefaultTransformer())
    }

    /**
     * Goes through NetApi.collection rather than a method named for unfollowing, so any change to
     * that NetApi method also changes what this call sends and returns.
     */
    fun unfollow(context: Context, map: Map<String, String>): Observable<AttentionBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .collection(map).compose(DefaultTransformer())
    }


    /**
     * Emits MineNewBean. As with every method here, the request is built anew on each call, and
     * this class caches no earlier result.
     */
    fun getMineInfo(context: Context,map: Map<String, String>) : Observable<MineNewBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .getMineInfo(map).compose(DefaultTransformer())
    }

    /**
     * Also returns Observable<Any>, so callers get no typed body back from this request and can
     * only react to emission or error.
     */
    fun redPacketWithdrawDeposit(context: Context,map: Map<String, String>) : Observable<Any> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder<NetApi>(NetApi::class.java)
                .redPacketWithdrawDeposit(map).compose(DefaultTransformer())
    }

}
