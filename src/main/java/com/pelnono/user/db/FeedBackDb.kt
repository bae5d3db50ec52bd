/*
 * Room database holding FeedBackTable at schema version 1, opened lazily as one shared instance.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.FeedBackDao
import com.pelnono.user.db.table.FeedBackTable

@Database(entities = [FeedBackTable::class], version = 1, exportSchema = true)
abstract class FeedBackDb:RoomDatabase() {

    abstract fun feedBackDao(): FeedBackDao

    companion object{
        private var instance:FeedBackDb ?=null
        /**
         * Synchronized so that two threads calling first at once cannot build two instances over
         * the same "FeedBackDb" file.
         */
        @Synchronized
        fun instance():FeedBackDb{
            if (null == instance)
                instance= Room.databaseBuilder(App.instance, FeedBackDb::class.java, "FeedBackDb").build()
            return instance!!
        }
    }
}
