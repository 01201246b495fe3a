/*
 * Opens the massagist detail, the merchant detail with its tabs, the shop detail and the
 * merchant's massagist tab fragment against the data served for OldScreensTesting, waiting with
 * await until each screen has its answers. The massagist detail's setup runs inside exitStatus and
 * is expected to leave the activity finishing, yet its views are still expected to fill. The
 * merchant and shop screens get massage_id and supplier_id in a Bundle under the data extra. The
 * last test puts a device location into GetLocationHelper and removes it in finally.
 */
package com.bradano.thirtymin.businessmodule.home

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OldScreensTesting
import com.bradano.thirtymin.activity.technician.ShopDetailActivity
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.activity.technician.business_detail.BusinessTechnicianFragment
import com.bradano.thirtymin.utils.GetLocationHelper
import com.baidu.location.BDLocation
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessMassagerFragment
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessServiceProjectFragment
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older massagist detail (behind its signature check), the merchant's tabs that it opens and the older shop detail. */
@RunWith(RobolectricTestRunner::class)
class OldDetailScreensTest : OldScreensTesting() {

    @Test
    fun theMassagistDetailShowsTheMassagistAndServicesUpToItsSignatureCheck() {
        // The id and an empty serviceId go in a Bundle stored under the data extra.
        val screen = Robolectric.buildActivity(MassagistDetailsActivity::class.java,
            Intent().putExtra("data", Bundle().apply { putString("id", "11"); putString("serviceId", "") }))
        // setup runs inside exitStatus, whose result must be 0. Afterwards the activity is
        // finishing, yet the lines below still expect its name, view count and service list to be
        // shown.
        assertEquals(0, exitStatus { screen.setup() })
        assertTrue(screen.get().isFinishing)
        val services = screen.get().findViewById<RecyclerView>(R.id.rv_massagist_service)
        await { services.adapter!!.itemCount == 2 }
        assertEquals("李静", text(screen.get(), R.id.tv_massagist_name))
        assertEquals("浏览量：6480", text(screen.get(), R.id.tv_massagist_browse_number))
        assertEquals(listOf("中式推拿", "精油开背"), rows(services, R.id.tv_service_name))
    }

    @Test
    fun theMerchantsTabsListItsMassagistsAndServices() {
        val screen = Robolectric.buildActivity(BusinessDetailActivity::class.java,
            Intent().putExtra("data", Bundle().apply { putInt("massage_id", 11); putInt("supplier_id", 1) })).setup().get()
        // Waiting until the merchant's name is shown ensures the detail answer has arrived before
        // the tab fragments are inspected.
        await { text(screen, R.id.tv_name) == "悦享到家推拿(西湖店)" }
        val massagists = list(screen, BusinessMassagerFragment::class.java)
        await { massagists.adapter!!.itemCount == 2 }
        assertEquals(listOf("李静", "王磊"), rows(massagists, R.id.tv_massager_name))
        // Selecting the second tab shows the services fragment. Waiting until it is visible
        // ensures its view exists before list reads it with view!!.
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        await { screen.supportFragmentManager.fragments.any { it is BusinessServiceProjectFragment && it.isVisible } }
        val services = list(screen, BusinessServiceProjectFragment::class.java)
        await { services.adapter!!.itemCount == 2 }
        assertEquals(listOf("中式推拿", "精油开背"), rows(services, R.id.tv_goods_name))
    }

    @Test
    fun theShopDetailShowsTheShopAndItsCoverInTheBanner() {
        val screen = Robolectric.buildActivity(ShopDetailActivity::class.java,
            Intent().putExtra("data", Bundle().apply { putInt("massage_id", 11); putInt("supplier_id", 1) })).setup().get()
        await { text(screen, R.id.tv_license_name) == "悦享到家推拿(西湖店)" }
        val banner = screen.findViewById<Banner<*, *>>(R.id.banner)
        // realCount counts only the banner's real items, not any extra copies it adds for looping,
        // so exactly one cover image is expected.
        assertEquals(1, banner.realCount)
        // Only the end of the image URL is compared, so the check does not depend on the host
        // part.
        assertTrue(banner.adapter.getRealData(0).toString().endsWith("img/m1.jpg"))
    }

    @Test
    fun theMerchantsMassagistTabListsFromTheDevicesLocationWhenNoneIsStored() {
        val location = GetLocationHelper.getInstance(RuntimeEnvironment.getApplication())
        // Sets a device location on the shared helper; per the test name, the tab lists from this
        // location when none is stored.
        location.setMyBDlocations(BDLocation().apply { latitude = 30.27; longitude = 120.15 })
        try {
            val tab = BusinessTechnicianFragment.newInstance("1")
            Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                .supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            await { tab.rvAdapter.itemCount > 0 }
            // Every listed massagist must belong to supplier 1, the id given to newInstance.
            assertTrue(tab.rvAdapter.data.all { it.supplier_id == 1 })
        } finally {
            // Runs in finally, so a failed wait or assertion still removes the location before
            // other tests use the helper.
            location.setMyBDlocations(null)
        }
    }

    /**
     * Finds the only added fragment of the tab's class; single throws when there are none or
     * several. The list is then read from that fragment's view, which must already exist.
     */
    private fun list(screen: BusinessDetailActivity, tab: Class<*>) = screen.supportFragmentManager.fragments.single { tab.isInstance(it) }
        .view!!.findViewById<RecyclerView>(com.bradano.common.R.id.recycler_view)
}
