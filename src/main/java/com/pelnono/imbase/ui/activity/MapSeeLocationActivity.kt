/*
 * Shows the location carried by a chat message on an ArcGIS map, using TianDiTu base and
 * annotation layers, and offers a "my location" button and a hand-off to an external map app.
 * getIntentData reads the message (chatMsg) first, because initValue and initView both read it
 * without checks. initValue converts the message's coordinates with transformGCJ2WGS into lat/lon,
 * then calls setUpMap. setUpMap builds the basemap, adds the annotation layer and the marker
 * overlay, and listens for device location fixes. onResume starts the location display and
 * onDestroy stops and disposes the map view.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.EventBusManagerBase.ScreenShotEvent
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.intentThirdMap
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMapSeeLocationBinding
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.location.tdt.TianDiTuLayer
import com.pelnono.location.tdt.TianDiTuLayerType
import com.pelnono.location.tdt.transformGCJ2WGS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MapSeeLocationActivity : BaseBindActivity<ActivityMapSeeLocationBinding>() {

    /**
     * Cleared by the first location fix, so only that fix triggers the delayed move to the message
     * point.
     */
    private var isFirst: Boolean = true
    private var address: String? = null
    /**
     * Latest device position; stays null until the first fix, and until then the my-location
     * button does nothing.
     */
    private var locationResult: Point? = null
    lateinit var mMapview: MapView
    /**
     * WGS84 coordinates of the message point after conversion; stay 0.0 when the message has no
     * remark.
     */
    var lat: Double = 0.0
    var lon: Double = 0.0
    /**
     * Holds the single marker graphic; it is attached to the map view in updateAnnotationLayer,
     * not in setUpMap.
     */
    private val graphicsOverlay = GraphicsOverlay()

    private lateinit var chatMsg: ChatMsgTable

    // 矢量图层  影像图层 地形图层
    private val mLayerType = TianDiTuLayerType.VECTOR

    // 经纬度，大地2000
    private val mSRType = TianDiTuLayerType.SR.ID_2000

    // 是否中文标注
    private val mIsCN = true

    /**
     * Replaces the map view's whole map with a new ArcGISMap built on this layer, so it must run
     * before any layer is added to mMapview.map.basemap.
     */
    private fun addBaseMapLayer(layerType: TianDiTuLayerType, srType: TianDiTuLayerType.SR) {
        val baseMapLayer = TianDiTuLayer.getInstance().getLayer(layerType, srType)
        baseMapLayer.loadAsync()
        val baseMap = Basemap(baseMapLayer)
        mMapview.map = ArcGISMap(baseMap)
    }

    private fun setUpMap() {
        // 天地图是2000投影
        TianDiTuLayer.getInstance().init(this)

        // setup the map view
        mMapview = findViewById(R.id.map)
        mMapview.isAttributionTextVisible = false

        // Order matters: updateAnnotationLayer appends to the basemap that addBaseMapLayer has
        // just created.
        addBaseMapLayer(mLayerType, mSRType)
        updateAnnotationLayer(mIsCN)

        this.graphicsOverlay.apply {
            // Clearing first keeps exactly one marker in the overlay.
            graphics.clear()
            val lon = this@MapSeeLocationActivity.lon
            val lat = this@MapSeeLocationActivity.lat
            // x is longitude and y is latitude, matching the order transformGCJ2WGS returned them
            // in initValue.
            val point = Point(lon, lat, SpatialReferences.getWgs84())
            val symbol = PictureMarkerSymbol(resources.getDrawable(R.drawable.icon_map_mark) as BitmapDrawable)
            graphics.add(Graphic(point, symbol))
        }

        // Set location display to display in the app (centre map on the location)
        mMapview.locationDisplay.autoPanMode = LocationDisplay.AutoPanMode.RECENTER

        // Add location display listener to know when it is started and centred on location
        mMapview.locationDisplay.addLocationChangedListener { locationEvent ->
            // Every fix is kept, so locationResult is the latest device position.
            locationEvent?.location?.position?.let { locationResult = it }
            // On the first fix only, this waits 500 ms and then centres the view on the message
            // point (Viewpoint takes latitude, longitude, scale) at the current scale; later fixes
            // leave the view alone.
            if (isFirst) {
                isFirst = false
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    mMapview.setViewpointAsync(Viewpoint(lat, lon, mMapview.mapScale))
                }
            }
        }
    }

    /**
     * Picks the annotation layer for mLayerType and language, e.g. VECTOR with isCN true gives
     * VECTOR_ANNOTATION_CN, while TERRAIN with isCN false gives null.
     */
    private fun updateAnnotationLayer(isCN: Boolean) {
        var annotationLayerType: TianDiTuLayerType? = null
        when (mLayerType) {
            TianDiTuLayerType.VECTOR -> annotationLayerType =
                if (isCN) TianDiTuLayerType.VECTOR_ANNOTATION_CN else TianDiTuLayerType.VECTOR_ANNOTATION_EN
            TianDiTuLayerType.IMAGE -> annotationLayerType =
                if (isCN) TianDiTuLayerType.IMAGE_ANNOTATION_CN else TianDiTuLayerType.IMAGE_ANNOTATION_EN
            TianDiTuLayerType.TERRAIN -> annotationLayerType =
                if (isCN) TianDiTuLayerType.TERRAIN_ANNOTATION_CN else null
            else -> annotationLayerType = null
        }
        // On null it shows a toast and returns early, which also skips attaching graphicsOverlay,
        // so no marker is shown.
        if (annotationLayerType == null) {
            Toast.makeText(this@MapSeeLocationActivity, "暂不支持此标注", Toast.LENGTH_SHORT).show()
            return
        }
        val annotationLayer = TianDiTuLayer.getInstance().getLayer(annotationLayerType, mSRType)
        annotationLayer.loadAsync()
        // Added on top of the base layer inside the basemap that already exists.
        mMapview.map.basemap.baseLayers.add(annotationLayer)
        mMapview.graphicsOverlays.add(graphicsOverlay)
    }

    override fun onResume() {
        super.onResume()
        // Start Location Display
        mMapview.locationDisplay.startAsync()
    }

    override fun onDestroy() {
        // Stop Location Display
        mMapview.locationDisplay.stop()
        mMapview.dispose()
        super.onDestroy()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.rlMyLocation.run {
            setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    val l: RelativeLayout = v as  RelativeLayout
                    locationResult?.run {
                        // The stored position has x as longitude and y as latitude, so (y, x)
                        // passes latitude and longitude in that order.
                        mMapview.setViewpointAsync(Viewpoint(y, x, mMapview.mapScale))
                    }
                }
            })
        }

        getBottomToolBar()?.run {
            setBtnActionListener {
                // Passes the remark's unconverted coordinates, not lat/lon, using 0.0 for any
                // missing value.
                intentThirdMap(
                    this@MapSeeLocationActivity, address,
                    chatMsg.remark?.latitude ?: 0.0, chatMsg.remark?.longitude ?: 0.0,
                    chatMsg.isFire
                )
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Falls back to an empty ChatMsgTable when the extra is missing, so chatMsg is always set.
        chatMsg = intent.getSerializableExtra("extra_data_model") as ChatMsgTable? ?: ChatMsgTable()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_map_see_location
    }

    override fun showToolbar(): Boolean = true

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.run {
            setBtnText(R.string.navigation, true)
        }
    }

    override fun initValue() {
        val loc = chatMsg.remark
        address = loc?.locationName
        loc?.run {
            // A missing latitude or longitude becomes 0.0 before conversion; the result carries
            // longitude in x and latitude in y.
            val result = transformGCJ2WGS(latitude ?: 0.0, longitude ?: 0.0)
            lon = result.x
            lat = result.y
        }
        setUpMap()

        // For messages with isFire set, a ScreenShotEvent is posted that disallows screenshots for
        // this activity.
        if (chatMsg.isFire) {
            EventBus.getDefault().post(ScreenShotEvent().apply {
                isCanScreenShot = false
                activity = this@MapSeeLocationActivity
            })
        }
    }

    companion object {

        fun startActivity(context: Context, chatMsg: ChatMsgTable) {
            val intent = Intent(context, MapSeeLocationActivity::class.java)
            // Uses the same key that getIntentData reads back.
            intent.putExtra("extra_data_model", chatMsg)
            context.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        val lp = toolbar?.layoutParams
        super.initView(savedInstanceState)
        toolbar?.run {
            // The cast requires the toolbar's parent to be a RelativeLayout. Reassigning
            // layoutParams makes the status-bar-height top margin take effect.
            val lp = layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = CommonUtil.getStatusBarHeight(this@MapSeeLocationActivity.context)
            layoutParams = lp
        }
        hideStatusBar()
        setStatusBar("light")
        setHeadTitle(R.string.app_map)
        b.tvLocationName.text = chatMsg.remark?.locationName
        b.tvAddress.text = chatMsg.remark?.address
    }

}
