/*
 * Room DAO over downloadTable. It reads all or unfinished rows, writes with REPLACE on conflict,
 * deletes by entity or by downState, and moves rows between states in bulk. Two default methods
 * delegate to the annotated ones.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable

@Dao
interface DownLoadFileDao : BaseDao<DownLoadFileTable> {
    @Query("select * from downloadTable")
    fun queryAll(): List<DownLoadFileTable>

    /**
     * Only rows whose downState equals the argument are left out, and every other state comes
     * back.
     */
    @Query("select * from downloadTable where downState!=(:downState)")
    fun queryUnFinish(downState: Int): List<DownLoadFileTable>

    /**
     * REPLACE removes an existing row with the same primary key or unique value and inserts this
     * one, so re-inserting overwrites instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: DownLoadFileTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<DownLoadFileTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<DownLoadFileTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: DownLoadFileTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard DownLoadFileTable>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entity: DownLoadFileTable)

    @Delete
    fun delete(vararg entity: DownLoadFileTable)

    @Delete
    override fun delete(list: ArrayList<DownLoadFileTable>)

    @Query("delete from downloadTable where downState=:downState")
    fun deleteByDownState(downState: Int)

    /**
     * A single UPDATE moves all rows at queryState to downState. For example, (1, 0) sets every
     * row at state 1 to 0.
     */
    @Query("update downloadTable set downState=(:downState) where downState=(:queryState)")
    fun updateUploadState(downState: Int, queryState: Int)

    /** The downloads not finished (5 is a finished download). */
    fun queryDownloadingTasks(): List<DownLoadFileTable> = queryUnFinish(5)

    /**
     * Binds to the plain List overload, not the ArrayList override.
     */
    fun insertAll(list: List<DownLoadFileTable>) = insert(list)
}
