/*
 * Lets the user pick an address, either one of the saved rows from the local database or the
 * device's current position turned into an address by a reverse-geocoder call, and returns the
 * pick to the caller as a LocationTable under the "data" extra. The companion launches it for a
 * result once location permission is granted. initView sets up the list, the action items and a
 * map whose location display feeds onLocationChanged. Tapping a row or the current-location block
 * opens a bottom dialog whose tags either return the address, open the edit screen or delete the
 * row. Two fields carry state between steps: editPosition links the tapped row to deletion and to
 * the edit result, and lastResult links location updates to the current-location menu.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.location.R
import com.pelnono.location.adapter.HistoryAddressAdapter
import com.pelnono.location.databinding.ActivityHistoryAddresssBinding
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.model.tdt.LocationParam
import com.pelnono.location.model.tdt.LocationResult
import com.pelnono.location.tdt.TianDiTuLayer
import com.pelnono.location.tdt.TianDiTuLayerType
import com.pelnono.location.tdt.getDistance
import com.pelnono.location.tdt.transform
import com.pelnono.location.viewmodel.LocationViewModel
import com.pelnono.user.db.LocationDb
import app.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.LocationApiHolder

class HistoryAddressActivity : BaseBindActivity<ActivityHistoryAddresssBinding>() {

    companion object {
        /**
         * The caller receives this activity's result under this request code.
         */
        const val REQUESTCODE = 9907

        fun startActivity(activity: Activity) {
            // The activity starts only inside the granted callback, so nothing opens unless
            // location permission is granted.
            checkPermission(activity, granted = {
                val intent = Intent(activity, HistoryAddressActivity::class.java)
                activity.startActivityForResult(intent, REQUESTCODE)
            }, Permission.LOCATION)
        }
    }

    /**
     * Several methods change adapter.list directly and then notify the adapter, so the list and
     * the view must be updated together.
     */
    lateinit var adapter: HistoryAddressAdapter
    private var itemDialog: PopBottomActionDialog? = null
    private var locationDialog: PopBottomActionDialog? = null
    private lateinit var mapView: MapView
    /**
     * Null until the first successful geocoder lookup; while it is null, clicks on the
     * current-location row do nothing.
     */
    var lastResult: LocationResult? = null
    private val viewModel: LocationViewModel by viewModels()
    private val actionItems = ArrayList<BottomActionItemModel>()
    /**
     * Index of the last tapped saved row, or -1 when there is none; removeItem and the 9910 result
     * both read it and then reset it to -1.
     */
    var editPosition = -1

    private val layerType = TianDiTuLayerType.VECTOR
    private val srType = TianDiTuLayerType.SR.ID_2000


    override fun getLayoutId(): Int {
        return R.layout.activity_history_addresss
    }

    override fun initValue() {
        // Reads every saved row off the main thread, then switches to Main to replace the adapter
        // contents and toggle the history container, because views may only be changed there.
        lifecycleScope.launch(Dispatchers.IO) {
            val rows = LocationDb.instance().locationDao().queryAllLocation()
            withContext(Dispatchers.Main) {
                adapter.list.clear()
                adapter.list.addAll(rows)
                adapter.notifyDataSetChanged()
                if (adapter.list.isEmpty()) {
                    b.llHistoryContainer.gone()
                } else {
                    b.llHistoryContainer.visible()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.app_map)
        adapter = HistoryAddressAdapter(ArrayList())
        b.baseRecyclerView.init(adapter)
        // The tags 1, 2 and 3 are the values the item dialog callback switches on: return the row,
        // edit it, delete it. The third field is 1 only for delete.
        actionItems.add(
            BottomActionItemModel(
                getString(R.string.direct_add),
                1,
                0
            )
        )
        actionItems.add(
            BottomActionItemModel(
                getString(R.string.edit_address),
                2,
                0
            )
        )
        actionItems.add(
            BottomActionItemModel(
                getString(R.string.del_address),
                3,
                1
            )
        )

        //arcgis
        TianDiTuLayer.getInstance().init(this)
        mapView = MapView(this)
        mapView.isAttributionTextVisible = false
        addBaseMapLayer(layerType, srType)
        // RECENTER keeps the map centred on the device. startAsync begins the updates that reach
        // onLocationChanged through the listener added below.
        mapView.locationDisplay.autoPanMode = LocationDisplay.AutoPanMode.RECENTER
        mapView.locationDisplay.startAsync()
        mapView.locationDisplay.addLocationChangedListener(
            LocationDisplay.LocationChangedListener { locationChangedEvent ->
                this.onLocationChanged(locationChangedEvent)
            })
    }


    private fun addBaseMapLayer(layerType: TianDiTuLayerType, srType: TianDiTuLayerType.SR) {
        val layer = TianDiTuLayer.getInstance().getLayer(layerType, srType)
        // The layer loads asynchronously, and the map is assigned without waiting for it.
        layer.loadAsync()
        val basemap = Basemap(layer)
        val map = ArcGISMap(basemap)
        mapView.map = map
    }

    override fun getData() {
        // Each locationList value goes to refreshList, and each selectedLocation value goes to
        // removeItem.
        viewModel.loadLocations()
        viewModel.locationList.observe(this){
            refreshList(it)
        }
        viewModel.selectedLocation.observe(this){
            removeItem(it)
        }
    }

    private fun refreshList(list: List<LocationTable>?) {
        // A null or empty list leaves the current rows untouched, so the visibility check below
        // reflects whatever the adapter already holds, for example the rows loaded by initValue.
        if (!list.isNullOrEmpty()) {
            adapter.list.clear()
            adapter.list.addAll(list)
            adapter.notifyDataSetChanged()
        }
        if (adapter.list.isEmpty()) {
            b.llHistoryContainer.gone()
        } else {
            b.llHistoryContainer.visible()
        }
        findView<EmptyView>(R.id.baseEmptyView)?.let {
            it.setState(EmptyView.Status.DISMISS)
        }
    }

    private fun removeItem(table: LocationTable?) {
        // A null value is ignored. Otherwise the row at editPosition is removed, not a row matched
        // against the table. The same index is passed to notifyItemRemoved before it is reset.
        table?.let {
            adapter.list.removeAt(editPosition)
            if (adapter.list.isEmpty()) {
                b.llHistoryContainer.gone()
            } else {
                b.llHistoryContainer.visible()
            }
            adapter.notifyItemRemoved(editPosition)
            editPosition = -1
        }
    }

    override fun bindEventListener() {
        adapter.setItemClickListener { itemView, itemModel, position ->
            this.editPosition = position
            // The dialog is built once and reused, and later taps only change its title. Its
            // callback reads editPosition when an action is clicked, so it always acts on the most
            // recently tapped row.
            if (itemDialog == null) {
                itemDialog = PopBottomActionDialog(
                    getContext(),
                    itemModel.point!!,
                    actionItems
                ) { tag ->
                    when (tag) {
                        1 -> {
                            // Reuses the intent that launched this activity as the result, so any
                            // extras the caller put in go back along with the chosen row.
                            val intent = intent
                            intent.putExtra("data", adapter.list[editPosition])
                            this.setResult(Activity.RESULT_OK, intent)
                            this.finish()
                        }
                        2 -> {
                            val addr = adapter.list[editPosition]
                            // Request code 9910 makes the edited row replace this entry in
                            // onActivityResult.
                            EditAddressActivity.startActivity(this, false, addr, 9910)
                        }
                        else -> {
                            //delete data
                            viewModel.deleteLocation(adapter.list[editPosition])
                        }
                    }
                }
            }
            itemDialog?.setPopTitle(itemModel.point!!)
            // Dismissing a dialog that is still showing before calling showAtBottom lets a repeat
            // tap reopen it at the bottom of the window.
            if (itemDialog!!.isShowing) {
                itemDialog!!.dismiss()
            }
            itemDialog!!.showAtBottom(this.window.decorView)
        }

        // Both views share one listener, which routes each click by view id.
        clickListener.setViews(
            b.tvHistroyAddressSearch,
            b.rlCurrentLocation
        )
    }


    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.tv_histroy_address_search -> {
                    //查询搜索
                    SearchAddressActivity.startActivityForResult(this@HistoryAddressActivity, 1)
                }

                R.id.rl_current_location -> {
                    lastResult?.let {
                        //展示当前位置弹出框
                        showLocationMenu()
                        // The title is set again on every click because the dialog is created only
                        // once, and its constructor title comes from the lastResult available at
                        // that time.
                        locationDialog?.setPopTitle(it.addressComponent?.address ?: "")
                        if (locationDialog!!.isShowing) {
                            locationDialog!!.dismiss()
                        }
                        locationDialog!!.showAtBottom(this@HistoryAddressActivity.window.decorView)
                    }

                }
            }
        }
    }

    /**
     * Creates the current-location dialog only on the first call. Its callback builds a fresh
     * LocationTable from lastResult each time an action is clicked, so it uses the newest geocoded
     * address rather than the one present when the dialog was created.
     */
    private fun showLocationMenu() {
        if (locationDialog == null) {
            val list = ArrayList<BottomActionItemModel>()
            list.add(
                BottomActionItemModel(
                    getString(R.string.direct_add),
                    1,
                    0
                )
            )
            list.add(
                BottomActionItemModel(
                    getString(R.string.sup_info),
                    2,
                    0
                )
            )
            locationDialog = PopBottomActionDialog(getContext(), lastResult?.addressComponent?.address ?: "", list) {
                val location = LocationTable()
                location.province = lastResult?.addressComponent?.province
                location.city = lastResult?.addressComponent?.city
                location.district = lastResult?.addressComponent?.county
                location.street = lastResult?.addressComponent?.road
                location.address = lastResult?.addressComponent?.address
                // The point field gets the same address text. The item dialog uses a row's point
                // as its title.
                location.point = lastResult?.addressComponent?.address
                if (lastResult?.location != null) {
                    // transform takes latitude and then longitude. Its x is stored as longitude
                    // and its y as latitude. Without a location, the coordinates keep the
                    // LocationTable defaults.
                    val point = transform(
                        lastResult?.location?.lat!!, lastResult?.location?.lon!!
                    )
                    location.longitude = point.x
                    location.latitude = point.y
                }
                when (it) {
                    1 -> {
                        //直接点击
                        val intent = getIntent()
                        intent.putExtra("data", location)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    else -> {
                        //编辑选择
                        EditAddressActivity.startActivity(this, true, location, 9909)
                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored, and editPosition keeps its value.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // Both codes forward the returned intent unchanged as this activity's result and
                // close the screen.
                9919,
                9909 -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                9910 -> {
                    // Expects a LocationTable in "data". With editPosition at -1 the row is
                    // appended and the container is shown; otherwise it replaces the tapped row.
                    val location = data?.getSerializableExtra("data") as LocationTable
                    if (editPosition == -1) {
                        adapter.list.add(location)
                        b.llHistoryContainer.visible()
                    } else {
                        adapter.list[editPosition] = location
                        editPosition = -1
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 回显定位数据
     */
    private fun onLocationChanged(locationChangedEvent: LocationDisplay.LocationChangedEvent) {
        val p = locationChangedEvent.location.position
        // A fix without a position is skipped.
        p?.run {
            // Compares the fix with the last geocoded coordinates, or with (0,0) before the first
            // lookup, so a first fix far from (0,0) passes the check below.
            val lastPoint = lastResult?.location?.let {
                Point(it.lon, it.lat, SpatialReferences.getWgs84())
            } ?: Point(0.0, 0.0, SpatialReferences.getWgs84())
            // The helper's value is multiplied by 1000 and then compared with 10. For example,
            // 0.02 becomes 20 and triggers a lookup, while 0.005 becomes 5 and is skipped.
            val distance = getDistance(p, lastPoint) * 1000
            Logger.logError("pwb", "两点距离$distance")
            if (distance > 10) {
                if (isNetworkAvailable(this@HistoryAddressActivity)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val param = LocationParam()
                        param.lon = p.x
                        param.lat = p.y
                        // The lookup runs on the IO dispatcher. Any failure is logged and ends the
                        // coroutine, leaving lastResult and the address views unchanged.
                        val model = try {
                            LocationApiHolder.service.geoCoder(
                                postStr = param.toJson(),
                                tk = "YOUR_TIANDITU_TOKEN"
                            ).await()
                        } catch (e: Exception) {
                            // Cancellation is rethrown so that leaving the screen stops the
                            // coroutine instead of being logged as a failed lookup.
                            if (e is CancellationException) throw e
                            Logger.logError("pwb", "geoCoder failed: ${e.message}")
                            return@launch
                        }
                        model.result?.let {
                            // lastResult is set on the IO thread, before the switch to Main that
                            // updates the two address views.
                            lastResult = it
                            withContext(Dispatchers.Main) {
                                b.tvAddress.text = it.addressComponent?.address ?: ""
                                b.tvAddressDetaill.visible()
                                b.tvAddressDetaill.text =
                                    it.formatted_address
                            }
                        }
                    }
                } else {
                    // When offline, each fix that passes the distance check shows this toast
                    // again.
                    ToastUtils.error(R.string.error_net_hint)
                }
            }
        }
    }

    override fun onDestroy() {
        // Location updates are stopped and the map view is disposed before the base class teardown
        // runs.
        mapView.locationDisplay.stop()
        mapView.dispose()
        super.onDestroy()
    }
}
