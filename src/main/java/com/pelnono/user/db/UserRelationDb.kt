/*
 * Deprecated Room database for relationship and friend-group tables, kept in one file per user,
 * named by the current user's id. instance() opens it lazily and keeps it. exit() closes and
 * clears the shared instance, so the next instance() call opens the file of whoever is then logged
 * in.
 */
package com.pelnono.user.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelnono.base.App
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.db.dao.DeprecatedFriendGroupDao
import com.pelnono.user.db.dao.DeprecatedOtherRelationshipDao
import com.pelnono.user.db.dao.DeprecatedUserRelationshipDao

@Deprecated("user migration to imdb")
@Database(entities = [OtherRelationshipTable::class, UserRelationshipTable::class, FriendGroupTable::class], version = 2, exportSchema = true)
abstract class UserRelationDb:RoomDatabase() {

    abstract fun otherRelation():DeprecatedOtherRelationshipDao

    abstract fun userRelation():DeprecatedUserRelationshipDao

    abstract fun friendGroupDao():DeprecatedFriendGroupDao

    fun exit(){
        // Locks on the companion, the same monitor that @Synchronized uses for instance(), so
        // closing and opening cannot interleave. It closes the shared instance, whichever object
        // exit is called on.
        synchronized(Companion) {
            instance?.close()
            instance=null
        }
    }

    companion object {
        private var instance: UserRelationDb? = null
        @Synchronized
        fun instance(): UserRelationDb {
            if (null == instance) {
                val migration12 = object : Migration(1, 2){

                    override fun migrate(database: SupportSQLiteDatabase) {
                        // Existing friend groups get type 0.
                        database.execSQL("ALTER TABLE FriendGroupTable ADD COLUMN type INT NOT NULL DEFAULT 0 ")
                    }
                }
                // The user id is read only when the database is first opened. Switching users
                // without exit() keeps serving the previous user's file, for example
                // "UserRelationDb7" for user 7.
                instance = Room.databaseBuilder(App.instance, UserRelationDb::class.java, "UserRelationDb${App.instance.getUserInfo.id}").addMigrations(migration12).build()
            }
            return instance!!
        }
    }
}
