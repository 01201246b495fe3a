/*
 * Checks the businessmodule network path from a presenter's model to an ApiServer whose url() is
 * set as HttpManager.baseUrl. A BasePresenter subclass supplies a FAQModel, whose calls take a
 * RequestMap signed with sign(). Results come back through the answer extension, which copies a
 * presenter's subscription: on success it returns the value, and on failure it passes the
 * ResponeThrowable's code and message to the view's onError, which appends them to errors. RxJava
 * 2 io and main-thread schedulers are set to trampoline, so each subscription finishes before
 * answer returns and errors can be read right after the call.
 */
package com.bradano.thirtymin.netapi

import apiserver.ApiServer
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.faq.model.FAQModel
import com.bradano.thirtymin.network.HttpManager
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older screens' network layer (NetApi through a businessmodule model) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetApiTest {

    /** A presenter as the FAQ screens write theirs: BasePresenter makes its model. */
    private class FaqPresenter : BasePresenter<BaseView, FAQModel>()

    private lateinit var server: ApiServer
    /**
     * Each onError call appends its code and message, so tests compare the whole list in order.
     */
    private val errors = mutableListOf<Pair<Int, String>>()
    /**
     * JUnit makes a new instance for each test, so this presenter and errors start empty every
     * time. mContext and view are set here, before any model call uses them.
     */
    private val presenter = FaqPresenter().apply {
        mContext = RuntimeEnvironment.getApplication()
        view = object : BaseView {
            override fun onError(code: Int, msg: String) {
                errors += code to msg
            }
        }
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ApiServer(0)
        HttpManager.baseUrl = server.url()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Subscribes as the presenters do: the answer, or the failure handed to the view's onError. */
    private fun <T> Observable<T>.answer(): T? {
        var answer: T? = null
        // answer stays null when the call fails. The cast assumes that every failure arriving here
        // is a ResponeThrowable; anything else throws ClassCastException.
        subscribe({ answer = it }, {
            val failure = it as ResponeThrowable
            presenter.view.onError(failure.getCode(), failure.getMsg())
        })
        return answer
    }

    private fun faqRequest() = RequestMap().apply { put("show_device", "1") }

    @Test
    fun aModelCallReachesTheServerAndComesBackTyped() {
        // The signed request for show_device 1 is expected to return the two categories below and
        // to leave errors empty.
        val faq = presenter.model.getFAQData(presenter.mContext, faqRequest().sign()).answer()!!
        assertEquals(listOf("下单问题", "退款问题"), faq.lists.map { it.cate_name })
        assertEquals("如何预约上门按摩？", faq.lists[0].questions[0].title)
        assertEquals(emptyList<Pair<Int, String>>(), errors)
    }

    @Test
    fun aFailureReachesTheErrorCallbackWithTheServersCodeAndMessage() {
        val unknown = RequestMap().apply { put("id", "99") }
        // An unknown id 99 gives null and one recorded error with code 400 and the server's
        // message.
        assertEquals(null, presenter.model.getFAQDetailsData(presenter.mContext, unknown.sign()).answer())
        assertEquals(listOf(400 to "问题不存在"), errors)

        // With the server stopped the request cannot connect. The test expects code -1 for this as
        // the second entry in errors.
        server.stop()
        presenter.model.getFAQData(presenter.mContext, faqRequest().sign()).answer()
        assertEquals(-1, errors[1].first)
    }

    @Test
    fun aRequestWithATamperedSignatureIsRefused() {
        // Kotlin's Map plus Pair replaces the show_device value after signing, so the fields no
        // longer match the signature and the server is expected to answer 403.
        val tampered = faqRequest().sign() + ("show_device" to "2")
        assertEquals(null, presenter.model.getFAQData(presenter.mContext, tampered).answer())
        assertEquals(listOf(403 to "签名错误"), errors)
    }
}
