package com.pelnono.im.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.im.db.dao.ImLogDao
import com.pelnono.im.protocol.Packet

/**
 * The socket's own database: the log of packets sent and received (imLogs), one file per user.
 */
@Database(entities = [Packet::class], version = 1, exportSchema = false)
abstract class YhImTaskDb : RoomDatabase() {

    abstract fun imLogDao(): ImLogDao

    /** Closes and releases this database; the next instance() opens the current user's. */
    fun exit() = synchronized(YhImTaskDb) {
        if (isOpen) close()
        if (db === this) db = null
    }

    companion object {
        @Volatile
        private var db: YhImTaskDb? = null

        @JvmStatic
        fun instance(): YhImTaskDb = db ?: synchronized(this) {
            db ?: Room.databaseBuilder(
                App.instance, YhImTaskDb::class.java,
                "yh_im_task_${App.instance.getUserInfo.id}.db"
            ).fallbackToDestructiveMigration().build().also { db = it }
        }
    }
}
