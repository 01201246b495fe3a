/*
 * Tests SearchCityFragment inside a bare FragmentActivity. One test covers the search box, which
 * matches by part of the name or by pinyin, and a click on a result. The other covers the index's
 * located-city row before and after a location fix. Both tests first go through cities(), which
 * waits for the fragment's database load. A selection is observed through the toast it shows.
 */
package org.pelnolia.location

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import me.yokeyword.indexablerv.IndexableLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.pelnolia.location.data.MyRegion
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchCityFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test adds its fragment to a fresh host,
     * and tearDown destroys that host.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @After
    fun tearDown() {
        host.destroy()
        // The last known location is held on the LocationClient class, so clearing it keeps one
        // test's fix from reaching the next, which expects the locating placeholder.
        LocationClient.setLastKnownLocation(null)
    }

    /** Shows the fragment and waits for its cities, read from the database on a thread of its own. */
    private fun cities(): View {
        var loaded = false
        val fragment = SearchCityFragment().apply { setCallSetDataSuccess { loaded = true } }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // This gives at most 250 sleeps of 20 ms, about five seconds of real time. Once the cities
        // are loaded, the remaining rounds only idle the looper, so callbacks posted after the
        // load still run.
        repeat(250) {
            if (!loaded) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return fragment.requireView()
    }

    @Test
    fun aSearchFindsCitiesByPartOfTheNameOrThePinyinAndAMissShowsTheWholeList() {
        val view = cities()
        val results = view.findViewById<ListView>(R.id.lv_search)
        // The lambda gives null while the result list is hidden, which tells a miss apart from an
        // empty result.
        val find = { part: String ->
            view.findViewById<EditText>(R.id.et_search).setText(part)
            if (results.visibility == View.VISIBLE) List(results.adapter.count) { (results.adapter.getItem(it) as MyRegion).region_name } else null
        }
        assertEquals(listOf("杭州", "温州", "苏州", "广州", "福州"), find("州"))
        // Both names' pinyin contain "xia".
        assertEquals(listOf("厦门", "西安"), find("xia"))
        // The click passes a null view at position 0, so it picks the first result of the last
        // search.
        results.performItemClick(null, 0, 0)
        assertEquals("选中:厦门", ShadowToast.getTextOfLatestToast())
        // A name absent from the data hides the results, and the whole indexed list shows again.
        assertNull(find("拉萨"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.listview).visibility)
    }

    @Test
    fun theLocatedCityHeadsTheIndexAndIsPickedFromThere() {
        // This relies on the RecyclerView being the IndexableLayout's first child.
        val list = cities().findViewById<IndexableLayout>(R.id.listview).getChildAt(0) as RecyclerView
        // The RecyclerView binds view holders only after measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        val row = { position: Int ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
            list.findViewHolderForAdapterPosition(position)!!.itemView as TextView
        }
        // Rows 0 and 1 are the header and the located-city row, followed by the first letter
        // group.
        assertEquals(listOf("当前城市", "定位中...", "B", "北京"), (0..3).map { row(it).text.toString() })
        row(1).performClick()
        // Clicking the placeholder must show no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast())

        LocationClient.setLastKnownLocation(BDLocation().apply {
            locType = BDLocation.TypeGpsLocation
            // The city carries the 市 suffix, which the row drops.
            setAddr(Address().apply { city = "杭州市"; address = "杭州市西湖区" })
        })
        // No looper idle follows, so the located city must reach the list during this call and the
        // relayout in row.
        LocationUtils.getLocationOnce(host.get()) {}
        assertEquals("杭州", row(1).text.toString())
        row(1).performClick()
        assertEquals("选中:杭州", ShadowToast.getTextOfLatestToast())
    }
}
