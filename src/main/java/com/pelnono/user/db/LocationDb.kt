/*
 * Room database holding LocationTable at schema version 1, opened lazily as one shared instance.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.location.db.dao.LocationDao
import com.pelnono.location.db.table.LocationTable

@Database(entities = [LocationTable::class], version = 1, exportSchema = true)
abstract class LocationDb:RoomDatabase() {

    abstract fun locationDao():LocationDao

    companion object {
        private var instance: LocationDb? = null
        /**
         * Synchronized so that two threads calling first at once cannot both build a database over
         * the "LocationDb" file.
         */
        @Synchronized
        fun instance(): LocationDb {
            if (null == instance)
                instance = Room.databaseBuilder(App.instance, LocationDb::class.java, "LocationDb").build()
            return instance!!
        }
    }
}
