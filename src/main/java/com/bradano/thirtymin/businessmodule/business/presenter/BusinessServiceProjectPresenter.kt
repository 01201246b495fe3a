/*
 * Requests the service project list for a supplier in a city through the model, using the map
 * after sign() is called on it. The callbacks pass the result to the fragment's
 * getBusinessServiceProjectList, or pass the error code and message to onError.
 */
package com.bradano.thirtymin.businessmodule.business.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessServiceProjectFragment
import com.bradano.thirtymin.businessmodule.business.model.BusinessModel

class BusinessServiceProjectPresenter : BasePresenter<BusinessServiceProjectFragment, BusinessModel>() {
    /**
     * No paging fields are sent, unlike the massager and evaluation list requests.
     */
    fun getBusinessServiceProjectList(supplierId:String,cityId:String){
        val map=RequestMap()
        map["supplier_id"]=supplierId
        map["city_id"]=cityId
        addSubscribe(
            model.getBusinessServiceProjectList(mContext!!,map.sign()).compose(
                this.bindUntilOnDestroyEvent())
                .subscribe({
                    view!!.getBusinessServiceProjectList(it)
                },{
                    view!!.onError((it as ResponeThrowable).code,it.msg)
                })
        )
    }
}
