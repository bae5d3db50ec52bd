/*
 * Reads whole tables of the old databases into entity objects by reflection, with no generated
 * query code. readRows runs SELECT * and builds one object per row through the no-argument
 * constructor. It sets each non-null column into the field fieldOf finds by name. The four DAO
 * classes each pass their table name and entity class to readRows.
 */
package com.pelnono.user.db.dao

import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import java.lang.reflect.Field

/**
 * The rows of the old user databases (UserDb, UserRelationDb), which the app no longer writes:
 * AssistHelper reads them once to move them into ImDb. Each column fills the entity's field of the
 * same name, whatever columns the file's version holds.
 */
private fun <T : Any> RoomDatabase.readRows(table: String, type: Class<T>): ArrayList<T> {
    val out = ArrayList<T>()
    // use closes the cursor even if a row fails to convert.
    query("SELECT * FROM `$table`", null).use { c ->
        while (c.moveToNext()) {
            // Needs an accessible no-argument constructor. Fields whose column is null or absent
            // keep the values it sets.
            val item = type.getDeclaredConstructor().newInstance()
            for (i in 0 until c.columnCount) {
                // A null column is skipped rather than written, so a primitive field is never set
                // to null.
                if (c.isNull(i)) continue
                // A column with no field of the same name is ignored.
                val field = fieldOf(type, c.getColumnName(i)) ?: continue
                field.isAccessible = true
                field.set(item, when (field.type) {
                    java.lang.Long.TYPE, java.lang.Long::class.java -> c.getLong(i)
                    Integer.TYPE, Integer::class.java -> c.getInt(i)
                    // Booleans are stored as integers: 1 becomes true, 0 becomes false.
                    java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> c.getInt(i) != 0
                    java.lang.Double.TYPE, java.lang.Double::class.java -> c.getDouble(i)
                    java.lang.Float.TYPE, java.lang.Float::class.java -> c.getFloat(i)
                    String::class.java -> c.getString(i)
                    // columns kept through a type converter hold JSON text
                    else -> Gson().fromJson<Any>(c.getString(i), field.genericType)
                })
            }
            out.add(item)
        }
    }
    return out
}

/**
 * Walks from type up through its superclasses until superclass returns null. The first class
 * declaring the name wins, so a subclass field hides a superclass field of the same name.
 */
private fun fieldOf(type: Class<*>, name: String): Field? =
    generateSequence<Class<*>>(type) { it.superclass }
        .mapNotNull { cls -> cls.declaredFields.firstOrNull { it.name == name } }
        .firstOrNull()

class DeprecatedUserDao(private val db: RoomDatabase) {
    fun queryAllUser(): List<User> = db.readRows("user", User::class.java)
}

class DeprecatedUserRelationshipDao(private val db: RoomDatabase) {
    fun getAll(): List<UserRelationshipTable> = db.readRows("userRelationship", UserRelationshipTable::class.java)
}

class DeprecatedOtherRelationshipDao(private val db: RoomDatabase) {
    fun getAll(): List<OtherRelationshipTable> = db.readRows("otherRelationship", OtherRelationshipTable::class.java)
}

class DeprecatedFriendGroupDao(private val db: RoomDatabase) {
    fun queryFriendGroups(): List<FriendGroupTable> = db.readRows("FriendGroupTable", FriendGroupTable::class.java)
}
