/*
 * Shows a live shared-location map for one chat. It draws each participant as an avatar marker on
 * a TianDiTu basemap inside an ArcGIS MapView, and keeps a member list panel in step. On startup,
 * getIntentData reads the chat, initView prepares the GPS prompt and the map, and initValue loads
 * the stored share entries from ImDb and draws them. Later positions arrive through EventBus
 * events and the MapUtils listener. markerList (user id to Graphic) is the source for redraws and
 * for the member count in the title, and clickedUserId decides which marker is highlighted and
 * centred. Leaving sends an out type through MapUtils.shareLocation and returns isOut to the
 * caller.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope

import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isGpsOpen
import com.pelnono.base.extensions.loadCircleImgBack
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MapSharingUserListAdapter
import com.pelnono.imbase.databinding.ActivityMapShareLocationBinding
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImMapShareContent
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.location.tdt.TianDiTuLayer
import com.pelnono.location.tdt.TianDiTuLayerType
import com.pelnono.user.utils.UserCheckUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.logging.Logger

import chat.state.GeoPoint
import chat.state.GroupErrorForMapSharingEvent
import chat.state.MapShareBox
import chat.state.MapShareInfo
import chat.state.IdHolder

import unnamed.MainThreadScopes

/**
 * Hilt-injected activity; being open, outShare and the EventBus handlers can be overridden by
 * subclasses.
 */
@AndroidEntryPoint
open class MapShareLocationActivity : Hilt_MapShareLocationActivity<ActivityMapShareLocationBinding>() {

    /**
     * The adapter's list is the member panel's data; updateMember and showMember mutate it
     * directly and then call notifyDataSetChanged.
     */
    @Inject
    lateinit var adapter: MapSharingUserListAdapter

    private var chatId: Long = 0// 会话id 可能是群id 也可能是个人id
    private var chatType: Int = 2 // 单聊 2 群聊 5
    /**
     * Read once when the activity is constructed; its id is what every "is this me" comparison
     * below uses.
     */
    private val userInfo = App.instance.getGetUserInfo()
    /**
     * Created in initView; moveToCurLocation and onActivityResult call it, so they depend on
     * initView having run.
     */
    private lateinit var dialog: CommonConfirmDialog
    /**
     * Assigned in setUpMap; onDestroy checks isInitialized before disposing it.
     */
    private lateinit var mMapview: MapView
    private var isFirst = true

    // 是否查看用户的定位
    var clickedUserId: Long = 0
    /**
     * Share entries, each with a userId and a content holding latitude and longitude; initValue
     * and updateMarker replace the list wholesale, while the GeoPoint handler and removeMarker
     * edit it in place.
     */
    var userLists: ArrayList<MapShare> = arrayListOf()
    /**
     * One Graphic per user id; its size is what setTsize shows, and markerClick redraws from its
     * keys and stored geometries.
     */
    private var markerList: HashMap<Long, Graphic> = hashMapOf()
    /**
     * Single overlay holding every marker; it is attached to the map view at the end of
     * updateAnnotationLayer, and touch identification runs against it.
     */
    val graphicsOverlay = GraphicsOverlay()

    /**
     * Fixed vector layers in the ID_2000 reference with Chinese labels, so updateAnnotationLayer
     * resolves to VECTOR_ANNOTATION_CN.
     */
    private val mLayerType: TianDiTuLayerType = TianDiTuLayerType.VECTOR
    private val mSRType: TianDiTuLayerType.SR = TianDiTuLayerType.SR.ID_2000
    private val mIsCN: Boolean = true

    companion object {

        /**
         * Starts the map for result with request code 40; the chat id travels under
         * "extra_user_id", the key getIntentData reads back, and out() later returns isOut = true.
         */
        fun startActivity(context: Activity, chatId: Long, chatType: Int) {
            val activity = Intent(context, MapShareLocationActivity::class.java)
            activity.putExtra("chatType", chatType)
            activity.putExtra("extra_user_id", chatId)
            context.startActivityForResult(activity, 40)
        }
    }

    /**
     * 添加marker
     */
    fun addMarker(lon: Double, lat: Double, user: User) {
        // Failures from the avatar load and marker build are logged through Logger.logWtf instead
        // of propagating.
        try {
            // The avatar is loaded as a circle, with the default avatar drawable as fallback, and
            // the marker is built once the callback delivers the drawable.
            loadCircleImgBack(
                user.avatar, R.drawable.icon_default_avatar_circle
            ) { resource ->
                val isCurrencyMarker = clickedUserId == user.id
                // mark_symbol is a single template view in this activity's layout, reused for
                // every marker; its avatar and background are overwritten before each
                // drawToBitmap, which requires the view to be laid out.
                val mark_symbol = findViewById<LinearLayout>(R.id.mark_symbol)
                val iv_marker_avatar = mark_symbol.findViewById<ImageView>(R.id.iv_marker_avatar)
                val iv_marker_bg = mark_symbol.findViewById<ImageView>(R.id.iv_marker_bg)

                // Only the selected user's bitmap gets the background, so the selected marker
                // looks different from the others.
                iv_marker_bg.visibleOrInvisible(isCurrencyMarker)
                // Drawing a marker also puts that user into the member list.
                updateMember(user)
                iv_marker_avatar.setImageDrawable(resource)
                val bitmap = mark_symbol.drawToBitmap()
                // Selecting a user centres the camera on that user's marker whenever the marker is
                // drawn.
                if (isCurrencyMarker) {
                    setCurTeamLocation(Point(lon, lat))
                }
                // x is longitude and y is latitude in WGS84; markerClick later reads them back as
                // point.x and point.y.
                val point = Point(lon, lat, SpatialReferences.getWgs84())
                val symbol = PictureMarkerSymbol(BitmapDrawable(bitmap))
                val graphic = Graphic(point, symbol)
                graphicsOverlay.graphics.add(graphic)
                // Keyed by user id, so drawing a user again replaces the stored graphic reference,
                // and the title count follows markerList.size.
                markerList[user.id] = graphic
                setTsize(markerList.size)
            }
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }

    /**
     * Adds one marker per stored entry; entries without content are skipped, and a null userId is
     * looked up as 0.
     */
    fun getMakers() {
        if (userLists.size > 0) {
            userLists.forEach {
                val content = it.content ?: return@forEach
                UserCheckUtils.getInstance().loadUserOrDefault(it.userId ?: 0L) { user ->
                    addMarker(content.longitude, content.latitude, user)
                }
            }
        }
    }

    /**
     * Initialises MapUtils with the first open ChatActivity from AppManager as host, plus this
     * layout's map view; at least one ChatActivity is expected to be in the list.
     */
    private fun initAmapFn() {
        val mapView = AppManager.instance().activityList.filterIsInstance<ChatActivity>()[0]
        val activity = mapView as BaseActivity
        MapUtils.getInstance().initMap(activity, b.map)
    }

    /**
     * 重绘所有marker，选中用户的marker最后绘制
     */
    private fun markerClick() {
        // The overlay is emptied first, then each user in markerList is redrawn through addMarker,
        // which puts a fresh graphic back into markerList.
        graphicsOverlay.graphics.clear()
        val markUsers = markerList.keys.toMutableList()
        if (markUsers.isEmpty()) return
        UserCheckUtils.getInstance().loadUsers(markUsers as ArrayList<Long>) { userLists ->
            if (userLists.size > 1) {
                // sortBy on a Boolean puts false before true, so the clicked user is drawn last
                // and sits on top; for ids 7, 9 and 12 with 9 clicked, the order is 7, 12, 9.
                userLists.sortBy { it.id == clickedUserId }
            }
            for (user in userLists) {
                // Users that have no entry or whose geometry is not a Point are skipped.
                val graphic = markerList[user.id] ?: continue
                if (graphic.geometry !is Point) {
                    continue
                }
                val point = graphic.geometry as Point
                addMarker(point.x, point.y, user)
            }
        }
    }

    /**
     * 移动当前位置
     */
    private fun moveToCurLocation() {
        Logger.logWarn("sgl", "----------moveToCurLocation")
        // With GPS off, the prompt is shown (unless it is already showing) and the camera does not
        // move.
        if (!isGpsOpen(this)) {
            if (!dialog.isShowing) dialog.show()
            return
        }
        val curlocation = MapUtils.getInstance().currentLocation()
        if (curlocation != null) {
            // -1 clears the selection, so later redraws highlight no marker.
            clickedUserId = -1
            setCurTeamLocation(curlocation)
        }
    }

    /**
     * 设置当期的位置
     */
    private fun setCurTeamLocation(point: Point?) {
        // A null point leaves the camera alone. The scale is capped at 10000: at a current scale
        // of 50000 the map zooms in to 10000, while at 3000 it stays at 3000. Viewpoint takes
        // latitude (y) before longitude (x).
        point?.run {
            mMapview.setViewpointAsync(
                Viewpoint(this.y, this.x, if (mMapview.mapScale > 10000.0) 10000.0 else mMapview.mapScale),
            )
        }
        isFirst = false
    }

    /**
     * 更新成员数量
     */
    private fun setTsize(filter: Int) {
        // Runs on Main, so callers on any thread can update the title. For a count of 3 the title
        // is group_member_num formatted with "3", followed by chat_map_sharing.
        lifecycleScope.launch(Dispatchers.Main) {
            val hint = getString(R.string.group_member_num, filter.toString())
            val title = getString(R.string.chat_map_sharing)
            setHeadTitle(hint + title)
        }
    }

    /**
     * 底部位置分享按钮点击
     */
    private fun outShareClick() {
        // The out type is 4 when at most one marker remains and 3 otherwise; the value is only
        // passed on to MapUtils.shareLocation.
        val outType = if (markerList.size <= 1) 4 else 3
        lifecycleScope.launch(Dispatchers.IO) {
            // The group lookup runs on IO; a missing group becomes an empty GroupTable, so the
            // manager check always has a table.
            val groupTable = ImDb.instance().groupDao().getGroupById(chatId) ?: GroupTable()
            // Only group managers in a group chat (type 5) get the choice popup on Main; everyone
            // else leaves straight away.
            if (GroupUtils.getInstance().isGroupManager(App.instance.getGetUserInfo().id, groupTable) && chatType == 5) {
                withContext(Dispatchers.Main) {
                    showPop(outType)
                }
            } else {
                outShare(outType)
            }
        }
    }

    /**
     * Offers two actions with ids 1 and 2: id 1 leaves with the computed out type, and id 2 always
     * sends 4.
     */
    fun showPop(outType: Int) {
        val items: ArrayList<BottomActionItemModel> = arrayListOf()
        val actionModel1 = BottomActionItemModel(getString(R.string.out_map_share), 1, 0)
        items.add(actionModel1)
        val actionModel2 = BottomActionItemModel(getString(R.string.dissolve_map_share), 2, 0)
        items.add(actionModel2)
        PopBottomActionDialog(
            this, getString(R.string.share_location), items,
            { pos ->
                when (pos) {
                    1 -> outShare(outType)
                    2 -> outShare(4)
                }
            },
        ).showAtBottom(window.decorView)
    }

    /**
     * Without a network connection it shows an error toast and stays on the page. Otherwise it
     * clears MapUtils, sends the out type with the chat and own id, then closes through out().
     */
    open fun outShare(outType: Int) {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        MapUtils.getInstance().clear()
        Logger.logWarn("sgl",":::::"+outType)
        MapUtils.getInstance().shareLocation(outType, chatId, chatType, userInfo.id)
        this.out()
    }

    /**
     * Reports RESULT_OK with isOut = true to the caller that used request code 40, then finishes;
     * subCmd 4 pushes also end here.
     */
    private fun out() {
        val intent = Intent()
        intent.putExtra("isOut", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 添加基础图层
     */
    private fun addBaseMapLayer(layerType: TianDiTuLayerType, srType: TianDiTuLayerType.SR) {
        // 获取底图的Layer
        val tdtLayer = TianDiTuLayer.getInstance().getLayer(layerType, srType)
        // Loading starts asynchronously; the basemap and map can be built before the layer has
        // finished loading.
        tdtLayer.loadAsync()
        // 创建Basemap
        val tdtBasemap = com.esri.arcgisruntime.mapping.Basemap(tdtLayer)
        // 构建ArcGISMap底图
        val map = ArcGISMap(tdtBasemap)
        // updateAnnotationLayer reads mMapview.map.basemap, so this has to run before it.
        mMapview.map = map
    }

    /**
     * 添加标注图层
     */
    private fun updateAnnotationLayer(isCN: Boolean) {
        // Picks the label layer that matches mLayerType and the language; TERRAIN has only a
        // Chinese label layer, and any other type leaves null.
        var annotationLayerType: TianDiTuLayerType? = null
        when (mLayerType) {
            TianDiTuLayerType.VECTOR -> // 获取注记的Layer
                annotationLayerType = if (isCN) {
                    TianDiTuLayerType.VECTOR_ANNOTATION_CN
                } else {
                    TianDiTuLayerType.VECTOR_ANNOTATION_EN
                }

            TianDiTuLayerType.IMAGE -> // 获取注记的Layer
                annotationLayerType = if (isCN) {
                    TianDiTuLayerType.IMAGE_ANNOTATION_CN
                } else {
                    TianDiTuLayerType.IMAGE_ANNOTATION_EN
                }

            TianDiTuLayerType.TERRAIN -> // 获取注记的Layer
                annotationLayerType = if (isCN) {
                    TianDiTuLayerType.TERRAIN_ANNOTATION_CN
                } else {
                    null
                }

            else -> {}
        }
        // With no label layer it toasts and returns before the graphics overlay is attached, so
        // markers only appear on the map when a label layer was found.
        if (annotationLayerType == null) {
            Toast.makeText(this, "暂不支持此标注", Toast.LENGTH_SHORT).show()
            return
        }
        val layer = TianDiTuLayer.getInstance().getLayer(annotationLayerType, mSRType)
        layer.loadAsync()
        // Appended to the basemap's layers, so the labels draw above the base tiles.
        mMapview.map.basemap.baseLayers.add(layer)
        mMapview.graphicsOverlays.add(graphicsOverlay)
    }

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Logger.logWarn("sgl", "location====" + isGpsOpen(this))
        // The confirm button opens the system location settings with request code 1315, which
        // onActivityResult handles.
        dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        dialog.setSureResponse {
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            startActivityForResult(intent, 1315)
        }
        // MapUtils is initialised only when GPS is on; otherwise the user is prompted first.
        if (isGpsOpen(this)) {
            initAmapFn()
        } else {
            dialog.show()
        }
        // Pushes the toolbar down by the status bar height; assigning layoutParams back makes the
        // view apply the changed margin.
        toolbar?.let {
            (it.layoutParams as RelativeLayout.LayoutParams).topMargin = CommonUtil.getStatusBarHeight(context)
            it.layoutParams = it.layoutParams
        }
        hideStatusBar()
        setStatusBar("light")
        // The map is set up before the own id becomes the selection, so the user's first own
        // marker is highlighted and centred.
        setUpMap()
        clickedUserId = userInfo.id
    }

    /**
     * 从定位设置页返回后重新检查GPS
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the return from the location settings page re-checks GPS; if it is still off, the
        // prompt appears again.
        if (requestCode == 1315) {
            if (isGpsOpen(this)) {
                initAmapFn()
            } else {
                dialog.show()
            }
        }
    }

    /**
     * 组件的初始化
     */
    private fun setUpMap() {
        // The TianDiTu layer factory is initialised before addBaseMapLayer asks it for layers.
        TianDiTuLayer.getInstance().init(this)
        mMapview = findViewById(R.id.map)
        mMapview.isAttributionTextVisible = false
        addBaseMapLayer(mLayerType, mSRType)
        updateAnnotationLayer(mIsCN)
        // Fires on every viewpoint change, including the moves made by setCurTeamLocation, and
        // each change clears the selection.
        mMapview.addViewpointChangedListener {
            clickedUserId = -1
        }
        // Runs for every touch event, not only taps. It identifies at most one graphic within a
        // 1-pixel tolerance at the touch point, without popups. Returning false leaves the event
        // unconsumed, so the map still pans and zooms.
        b.mapRelativeLayout.setOnTouchListener { _, event ->
            val identifyResultListenableFuture = mMapview.identifyGraphicsOverlayAsync(
                graphicsOverlay,
                android.graphics.Point(event.x.toInt(), event.y.toInt()),
                1.0,
                false,
                1,
            )
            identifyResultListenableFuture.addDoneListener {
                try {
                    val identifyGraphicsOverlayResult = identifyResultListenableFuture.get()
                    val graphics = identifyGraphicsOverlayResult.graphics
                    for (g in graphics) {
                        for (entry in markerList) {
                            // The owning user id is found by comparing the identified graphic with
                            // each stored graphic; that id becomes the selection before the
                            // redraw.
                            if (entry.value == g) {
                                clickedUserId = entry.key
                            }
                        }
                        markerClick()
                    }
                } catch (e: Exception) {
                    Logger.logWtf(e.message)
                }
            }
            false
        }
        // Receives the own location fix, where x is longitude and y is latitude. An existing own
        // marker is dropped and the others are redrawn, and the camera recentres only if the user
        // is selected. Without one, the user becomes selected and the camera moves.
        MapUtils.getInstance().setListener {
            val user = User()
            user.id = userInfo.id
            user.nickName = userInfo.nickName ?: ""
            user.avatar = userInfo.avatar
            if (markerList.containsKey(userInfo.id)) {
                markerList.remove(userInfo.id)
                markerClick()
                if (clickedUserId == userInfo.id) {
                    moveToCurLocation()
                }
            } else {
                clickedUserId = userInfo.id
                moveToCurLocation()
            }
            // The own marker is added back on Main after a 10 ms pause on IO.
            lifecycleScope.launch(Dispatchers.IO) {
                TimeUnit.MILLISECONDS.sleep(10)
                withContext(Dispatchers.Main) {
                    addMarker(it.x, it.y, user)
                }
            }
        }
    }


    override fun onDestroy() {
        // Detaches the MapUtils listener so later fixes no longer reach this activity; the map is
        // disposed only if setUpMap assigned it.
        MapUtils.getInstance().setListener(null)
        if (::mMapview.isInitialized) mMapview.dispose()
        super.onDestroy()
    }

    override fun showToolbar() = true

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to chat id 0 and type 2.
        chatId = intent.getLongExtra("extra_user_id", 0)
        chatType = intent.getIntExtra("chatType", 2)
    }

    /**
     *初始化toolBar
     */
    override fun initToolbar() {
        super.initToolbar()
        //构建添加成员的列表
        val headEntities: ArrayList<HeadEntity> = arrayListOf()
        // The right toolbar entry's text is iconfont_home_page; bindEventListener matches that
        // same string to open the member panel.
        headEntities.add(HeadEntity(getString(R.string.iconfont_home_page), getString(R.string.app_all_map_member)))
        toolbar?.setRightList(headEntities)
    }

    /**
     *初始化初始值
     */
    override fun initValue() {
        super.initValue()
        b.rlvUsers.init(adapter)
        // The share record is loaded on IO and applied on Main; a missing record yields an empty
        // list and no markers.
        lifecycleScope.launch(Dispatchers.IO) {
            val mapShare = ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)
            withContext(Dispatchers.Main) {
                userLists = mapShare?.shareArrayList ?: arrayListOf()
                getMakers()
            }
        }
    }

    /**
     * 顶部右侧按钮监听
     */
    override fun bindEventListener() {
        super.bindEventListener()
        toolbar?.setItemClickListener { view, bean, pos ->
            when (bean.topTX) {
                getString(R.string.iconfont_home_page) -> {
                    showMember()
                }
            }
        }
        // Picking a member selects and redraws that member's marker, then hides the panel.
        adapter.setItemClickListener { view, bean, pos ->
            clickedUserId = bean.id
            markerClick()
            b.rlvUsersLlyt.gone()
        }
        viewClick()
    }

    private fun viewClick() {
        // One single-click listener serves both views; clicks on any other view fall through the
        // when.
        val viewClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.rlCurrentLocation -> {
                        moveToCurLocation()
                    }

                    b.llBottomBtn -> {//分享位置
                        outShareClick()
                    }
                }
            }
        }
        viewClickListener.setViews(b.rlCurrentLocation, b.llBottomBtn)
    }

    /**
     *显示成员列表
     */
    private fun showMember() {
        val usersLayout = b.rlvUsersLlyt
        // Toggles the member panel between GONE and VISIBLE.
        val isChange = usersLayout.visibility == View.GONE
        usersLayout.visibility = if (isChange) View.VISIBLE else View.GONE

        adapter.let {
            // When the list is still empty, it loads the share entries and feeds each resolved
            // profile through updateMember on Main, so rows appear as profiles arrive.
            if (it.list.isNullOrEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val mapShare = ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)
                    withContext(Dispatchers.Main) {
                        val shareArrayList = mapShare?.shareArrayList ?: arrayListOf()
                        val userList = arrayListOf<User>()
                        for (share in shareArrayList) {
                            var user = User().also { newUser ->
                                newUser.id = share.userId ?: 0L
                            }
                            UserCheckUtils.getInstance().loadUserOrDefault(share.userId ?: 0L) {
                                user = it
                                lifecycleScope.launch(Dispatchers.Main) {
                                    updateMember(it)
                                }
                            }
                            userList.add(user)
                        }
                    }
                }
            }
        }
        // Makes sure the current user is listed, appending a row built from the cached info when
        // no row has that id.
        if (adapter.list.find { it.id == getUserInfo().id } == null) {
            adapter.list.add(
                User().also {
                    it.id = getUserInfo().id
                    it.nickName = getUserInfo().nickName ?: ""
                    it.avatar = getUserInfo().avatar
                }
            )
            adapter.notifyDataSetChanged()
        }

    }

    // 删除marker
    private fun removeMarker(user: User) {
        val userId = user.id
        // Drops the user's marker entry and the first share entry with that id; the loop breaks
        // right after removing, so the shifted indices are never read.
        markerList.remove(userId)
        for (i in 0..userLists.size - 1) {
            val socketId = userLists[i].userId
            if (socketId != null && socketId == userId) {
                userLists.remove(userLists[i])
                break
            }
        }
        // Rebuilds the markers from the database, removes the user's row from the member list, and
        // updates the title from markerList.size as it stands now.
        updateMarker()
        updateMember(user, false)
        setTsize(markerList.size)
    }

    // 更新地图上的marker
    private fun updateMarker() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Reloads the share model on IO. If none is stored, the overlay and userLists stay as
            // they are.
            val mapShare = ImDb.instance().mapShareDao().getMapShareModel(chatId, chatType)
            withContext(Dispatchers.Main) {
                if (mapShare != null) {
                    // Clears the overlay and redraws every stored entry; an entry without content
                    // is placed at longitude 0.0 and latitude 0.0.
                    graphicsOverlay.getGraphics().clear()
                    userLists = mapShare.shareArrayList ?: ArrayList()
                    for (i in 0..userLists.size - 1) {
                        val userId = userLists[i].userId ?: 0L
                        UserCheckUtils.getInstance().loadUserOrDefault(userId) {
                            addMarker(userLists[i].content?.longitude ?: 0.0, userLists[i].content?.latitude ?: 0.0, it)
                        }
                    }
                    //加当前位置
                    val curlocation = MapUtils.getInstance().currentLocation()
                    if (curlocation != null) {
                        addMarker(curlocation.x, curlocation.y, User().also {
                            it.id = getUserInfo().id
                            it.nickName = getUserInfo().nickName ?: ""
                            it.avatar = getUserInfo().avatar
                        })
                    }
                }
            }
        }

    }

    // 更新成员列表
    private fun updateMember(user: User, isPush: Boolean = true) {
        // Removes every row with that id, duplicates included. On push, the user is appended and
        // the list sorted by ascending id: ids 3 and 8 plus 5 give 3, 5, 8, while removing 8
        // without push leaves 3.
        val iterator = adapter.list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == user.id) {
                iterator.remove()
            }
        }
        if (isPush) {
            adapter.list.add(user)
            if (adapter.list.size > 1) {
                adapter.list.sortBy { it.id }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId() = R.layout.activity_map_share_location

    fun getUserInfo() = userInfo

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registers the handlers below, each of which runs on the main thread.
        EventBus.getDefault().register(this)
    }

    // 群异常时退出位置共享
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(groupErrorForMapSharing: GroupErrorForMapSharingEvent) {
        // Leaves with out type 3; when offline, outShare returns after its toast, so only the
        // clear below runs and the page stays open.
        outShare(3)
        MapUtils.getInstance().clear()
    }

    // 退出地图
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(outMapShareLocationEvent: IdHolder) {
        // Finishes without setResult, so the caller gets no isOut extra.
        MapUtils.getInstance().clear()
        finish()
    }

    // 共享记录不存在时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(event: MapShareInfo) {
        // Only events for this chat's id and type count. The record check runs on IO in a global
        // scope that is not tied to this activity, and the page closes only when the record is
        // gone.
        if (event.id == chatId && event.index == chatType) {
            MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
                val mapShare = ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)
                if (mapShare == null) {
                    MainThreadScopes.getGlobalScope().launch(Dispatchers.Main) {
                        MapUtils.getInstance().clear()
                        AppManager.instance().finishActivity(this@MapShareLocationActivity)
                    }
                }
            }
        }
    }

    // 本地广播，定位的位置返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(event: GeoPoint) {
        // Updates the coordinates of the current user's entries in place; an entry with null
        // content stays null.
        if (userLists.size > 0) {
            for (i in 0..userLists.size - 1) {
                val userId = userLists[i].userId
                if (userId != null && userId == userInfo.id) {
                    val mapShare = userLists.get(i)
                    val content = userLists.get(i).content
                    content?.latitude = event.latitude
                    content?.longitude = event.longitude
                    mapShare.content = content
                    userLists.set(i, mapShare)
                }
            }
        } else {
            // With no entries yet, it creates one entry holding the coordinates but no userId.
            userLists = ArrayList()
            val mapShare = MapShare()
            val content = ImMapShareContent()
            content.latitude = event.latitude
            content.longitude = event.longitude
            mapShare.content = content
            userLists.add(mapShare)
        }
        // updateMarker then replaces userLists with the stored model whenever one exists.
        updateMarker()
    }

    // socket返回的其他人的坐标
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    open fun event(event: MapShareBox) {
        Logger.logWarn("sgl", "MapShareToMapEvent======" + event.share.subCmd)
        val user = User()
        user.id = event.share.userId ?: 0L
        val userId = user.id
        val content = event.share.content
        val subCmd = event.share.subCmd
        // Coordinates fall back to 0.0 when the push has no content.
        var lat = if (content != null) content.latitude else 0.0
        var lon = if (content != null) content.longitude else 0.0
        val isSelf = userInfo.id == userId

        // isSelf  自己的推送
        if ((subCmd == 5 || subCmd == 2 || subCmd == 1) && !isSelf) {
            markerList.remove(userId)
            markerClick()
            UserCheckUtils.getInstance().loadUserOrDefault(userId) {
                addMarker(lon, lat, it)
            }
        } else if (subCmd == 3) {
           // subCmd 3 removes the sender's marker and list row, whoever the sender is.
           removeMarker(user)
        } else if (subCmd == 4) {
            // subCmd 4 closes the page with isOut; any other subCmd is ignored.
            out()
        }
    }

}
