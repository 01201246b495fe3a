/*
 * Exercises the FAQ category screen, a category's full list and a question's answer screen against
 * a local ApiServer. setUp makes RxJava 2's io and main-thread schedulers run on the calling
 * thread and points HttpManager at the server, so each screen's requests finish during its setup;
 * tearDown stops the server and resets both plugins so later tests get the normal schedulers back.
 * The texts helper lays a list out before reading its rows, and type enters search text, then
 * advances the main looper. A screen opened by a click is built from the intent the previous
 * activity started.
 */
package com.bradano.thirtymin.businessmodule.faq

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.activity.FAQAllDataActivity
import com.bradano.thirtymin.businessmodule.faq.activity.FAQDataActivity
import com.bradano.thirtymin.businessmodule.faq.activity.FAQDetailsDataActivity
import com.bradano.thirtymin.network.HttpManager
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older FAQ screens against the server stand-in's FAQ (the data file's). */
@RunWith(RobolectricTestRunner::class)
class FAQScreensTest {
    /**
     * Created in each setUp and stopped in tearDown.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work on the calling thread, so a request and the UI
        // update it triggers both complete before setup() returns.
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

    /**
     * Returns the text of the view with the given id from every row, in adapter order. The measure
     * and layout into a 1000×4000 box are needed because view holders exist only for rows that
     * have been laid out. Without them, findViewHolderForAdapterPosition returns null and the !!
     * throws, and the same happens for any row that falls below 4000 pixels.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    private fun type(screen: FAQDataActivity, text: String) {
        screen.findViewById<TextView>(R.id.et_search).text = text
        // Moves the main looper's clock forward 300 ms, so any work the search box posted with a
        // delay of up to that long has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun theFaqIsListedByCategoryAndASearchFindsAQuestionByPartOfItsText() {
        val screen = Robolectric.buildActivity(FAQDataActivity::class.java).setup().get()
        val categories = screen.findViewById<RecyclerView>(R.id.rv_faq_data)
        assertEquals(listOf("下单问题", "退款问题"), texts(categories, R.id.tv_question_title))
        // The nested list of the first category can be read only because texts has just laid out
        // the outer list, so its view holder exists.
        val first = categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_faq_list)
        assertEquals(listOf("如何预约上门按摩？", "可以修改预约时间吗？"), texts(first, R.id.rv_faq_list_title))

        // This term matches one question only, so the category list must be hidden, the result
        // list must hold exactly that question and the no-result label must stay gone.
        type(screen, "重新下单")
        val found = screen.findViewById<RecyclerView>(R.id.rv_search_faq_data)
        assertEquals(View.GONE, categories.visibility)
        assertEquals(listOf("可以修改预约时间吗？"), texts(found, R.id.rv_faq_list_title))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_not_result).visibility)

        // A term with no match empties the result adapter and makes tv_not_result visible.
        type(screen, "发票")
        assertEquals(0, found.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_not_result).visibility)
    }

    @Test
    fun aCategorysFullListAndAQuestionsAnswerOpenFromTheList() {
        val screen = Robolectric.buildActivity(FAQDataActivity::class.java).setup().get()
        val categories = screen.findViewById<RecyclerView>(R.id.rv_faq_data)
        // Called only so that the layout happens; the second category's view holder must exist
        // before its ll_sel_all can be clicked.
        texts(categories, R.id.tv_question_title)
        categories.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_sel_all).performClick()
        // nextStartedActivity is the intent the click started, so the new screen receives the
        // category's extras, from which its title is expected to be the category name.
        val all = Robolectric.buildActivity(FAQAllDataActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("退款问题", all.findViewById<TextView>(R.id.tv_title).text.toString())
        val questions = all.findViewById<RecyclerView>(R.id.rv_faq_all_data)
        assertEquals(listOf("退款多久到账？"), texts(questions, R.id.rv_faq_list_title))

        // Clicking a question row starts the answer screen, which shows the question as its title
        // and lists the answer text in rv_faq_details_list.
        questions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val answer = Robolectric.buildActivity(FAQDetailsDataActivity::class.java, shadowOf(all).nextStartedActivity).setup().get()
        assertEquals("退款多久到账？", answer.findViewById<TextView>(R.id.tv_faq_title).text.toString())
        assertEquals(listOf("退款审核通过后1-3个工作日原路退回。"), texts(answer.findViewById(R.id.rv_faq_details_list), R.id.text))
    }
}
