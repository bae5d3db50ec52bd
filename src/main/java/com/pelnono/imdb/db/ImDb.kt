package com.pelnono.imdb.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.imdb.db.dao.ChatMsgDao
import com.pelnono.imdb.db.dao.FriendGroupDao
import com.pelnono.imdb.db.dao.GroupDao
import com.pelnono.imdb.db.dao.MapShareDao
import com.pelnono.imdb.db.dao.MsgListDao
import com.pelnono.imdb.db.dao.OtherRelationshipDao
import com.pelnono.imdb.db.dao.SequenceNumberDao
import com.pelnono.imdb.db.dao.SessionChatIdRelationDao
import com.pelnono.imdb.db.dao.SessionConfigDao
import com.pelnono.imdb.db.dao.UserDao
import com.pelnono.imdb.db.dao.UserRelationshipDao

/**
 * The chat database of the signed-in user (one file per user id): messages, the session list,
 * groups, users and relations, friend groups, location shares and message groups.
 */
abstract class ImDb : RoomDatabase() {

    abstract fun chatMsgDao(): ChatMsgDao
    abstract fun msgListDao(): MsgListDao
    abstract fun groupDao(): GroupDao
    abstract fun userDao(): UserDao
    abstract fun userRelation(): UserRelationshipDao
    abstract fun otherRelation(): OtherRelationshipDao
    abstract fun friendGroupDao(): FriendGroupDao
    abstract fun mapShareDao(): MapShareDao
    abstract fun userSessionConfigDao(): SessionConfigDao
    abstract fun userSessionConfigRelationDao(): SessionChatIdRelationDao

    private val sequenceNumbers by lazy { SequenceNumberDao(openHelper.databaseName ?: "ImDb") }

    fun sequenceNumberDao(): SequenceNumberDao = sequenceNumbers

    /** The sequence number (time) of the newest deleted message; null when none was deleted. */
    fun maxDeleteChatMsg(): Long? = sequenceNumbers.maxDeleted()

    /** Closes and releases this database; the next instance() opens the current user's. */
    fun exit() = synchronized(ImDb) {
        if (isOpen) close()
        if (db === this) db = null
    }

    companion object {
        @Volatile
        private var db: ImDb? = null
        private var userId = 0L

        /** The database of the current user; a new one is opened when the user changed. */
        @JvmStatic
        fun instance(): ImDb = synchronized(this) {
            val id = App.instance.getUserInfo.id
            db?.takeIf { userId == id } ?: Room.databaseBuilder(App.instance, ImDb::class.java, "ImDb$id")
                .fallbackToDestructiveMigration().build().also {
                    db?.close()
                    db = it
                    userId = id
                }
        }
    }
}
