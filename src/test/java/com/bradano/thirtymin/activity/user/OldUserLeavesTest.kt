/*
 * Drives the older user screens under Robolectric against a local ApiServer, starting each one as
 * its caller would (intent extras, a bare fragment host, or an activity result) and then reading
 * its views. Data is seeded either through the screens themselves or directly with ask. The
 * logged-in user, await and rows come from OldScreensTesting. Several tests rewrite a server route
 * before building the screen, because screens send their first request during setup: pagedBy
 * shrinks pages so load-more has a next page, afterItsFirstFrame holds an answer until the main
 * looper has run, and some tests wrap a handler to edit or record requests.
 */
package com.bradano.thirtymin.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.activity.technician.TechnicianDetailActivity
import com.bradano.thirtymin.businessmodule.home.activity.MassagerUserCommentActivity
import com.bradano.thirtymin.businessmodule.home.activity.RecommendMassagerDetailsActivity
import com.bradano.thirtymin.fragment.CollcetServiceFragment
import com.bradano.thirtymin.fragment.CommentFragment
import com.bradano.thirtymin.fragment.CollectTechnicianFragment
import com.bradano.thirtymin.fragment.ComplaintsReportFragment
import com.bradano.thirtymin.fragment.MyOrderFragment
import com.bradano.thirtymin.fragment.OrderFragment
import com.bradano.thirtymin.fragment.PocketFragment
import com.bradano.thirtymin.businessmodule.mine.fragment.MyAttentionFragment
import com.bradano.thirtymin.businessmodule.mine.fragment.RefundFragment
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.bradano.thirtymin.utils.AppConfig
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The oldest user screens (activity/user, fragment/) against the stand-in, started as their callers start them. */
@RunWith(RobolectricTestRunner::class)
class OldUserLeavesTest : OldScreensTesting() {

    /** The form that the list's add button opens, filled in and saved: the list hears its result. */
    private fun addThroughTheForm(list: Activity, name: String, detail: String) {
        // Clicking add starts the form for a result, and nextStartedActivityForResult keeps that
        // intent, so the form's result can later be fed back to the list under the same request.
        list.findViewById<View>(R.id.tv_add_contacts).performClick()
        val opened = shadowOf(list).nextStartedActivityForResult
        // The form is built from the exact intent the list sent, so it sees whatever extras the
        // list put there.
        val form = Robolectric.buildActivity(AddAddressActivity::class.java, opened.intent).setup().get()
        // Picking the current address starts a place search for a result; the test does not run
        // that search and instead returns a PoiInfo under "data" as its answer.
        form.findViewById<View>(R.id.linear_current_address).performClick()
        val search = shadowOf(form).nextStartedActivityForResult
        // Without this picked place the form refuses to save, as
        // theFormSavesNoAddressBeforeAPlaceIsPicked shows.
        shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("data", PoiInfo("文三路90号", "西湖区文三路90号", "杭州", "西湖区", LatLng(30.28, 120.13))))
        form.findViewById<EditText>(R.id.tv_address_detail).setText(detail)
        form.findViewById<EditText>(R.id.tv_userName).setText(name)
        form.findViewById<EditText>(R.id.et_phone).setText("13900000001")
        // Saving posts to the server, and the form finishes only when the answer reaches the main
        // looper, so isFinishing is polled rather than checked at once.
        form.findViewById<View>(R.id.btn_save).performClick()
        await { form.isFinishing }
        // The form's own result code goes back to the list with a null data intent, so the list
        // can learn of the new address only by asking the server again.
        shadowOf(list).receiveResult(opened.intent, shadowOf(form).resultCode, null)
    }

    @Test
    fun theAddressFormAddsTwoAddressesAndTheListShowsBoth() {
        // setup runs the activity through resume, so the list's first request goes out here,
        // before either address exists.
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        addThroughTheForm(list, "张三", "3幢501")
        addThroughTheForm(list, "李四", "5幢202")
        val rows = list.findViewById<RecyclerView>(R.id.recyclerview)
        // The list's reloads answer asynchronously, so both rows are awaited; rows then lays the
        // list out so that every position has a view holder to read.
        await { rows.adapter!!.itemCount == 2 }
        // Compared as sets because the order in which the server returns addresses is not what is
        // being tested.
        assertEquals(setOf("张三", "李四"), rows(rows, R.id.tv_name).toSet())
        // The server's own list is checked too, so two saves must mean two stored addresses, not
        // one address shown twice.
        assertEquals(2, ask("api/user/get_address_list", "user_id" to user).getAsJsonArray("list").size())
    }

    @Test
    fun theFormSavesNoAddressBeforeAPlaceIsPicked() {
        // Built with no extras and with no place picked.
        val form = Robolectric.buildActivity(AddAddressActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.tv_address_detail).setText("3幢501")
        form.findViewById<EditText>(R.id.tv_userName).setText("张三")
        form.findViewById<EditText>(R.id.et_phone).setText("13900000001")
        form.findViewById<View>(R.id.btn_save).performClick()
        // The rejection happens on the main thread without a request, so the toast is read at once
        // with no await, and the form stays open.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
    }

    @Test
    fun theOldMassagistDetailShowsTheMassagistUpToItsSignatureCheck() {
        // setup is cut short by the exit inside oldMassagistDetail, so the activity is already
        // finishing, yet the detail request it sent still answers and fills the name view.
        val screen = oldMassagistDetail("11", "30.27", "120.15")
        assertTrue(screen.isFinishing)
        await { text(screen, R.id.tv_user_name) == "李静" }
    }

    @Test
    fun theOldMassagistDetailsTimePickerOffersEveryRangeOfADay() {
        // The current handler is captured before route replaces it, so the new route can delegate
        // to it and edit a deep copy, leaving the handler's own data untouched.
        val info = server.handler("api/massage/get_massage_info_v2")
        server.route("api/massage/get_massage_info_v2", false) { form, u ->
            (info.answer(form, u) as JsonObject).deepCopy().apply {
                // The first service_time_list entry gets two ranges, 09:00 to 11:00 and 14:00 to
                // 17:00.
                getAsJsonArray("service_time_list")[0].asJsonObject.add("time_list", JsonParser.parseString(
                    """[{"start_time": "09:00", "end_time": "11:00"}, {"start_time": "14:00", "end_time": "17:00"}]"""))
            }
        }
        val screen = oldMassagistDetail("11", "30.27", "120.15")
        await { text(screen, R.id.tv_user_name) == "李静" }
        // Tapping the time row opens a PopupWindow; its select button confirms the default choice
        // without any scrolling.
        screen.findViewById<View>(R.id.layout_time).performClick()
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_select).performClick()
        // The expected default is tomorrow at the first range's start, with the date in
        // LocalDate's yyyy-MM-dd form.
        assertEquals("${java.time.LocalDate.now().plusDays(1)} 09:00", text(screen, R.id.tv_chooseTime))
    }

    @Test
    fun theOldMassagistDetailListsTheRecommendedMassagistsAndOpensItsCommentsAndShop() {
        // With these coordinates written first, this massagist is expected to have exactly one
        // recommendation.
        val screen = oldMassagistDetail("14", "31.23", "121.47")
        val recommended = screen.findViewById<RecyclerView>(R.id.rv_recommend_massager)
        await { recommended.adapter!!.itemCount == 1 }
        assertEquals(listOf("赵敏"), rows(recommended, R.id.tv_item_recommend_massager_name))
        // The view-count label is compared verbatim, including the full-width colon of its prefix.
        assertEquals("浏览量：1890", text(screen, R.id.tv_looks))
        screen.findViewById<View>(R.id.tv_comment_num).performClick()
        // Only the started component is checked, not its extras.
        assertEquals(MassagerUserCommentActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.tv_shopName).performClick()
        // The shop screen gets a "data" bundle that carries supplier_id as an Int.
        assertEquals(3, shadowOf(screen).nextStartedActivity.getBundleExtra("data")!!.getInt("supplier_id"))
    }

    @Test
    fun aRecommendedMassagistsRowOpensTheirPage() {
        val screen = oldMassagistDetail("13", "30.27", "120.15")
        val recommended = screen.findViewById<RecyclerView>(R.id.rv_recommend_massager)
        await { recommended.adapter!!.itemCount > 0 }
        assertEquals("李娜", rows(recommended, R.id.tv_item_recommend_massager_name)[0])
        // The first recommended row is clicked, and the intent it started is what builds
        // RecommendMassagerDetailsActivity, so that page gets exactly the extras the row sent.
        recommended.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = Robolectric.buildActivity(RecommendMassagerDetailsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_recommend_massager)
        // The page's list becomes visible once its data has arrived, so visibility serves as the
        // readiness signal here.
        await { list.visibility == View.VISIBLE }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("李娜", text(first, R.id.tv_massager_name))
        assertEquals("人脸对比相似度：93", text(first, R.id.tv_similar))
    }

    @Test
    fun myCollectListsTheFavouriteMassagistsAndServices() {
        // Collections are made directly on the server; the assertions below show type "2" ids in
        // the massagist tab and type "1" ids in the service tab.
        for (id in listOf("11", "12")) ask("api/collection/do_collection", "user_id" to user, "collect_id" to id, "type" to "2")
        for (id in listOf("101", "102")) ask("api/collection/do_collection", "user_id" to user, "collect_id" to id, "type" to "1")
        // One favourite a page: scrolled to its end, each tab appends the next page.
        pagedBy("api/collection/get_collection_list", 1)
        val screen = Robolectric.buildActivity(MyCollectActivity::class.java).setup().get()
        // list(screen, class) uses single, so it fails if the screen holds no fragment of that
        // class or more than one.
        val massagists = list(screen, CollectTechnicianFragment::class.java)
        await { massagists.adapter!!.itemCount == 1 }
        // loadMore is called directly instead of scrolling; with one row per page it must fetch
        // the next page and append it, taking the count from 1 to 2.
        screen.supportFragmentManager.fragments.filterIsInstance<CollectTechnicianFragment>().single().loadMore()
        await { massagists.adapter!!.itemCount == 2 }
        assertEquals(setOf("李静", "王磊"), rows(massagists, R.id.tv_name).toSet())
        // Selecting tab 1 is what brings the service fragment into the fragment manager, so it is
        // looked up only after the select.
        screen.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        val services = list(screen, CollcetServiceFragment::class.java)
        await { services.adapter!!.itemCount == 1 }
        screen.supportFragmentManager.fragments.filterIsInstance<CollcetServiceFragment>().single().loadMore()
        await { services.adapter!!.itemCount == 2 }
        assertEquals(setOf("中式推拿", "精油开背"), rows(services, R.id.tv_title).toSet())
    }

    @Test
    fun aNicknameChangedOnTheFormIsShownOnMyInfo() {
        // Started as its caller starts it: a "data" bundle with an empty user_name and type 1, the
        // variant whose et_name field this test fills.
        val form = Robolectric.buildActivity(ModifyUserInfoActivity::class.java,
            Intent().putExtra("data", Bundle().apply { putString("user_name", ""); putInt("type", 1) })).setup().get()
        form.findViewById<EditText>(R.id.et_name).setText("小王")
        form.findViewById<View>(R.id.btn_change).performClick()
        await { form.isFinishing }
        // A fresh MyInfoActivity reads the profile from the server, so the new nickname showing
        // there proves it was stored and not just kept in the form.
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        await { text(info, R.id.tv_nick_name) == "小王" }
    }

    @Test
    fun theOrderTabsListTheUsersOrdersInTheirState() {
        // One unpaid order exists on the server before the fragment sends its first request.
        placeOrder()
        // OrderFragment sits in a bare FragmentActivity; commitNow makes its view and child
        // fragments exist before the tabs are looked up.
        val orders = OrderFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, orders).commitNow()
        val tabs = orders.requireView().findViewById<TabLayout>(R.id.tablayoutOrder)
        tabs.getTabAt(1)!!.select()
        // tab() picks the MyOrderFragment child whose status equals the given number, here the
        // same as the tab index.
        val unpaid = list(tab(orders, 1), R.id.pull_RecyclerView)
        await { unpaid.adapter!!.itemCount == 1 }
        assertEquals(listOf("中式推拿"), rows(unpaid, R.id.tv_service_desc))
        tabs.getTabAt(2)!!.select()
        val underway = tab(orders, 2)
        // isFirst turning false is taken to mean the tab has had its first answer; before that,
        // zero rows would hold trivially.
        await { !underway.isFirst }
        assertEquals(0, list(underway, R.id.pull_RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun myPocketListsTheCouponsOfEachTab() {
        // Two coupons per page, so the first tab shows 2 rows and gets its third only from
        // loadMore.
        pagedBy("api/user/get_my_bonus", 2)
        // The pocket screen asks for a tab's list before its pager creates the tabs, so the answer
        // is held until after the first frame.
        val screen = afterItsFirstFrame("api/user/get_my_bonus") { Robolectric.buildActivity(MyPocketActivity::class.java).setup().get() }
        // The assertions treat status 0 as the tab that lists every coupon and status 3 as the one
        // listing only the last.
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<PocketFragment>().single { it.status == 0 }
        val all = list(tab, R.id.recyclerview)
        await { all.adapter!!.itemCount == 2 }
        // Scrolled to its end, the tab appends the next page.
        tab.loadMore()
        await { all.adapter!!.itemCount == 3 }
        // Order matters here: first the two coupons from page one, then the appended one.
        assertEquals(listOf("￥20", "￥10", "￥30"), rows(all, R.id.tv_type_money))
        // Selecting tab 3 brings the status 3 fragment in, so it is looked up only afterwards.
        screen.findViewById<TabLayout>(R.id.tablayout).getTabAt(3)!!.select()
        val expired = list(screen.supportFragmentManager.fragments.filterIsInstance<PocketFragment>().single { it.status == 3 }, R.id.recyclerview)
        await { expired.adapter!!.itemCount == 1 }
        assertEquals(listOf("￥30"), rows(expired, R.id.tv_type_money))
    }

    @Test
    fun aRefundAskedForIsListedByAfterServiceAndTheRefundList() {
        // The refund is requested directly, so both screens only read state the server already
        // holds.
        val order = paidOrder()
        ask("api/user_refund/do_refund", "user_id" to user, "order_id" to order, "back_reason" to "2")

        val after = Robolectric.buildActivity(AfterServiceActivity::class.java).setup().get()
        // AfterServiceActivity's fragments carry a "type" argument, and the one with "-1" is the
        // list checked here.
        val all = list(after.supportFragmentManager.fragments.first { it.arguments?.getString("type") == "-1" }, R.id.recycler)
        await { all.adapter!!.itemCount == 1 }
        assertEquals(listOf("中式推拿"), rows(all, R.id.shop_name))

        // Hosted alone in a bare activity, the same way as the order fragment above.
        val refunds = RefundFragment.newInstance()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, refunds).commitNow()
        // This list's id comes from the common module's R, not the app's.
        val list = list(refunds, com.bradano.common.R.id.recycler_view)
        await { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("退款中"), rows(list, R.id.tv_refresh_status))
    }

    @Test
    fun theAttentionListShowsTheFavouriteMassagists() {
        ask("api/collection/do_collection", "user_id" to user, "collect_id" to "11", "type" to "2")
        // type is set before the commit, so the fragment's first request already uses the same "2"
        // the collection was made with.
        val attention = MyAttentionFragment.newInstance().also { it.type = "2" }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, attention).commitNow()
        val list = list(attention, com.bradano.common.R.id.recycler_view)
        await { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("李静"), rows(list, R.id.tv_name))
    }

    @Test
    fun aDeletedAccountIsGoneAndTheLoginScreenOpens() {
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        // Delete asks for confirmation in a dialog, whose confirm button is taken from the latest
        // dialog shown.
        screen.findViewById<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        await { screen.isFinishing }
        // After the server answers, the screen finishes and opens login; the server must no longer
        // hold the user, and @After still clears user_id.
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(server.users.containsKey(user))
    }

    @Test
    fun aComplaintIsListedAndRevokedFromTheList() {
        ask("api/order_info/save_complaint", "user_id" to user, "order_id" to paidOrder(), "type_id" to "2", "desc" to "迟到半小时")
        // The same first-frame hold as the pocket screen, for the same reason.
        val screen = afterItsFirstFrame("api/order_info/get_complaints") { Robolectric.buildActivity(ComplaintsReportActivity::class.java).setup().get() }
        val all = list(screen.supportFragmentManager.fragments.filterIsInstance<ComplaintsReportFragment>().single { it.status == 0 }, R.id.recyclerview)
        await { all.adapter!!.itemCount == 1 }
        assertEquals(listOf("处理中"), rows(all, R.id.tv_orders_type))
        // The revoke button inside the row asks for confirmation before anything is sent.
        all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_revocation_complaint).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // After confirming, the row remains in the list and its label changes to the revoked text
        // once the server answers.
        await { rows(all, R.id.tv_orders_type) == listOf("已撤销") }
    }

    @Test
    fun theComplaintsTabScrolledToItsEndShowsTheNextPage() {
        // Each complaint gets its own freshly paid order, so the two rows have different order
        // numbers.
        repeat(2) { ask("api/order_info/save_complaint", "user_id" to user, "order_id" to paidOrder(), "type_id" to "2", "desc" to "迟到半小时") }
        pagedBy("api/order_info/get_complaints", 1)
        val screen = afterItsFirstFrame("api/order_info/get_complaints") { Robolectric.buildActivity(ComplaintsReportActivity::class.java).setup().get() }
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<ComplaintsReportFragment>().single { it.status == 0 }
        val all = list(tab, R.id.recyclerview)
        await { all.adapter!!.itemCount == 1 }
        tab.loadMore()
        await { all.adapter!!.itemCount == 2 }
        // Two distinct order numbers show that the appended row is the second complaint and not
        // page one fetched again.
        assertEquals(2, rows(all, R.id.tv_order_number).distinct().size)
    }

    @Test
    fun aMassagistsCommentsAskForNoPagePastTheLast() {
        // Records every page the comment list asks for; a copy-on-write list is used because the
        // route may run on a thread other than the test's.
        val pages = java.util.concurrent.CopyOnWriteArrayList<String>()
        val answer = server.handler("api/massage/get_comment_list")
        // form["page"] is recorded before delegating, so even a request whose answer is never
        // shown is counted.
        server.route("api/massage/get_comment_list", false) { form, u -> pages.add(form["page"]); answer.answer(form, u) }
        val comments = CommentFragment.newInstance("0", "11")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, comments).commitNow()
        val list = list(comments, R.id.rv)
        await { list.adapter!!.itemCount == 2 }
        // Both of massagist 11's comments stand on the one page: load-more finds no further page.
        comments.loadMore()
        // The no-more toast is awaited first, so a page 2 request, if one were sent, would already
        // have been recorded.
        await { ShadowToast.getTextOfLatestToast() == host.getString(R.string.no_more_content) }
        // Only page 1 may appear: load-more must stop on the client without asking for a page past
        // the last.
        assertEquals(listOf("1"), pages)
    }

    /** The server answers path size rows a page, as for a list longer than one page. */
    private fun pagedBy(path: String, size: Int) {
        val answer = server.handler(path)
        // form + pair replaces any existing page_size entry, so the server pages by size whatever
        // size the screen sent.
        server.route(path, true) { form, u -> answer.answer(form + ("page_size" to "$size"), u) }
    }

    /**
     * Starts a screen whose pager makes its tabs on its first frame, and which asks for a tab's list before that:
     * the answer on path comes after the first frame, as it does over a real network.
     */
    private fun <T> afterItsFirstFrame(path: String, start: () -> T): T {
        val gate = CountDownLatch(1)
        val answer = server.handler(path)
        // The answer blocks on the latch for at most 5 seconds; await's result is ignored, so
        // after a timeout it answers anyway.
        server.route(path, true) { form, u -> gate.await(5, TimeUnit.SECONDS); answer.answer(form, u) }
        return start().also {
            // start() runs setup on the test thread while the request waits; idling the main
            // looper lets the first frame build the tabs, and only then is the gate opened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            gate.countDown()
        }
    }

    /** The older massagist detail of massagist id seen from lat, lng, set up as its opener starts it: the unsigned build exits at its signature check. */
    private fun oldMassagistDetail(id: String, lat: String, lng: String): TechnicianDetailActivity {
        // The viewing position is written to shared preferences under AppConfig's keys before the
        // screen is created, so its first request reads it.
        ShareUtil(org.robolectric.RuntimeEnvironment.getApplication()).SetContent(AppConfig.latitude, lat)
        ShareUtil(org.robolectric.RuntimeEnvironment.getApplication()).SetContent(AppConfig.longitude, lng)
        // The controller is built without setup, so that setup can run inside exitStatus and the
        // exit becomes an exception instead of ending the test.
        val screen = Robolectric.buildActivity(TechnicianDetailActivity::class.java,
            Intent().putExtra("data", Bundle().apply { putString("id", id); putString("serviceId", "") }))
        // 0 is expected as the exit status; get() below still returns the activity even though
        // setup stopped at the exit.
        assertEquals(0, exitStatus { screen.setup() })
        return screen.get()
    }

    /** An order placed as the program's checkout places it: its id. */
    private fun placeOrder(): String {
        // addAddress runs first so that the list has at least one entry; the first entry's
        // address_id is used.
        addAddress()
        val address = ask("api/user/get_address_list", "user_id" to user).getAsJsonArray("list")[0].asJsonObject.get("address_id").asString
        // goods_params is a JSON array URL-encoded as UTF-8 before it is put in the form; the
        // order's id is read from the answer.
        return ask("api/user_order/add_order", "user_id" to user, "massage_id" to "11", "address_id" to address, "service_time" to "2026-12-18 14:00",
            "service_type" to "1", "goods_params" to URLEncoder.encode("""[{"goods_id":"101","goods_number":"1","goods_type":"1"}]""", "UTF-8")).get("order_id").asString
    }

    private fun paidOrder() = placeOrder().also {
        // The user's coin balance is raised directly on the server before the pay request is sent.
        server.users[user]!!.addProperty("coin", "1000.00")
        ask("api/user_order/do_pay", "user_id" to user, "order_id" to it, "pay_id" to "3")
    }

    /**
     * single throws when no child or more than one child has that status.
     */
    private fun tab(orders: OrderFragment, status: Int) =
        orders.childFragmentManager.fragments.filterIsInstance<MyOrderFragment>().single { it.status == status }

    private fun list(screen: FragmentActivity, tab: Class<*>) =
        list(screen.supportFragmentManager.fragments.single { tab.isInstance(it) }, R.id.recyclerview)

    /**
     * requireView throws if the fragment has no view yet, so callers commit or set up their host
     * first.
     */
    private fun list(fragment: Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)
}
