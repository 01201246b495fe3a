/*
 * Calls AppModel directly with encrypted parameter maps, as MassagistPresenter would, and checks
 * the returned massagists and one rendered row. The RxAndroid main scheduler is replaced by
 * trampoline, so results arrive on the test thread and blockingFirst returns. JUnit builds a new
 * instance for each test, so every test gets its own server and host, and stop() undoes the
 * scheduler change.
 */
package com.bradano.thirtymin.ui.massagist

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.massagist.adapter.MassagistAdapter
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Massagist tab's requests as MassagistPresenter sends them (empty = no choice), and its rows. */
@RunWith(RobolectricTestRunner::class)
class MassagistListTest {

    /**
     * Runs in the initializer before host is built, so the base URL and scheduler are in place
     * first.
     */
    private val server = ApiServer(0).also {
        HttpManager.baseUrl = it.url()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun stop() {
        server.stop()
        // Resetting the plugins gives later tests the real main-thread scheduler again.
        RxAndroidPlugins.reset()
    }

    /**
     * Later pairs in the map sum replace the defaults with the same key. For example,
     * list("order_type" to "5") keeps every default except order_type, which changes from "1" to
     * "5". lists!! fails the test if the answer has no list.
     */
    private fun list(vararg choices: Pair<String, String>) = AppModel().getMassagistData(
        (mutableMapOf("city_id" to "1", "order_type" to "1", "supplier_id" to "", "sex" to "", "traffic_type" to "", "min_price" to "",
            "max_price" to "", "gold_type" to "0", "page" to "1", "page_size" to "10") + choices).toMutableMap().encrypt(), host
    ).blockingFirst().lists!!

    @Test
    fun listsTheMassagistsInTheChosenOrderAndTheChoicesNarrowIt() {
        val rows = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = MassagistAdapter(list().toMutableList()) }
        // The width is exactly 1080. A height spec of 0 means UNSPECIFIED. Laying out 4000 pixels
        // tall then binds the first rows, so row 0's views can be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        rows.layout(0, 0, 1080, 4000)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("李娜", first.findViewById<TextView>(R.id.tv_massagist_name).text.toString())
        assertEquals("￥298", first.findViewById<TextView>(R.id.tv_massagist_start_price).text.toString())

        assertEquals(listOf("李娜", "王芳", "陈静", "李静", "王磊", "张敏"), list().map { it.name })
        assertEquals(listOf("李娜", "陈静", "王芳", "李静", "王磊", "张敏"), list("order_type" to "5").map { it.name })
        assertEquals(listOf("李娜", "王芳", "李静", "陈静", "王磊", "张敏"), list("order_type" to "2").map { it.name })
        // With sex "2", one of the six rows is dropped. Adding the 200–300 price range leaves two
        // rows.
        assertEquals(listOf("李娜", "陈静", "王芳", "李静", "张敏"), list("order_type" to "5", "sex" to "2").map { it.name })
        assertEquals(listOf("李娜", "陈静"), list("min_price" to "200", "max_price" to "300", "sex" to "2").map { it.name })
        assertEquals(listOf("李娜"), list("gold_type" to "3").map { it.name })
    }

    @Test
    fun choosingAPreferredMerchantListsOnlyItsMassagists() {
        val merchants = AppModel().getPreferredMerchantData(mutableMapOf("city_id" to "1").encrypt(), host).blockingFirst()
        assertEquals(listOf("悦享养生馆", "颐和推拿", "悦享到家推拿(西湖店)", "康正堂上门按摩"), merchants.map { it.supplier_name })
        // The first merchant's id narrows the list to that merchant's two massagists.
        val chosen = list("supplier_id" to merchants[0].supplier_id!!)
        assertEquals(listOf("李娜", "王芳"), chosen.map { it.name })
        assertEquals(setOf("悦享养生馆"), chosen.map { it.supplier_name }.toSet())
        // City "3" has no preferred merchants, so the list is empty rather than a failure.
        assertEquals(0, AppModel().getPreferredMerchantData(mutableMapOf("city_id" to "3").encrypt(), host).blockingFirst().size)
    }
}
