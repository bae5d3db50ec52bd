package app.db.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Insert methods shared by the Room DAOs of one entity type. Room's generated *Impl classes
 * implement them; a row with the same key is replaced.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: T)

    /** Same as the varargs insert, for a list; an empty list writes nothing. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: ArrayList<T>) {
        if (list.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val array = java.lang.reflect.Array.newInstance(list[0]!!::class.java, list.size) as Array<T>
        insert(*list.toArray(array))
    }
}
