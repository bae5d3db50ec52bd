/*
 * Room database of IllegalTable rows, built on the first call to instance() with the app context
 * and cached in the companion; its DAO comes from illegalTableDao().
 */
package com.pelnono.audit.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import audit.dao.IllegalTableDao
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.base.App

@Database(
        entities = [IllegalTable::class],
        version = 1,
        exportSchema = true
)
abstract class IllegalDb : RoomDatabase() {
    companion object {
        private var db: IllegalDb? = null

        /**
         * Synchronized so that threads racing on the first call build only one database.
         */
        @Synchronized
        fun instance(): IllegalDb {
            if (null == db) {
                db = Room.databaseBuilder(
                        App.getInstance(),
                        IllegalDb::class.java, "illegalDb"
                ).build()
            }
            return db!!
        }
    }

    abstract fun illegalTableDao(): IllegalTableDao
}
