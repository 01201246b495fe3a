/*
 * Each getLocation call makes its own LocationClient and asks it for bd09ll coordinates with an
 * address. Every fix the client reports goes to the listener together with that client, and the
 * client keeps running until the listener stops it. getLocationNew only wraps a Kotlin function in
 * the listener interface.
 */
package com.bradano.thirtyminTechnician.utils

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/** Location fixes with their address from the Baidu location client, handed on with the client. */
class BaiduMapLocationUtils private constructor() {

    fun getLocation(context: Context, listener: BaiduMapLocationListener) {
        // Using the application context keeps the client from holding on to a screen.
        val client = LocationClient(context.applicationContext)
        client.setLocOption(LocationClientOption().apply {
            setCoorType("bd09ll")
            setIsNeedAddress(true)
        })
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // location may be null; it is passed on unchecked.
                listener.getLocation(location, client)
            }
        })
        client.start()
    }

    /** getLocation with the listener as a function. */
    fun getLocationNew(context: Context, listener: (BDLocation?, LocationClient) -> Unit) =
        getLocation(context, object : BaiduMapLocationListener {
            override fun getLocation(bdLocation: BDLocation?, mLocationClient: LocationClient) = listener(bdLocation, mLocationClient)
        })

    interface BaiduMapLocationListener {
        fun getLocation(bdLocation: BDLocation?, mLocationClient: LocationClient)
    }

    companion object {
        private val instance = BaiduMapLocationUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
