/*
 * Decodes a map marker and a tab icon and checks each comes back as a 24 by 24 pixel bitmap. A
 * drawable that fails to decode gives null, and reading its width throws.
 */
package com.bradano.thirtymin.widget

import android.graphics.BitmapFactory
import com.bradano.thirtymin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaceholderArtTest {

    @Test
    fun mapMarkerAndTabIconDecodeAsBitmapsOfThePlaceholderSize() {
        val resources = RuntimeEnvironment.getApplication().resources
        for (art in listOf(R.drawable.ic_massagist_location, R.drawable.ic_main_home_selected)) {
            val bitmap = BitmapFactory.decodeResource(resources, art)
            assertEquals(24, bitmap.width)
            assertEquals(24, bitmap.height)
        }
    }
}
