/*
 * Keeps one Room database per user, in a file named transferDb_ plus the user id, and exposes the
 * download-file DAO. exit closes the database so that the next instance call builds it again.
 */
package com.pelnono.componet_transfer.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.DownLoadFileDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

@Database(entities = [DownLoadFileTable::class, DownLoadedFilesTable::class], version = 1, exportSchema = true)
abstract class TransferDb : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: TransferDb? = null

        private fun buildDataBase(): TransferDb {
            val userId = App.instance.getUserInfo.id
            // A zero user id throws IllegalArgumentException rather than creating transferDb_0.
            if (userId == 0L) {
                throw IllegalArgumentException("TransferDb userId is null")
            }
            return Room.databaseBuilder(
                    App.instance,
                    TransferDb::class.java,
                    "transferDb_${userId}"
            ).build()
        }

        fun instance(): TransferDb {
            // This is double-checked locking: the @Volatile read skips the lock once the database
            // is built, and the second check inside the lock stops two threads from both building
            // it.
            return instance ?: synchronized(this) {
                instance ?: buildDataBase().also { instance = it }
            }
        }
    }

    abstract fun downLoadFileDao(): DownLoadFileDao

    /**
     * 关闭并释放当前数据库实例
     */
    fun exit() {
        // Clears the companion's shared instance rather than only the receiver, so a later
        // instance() reopens under whatever user id is current at that time.
        instance?.let {
            if (it.isOpen) {
                it.close()
            }
            instance = null
        }
    }
}
