/*
 * Lazily builds one Room database file, downloadedDb, that holds only the downloaded-files table,
 * and exposes its DAO.
 */
package com.pelnono.componet_transfer.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

@Database(entities = [DownLoadedFilesTable::class], version = 1, exportSchema = true)
abstract class DownloadedDb : RoomDatabase() {
    companion object {
        private var instance: DownloadedDb? = null

        /**
         * The lock makes only the first caller build the database. The builder does not allow
         * main-thread queries, so plain DAO calls must run off the main thread.
         */
        @Synchronized
        fun instance(): DownloadedDb {
            if (null == instance) {
                instance = Room.databaseBuilder(
                        App.instance,
                        DownloadedDb::class.java,
                        "downloadedDb"
                ).build()
            }
            return instance!!
        }
    }

    abstract fun downLoadedFilesDao(): DownLoadedFilesDao
}
