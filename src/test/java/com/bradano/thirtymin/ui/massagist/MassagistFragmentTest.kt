/*
 * Shows a MassagistFragment through TabTest's showTab and drives its sort, filter, merchant and
 * gold-medal controls through popups. After each step, await pairs the expected list with a
 * function that reads the adapter's names. The first test also sends a city-change event and hides
 * and re-shows the tab, checking that the list and sort label return to their starting state.
 */
package com.bradano.thirtymin.ui.massagist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.extension.sendMessageEvent
import com.bradano.thirtymin.R
import com.bradano.thirtymin.event.CityChangeMessageEvent
import com.bradano.thirtymin.ui.TabTest
import com.bradano.thirtymin.ui.massagist.fragment.MassagistFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MassagistFragmentTest : TabTest() {

    /**
     * Set at the start of each test, before names() reads it.
     */
    private lateinit var tab: MassagistFragment
    private fun names() = tab.massagistAdapter.data.map { it.name }
    private fun popupList(id: Int) = popup().findViewById<RecyclerView>(id)
    private fun popupClick(id: Int) = popup().findViewById<View>(id).performClick()

    @Test
    fun listsTheMassagistsInTheChosenOrderAndAFilterOrTheGoldMedalToggleNarrowsIt() {
        tab = showTab(MassagistFragment())
        await(listOf("李娜", "王芳", "陈静", "赵敏", "刘洋", "李静", "王磊", "张敏", "陈浩"), ::names)

        click(R.id.ll_sort_view)
        // Row 3 of the sort popup sorts by ascending price and changes the sort label.
        popupList(R.id.rv_sort).clickRow(3)
        assertEquals("价格升序", host.findViewById<TextView>(R.id.tv_sort_text).text.toString())
        await(listOf("李静", "王磊", "张敏", "陈浩", "王芳", "陈静", "刘洋", "李娜", "赵敏"), ::names)

        click(R.id.ll_filtrate_view)
        // Row 1 of the sex list, once confirmed, removes two massagists from the list.
        popupList(R.id.rv_massagist_sex).clickRow(1)
        popupClick(R.id.btn_mf_confirm)
        await(listOf("李静", "张敏", "王芳", "陈静", "刘洋", "李娜", "赵敏"), ::names)

        // After a change of city the tab shown again lists in the starting order, with no filter.
        sendMessageEvent(CityChangeMessageEvent())
        // Hiding and then showing the tab makes it act on the pending city change.
        host.supportFragmentManager.beginTransaction().hide(tab).commitNow()
        host.supportFragmentManager.beginTransaction().show(tab).commitNow()
        await(listOf("李娜", "王芳", "陈静", "赵敏", "刘洋", "李静", "王磊", "张敏", "陈浩"), ::names)
        assertEquals("综合排名", host.findViewById<TextView>(R.id.tv_sort_text).text.toString())

        click(R.id.tv_gold_medal)
        await(listOf("李娜", "赵敏"), ::names)
    }

    @Test
    fun choosingAPreferredMerchantShowsOnlyItsMassagists() {
        tab = showTab(MassagistFragment())
        click(R.id.ll_preferred_merchant_view)
        // Waits until the merchant popup has loaded all 7 rows before tapping row 1, since the
        // rows come from a request.
        await(7) { popupList(R.id.rv_preferred_merchant).adapter!!.itemCount }
        popupList(R.id.rv_preferred_merchant).clickRow(1)
        popupClick(R.id.btn_mpm_confirm)
        await(listOf("陈静"), ::names)
        // The chosen merchant's list has a single row, and every row belongs to that merchant.
        assertEquals(setOf("颐和推拿"), tab.massagistAdapter.data.map { it.supplier_name }.toSet())
    }
}
