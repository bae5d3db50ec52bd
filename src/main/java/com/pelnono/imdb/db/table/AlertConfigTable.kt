package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.entity.Sticky

/**
 * This account's chat settings: chats on top, chats not disturbing, collected chats, and the
 * remarks set on users and group members.
 */
@Entity(tableName = "alertConfig")
class AlertConfigTable {
    @PrimaryKey
    var id: Long = 0
    var stickyList: ArrayList<Sticky> = arrayListOf()
    var userDisturbConfigs: ArrayList<Sticky> = arrayListOf()
    var collectionList: ArrayList<Sticky> = arrayListOf()
    var remarkList: ArrayList<OtherRemarkEntity> = arrayListOf()
}
