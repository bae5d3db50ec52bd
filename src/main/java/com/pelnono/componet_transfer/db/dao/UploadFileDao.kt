/*
 * Room DAO for uploadFileTable, with the same shape as the download DAO but keyed on uploadState.
 * It provides full and unfinished reads, REPLACE inserts and updates, deletes, and a bulk state
 * move.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.componet_transfer.db.table.UploadFileTable

@Dao
interface UploadFileDao : BaseDao<UploadFileTable> {
    @Query("select * from uploadFileTable")
    fun queryAll(): List<UploadFileTable>

    /**
     * Every row whose uploadState differs from the argument is returned.
     */
    @Query("select * from uploadFileTable where uploadState!=(:uploadState)")
    fun queryUnFinish(uploadState: Int): List<UploadFileTable>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: UploadFileTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<UploadFileTable>)

    /**
     * This is the plain List overload that insertAll calls. The ArrayList one overrides BaseDao.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<UploadFileTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: UploadFileTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard UploadFileTable>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entity: UploadFileTable)

    @Delete
    fun delete(vararg entity: UploadFileTable)

    @Delete
    override fun delete(list: ArrayList<UploadFileTable>)

    /**
     * Returns how many rows were deleted, which is 0 when no row had that state.
     */
    @Query("delete from uploadFileTable where uploadState =:uploadState")
    fun deleteByUploadState(uploadState: Int): Int

    /**
     * A single UPDATE moves all rows at queryState to uploadState. For example, (2, 0) puts every
     * row at state 2 back to 0.
     */
    @Query("update uploadFileTable set uploadState=(:uploadState) where uploadState=(:queryState)")
    fun updateUploadState(uploadState: Int, queryState: Int)

    /** The uploads not finished (4 is a finished upload). */
    fun queryUploadingTasks(): List<UploadFileTable> = queryUnFinish(4)

    fun insertAll(list: List<UploadFileTable>) = insert(list)
}
