/*
 * Checks LocationAdapter in a RecyclerView on a bare activity: the first place starts marked,
 * tapping a row moves the single mark onto that row, and the adapter's select index then points at
 * the tapped place in its data.
 */
package com.bradano.thirtymin.adapter.mine

import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.bradano.thirtymin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The place list of the older address search: the place tapped is the one kept (and marked). */
@RunWith(RobolectricTestRunner::class)
class LocationAdapterTest {

    @Test
    fun theTappedPlaceAloneStaysMarkedAndIsTheOneTheScreenReads() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val places = mutableListOf("文三路", "西溪路", "天目山路").map { PoiInfo(it, "$it 1号", "杭州市", "西湖区", LatLng(30.27, 120.15)) }
        // The adapter gets a copy of the list, so assertSame below shows it kept the same PoiInfo
        // objects.
        val adapter = LocationAdapter(places.toMutableList())
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        screen.setContentView(list)
        // Reads the resource each visible row's mark drawable was made from.
        fun marks() = (0 until list.childCount).map {
            shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.iv_choose).drawable).createdFromResId
        }
        // Idling lets the list lay out all three rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.mipmap.ic_check, R.mipmap.ic_un_check, R.mipmap.ic_un_check), marks())

        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.mipmap.ic_un_check, R.mipmap.ic_un_check, R.mipmap.ic_check), marks())
        // select indexes data, so the tapped position and the kept place must match.
        assertSame(places[2], adapter.data[adapter.select])
    }
}
