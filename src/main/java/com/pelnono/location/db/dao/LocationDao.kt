/*
 * Room access to saved locations: insert overwrites the row whose key conflicts, delete removes
 * the row with that id, and the query reads every row.
 */
package com.pelnono.location.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelnono.location.db.table.LocationTable

@Dao
interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(location: LocationTable)

    @Delete
    fun delete(location: LocationTable)

    @Query("SELECT * FROM LocationTable")
    fun queryAllLocation(): List<LocationTable>
}
