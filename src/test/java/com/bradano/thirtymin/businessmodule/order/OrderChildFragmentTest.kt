/*
 * Places orders through the server's order API, takes some of them through payment, start and
 * finish, and checks what each tab of OrderChildFragment lists. place adds an order for the user's
 * first address and returns its id, and act sends an order action as the user. tab hosts a new
 * fragment for a status type and waits until that tab's list has data. Tabs 0 to 4 are checked
 * against orders in known states, and the second test deletes a cancelled order and confirms the
 * server no longer returns it.
 */
package com.bradano.thirtymin.businessmodule.order

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.businessmodule.order.fragment.OrderChildFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder

/** The older order list's tabs (OrderChildFragment, as the older order screen makes one per tab) on orders placed through the program's checkout. */
@RunWith(RobolectricTestRunner::class)
class OrderChildFragmentTest : OldScreensTesting() {

    /** An order placed as the program's order screens place it: its id. */
    private fun place(goods: String): String {
        // Uses the first address in the list, so addAddress must run before place.
        val address = ask("api/user/get_address_list", "user_id" to user).getAsJsonArray("list")[0].asJsonObject.get("address_id").asString
        // goods_params is a JSON array with one goods line, URL-encoded before it is sent. The id
        // from the answer's order_id is returned.
        return ask("api/user_order/add_order", "user_id" to user, "massage_id" to "11", "address_id" to address, "service_time" to "2026-12-18 14:00",
            "service_type" to "1", "goods_params" to URLEncoder.encode("""[{"goods_id":"$goods","goods_number":"1","goods_type":"1"}]""", "UTF-8"))
            .get("order_id").asString
    }

    private fun act(path: String, order: String, vararg more: Pair<String, String>) = ask(path, "user_id" to user, "order_id" to order, *more)

    /** The list of the tab as the older order screen shows it. */
    private fun tab(type: String): RecyclerView {
        // type is set before commitNow, so the fragment loads that tab's orders.
        val fragment = OrderChildFragment.newInstance().also { it.type = type }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
        // Waits until the list is not empty, so tab suits only tabs that hold at least one order.
        await { data(list).isNotEmpty() }
        return list
    }

    private fun data(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun eachTabListsTheOrdersInItsState() {
        addAddress()
        // A balance of 1000.00 covers the two orders paid below with pay_id 3.
        server.users[user]!!.addProperty("coin", "1000.00")
        // The three orders end in three states: one unpaid, one paid, and one paid, started and
        // finished.
        place("101")
        val paid = place("102")
        act("api/user_order/do_pay", paid, "pay_id" to "3")
        val served = place("101")
        act("api/user_order/do_pay", served, "pay_id" to "3")
        act("api/user_order/do_start", served)
        act("api/user_order/do_finish", served)

        // Tab 0 lists all three in reverse order of placing. Each of tabs 1 to 3 holds the one
        // order in its state.
        assertEquals(listOf("待评价", "待服务", "待支付"), rows(tab("0"), R.id.tv_order_status))
        assertEquals(listOf("待支付"), rows(tab("1"), R.id.tv_order_status))
        // Tab 2's row is checked by its amount. It is the order for goods 102, paid but never
        // started.
        assertEquals(listOf("￥298.00元"), rows(tab("2"), R.id.tv_order_money))
        assertEquals(listOf("待评价"), rows(tab("3"), R.id.tv_order_status))
        // Commenting on the finished order moves it to tab 4.
        act("api/order_info/do_comment", served, "content" to "很好", "comment_rank" to "5")
        assertEquals(listOf("已完成"), rows(tab("4"), R.id.tv_order_status))
    }

    @Test
    fun aCancelledOrderIsDeletedFromTheList() {
        addAddress()
        // The cancelled order is the user's only order, so it is row 0 of tab 0.
        act("api/user_order/do_cancel", place("101"))
        val list = tab("0")
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        await { data(list).isEmpty() }
        // Asks the server directly, so the check covers the deletion itself and not only the
        // adapter.
        assertEquals(0, ask("api/order_info/get_order_lists_v2", "user_id" to user, "user_type" to "0", "status" to "0").getAsJsonArray("lists").size())
    }
}
