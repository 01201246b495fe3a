/*
 * Loads a user's follow list one page at a time and cancels a single follow for
 * MyAttentionFragment. Each method fills a RequestMap, signs it and calls the matching MineModel
 * method. The result goes to a view callback, and errors go to view.onError with the
 * ResponeThrowable's code and message. The stream is bound to the destroy event and kept through
 * addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.fragment.MyAttentionFragment
import com.bradano.thirtymin.businessmodule.mine.model.MineModel
import com.bradano.thirtymin.businessmodule.mine.model.bean.AttentionListBean

/**
 * @Description:     关注列表
 */
class AttentionListPresenter : BasePresenter<MyAttentionFragment, MineModel>(){


    /**
     * 获取关注列表
     */
    fun getAttentionList(userId: String,type :String,page :String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("type",type)
        mRequest.put("page",page)
        // Page size is fixed at ten rows; callers choose only the page.
        mRequest.put("page_size","10")
        val disposable = model.getAttentionList(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            view.getAttentionList(it)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }

    /**
     * 取消关注
     */
    fun unfollow(userId: String,id:String,type :String,row: AttentionListBean.ListBean){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("collect_id",id)
        mRequest.put("type",type)
        val disposable = model.unfollow(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            // The row passed in comes back unchanged with the response, so the view can tell which
            // list item the unfollow was for.
            view.unfollowSucceed(it, row)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }
}
