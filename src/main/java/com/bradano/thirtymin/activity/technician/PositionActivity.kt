/*
 * Shows one technician's location on a Baidu map. It reads lat, lon and distance from the bundle.
 * When both coordinates are present, it adds an info window with the distance text and a marker,
 * then centres the map on the point. The current-location button recentres on the same point. The
 * MapView lifecycle is forwarded from the activity's onPause, onResume and onDestroy.
 */
package com.bradano.thirtymin.activity.technician

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity

class PositionActivity : BaseActivity() {
    /**
     * Holds -1.0 when the bundle lacks the coordinate, and every map action checks for that value.
     */
    private var lat = 0.0
    private var lon = 0.0
    private lateinit var mBaiduMap: BaiduMap

    @SuppressLint("SetTextI18n")
    override fun init() {
        loadAagin()
        // getDouble returns the -1.0 default when the key is absent, which switches off all
        // drawing below.
        lat = bundle.getDouble("lat", -1.0)
        lon = bundle.getDouble("lon", -1.0)
        // Shown unformatted after the prefix text; if the key is absent, the text shows "null".
        val distance = bundle.getString("distance")
        findViewById<ImageView>(R.id.iv_current).setOnClickListener(this)
        mBaiduMap = findViewById<MapView>(R.id.mapview).map
        //创建一个LatLng类型的经纬度变量
        if (lat != -1.0 && lon != -1.0) {
            val latLng = LatLng(lat, lon)
            //先创建一个View转换成覆盖物
            val infoView = LayoutInflater.from(activity).inflate(R.layout.view_massager_location, null)
            infoView.findViewById<TextView>(R.id.tv_massager_distance).text = "距离您直线距离$distance"
            //我们就是通过bitmap将View转换的
            val bd = BitmapDescriptorFactory.fromView(infoView)
            //实例化覆盖物,设置点击事件
            val mInfoWindow = InfoWindow(bd, latLng, -120, InfoWindow.OnInfoWindowClickListener { })

            //显示在地图上
            mBaiduMap.showInfoWindow(mInfoWindow)

            //设置覆盖物的样式图片
            val bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_massager_location)
            //创建覆盖物的属性
            val options = MarkerOptions().position(latLng).icon(bitmapDescriptor)
                .draggable(true).flat(true)

            //自定义的点标志可以跟随滑动
            //显示在地图上
            mBaiduMap.addOverlay(options)
            // Centres only after the overlays are added, and only inside the coordinate check.
            goCurrent()
        }
    }

    /**
     * Builds a fresh map status targeting lat/lon at zoom 18 and applies it at once, not animated.
     */
    private fun goCurrent() {
        val latLng = LatLng(lat, lon)
        val builder = MapStatus.Builder()
        builder.target(latLng).zoom(18.0f)
        findViewById<MapView>(R.id.mapview).map.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                builder.build()
            )
        )
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * Left empty; all content comes from the bundle in init.
     */
    override fun loadData() {

    }

    /**
     * super.onClick runs first, so base-class click handling still applies to other views.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_current -> {
                // Skips recentring when either coordinate equals the -1.0 marker.
                if (lat == -1.0 || lon == -1.0) return
                 goCurrent()
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_position
    }

    override fun setTopTitle(): String {
       return "技师位置"
    }

    /**
     * The map view must receive the activity's pause, resume and destroy calls to manage its own
     * rendering resources.
     */
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapview).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapview).onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapview).onDestroy()
    }
}
