/*
 * Room DAO for downLoadedFilesTable, offering a lookup by filePathId plus REPLACE-on-conflict
 * inserts, updates and entity deletes.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

@Dao
interface DownLoadedFilesDao : BaseDao<DownLoadedFilesTable> {
    /**
     * Returns null when no row has that filePathId. If several rows match, Room returns the first
     * row of the result.
     */
    @Query("select * from downLoadedFilesTable where filePathId =:filePathId")
    fun queryByFilePathId(filePathId: String): DownLoadedFilesTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: DownLoadedFilesTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<DownLoadedFilesTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<DownLoadedFilesTable>)

    /**
     * Returns the rowId of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: DownLoadedFilesTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard DownLoadedFilesTable>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entity: DownLoadedFilesTable)

    /**
     * Deletes match rows by primary key, and entities with no matching row are ignored.
     */
    @Delete
    fun delete(vararg entity: DownLoadedFilesTable)

    @Delete
    override fun delete(list: ArrayList<DownLoadedFilesTable>)
}
