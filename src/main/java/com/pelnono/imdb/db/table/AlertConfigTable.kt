package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.entity.Sticky

/**
 * This account's chat settings: chats on top, chats not disturbing, collected chats, the
 * remarks set on users and group members, and the new-message alert switches.
 */
@Entity(tableName = "alertConfig")
class AlertConfigTable {
    @PrimaryKey
    var id: Long = 0
    var stickyList: ArrayList<Sticky> = arrayListOf()
    var userDisturbConfigs: ArrayList<Sticky> = arrayListOf()
    var collectionList: ArrayList<Sticky> = arrayListOf()
    var remarkList: ArrayList<OtherRemarkEntity> = arrayListOf()

    /** New-message alerts; the next three only apply while it is on. */
    var newAlert: Boolean = true
    var showDetails: Boolean = true
    var voiceAlert: Boolean = true
    var vibrationAlert: Boolean = true
}
