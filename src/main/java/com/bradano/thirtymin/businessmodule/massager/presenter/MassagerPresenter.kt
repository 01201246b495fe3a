/*
 * Fetches the nearby technician list and the preferred merchant list, and passes each result or
 * failure to the fragment. Both calls follow the same order: fill a RequestMap, sign it, run the
 * model's observable composed with bindUntilOnDestroyEvent, then hand the disposable to
 * addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.massager.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.massager.fragment.MassagerFragment
import com.bradano.thirtymin.businessmodule.massager.model.MassagerModel
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerListBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.PreferredMerchantsListBean

class MassagerPresenter : BasePresenter<MassagerFragment, MassagerModel>() {

    //获取附近的技师列表
    fun getMassagerList(
        lat: String,
        lng: String,
        cityId: String,
        orderType: String,
        page: String,
        sex: String,
        massageType: String,
        trafficType: String,
        minPrice: String,
        maxPrice: String,
        supplierId: String
    ) {
        val map = RequestMap()
        map.put("lat", lat)
        map.put("lng", lng)
        map.put("city_id", cityId)
        map.put("order_type", orderType)
        map.put("page", page)
        // page_size is always sent as 10, so callers only choose which page.
        map.put("page_size", "10")
        map.put("sex", sex)
        map.put("massage_type", massageType)
        map.put("traffic_type", trafficType)
        map.put("min_price", minPrice)
        map.put("max_price", maxPrice)
        map.put("supplier_id", supplierId)
        // Success hands the whole MassagerListBean to the fragment, and failure passes the
        // ResponeThrowable code and msg to onError.
        val disposable = getModel()!!.getMassageList(getMContext(), map.sign())
            .compose(bindUntilOnDestroyEvent<MassagerListBean>())
            .subscribe(
                { bean -> getView()!!.getMassagerList(bean) }
            ) { e -> getView()!!.onError((e as ResponeThrowable).code, e.msg) }
        // Both request methods register their disposable through addSubscribe.
        addSubscribe(disposable)
    }

    //获取优选商家列表
    fun getPreferredMerchantsList(cityId: String) {
        // Only city_id is sent here, unlike the technician query.
        val map = RequestMap()
        map.put("city_id", cityId)
        // The merchant list from the model reaches the fragment unchanged.
        val disposable = getModel()!!.getPreferredMerchantsList(getMContext(), map.sign())
            .compose(bindUntilOnDestroyEvent<List<PreferredMerchantsListBean>>())
            .subscribe(
                { list ->
                    getView()!!.getPreferredMerchantsList(list)
                }
            ) { e -> getView()!!.onError((e as ResponeThrowable).code, e.msg) }
        addSubscribe(disposable)
    }




}
