package com.pelnono.imdb.db.table

import androidx.room.Entity
import com.pelnono.imdb.db.model.MapShare

/**
 * The live location share of a chat: who shares (shareArrayList) and whether this account does.
 */
@Entity(tableName = "mapShare", primaryKeys = ["chatId", "chatType"])
class MapShareTable {
    var chatId: Long = 0
    var chatType: Int = 2
    var isMySharing: Boolean = false
    var shareArrayList: ArrayList<MapShare> = arrayListOf()
}
