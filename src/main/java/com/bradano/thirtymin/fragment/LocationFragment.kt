/*
 * Displays a Baidu MapView with a custom info window at a fixed coordinate and animates the camera
 * to that same point at zoom 18. The fragment's resume, pause and view-destroy callbacks are
 * forwarded to the MapView so that the map follows the fragment lifecycle.
 */
package com.bradano.thirtymin.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.bradano.common.base.BaseFragment
import com.bradano.thirtymin.R
import kotlinx.android.synthetic.main.framgent_location.*

class LocationFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.framgent_location, container, false)
}

 override fun onActivityCreated(savedInstanceState: Bundle?) {
     super.onActivityCreated(savedInstanceState)

     // Runs after view creation because mapview is a synthetic view property.
     init()
    }



  override fun init() {
       // Despite its name, this holds the inflated layout view that becomes the info window
       // content.
       val inflater = LayoutInflater.from(context)
                .inflate(R.layout.layout_current_position, null)
        inflater.findViewById<ImageView>(R.id.view_arrow).setColorFilter(Color.WHITE) //白色

        // The final argument is the window's vertical offset, so it sits exactly on the point.
        val inforWindow = InfoWindow(inflater, LatLng(23.117055306224895, 113.2759952545166), 0)
        mapview.map.showInfoWindow(inforWindow)


        // This is the same coordinate as the info window, so the camera centres on it.
        val latLng = LatLng(23.117055306224895, 113.2759952545166)
        val mapStatusBuilder: MapStatus.Builder = MapStatus.Builder()
        mapStatusBuilder.target(latLng).zoom(18f) // 设置地图zoom到18
        mapview.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()))



}
    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        mapview.onResume()

    }

    override fun onPause() {
        super.onPause()
        mapview.onPause()
    }

    override fun onDestroyView() {
        // The map is destroyed before super while its view still exists.
        mapview.onDestroy()
        super.onDestroyView()
    }
}
