/*
 * Opens one Room database per logged-in account. instance() builds it lazily from the current
 * account and caches it. exit() closes it and drops it, so a later instance() opens the file of
 * whichever account is then logged in.
 */
package com.pelnono.work.db

import android.text.TextUtils
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.external.ExternalCustomerDao
import app.external.ExternalGroupDao
import app.model.entity.EnterpriseGroup
import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.UploadFileDao
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.work.db.dao.EnterpriseDao
import com.pelnono.work.db.dao.LoginRspDao
import com.pelnono.work.db.dao.UniMiniAppDAO
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.db.table.UniMiniApp
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.zenrezo.db.dao.ResourceDao
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.model.entity.ToggleAccountEntity

@Database(
    entities = [EnterpriseTable::class, ResourceTable::class, ToggleAccountEntity::class, UploadFileTable::class,
        EnterpriseCustomerInfo::class, EnterpriseGroup::class, UniMiniApp::class],
    version = 2, exportSchema = true
)
abstract class EnterpriseDb : RoomDatabase() {

    // 用了什么，就在这里声明什么
    abstract fun uploadFileDao(): UploadFileDao
    abstract fun resourceDao(): ResourceDao
    abstract fun enterpriseDao(): EnterpriseDao
    abstract fun uniMiniAppDao(): UniMiniAppDAO
    abstract fun externalDao(): ExternalCustomerDao
    abstract fun externalGroupDao(): ExternalGroupDao
    abstract fun loginRspDao(): LoginRspDao

    //使用 @Volatile 注解，实现内存屏障
    companion object {
        /**
         * Volatile makes the value written inside the synchronized block visible to threads that
         * read it on the unlocked fast path.
         */
        @Volatile
        private var instance: EnterpriseDb? = null

        /**
         * Fails with IllegalArgumentException when the account is empty, because the file name is
         * built from the account.
         */
        private fun buildDataBase(): EnterpriseDb {
            val userId = App.instance.getUserInfo.account
            if (TextUtils.isEmpty(userId)) {
                throw IllegalArgumentException("EnterpriseDb userId is null")
            }
            val migration12 = object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.run {
                        // Existing rows get 0 in both new columns, because SQLite needs a default
                        // value when ALTER TABLE adds a NOT NULL column.
                        execSQL("ALTER TABLE loginRsp ADD COLUMN noSpeakingEndTime INT NOT NULL DEFAULT 0 ")
                        execSQL("ALTER TABLE loginRsp ADD COLUMN noCreateGroupEndTime INT NOT NULL DEFAULT 0 ")
                    }
                }
            }
            // An account "a1" gives the file name work22121_a1, so each account has its own
            // database file.
            return Room.databaseBuilder(App.instance, EnterpriseDb::class.java, "work22121_$userId")
                .addMigrations(migration12)
                .build()
        }

        fun instance(): EnterpriseDb {
            // The second null check, made inside the lock, stops two threads that both saw null
            // from building two databases.
            return instance ?: synchronized(this) {
                instance ?: buildDataBase().apply {
                    instance = this
                }
            }
        }
    }

    fun exit() {
        val db = instance
        if (db != null && db.isOpen) {
            db.close()
        }
        // The cache is cleared even when the database was already closed, so the next instance()
        // call always builds a new one.
        instance = null
    }
}
