package com.bradano.thirtymin.activity.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.httpapi.http.HttpUtil
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.time.Duration

/** The older screens' tests: the server stand-in, a customer logged in as the older screens keep it, waiting for answers. */
abstract class OldScreensTesting {
    lateinit var server: ApiServer
    lateinit var user: String

    @Before
    fun startServer() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        ask("api/tx_captcha/check", "phone" to "13800000000")
        user = ask("api/user/do_login", "mobile" to "13800000000", "code" to server.loginCodes["13800000000"]!!).get("id").asString
        BaseApplication.user_id = user
    }

    @After
    fun stopServer() {
        // Answers still on their way reach the screens that asked for them now, not the next test as it starts.
        val client = HttpUtil::class.java.getDeclaredField("client").apply { isAccessible = true }.get(HttpUtil.getInstance()) as OkHttpClient
        await { client.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        BaseApplication.user_id = ""
    }

    fun addAddress() = ask("api/user/update_address", "user_id" to user, "consignee" to "张三", "mobile" to "13900000001",
        "position" to "西湖区文三路90号", "address" to "3幢501", "lat" to "30.28", "lng" to "120.13")

    /** The server's answer's data on path, asked directly. */
    fun ask(path: String, vararg fields: Pair<String, String>): JsonObject {
        val form = FormBody.Builder().apply { mutableMapOf<String, Any?>(*fields).encrypt().forEach { (k, v) -> add(k, v) } }.build()
        val answer = OkHttpClient().newCall(Request.Builder().url(server.url() + path).post(form).build()).execute().body!!.string()
        return JsonParser.parseString(answer).asJsonObject.let { if (it.get("data")?.isJsonObject == true) it.getAsJsonObject("data") else it }
    }

    /** Answers come on OkHttp's and RxJava's threads and are handed to the main looper: runs both until done holds. */
    fun await(done: () -> Boolean) {
        // Each try sleeps 20 ms of real time (Robolectric's clock, which currentTimeMillis reads here, moves with idling).
        var tries = 1000
        // done() is asked once a try: a check that asks the server anew may not answer the same twice.
        var held = done()
        while (!held && tries-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            held = done()
        }
        assertTrue(held)
    }

    /** Runs start with the process exit turned into an exception: the exit status, or null when it did not exit. */
    fun exitStatus(start: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }

            override fun checkPermission(perm: Permission) {}
        })
        try {
            start()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    fun text(screen: View, id: Int) = screen.findViewById<TextView>(id).text.toString()

    fun text(screen: android.app.Activity, id: Int) = text(screen.window.decorView, id)

    /** The texts of view id in each row of list. */
    fun rows(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map { text(list.findViewHolderForAdapterPosition(it)!!.itemView, id) }
    }
}
