/*
 * Checks under Robolectric that the application object is set as ContextUtils' context when
 * created, and that values set through KVCacheUtils' properties are written to the default MMKV
 * store under fixed keys. Each value is read back through a fresh defaultMMKV handle, so the test
 * checks what reached the store.
 */
package com.bradano.thirtymin.app

import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.utils.KVCacheUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @Test
    fun onCreateSetsUpTheAppAndTheCacheKeepsValuesInANewStore() {
        val app = RuntimeEnvironment.getApplication() as AppApplication
        assertSame(app, ContextUtils.getInstance.context)

        KVCacheUtils.isFirstEnterApp = false
        KVCacheUtils.token = "token-1"
        val cities = OpenServiceCityBean(mutableListOf(OpenServiceCityBean.ListBean("Hangzhou", "1", "H", "1")))
        KVCacheUtils.openCityData = cities

        val store = MMKV.defaultMMKV()
        // The default passed to decodeBool is true, so reading false shows the stored value came
        // back rather than the fallback.
        assertEquals(false, store.decodeBool("is_first_enter_app", true))
        assertEquals("token-1", store.decodeString("token", ""))
        assertEquals(cities, store.decodeParcelable("open_city_data", OpenServiceCityBean::class.java))
    }
}
