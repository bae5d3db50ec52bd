/*
 * Screen for adding or editing a saved address. It shows a TianDiTu map with an annotation layer
 * and a marker at the record's position, and lets the user edit the contact name, phone and
 * detail. initView uses the locationTable and isAdd values read in getIntentData: it fills the
 * fields, builds the map, then places the marker. Saving goes through LocationViewModel, and each
 * locationId emission inserts the record into LocationDb off the main thread, then finishes with
 * RESULT_OK and the record. The map view is paused, resumed and disposed with the lifecycle, but
 * only once initMap has assigned it.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.location.R
import com.pelnono.location.databinding.ActivityEditAddressBinding
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.tdt.TianDiTuLayer
import com.pelnono.location.tdt.TianDiTuLayerType
import com.pelnono.location.tdt.transformGCJ2WGS
import com.pelnono.location.viewmodel.LocationViewModel
import com.pelnono.user.db.LocationDb
import app.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditAddressActivity : BaseBindActivity<ActivityEditAddressBinding>() {
    companion object {
        const val DATA = "data"
        const val ADDREQUESTCODE = 9909
        const val EDITREQUESTCODE = 9910
        const val ISADD = "isadd"
        /**
         * Passes isAdd and the model, which may be null, as extras; the outcome reaches the
         * caller's onActivityResult under requestCode, such as ADDREQUESTCODE or EDITREQUESTCODE.
         */
        fun startActivity(activity: Activity, isAdd: Boolean, model: LocationTable?, requestCode: Int) {
            val intent = Intent(activity, EditAddressActivity::class.java)
            intent.putExtra(ISADD, isAdd)
            intent.putExtra(DATA, model)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val viewModel by viewModels<LocationViewModel>()
    private var isAdd = false
    /**
     * Null when no model was passed; then no fields are filled, no marker is drawn and saving
     * stores nothing.
     */
    private var locationTable: LocationTable? = null


    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                // This container click only logs.
                R.id.ll_address_container -> {
                    Logger.log("ll_address_container")
                }
                R.id.tv_edit_address_save -> {
                    saveLocation()
                }
            }
        }
    }


    private lateinit var mMapview: MapView
    /**
     * Holds the address marker; it is attached to the map view only in updateAnnotationLayer, so
     * an early return there leaves the marker off the map.
     */
    private val graphicsOverlay = GraphicsOverlay()
    private val layerType = TianDiTuLayerType.VECTOR
    private val srType = TianDiTuLayerType.SR.ID_2000
    private val useChinese = true
    // 显示基础图层
    private fun addBaseMapLayer(layerType: TianDiTuLayerType, srType: TianDiTuLayerType.SR) {
        // The layer loads asynchronously while the basemap is assigned at once.
        val layer = TianDiTuLayer.getInstance().getLayer(layerType, srType)
        layer.loadAsync()
        val basemap = Basemap(layer)
        mMapview.map = ArcGISMap(basemap)
    }


    /**
     * 加载标注图层
     */
    private fun updateAnnotationLayer(isCN: Boolean) {
        // Picks the annotation type from layerType and language: VECTOR with isCN true gives
        // VECTOR_ANNOTATION_CN, and TERRAIN with isCN false gives null.
        val type: TianDiTuLayerType? = when (layerType) {
            TianDiTuLayerType.VECTOR -> {
                if (isCN) TianDiTuLayerType.VECTOR_ANNOTATION_CN else TianDiTuLayerType.VECTOR_ANNOTATION_EN
            }
            TianDiTuLayerType.IMAGE -> {
                if (isCN) TianDiTuLayerType.IMAGE_ANNOTATION_CN else TianDiTuLayerType.IMAGE_ANNOTATION_EN
            }
            TianDiTuLayerType.TERRAIN -> {
                if (isCN) TianDiTuLayerType.TERRAIN_ANNOTATION_CN else null
            }
            else -> null
        }
        if (type == null) {
            // 地形的英文图层目前不可用
            Toast.makeText(this, "暂不支持此标注", Toast.LENGTH_SHORT).show()
            return
        }
        // Needs addBaseMapLayer to have run first, because the layer is added to the basemap of
        // mMapview.map.
        val layer = TianDiTuLayer.getInstance().getLayer(type, srType)
        layer.loadAsync()
        // 加到基础底图中
        mMapview.map.basemap.baseLayers.add(layer)

        // The overlay is added only after a supported annotation type is found.
        mMapview.graphicsOverlays.add(graphicsOverlay)
    }

    // 写入本地数据库后带结果返回
    private fun onLocationChanged(l: Long?) {
        // The id argument is ignored; locationTable!! relies on the record being set, since
        // saveLocation reaches the view model only inside locationTable?.let. The insert runs on
        // IO, and the result and finish switch back to Main.
        lifecycleScope.launch(Dispatchers.IO){
            LocationDb.instance().locationDao().insert(locationTable!!)
            withContext(Dispatchers.Main){
                val intent = Intent()
                intent.putExtra(DATA, locationTable)
                this@EditAddressActivity.setResult(RESULT_OK, intent)
                AppManager.instance().finishActivity(this@EditAddressActivity)
            }
        }
    }

    override fun bindEventListener() {
        setViews(clickListener, b.llAddressContainer, b.tvEditAddressSave)
    }

    override fun getData() {
        // Every emission of locationId triggers an insert and closes the screen.
        viewModel.locationId.observe(this, { id -> onLocationChanged(id) })
    }

    override fun getIntentData() {
        super.getIntentData()
        // Null when the caller passed no model, so the cast runs only when an extra is present.
        val serializableExtra = intent.getSerializableExtra(DATA)
        if (null != serializableExtra)
            locationTable = serializableExtra as LocationTable
        // A missing flag defaults to false, which gives the modify title.
        isAdd = intent.getBooleanExtra(ISADD, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun onPause() {
        // mMapview is lateinit and set only in initMap, so this guard avoids touching it before
        // assignment.
        if (::mMapview.isInitialized) {
            // Location updates stop while paused and restart in onResume.
            mMapview.locationDisplay.stop()
            mMapview.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::mMapview.isInitialized) {
            mMapview.resume()
            mMapview.locationDisplay.startAsync()
        }
    }

    override fun onDestroy() {
        if (::mMapview.isInitialized) {
            mMapview.dispose()
        }
        super.onDestroy()
    }

    /**
     * Initializes map view.
     */
    fun initMap() {
        // Must run before any getLayer call in addBaseMapLayer or updateAnnotationLayer.
        TianDiTuLayer.getInstance().init(this)
        mMapview = findViewById(R.id.map)
        mMapview.isAttributionTextVisible = false
        // 显示基础底图
        addBaseMapLayer(layerType, srType)
        // 显示中文标注或英文标注图层
        updateAnnotationLayer(useChinese)

        // 开启定位
        mMapview.locationDisplay.autoPanMode = LocationDisplay.AutoPanMode.RECENTER
        // RECENTER pan mode keeps the map centred on the device location.
        mMapview.locationDisplay.startAsync()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Shows the current-address block when a record was passed, otherwise its error text.
        setPointCurAddress(locationTable != null)
        if (isAdd) {
            //添加地址
            setHeadTitle(getString(R.string.add_address_title))
        } else {
            //修改地址
            setHeadTitle(getString(R.string.modify_address_title))
        }
        // false, so the name, phone and detail inputs are filled from the record as well.
        fillFields(false)
        initMap()
        setCurTeamLocation(locationTable)
    }

    /**
     * 填充地址信息
     */
    private fun fillFields(isActivityResult: Boolean) {
        // Without a record nothing is filled.
        if (null == locationTable)
            return
        b.tvEditAddressLocation.text = locationTable?.point
        b.tvEditAddressArea.text = locationTable?.fullArea
        // When true, only the location and area labels are refreshed, keeping text the user
        // already typed.
        if (!isActivityResult) {
            b.etEditContactName.text = Editable.Factory.getInstance().newEditable(locationTable?.name)
            b.etEditContactPhone.text = Editable.Factory.getInstance().newEditable(locationTable?.mobile)
            b.etEditAddressDetail.text = Editable.Factory.getInstance().newEditable(locationTable?.detail)
        }
    }

    /**
     * 检测信息并保存
     */
    private fun saveLocation() {
        val phone = b.etEditContactPhone.text.toString()
        // An empty phone is accepted; a non-empty one must pass isPhoneNum.
        if (!TextUtils.isEmpty(phone) && !isPhoneNum(phone)) {
            ToastUtils.warn(R.string.error_phone_number_hint)
            return
        }
        // Saving is blocked only when both location and area are empty; either one alone is
        // enough.
        if (TextUtils.isEmpty(b.tvEditAddressLocation.text) && TextUtils.isEmpty(b.tvEditAddressArea.text)) {
            ToastUtils.warn(getString(R.string.fill_in_the_area))
            return
        }
        locationTable?.let {
            it.name = b.etEditContactName.text.toString()
            it.mobile = b.etEditContactPhone.text.toString()
            it.detail = b.etEditAddressDetail.text.toString()
            this.viewModel.saveLocation(it)
        }
    }


    fun setCurTeamLocation(bean: LocationTable?) {
        if (null != bean) {
            // Clearing first keeps a single marker on the overlay.
            graphicsOverlay.graphics.clear()
            // Latitude and longitude go through transformGCJ2WGS, and the result's x and y build a
            // point in the WGS84 spatial reference.
            val gps = transformGCJ2WGS(bean.latitude, bean.longitude)
            val x = gps.x
            val y = gps.y
            val point = Point(x, y, SpatialReferences.getWgs84())
            // The cast throws ClassCastException if icon_map is not a BitmapDrawable.
            val drawable = this.resources.getDrawable(R.drawable.icon_map) as BitmapDrawable
            val pictureMarkerSymbol = PictureMarkerSymbol(drawable)
            val graphic = Graphic(point, pictureMarkerSymbol)
            graphicsOverlay.graphics.add(graphic)
        }
    }

    /**
     * The two views are toggled inversely, so exactly one of them is visible.
     */
    fun setPointCurAddress(success: Boolean) {
        b.llCurAddressContainer.visibleOrGone(success)
        b.tvEditCurAddressError.visibleOrGone(!success)
    }

}
