/*
 * Lists a user's comments page by page and deletes one comment for CommentManageActivity. Each
 * method fills and signs a RequestMap and calls the matching MineModel method. It binds the result
 * to the destroy event and keeps the disposable through addSubscribe. Results go to a view
 * callback and errors to view.onError.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.activity.CommentManageActivity
import com.bradano.thirtymin.businessmodule.mine.model.MineModel

/**
 * @Description:     评论管理
 */
class CommentManagePresenter : BasePresenter<CommentManageActivity, MineModel>(){

    /**
     * 获取评论管理列表
     */
    fun getCommentList(userId: String, page :String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("page",page)
        // Page size stays at ten; the caller picks only the page number.
        mRequest.put("page_size","10")
        val disposable = model.getCommentList(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            view.getCommentList(it)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }

    /**
     * 删除评论
     */
    fun deleteComment(userId: String, commentId :String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("comment_id",commentId)
        val disposable = model.deleteComment(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            // Only success is reported; neither the response nor commentId is passed on to the
            // view, so the caller keeps track of which comment was removed.
            view.deleteSucceed()
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }
}
