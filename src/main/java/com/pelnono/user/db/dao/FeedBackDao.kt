/*
 * Room DAO for FeedBackTable that fills in BaseDao's operations and adds a lookup by id. Every
 * insert uses REPLACE, so re-inserting an existing primary key overwrites that row.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.user.db.table.FeedBackTable

@Dao
interface FeedBackDao: BaseDao<FeedBackTable>{

    @Delete
    override fun delete(entities: ArrayList<FeedBackTable>)

    @Delete
    fun delete(vararg entities: FeedBackTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entities: ArrayList<FeedBackTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<FeedBackTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entities: FeedBackTable)

    /**
     * Returns the row id that Room reports for the inserted or replaced row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: FeedBackTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<FeedBackTable>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: FeedBackTable)

    /**
     * The IN list holds a single value here, so the query matches exactly one Id.
     */
    @Query("SELECT * FROM FeedBackTable WHERE Id in (:id)")
    fun getFeedBackTable(id:Int): FeedBackTable
}
