/*
 * Shows a massagist's position on a Baidu map. initData takes latitude, longitude and distance
 * strings from the "data" bundle. All three must be non-blank and the coordinates must parse, or
 * the error dialog is shown. It draws an info window with the distance and a marker at the point,
 * then centers the map there. The card click centers it again, and the lifecycle methods are
 * passed on to the MapView.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityMassagistLocationBinding
import com.bradano.thirtymin.databinding.ViewMassagistLocationBinding

class MassagistLocationActivity : BaseActivity<ActivityMassagistLocationBinding>(),
    View.OnClickListener {

    /**
     * These fields stay 0.0 until parsing succeeds; toMassagistLocation reads them, so it runs
     * only after they are assigned.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    override fun getViewBinding() = ActivityMassagistLocationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            // These locals shadow the fields, which is why the assignments below use this.
            val latitude = bundle.getString("latitude", "")
            val longitude = bundle.getString("longitude", "")
            val distance = bundle.getString("distance", "")

            if (latitude.isNotBlank() && longitude.isNotBlank() && distance.isNotBlank()) {
                try {
                    this.latitude = latitude.toDouble()
                    this.longitude = longitude.toDouble()
                    LatLng(this.latitude, this.longitude).run {
                        val infoWindow = ViewMassagistLocationBinding.inflate(
                            LayoutInflater.from(this@MassagistLocationActivity)
                        )
                        // The distance text is appended as given, for example the tip string plus
                        // "1.2km".
                        infoWindow.tvMassagistDistance.text =
                            R.string.massagist_location_tips.resIdToString() + distance
                        // The inflated view is turned into a bitmap, so the info window shows a
                        // static image.
                        val infoWindowBitmap = BitmapDescriptorFactory.fromView(infoWindow.root)
                        // -120 is the window's vertical offset from the point, and the click
                        // listener does nothing.
                        val mInfoWindow = InfoWindow(infoWindowBitmap, this, -120) {}
                        binding.mapView.map.showInfoWindow(mInfoWindow)

                        val bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_massagist_location)
                        val option = MarkerOptions().position(this).icon(bitmap).draggable(true).flat(false)
                        binding.mapView.map.addOverlay(option)

                        toMassagistLocation()
                    }
                } catch (e: Exception) {
                    LogUtils.e("地址经纬度转换异常 = $e")
                    showErrorTipsDialog()
                }
            } else {
                showErrorTipsDialog()
            }
        } else {
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        binding.cvMassagistLocation.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cv_massagist_location -> {
                toMassagistLocation()
            }
        }
    }

    /**
     * Centers on the stored coordinates at zoom level 18.
     */
    private fun toMassagistLocation() {
        LatLng(this.latitude, this.longitude).run {
            MapStatus.Builder().also {
                it.target(this).zoom(18f)
            }.run {
                binding.mapView.map.setMapStatus(MapStatusUpdateFactory.newMapStatus(this.build()))
            }
        }
    }

    override fun setTitle() = R.string.massagist_location

    /**
     * The map view gets the same pause, resume and destroy calls as the activity; it is destroyed
     * before super.onDestroy.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
