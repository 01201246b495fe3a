/*
 * Backs ComplaintManageFragment with a paged, status-filtered complaint list and a call to
 * withdraw one complaint. Both methods build and sign a RequestMap, call MineModel, compose with
 * bindUntilOnDestroyEvent and pass the disposable to addSubscribe. Errors reach view.onError as a
 * code and message.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.fragment.ComplaintManageFragment
import com.bradano.thirtymin.businessmodule.mine.model.MineModel

/**
 * @Description:     投诉管理
 */
class ComplaintManageFragmentPresenter : BasePresenter<ComplaintManageFragment, MineModel>(){


    fun getComplaintList(userId: String, status :String, page: String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("status",status)
        mRequest.put("page",page)
        // Every page asks for ten rows; only user_id, status and page vary between calls.
        mRequest.put("page_size","10")
        val disposable = model.getComplaintList(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            view.getComplaintList(it)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }

    /**
     * 撤销投诉
     */
    fun revocationComplaint(userId: String, id: String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("id",id)
        val disposable = model.revocationComplaint(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            // The success value is not read; the view is only told the withdrawal went through, so
            // any update to the list is left to the view.
            view.revocationSucceed()
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }
}
