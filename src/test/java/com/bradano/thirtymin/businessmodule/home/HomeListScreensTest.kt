package com.bradano.thirtymin.businessmodule.home

import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.businessmodule.home.activity.HomeMassagistSignActivity
import com.bradano.thirtymin.businessmodule.home.activity.MerchantListActivity
import com.bradano.thirtymin.businessmodule.home.activity.ServiceProjectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older home's list screens: merchants of the city, massagists' sign-ins, the city's service projects. */
@RunWith(RobolectricTestRunner::class)
class HomeListScreensTest : OldScreensTesting() {

    private fun inCity(id: String) = ShareUtil(RuntimeEnvironment.getApplication()).SetContent("CITY_ID", id)

    @Test
    fun theMerchantListListsTheMerchantsOfTheCityMostOrderedFirst() {
        inCity("2")
        val screen = Robolectric.buildActivity(MerchantListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("静安足道", "沪上舒心理疗馆"), rows(list, R.id.tv_merchant_name))
    }

    @Test
    fun theSignInScreenListsTheMassagistsThatSignedIn() {
        val screen = Robolectric.buildActivity(HomeMassagistSignActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_massagist_sign_list)
        await { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("陈静", "王芳", "刘洋"), rows(list, R.id.tv_massagist_name))
        assertEquals(listOf("杭州", "杭州", "北京"), rows(list, R.id.tv_massagist_address))
    }

    @Test
    fun theServiceProjectScreenListsTheCitysServicesMostOrderedFirst() {
        inCity("2")
        val screen = Robolectric.buildActivity(ServiceProjectActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("精油开背", "泰式按摩"), rows(list, R.id.tv_service_name))
    }
}
