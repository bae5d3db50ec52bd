/*
 * Holds two Long-keyed maps, one of CallConfigTable and one of WebRtcEntity, and carries both
 * through an Android Parcel. writeToParcel writes each map as a count followed by key/value pairs,
 * the config map first and then webRtcEntities. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order via buildMap and buildTheMap, so the write side and the read
 * side must change together.
 */
package com.pelnono.imbase.db.table

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class CallConfigMapEntity: Parcelable{

    @Expose
    var map: ConcurrentHashMap<Long, CallConfigTable> = ConcurrentHashMap<Long, CallConfigTable>()
    
    @Expose
    var webRtcEntities: HashMap<Long, WebRtcEntity> = hashMapOf()


    constructor()
    
    constructor(parcel: Parcel) : this() {
        // the maps read here replace the empty defaults
        map = buildMap(parcel)
        webRtcEntities = buildTheMap(parcel)
    }


    @SuppressLint("ParcelClassLoader")
    private fun buildMap(parcel: Parcel): ConcurrentHashMap<Long, CallConfigTable> {
        var readInt = parcel.readInt()
        val concurrentHashMap = ConcurrentHashMap<Long, CallConfigTable>()
        for (i in 1..readInt) {
            val key = parcel.readLong()
            val table = parcel.readParcelable<CallConfigTable>(CallConfigTable::class.java.classLoader)
            table?.apply {
                concurrentHashMap[key] = this
            }
        }
        return concurrentHashMap
    }

    @SuppressLint("ParcelClassLoader")
    private fun buildTheMap(parcel: Parcel): HashMap<Long, WebRtcEntity> {
        var readInt = parcel.readInt()
        val hashMap = hashMapOf<Long, WebRtcEntity>()
        for (i in 1..readInt) {
            val key = parcel.readLong()
            val entity = parcel.readParcelable<WebRtcEntity>(WebRtcEntity::class.java.classLoader)
            entity?.apply {
                hashMap[key] = this
            }
        }
        return hashMap
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(map.size)
        for ((key, value) in map) {
            parcel.writeLong(key)
            parcel.writeParcelable(value, flags)
        }
        parcel.writeInt(webRtcEntities.size)
        for ((key, value) in webRtcEntities) {
            parcel.writeLong(key)
            parcel.writeParcelable(value, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallConfigMapEntity> {
        override fun createFromParcel(parcel: Parcel): CallConfigMapEntity {
            return CallConfigMapEntity(parcel)
        }

        override fun newArray(size: Int): Array<CallConfigMapEntity?> {
            return arrayOfNulls(size)
        }
    }
}
