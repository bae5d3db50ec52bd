package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import security.nav.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

@Dao
interface DownLoadedFilesDao : BaseDao {
    /**
     * Returns null when no row has this filePathId.
     */
    @Query("select * from downLoadedFilesTable where filePathId =:filePathId")
    fun queryByFilePathId(filePathId: String): DownLoadedFilesTable?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: Any)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<Any>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Any>)

    /**
     * Returns the rowid of the written row. REPLACE overwrites a row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: Any): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<Any>)

    /**
     * Matches by primary key; unmatched entities change nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entity: Any)

    @Delete
    fun delete(vararg entity: Any)

    @Delete
    override fun delete(list: ArrayList<Any>)
}
