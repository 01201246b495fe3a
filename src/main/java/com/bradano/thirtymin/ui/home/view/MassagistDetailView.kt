/*
 * Massagist detail screen contract: a long set of setters receives each profile field already
 * formatted, mostly as Strings. Getters expose the massagist id, the status layout, the service
 * adapter and the chosen service projects. The settlement step toSettleAccounts takes a nullable
 * address, so implementers must handle the case of having none.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.fragment.app.Fragment
import com.bradano.thirtymin.ui.home.adapter.MassagistDetailServiceAdapter
import com.bradano.thirtymin.ui.home.bean.MassagistDetailRecommendMassagistBean
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.ui.order.bean.SelectServiceProjectBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MassagistDetailView {

    /**
     * Both lists are MutableList, so if the same instance is passed, changes made by either side
     * are seen by the other.
     */
    fun setMassagistPhoto(avatar:String,listFragment:MutableList<Fragment>,listPhoto:MutableList<String>)
    fun setMassagistMerchantName(merchantId:String,merchantName:String)
    fun setMassagistName(massagistName:String)
    /**
     * Takes the raw status code and its display name as separate Strings.
     */
    fun setMassagistStatus(massagistStatus:String,statusName:String)
    fun setMassagistAttentionStatus(isAttention:Boolean)
    fun setMassagistSex(sex:String)
    fun setMassagistRealNameTag(isShow:Boolean)
    fun setMassagistOrderNumber(number:String)
    fun setMassagistWorkExperience(number:String)
    /**
     * Coordinates arrive as Strings next to the display text, so this contract itself asks for no
     * numeric parsing.
     */
    fun setMassagistDistance(merchantLatitude:String,merchantLongitude:String,text:String)
    fun setMassagistCert(isShow:Boolean)
    fun setMassagistDaytimeFare(text: String)
    fun setMassagistIntro(introduction:String)
    fun setMassagistUserCommentStar(text:String)
    fun setUserComment(text:String)
    /**
     * The nested ListBean type ties this method to the shape of
     * MassagistDetailRecommendMassagistBean.
     */
    fun setRecommendMassagistList(list:MutableList<MassagistDetailRecommendMassagistBean.ListBean>)
    fun setOrderNotice(orderNoticeText:String)
    fun toSettleAccounts(bean: UserAddressBean?)
    fun getMassagistId(): String
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getMassagistDetailServiceAdapter(): MassagistDetailServiceAdapter
    /**
     * Returned as a MutableList, so the type lets callers modify the selection in place.
     */
    fun getSelectServiceProjectList(): MutableList<SelectServiceProjectBean>
}
