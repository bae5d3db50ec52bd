package com.pelnono.imbase.utils.im

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.mapping.view.MapView
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImMapShareContent
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.MapShareTable
import chat.state.MapShareBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Live location sharing: follows this device's position and, while a share is on, sends it to the
 * chat every few seconds as a location-share packet (msgType 12, the MapShare as its remark).
 */
@SuppressLint("MissingPermission")
class MapUtils private constructor() {

    private val handler = Handler(Looper.getMainLooper())
    private var locationManager: LocationManager? = null
    private var location: Point? = null
    private var listener: ((Point) -> Unit)? = null
    private var mapView: MapView? = null

    /** The share in progress: its chat, receivers and this user's entry. */
    private var toIds: ArrayList<Long>? = null
    private var share: MapShare? = null

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(l: Location) {
            val point = Point(l.longitude, l.latitude)
            location = point
            listener?.invoke(point)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    private val sendTick = object : Runnable {
        override fun run() {
            val s = share ?: return
            val ids = toIds ?: return
            s.subCmd = 1
            send(ids, s)
            handler.postDelayed(this, SEND_INTERVAL)
        }
    }

    /** Starts following the position ahead of a share. */
    fun prepareMapShare() {
        if (locationManager != null) return
        val lm = App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            lm.getProviders(true).forEach { p ->
                lm.getLastKnownLocation(p)?.let { if (location == null) location = Point(it.longitude, it.latitude) }
                lm.requestLocationUpdates(p, 2000L, 1f, locationListener, Looper.getMainLooper())
            }
            locationManager = lm
        } catch (e: SecurityException) {
            // Without the location permission the share has no position to send.
        }
    }

    fun stopLocating() {
        locationManager?.removeUpdates(locationListener)
        locationManager = null
    }

    /** The map of the share screen; the position is followed from here on. */
    fun initMap(activity: Activity, mapView: MapView) {
        this.mapView = mapView
        mapView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                this@MapUtils.mapView = mapView
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (this@MapUtils.mapView === mapView) this@MapUtils.mapView = null
            }
        })
        prepareMapShare()
    }

    /** The last known position (x longitude, y latitude), or null before the first fix. */
    fun currentLocation(): Point? = location

    /** Told each new position; null stops telling. */
    fun setListener(listener: ((Point) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Starts this user's share in a chat: sends the share at once, then the position every few
     * seconds. onSent gets the share's polling id (the time it started).
     */
    fun sendMapShare(toIds: ArrayList<Long>, share: MapShare, onSent: (Long) -> Unit) {
        prepareMapShare()
        this.toIds = toIds
        this.share = share
        val pollingId = send(toIds, share)
        handler.removeCallbacks(sendTick)
        handler.postDelayed(sendTick, SEND_INTERVAL)
        onSent(pollingId)
    }

    /** Sends the share again after it was paused (the finish screen chose to go on). */
    fun restartShare() {
        if (share == null) return
        prepareMapShare()
        handler.removeCallbacks(sendTick)
        handler.post(sendTick)
    }

    /** Stops sending the position; the share itself is kept until shareLocation or stopMapSharing. */
    fun clear() {
        handler.removeCallbacks(sendTick)
    }

    /** This user leaves the share of the chat: the others are told with subCmd outType. */
    fun shareLocation(outType: Int, chatId: Long, chatType: Int, userId: Long) {
        val leave = MapShare().also {
            it.userId = userId
            it.chatType = chatType
            it.subCmd = outType
            it.content = location?.let { p -> ImMapShareContent().also { c -> c.longitude = p.x; c.latitude = p.y } }
        }
        send(chatId.getToIds(), leave)
        end()
        // The chat's stored share: this user no longer shares, and an end (4) leaves no share.
        GlobalScope.launch(Dispatchers.IO) {
            val dao = ImDb.instance().mapShareDao()
            val table = dao.getMapShareEntity(chatId, chatType) ?: return@launch
            if (outType == 4) dao.delete(chatId, chatType) else dao.insert(table.also { it.isMySharing = false })
        }
    }

    /**
     * Another member's share packet ([remark], the MapShare sent as the message's rk) in the chat of
     * [msg]: the chat's stored share keeps each sharer with its last position, drops one who leaves
     * (3), and is gone with the share's end (4), which ends this user's share of the chat too; the
     * share screen is told (MapShareBox). True when the packet starts a share: only that one is
     * kept as a message (the share's bubble).
     */
    fun onShareReceived(msg: ChatMsgTable, remark: Any?): Boolean {
        val received = fromJson((remark as? String) ?: return true, MapShare::class.java)
        val dao = ImDb.instance().mapShareDao()
        val table = dao.getMapShareEntity(msg.chatId, msg.chatType)
            ?: MapShareTable().also { it.chatId = msg.chatId; it.chatType = msg.chatType }
        table.shareArrayList.removeAll { it.userId == received.userId }
        if (received.subCmd == 4) {
            dao.delete(msg.chatId, msg.chatType)
            if (share?.chatType == msg.chatType && toIds == msg.chatId.getToIds()) handler.post { end() }
        } else {
            if (received.subCmd != 3) table.shareArrayList.add(received)
            dao.insert(table)
        }
        EventBus.getDefault().post(MapShareBox().also { it.share = received })
        return received.isCreate
    }

    /** Ends the share in progress (leaving the chat while sharing). */
    fun stopMapSharing() {
        val s = share
        val ids = toIds
        if (s != null && ids != null) {
            s.subCmd = 2
            send(ids, s)
        }
        end()
    }

    /** A chat (e.g. a call room) is gone: its stored share is removed, and ours ended if it was there. */
    fun removeByRoomId(roomId: Long, chatType: Int) {
        if (share?.chatType == chatType && toIds == roomId.getToIds()) end()
        GlobalScope.launch(Dispatchers.IO) { ImDb.instance().mapShareDao().delete(roomId, chatType) }
    }

    private fun end() {
        handler.removeCallbacks(sendTick)
        share = null
        toIds = null
        stopLocating()
        mapView = null
    }

    /** One location-share packet with this user's current position; returns its time. */
    private fun send(toIds: ArrayList<Long>, share: MapShare): Long {
        val time = App.instance.serverTime
        location?.let { p -> share.content = ImMapShareContent().also { it.longitude = p.x; it.latitude = p.y } }
        val map = HashMap<String, Any>()
        map["mt"] = 12
        map["rk"] = share.toJson()
        val packet = Packet().apply {
            cmd = share.chatType
            fromId = App.instance.getUserInfo.id
            this.toIds = toIds
            uk = time.toUkLong(share.chatType)
        }
        packet.foot = packet.getFoot(noPush = true, noOffSave = true, noHistorySave = true)
        packet.encodePacket(map)
        return time
    }

    companion object {
        private const val SEND_INTERVAL = 5000L

        @get:JvmName("instanceHolder")
        val instance by lazy { MapUtils() }

        @JvmStatic
        fun getInstance(): MapUtils = instance
    }
}
