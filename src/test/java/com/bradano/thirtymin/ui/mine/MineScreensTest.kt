/*
 * Runs the Mine tab's activities under Robolectric against a local ApiServer. Tests drive the
 * screens through their bindings, presenters and adapters, then check toasts, dialogs and the data
 * stored on the server. setUp puts io, new-thread and main-thread scheduling on trampoline, seeds
 * a known login code, logs in a new user and stores its id in AppApplication for the screens to
 * use. Tests that call RxAndroidPlugins.reset() get their answers through the main looper instead,
 * so they use waitFor, which idles in short rounds until a condition holds. tearDown stops the
 * server and resets the hooks.
 */
package com.bradano.thirtymin.ui.mine

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import apiserver.MinePaths
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.ui.mine.activity.AddAndEditAddressActivity
import com.bradano.thirtymin.ui.home.activity.FAQHomeActivity
import com.bradano.thirtymin.ui.mine.activity.FeedbackActivity
import com.bradano.thirtymin.ui.mine.activity.FriendsAssistanceActivity
import com.bradano.thirtymin.ui.mine.activity.LogoffAccountActivity
import com.bradano.thirtymin.ui.mine.activity.SettingActivity
import com.bradano.thirtymin.ui.mine.activity.UpdateUserInfoActivity
import com.bradano.thirtymin.ui.mine.activity.UserAddressActivity
import com.bradano.thirtymin.ui.mine.activity.UserInfoActivity
import com.bradano.thirtymin.ui.mine.activity.WithdrawActivity
import com.bradano.thirtymin.ui.mine.adapter.SettingAdapter
import android.webkit.MimeTypeMap
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.net.URL
import java.time.Duration

/** The Mine tab's screens against the server stand-in, logged in as a new user. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    /**
     * A new server for each test, stopped in tearDown. Tests read and write its users map and
     * catalogue directly.
     */
    private lateinit var server: ApiServer
    /**
     * The logged-in user's id, also given to AppApplication.
     */
    private lateinit var uid: String

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        // Seeding the code lets login run without the verification request. The same code is sent
        // just below.
        server.loginCodes["13800000000"] = "123456"
        // Built but not set up: this activity serves only as the lifecycle owner of the login
        // call.
        val owner = Robolectric.buildActivity(FeedbackActivity::class.java).get()
        uid = AppModel().login(mutableMapOf("mobile" to "13800000000", "code" to "123456").encrypt(), owner).blockingFirst().id!!
        // Stored in AppApplication so the screens built later act as this user.
        AppApplication.setUserId(uid)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Answers may arrive on other threads and are handed to the main looper: let both run. */
    private fun idle() = repeat(20) {
        // Each of the 20 rounds lets real threads run for 20 ms, then moves the main looper 150 ms
        // forward. One idle() is therefore about 0.4 s of real time.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    }

    /** Idles until done or about ten seconds have passed (for screens whose answers come back on the main looper, after RxAndroidPlugins.reset()). */
    private fun waitFor(done: () -> Boolean) = repeat(25) { if (!done()) idle() }

    @Test
    fun aNewNicknameIsSavedAndShownInTheMineCentre() {
        // The screen takes the current name from the data bundle's user_name and shows it in the
        // edit field.
        val intent = Intent().putExtra("data", Bundle().apply { putString("user_name", "用户0000") })
        val screen = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, intent).setup().get()
        assertEquals("用户0000", screen.binding.etUserName.text.toString())
        // A name of one space is refused with the user_name tip toast.
        screen.binding.etUserName.setText(" ")
        screen.binding.btnSave.performClick()
        assertEquals(R.string.user_name_tips.resIdToString(), ShadowToast.getTextOfLatestToast())
        screen.binding.etUserName.setText("小王")
        screen.binding.btnSave.performClick()
        // idle lets the accepted save's request and answer run before the toast and finish are
        // checked.
        idle()
        assertEquals(R.string.modification_succeed.resIdToString(), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        // A new AppModel reads the centre back from the server, so the check sees the stored name,
        // not the screen's text.
        val centre = AppModel().getMineData(mutableMapOf("user_id" to uid).encrypt(), screen).blockingFirst()
        assertEquals("小王", centre.userInfo!!.user_nickname)
    }

    @Test
    fun anAddressWithoutPhoneIsRefusedTwoAreListedAndTheDefaultMarkMoves() {
        val add = Robolectric.buildActivity(AddAndEditAddressActivity::class.java).setup().get()
        add.binding.etContacts.setText("张三")
        // An empty phone is refused on the screen with the first phone tip.
        add.binding.etContactPhone.setText("")
        add.binding.btnOperation.performClick()
        assertEquals(R.string.contact_phone_tips_1.resIdToString(), ShadowToast.getTextOfLatestToast())
        // The two addresses are then added through AppModel directly. Both use the same phone, and
        // the server accepts both.
        for (name in listOf("张三", "李四")) AppModel().addAndEditAddress(mutableMapOf("user_id" to uid, "consignee" to name,
            "mobile" to "13900000001", "position" to "西湖区文三路90号", "address" to "3幢501", "lat" to "30.28", "lng" to "120.13")
            .encrypt(), add).blockingFirst()
        val screen = Robolectric.buildActivity(UserAddressActivity::class.java).setup().get()
        idle()
        // Reads the adapter on each call, so the rows after the default change are seen.
        val rows = { screen.getUserAddressAdapter().data.map { it.consignee to it.default } }
        assertEquals(listOf("张三" to "1", "李四" to "0"), rows())
        // Calls the presenter with the second row's id instead of tapping a control in the row.
        screen.activityPresenter.updateDefaultAddress(screen.getUserAddressAdapter().data[1].address_id!!)
        idle()
        assertEquals(listOf("张三" to "0", "李四" to "1"), rows())
    }

    @Test
    fun withdrawingMoreThanTheBalanceIsRefusedAndAValidAmountLowersIt() {
        // The server's record starts at a balance of 100.00 before the screen loads it.
        server.users[uid]!!.addProperty("coin", "100.00")
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        idle()
        // Typing 150, above the 100.00 balance, makes the screen replace the text with the balance
        // and show it in a toast. 150.5 is capped the same way.
        screen.binding.etMoney.setText("150")
        assertEquals("100.00", screen.binding.etMoney.text.toString())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("100.00"))
        screen.binding.etMoney.setText("150.5")
        assertEquals("100.00", screen.binding.etMoney.text.toString())
        screen.binding.etMoney.setText("30")
        // Withdrawing 30 through the presenter leaves 100.00 - 30 = 70.00 on the server's record,
        // and the screen closes.
        screen.activityPresenter.withdrawApply("zfb@example.com", "王五")
        idle()
        assertEquals("70.00", server.users[uid]!!["coin"].asString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun feedbackNeedsAChosenTypeAndIsSavedWithIt() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        idle()
        screen.binding.etFeedback.setText("希望能预约夜间服务")
        // Submitting before a type is chosen only shows the tip. Nothing is stored for the user.
        screen.binding.btnSubmit.performClick()
        assertEquals(R.string.select_feedback_type_tips.resIdToString(), ShadowToast.getTextOfLatestToast())
        assertNull(MinePaths.FEEDBACK[uid])
        // Position 2 goes through the screen's own item-click handler and picks the type that is
        // saved with id 3.
        screen.onItemClick(screen.getFeedbackAdapter(), screen.binding.rvFeedbackType, 2)
        screen.binding.btnSubmit.performClick()
        idle()
        assertEquals("3", MinePaths.FEEDBACK[uid]!!.single()["type_id"].asString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun loggingOffRemovesTheAccountSoItsRequestsAreRefused() {
        val screen = Robolectric.buildActivity(LogoffAccountActivity::class.java).setup().get()
        // The submit button opens a confirm dialog, and the request goes out from its confirm
        // button.
        screen.binding.btnSubmit.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        idle()
        // Afterwards the server has no record for the user, and the app's stored user id is empty.
        assertNull(server.users[uid])
        assertEquals("", AppApplication.userId)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun settingsOpensAndItsCheckUpdateRowOffersTheServersNewerVersion() {
        // A version_code of 99 in the catalogue is what the check-update row at index 2 reacts to
        // by setting showVersionUpdateDialog.
        server.catalogue.getAsJsonObject("app_version").addProperty("version_code", "99")
        // After this reset, answers are posted to the main looper, so the test polls with waitFor
        // instead of reading them at once.
        RxAndroidPlugins.reset()
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        waitFor { (screen.binding.rvSetting.adapter as SettingAdapter).data[2].showVersionUpdateDialog }
        screen.binding.rvSetting.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(R.string.version_update_tips_1.resIdToString(),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_tips_content).text.toString())
    }

    @Test
    fun movingTheAssistanceBonusToTheWalletGrowsTheBalanceByIt() {
        RxAndroidPlugins.reset()
        server.users[uid]!!.addProperty("coin", "100.00")
        // The screen offers the 12.50 bonus. Confirming moves it into coin, 100.00 + 12.50 =
        // 112.50, and the shown bonus drops to 0.00.
        server.users[uid]!!.addProperty("available_bonus", "12.50")
        val screen = Robolectric.buildActivity(FriendsAssistanceActivity::class.java).setup().get()
        // Polls until the screen shows the bonus it loaded from the server.
        waitFor { screen.binding.tvCanReceiveMoney.text.contains("12.50") }
        // The dialog opened by this tap sends the transfer only when confirmed.
        screen.binding.tvGoWithdraw.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).performClick()
        waitFor { screen.binding.tvCanReceiveMoney.text.contains("0.00") }
        assertEquals(R.string.withdraw_deposit_success.resIdToString(), ShadowToast.getTextOfLatestToast())
        assertEquals("112.50", server.users[uid]!!["coin"].asString)
        assertTrue(screen.binding.tvCanReceiveMoney.text.contains("0.00"))
    }

    @Test
    fun aFaqSearchWithoutACategoryFindsAQuestionByPartOfItsText() {
        RxAndroidPlugins.reset()
        val screen = Robolectric.buildActivity(FAQHomeActivity::class.java).setup().get()
        idle()
        // Search text alone, with no category chosen, finds the one question whose title contains
        // it.
        screen.binding.etSearch.setText("到账")
        waitFor { screen.getSearchAdapter().data.isNotEmpty() }
        assertEquals(listOf("退款多久到账？"), screen.getSearchAdapter().data.map { it.title })
    }

    @Test
    fun aChosenAvatarReachesTheServerAndShows() {
        RxAndroidPlugins.reset()
        // Robolectric's MimeTypeMap holds only the mappings added to it, so png is mapped here for
        // the picked file's type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // A 2x2 RGB PNG written to a temp file plays the picked picture.
        val picture = File.createTempFile("avatar", ".png").apply { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", this) }
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        idle()
        screen.binding.clAvatarView.performClick()
        // The avatar tap sets a result listener in the picker's shared config. Calling that
        // listener hands the screen one compressed image, as a real pick would.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            isCompressed = true
            compressPath = picture.path
            mimeType = "image/png"
        }))
        // Done once the server's user record has an avatar field.
        waitFor { server.users[uid]!!.has("avatar") }
        val avatar = server.users[uid]!!["avatar"].asString
        assertTrue(avatar.startsWith(server.url()))
        // The avatar URL must be served by the local server and return the same bytes as the
        // picked file.
        assertTrue(URL(avatar).readBytes().contentEquals(picture.readBytes()))
        // The image view is loaded after the upload, so this waits again before checking.
        waitFor { screen.binding.civAvatar.drawable != null }
        assertTrue(screen.binding.civAvatar.drawable != null)
    }
}
