/*
 * Room database for User and DictionarieInfo at schema version 2, marked deprecated and opened
 * lazily as one shared instance. A single registered migration lets a version 1 file upgrade in
 * place.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelnono.base.App
import com.pelnono.imdb.db.table.User
import com.pelnono.user.db.dao.DeprecatedUserDao
import com.pelnono.user.db.dao.DictionarieInfoDao
import com.pelnono.user.model.entity.DictionarieInfo

@Deprecated("user migration to imdb")
@Database(entities = [User::class, DictionarieInfo::class], version = 2, exportSchema = true)
abstract class UserDb: RoomDatabase() {

    abstract fun userDao(): DeprecatedUserDao

    abstract fun dictionarieInfoDao(): DictionarieInfoDao

    companion object {
        private var instance: UserDb? = null
        @Synchronized
        fun instance(): UserDb {
            if (null == instance)
                // Without migration12, opening a version 1 file would fail, because no path to
                // version 2 would be registered.
                instance = Room.databaseBuilder(App.instance, UserDb::class.java, "UserDb").addMigrations(migration12).build()
            return instance!!
        }

        val migration12 = object : Migration(1, 2){

            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a nullable location column to User, and existing rows get NULL. It is the
                // only change from version 1 to 2.
                database.execSQL("ALTER TABLE User ADD COLUMN location TEXT  DEFAULT NULL ")
            }
        }

    }

}
