package com.bradano.common.utils

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * One location fix (with address and POIs) from the Baidu location client, or null when it gives no
 * GPS or network fix.
 */
object BaiduMapLocationUtils {

    fun getLocationData(context: Context?, result: (BDLocation?) -> Unit) {
        val client = LocationClient(context)
        client.setLocOption(LocationClientOption().apply {
            setCoorType("bd09ll")
            setIsNeedAddress(true)
            setIsNeedLocationPoiList(true)
        })
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                client.stop()
                val type = location?.locType
                result(if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) location else null)
            }
        })
        client.start()
    }
}
