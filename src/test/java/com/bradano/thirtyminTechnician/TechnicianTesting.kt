package com.bradano.thirtyminTechnician

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.TechnicianBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The technician tests' set-up: the server stand-in with the data file's technicians, the app's permissions, waiting for answers. */
abstract class TechnicianTesting {
    lateinit var server: ApiServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stopServer() = server.stop()

    /** Answers come on OkHttp's threads and are handed to the main looper: runs both until done holds. */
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

    /** Logs technician 101 in as LoginActivity does. */
    fun login(mobile: String = "13912340101", password: String = "js101pass") {
        var id = ""
        ApiImpl(app).massageLogin(mobile, password).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(tag: String?, t: Any?) {
                id = (t as TechnicianBean).massage_id.toString()
            }

            override fun onError(message: String?) {}
            override fun onFailure(code: Int, message: String?) {}
        })
        await { id.isNotEmpty() }
        TechnicianLoginUtil.setUserId(app, id)
    }

    /** The server's answer's data on path, asked directly. */
    fun ask(path: String, vararg fields: Pair<String, String>): JsonObject {
        val form = FormBody.Builder().apply { mutableMapOf<String, Any?>(*fields).encrypt().forEach { (k, v) -> add(k, v) } }.build()
        val answer = OkHttpClient().newCall(Request.Builder().url(server.url() + path).post(form).build()).execute().body!!.string()
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data")
    }

    fun text(screen: View, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** The texts of view id in each row of list. */
    fun rows(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map { text(list.findViewHolderForAdapterPosition(it)!!.itemView, id) }
    }
}
