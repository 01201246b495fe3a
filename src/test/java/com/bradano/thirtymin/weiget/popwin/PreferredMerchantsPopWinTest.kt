/*
 * Opens PreferredMerchantsPopWin in a bare activity and fills it from the server's supplier list,
 * fetched through ApiImpl. It checks the numbered merchant tags, single selection, the id handed
 * back on confirm, and reset. The popup is shown only in the request's success callback, so the
 * test polls the main looper until it is showing.
 */
package com.bradano.thirtymin.weiget.popwin

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import apiserver.ApiServer
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.SupplierBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.myinterface.IPopPreferredMerchantsItemClickLister
import com.bradano.thirtymin.network.HttpManager
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The preferred merchants popup as the older massagist list opens it (TechnicianFragment). */
@RunWith(RobolectricTestRunner::class)
class PreferredMerchantsPopWinTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(0)
        // Every request goes to this test's own server.
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCitysMerchantsFromTheServerAreListedAndTheTappedOneIsHandedBack() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val anchor = View(screen).also { screen.setContentView(it) }
        val pop = PreferredMerchantsPopWin()
        pop.initPop(screen, true)
        val chosen = mutableListOf<String>()
        // Only the supplier id is kept, and each confirm appends one.
        pop.iPopItemClickListener = IPopPreferredMerchantsItemClickLister { _, supplierId -> chosen += supplierId }
        // onSuccess sets serviceList and runs initServiceList before showing, so the tags exist
        // when the popup appears.
        ApiImpl(screen).getServiceList("1").setiRequestListener(object : RequestBean.IRequestListener<Any> {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(tag: String?, data: Any?) {
                pop.serviceList = data as List<SupplierBean>
                pop.initServiceList()
                pop.showAsDropDown(anchor, 0, 0, Gravity.END)
            }
            // Errors are ignored, so the popup never shows and the list assertion below fails.
            override fun onError(message: String?) = Unit
            override fun onFailure(code: Int, message: String?) = Unit
        })
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // Each try idles 100 ms of Robolectric time, so work posted for the answer gets run.
        while (!pop.isShowing && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val tags = pop.getView().findViewById<TagFlowLayout>(R.id.tfl_service)
        // Each tag's text is its number, such as "1.", followed by the merchant name.
        val shown = (0 until tags.childCount).map {
            tags.getChildAt(it).findViewById<TextView>(R.id.tv_number).text.toString() +
                tags.getChildAt(it).findViewById<TextView>(R.id.tv_content).text
        }
        assertEquals(listOf("1.悦享养生馆", "2.颐和推拿", "3.悦享到家推拿(西湖店)", "4.康正堂上门按摩"), shown)

        tags.getChildAt(0).performClick()
        tags.getChildAt(1).performClick()
        // Tapping a second tag deselects the first, so at most one merchant is selected.
        assertFalse(tags.getChildAt(0).findViewById<View>(R.id.ll_content).isSelected)
        pop.getView().findViewById<View>(R.id.tv_enter).performClick()
        // Confirming hands back the second merchant's id, "12" in the server's data, and closes
        // the popup.
        assertEquals(listOf("12"), chosen)
        assertFalse(pop.isShowing)

        // Reset lets the choice go: confirming then hands back "0" (no merchant).
        pop.showAsDropDown(anchor, 0, 0, Gravity.END)
        tags.getChildAt(2).performClick()
        pop.getView().findViewById<View>(R.id.tv_reset).performClick()
        pop.getView().findViewById<View>(R.id.tv_enter).performClick()
        assertEquals(listOf("12", "0"), chosen)
    }
}
