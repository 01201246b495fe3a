/*
 * Builds a request for one page of a supplier's massager list near a given point, sends it through
 * the model, and hands either the result or the error code and message to the fragment. A call
 * needs mContext and view to be set, since both are dereferenced with !!.
 */
package com.bradano.thirtymin.businessmodule.business.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessMassagerFragment
import com.bradano.thirtymin.businessmodule.business.model.BusinessModel

class BusinessMassagerPresenter : BasePresenter<BusinessMassagerFragment, BusinessModel>() {
    fun getBusinessMassagerList(
        supplierId:String,
        cityId:String,
        lat:String,
        lng:String,
        page:String
    ){
        val map=RequestMap()
        map["supplier_id"]=supplierId
        map["city_id"]=cityId
        map["lat"]=lat
        map["lng"]=lng
        map["page"]=page
        // Page size is fixed at ten entries per request.
        map["page_size"]="10"
        addSubscribe(
            model.getBusinessMassagerList(mContext!!,map.sign()).compose(
                this.bindUntilOnDestroyEvent())
                .subscribe({
                    view!!.getBusinessMassager(it)
                },{
                    view!!.onError((it as ResponeThrowable).code,it.msg)
                })
        )
    }
}
