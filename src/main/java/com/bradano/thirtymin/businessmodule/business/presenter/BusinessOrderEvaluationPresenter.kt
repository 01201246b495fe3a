/*
 * Fetches evaluation data for a supplier in two calls: the evaluation numbers, which go to the
 * parent evaluation fragment, and one page of evaluations for a type, which goes to the child
 * fragment. The view is typed only as BaseFragment, so each callback casts it to the fragment its
 * call belongs to, and each method must be called from that fragment.
 */
package com.bradano.thirtymin.businessmodule.business.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BaseFragment
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessOrderEvaluationChildFragment
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessOrderEvaluationFragment
import com.bradano.thirtymin.businessmodule.business.model.BusinessModel

class BusinessOrderEvaluationPresenter : BasePresenter<BaseFragment, BusinessModel>() {
    fun getBusinessOrderEvaluationNumber(supplierId:String){
        val map=RequestMap()
        map["supplier_id"]=supplierId
        addSubscribe(
            model.getBusinessOrderEvaluationNumber(mContext!!,map.sign()).compose(
                this.bindUntilOnDestroyEvent())
                .subscribe({
                    (view as BusinessOrderEvaluationFragment).getEvaluationNumber(it)
                },{
                    (view as BusinessOrderEvaluationFragment).onError((it as ResponeThrowable).code,it.msg)
                })
        )
    }

    fun getBusinessOrderEvaluationList(
        supplierId:String,
        typeId:String,
        page:Int
    ){
        val map=RequestMap()
        map["supplier_id"]=supplierId
        map["type_id"]=typeId
        // The page comes in as an Int and is sent as a string, with ten entries per page.
        map["page"]=page.toString()
        map["page_size"]="10"
        addSubscribe(
            model.getBusinessOrderEvaluationList(mContext!!,map.sign()).compose(
                this.bindUntilOnDestroyEvent())
                .subscribe({
                    (view as BusinessOrderEvaluationChildFragment).getBusinessOrderEvaluationList(it)
                },{
                    (view as BusinessOrderEvaluationChildFragment).onError((it as ResponeThrowable).code,it.msg)
                })
        )
    }
}
