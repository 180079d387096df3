/*
 * Shows one location on an AMap 2D map, titled with a hotel name. The route extras lat, lng and
 * hotel are injected into the fields at the start of onCreate. The map view is then created and
 * centered on that point with a marker. The activity forwards its lifecycle and saved state to the
 * MapView, which the map needs in order to draw and release correctly.
 */
package com.ly.tmc.home.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.utils.DateFormats
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.blankj.utilcode.util.Utils
import com.ly.tmc.home.R
import com.ly.tmc.home.databinding.FragmentAmapBinding
import com.ly.tmcservices.base.BaseToolbarActivity
import com.ly.tmcservices.databinding.LayoutToolbarBaseBinding

@Route(path = "/home/map_activity")
class ShowMapActivity : BaseToolbarActivity() {
    /**
     * Stays 0.0 when the route supplies no lat extra.
     */
    @JvmField
    @Autowired
    var lat =0.0
    @JvmField
    @Autowired
    var lng=0.0
    @JvmField
    @Autowired
    var hotel:String=""

    override fun getPageName(): String {
        return "sl_xcjdwz"
    }

    private lateinit var mapView: MapView
    private lateinit var aMap: AMap
    private var marker: Marker? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setCenterTitle and initMap, which read hotel, lat and lng.
        ARouter.getInstance().inject(this)
        setCenterTitle(hotel)

        mapView = findViewById(R.id.map_amap_fragment)
        mapView.onCreate(savedInstanceState)
        initMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun initToolbarBinding(): LayoutToolbarBaseBinding {
        // Sets the map layout as the content view and hands its toolbar binding to the base class.
        val binding=DataBindingUtil.setContentView<FragmentAmapBinding>(this,R.layout.fragment_amap)
        return binding.toolbarBinding
    }

    private fun initMap() {
        aMap = mapView.map
        val language = DateFormats.getMapLanguage(Utils.getApp())
        aMap.setMapLanguage(language)
            val latlng = LatLng(lat,lng)
            // Zoom level 16, tilted 30 degrees and rotated 30 degrees, centered on the injected
            // point.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latlng, 16F, 30F, 30F))
            // Clears earlier markers and overlays so only this point is shown.
            aMap.clear()
            aMap.moveCamera(cameraUpdate)
            val markerOptions = MarkerOptions()
                    .position(latlng)
            marker?.setIcon(BitmapDescriptorFactory.defaultMarker())
            marker = aMap.addMarker(markerOptions)
    }
}
