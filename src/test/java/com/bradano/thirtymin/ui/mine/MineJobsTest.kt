/*
 * Drives the Mine tab's requests through AppModel against a local ApiServer, with no screens
 * involved. setUp puts RxJava's io and main-thread scheduling on trampoline, so each request and
 * its delivery run on the test thread in the order the test calls them. It then points HttpManager
 * at the server and logs in: it asks for a verification code, then sends back the code the server
 * recorded for that phone, and keeps the returned user id. Each test builds encrypted forms with
 * form(), which always carries that id. It reads answers with blockingFirst or collects refusals
 * with failure(). tearDown stops the server and resets both scheduler hooks.
 */
package com.bradano.thirtymin.ui.mine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import apiserver.ApiServer
import apiserver.MinePaths
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import javax.imageio.ImageIO

/** The Mine tab's jobs through the app's model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    /**
     * A new server for every test, stopped in tearDown. Tests also read and change its users map
     * directly, for example to set a balance.
     */
    private lateinit var server: ApiServer
    /**
     * The id from the login answer. form() sends it as user_id in every request.
     */
    private lateinit var uid: String
    private val model = AppModel()
    /**
     * A bare LifecycleOwner already at RESUMED, passed to every model call in place of an
     * activity.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // The verification request must come first, because the login below reads the code the
        // server stored for this phone in loginCodes. The !! makes setup fail if no code was
        // stored.
        model.loginVerification(mutableMapOf("phone" to "13800000000", "ticket" to "t", "randstr" to "r").encrypt(), owner).blockingFirst()
        uid = model.login(mutableMapOf("mobile" to "13800000000", "code" to server.loginCodes["13800000000"]!!).encrypt(), owner)
            .blockingFirst().id!!
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * user_id goes in first and the given pairs after it, so a pair keyed user_id would replace
     * it. The whole map is then encrypted.
     */
    private fun form(vararg pairs: Pair<String, String>) = mutableMapOf("user_id" to uid, *pairs).encrypt()
    /**
     * Records the error instead of throwing. If the request succeeds, failure stays null and the
     * cast throws, which fails the test. The cast also requires the error to be a
     * ResponseThrowable.
     */
    private fun failure(request: Observable<*>): ResponseThrowable {
        var failure: Throwable? = null
        request.blockingSubscribe({}, { failure = it })
        return failure as ResponseThrowable
    }
    /**
     * Only the consignee and phone vary. Position, address and coordinates are the same for every
     * call.
     */
    private fun address(name: String, mobile: String) = model.addAndEditAddress(form("consignee" to name, "mobile" to mobile,
        "position" to "西湖区文三路90号", "address" to "3幢501", "lat" to "30.28", "lng" to "120.13"), owner)

    @Test
    fun aNewNicknameShowsInTheMineCentre() {
        // updateUserInfo takes a multipart body, so the encrypted form pairs, user_id among them,
        // are copied in as plain form-data parts.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        form("user_name" to "小王").forEach { body.addFormDataPart(it.key, it.value) }
        model.updateUserInfo(body.build(), owner).blockingFirst()
        val info = model.getMineData(form(), owner).blockingFirst().userInfo!!
        // The new user's coin is expected to read 0.00 next to the new nickname.
        assertEquals("小王" to "0.00", info.user_nickname to info.coin)
    }

    @Test
    fun twoAddressesAreListedAndTheDefaultMarkMoves() {
        address("张三", "13900000001").blockingFirst()
        address("李四", "13900000002").blockingFirst()
        // A lambda, so the list is fetched anew on each call: once before the default moves and
        // once after.
        val list = { model.getUserAddressData(form(), owner).blockingFirst().list!!.map { it.consignee to it.default } }
        // The first address added is marked default with "1"; the second gets "0".
        assertEquals(listOf("张三" to "1", "李四" to "0"), list())
        // The second row's id comes from a fresh listing. Making it the default must also clear
        // the mark on the first row.
        val second = model.getUserAddressData(form(), owner).blockingFirst().list!![1].address_id!!
        model.updateDefaultAddress(form("address_id" to second), owner).blockingFirst()
        assertEquals(listOf("张三" to "0", "李四" to "1"), list())
    }

    @Test
    fun anAddressWithoutAValidPhoneIsRefused() {
        // An empty phone and a five-digit phone are refused with different messages. The empty
        // list afterwards shows neither was stored.
        assertEquals("缺少参数 mobile", failure(address("张三", "")).msg)
        assertEquals("手机号格式不正确", failure(address("张三", "12345")).msg)
        assertEquals(0, model.getUserAddressData(form(), owner).blockingFirst().list!!.size)
    }

    @Test
    fun withdrawingMoreThanTheBalanceIsRefusedAndAValidAmountLowersIt() {
        // Sets the balance on the server's user record before any request reads it.
        server.users[uid]!!.addProperty("coin", "100.00")
        val withdraw = { amount: String -> model.withdrawApply(form("amount" to amount, "type_id" to "2",
            "user_account" to "zfb@example.com", "real_name" to "王五"), owner) }
        // 100.01 is one cent over the 100.00 balance and is refused. A withdrawal of 30 then
        // succeeds, leaving 100.00 - 30 = 70.00 as cash_coin and -30.00 on the first transaction
        // row.
        assertEquals("提现金额超出可提现余额", failure(withdraw("100.01")).msg)
        withdraw("30").blockingFirst()
        assertEquals("70.00", model.getWithdrawData(form(), owner).blockingFirst().cash_coin)
        assertEquals("-30.00", model.getTransactionRecordData(form("page" to "1", "page_size" to "20"), owner)
            .blockingFirst().lists!![0].user_money)
    }

    @Test
    fun feedbackOfAChosenTypeIsSaved() {
        // Index 2 is the third type in the list, and its id is expected to be 3. A type_id of -1
        // counts as no type chosen.
        val type = model.getFeedbackTypeData(owner).blockingFirst().lists!![2].id!!
        assertEquals("请选择反馈类型", failure(model.submitFeedback(form("type_id" to "-1", "content" to "x"), owner)).msg)
        model.submitFeedback(form("type_id" to type, "content" to "希望能预约夜间服务"), owner).blockingFirst()
        // MinePaths.FEEDBACK holds saved feedback per user id. single() also checks that the
        // refused submit stored nothing.
        val saved = MinePaths.FEEDBACK[uid]!!.single()
        assertEquals("3" to "希望能预约夜间服务", saved["type_id"].asString to saved["content"].asString)
    }

    @Test
    fun loggingOffRemovesTheAccount() {
        model.logoffAccount(form(), owner).blockingFirst()
        // After logging off, a request with the same user_id is refused with code 401.
        assertEquals(401, failure(model.getMineData(form(), owner)).code)
    }

    @Test
    fun aFavouriteServiceIsListedWithItsEffects() {
        // collect_id 201 with type 1 marks a service. The type-1 favourites list must then hold
        // exactly that one row.
        model.attention(form("collect_id" to "201", "type" to "1"), owner).blockingFirst()
        val row = model.getAttentionData(form("type" to "1", "page" to "1"), owner).blockingFirst().list!!.single()
        assertEquals("肩颈舒缓推拿" to listOf("缓解疲劳", "舒筋活络"), row.goods_name to row.service_efficacy)
    }

    @Test
    fun thePostersImagesAreServedByTheStandIn() {
        val posters = model.getShareActivityPosterData(form(), owner).blockingFirst()
        val image = posters.lists!![0].poster_image!!
        // Both the poster image and the share link must point at the local server, and the image
        // must decode with a width above zero.
        assertTrue(image.startsWith(server.url()) && posters.share_url!!.startsWith(server.url()))
        assertTrue(ImageIO.read(URL(image)).width > 0)
    }
}
