/*
 * Room data access for the loginRsp table, which stores ToggleAccountEntity rows: one lookup by
 * userId plus delete, insert and update methods for single rows, varargs and lists. Inserts use
 * REPLACE, so saving an entity whose key already exists overwrites the stored one.
 */
package com.pelnono.work.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnono.work.model.entity.ToggleAccountEntity

import dao.BaseDao

/**
 *切换账号dao
 *
 */
@Dao
interface LoginRspDao : BaseDao<ToggleAccountEntity> {
    /**
     * Returns null when no stored row has this userId.
     */
    @Query("SELECT * FROM loginRsp WHERE userId = :userId")
    fun getLoinRspByUserId(userId: Long): ToggleAccountEntity?

    @Delete
    override fun delete(list: ArrayList<ToggleAccountEntity>)

    @Delete
    fun delete(vararg items: ToggleAccountEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<ToggleAccountEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ToggleAccountEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: ToggleAccountEntity)

    /**
     * Returns the row id Room reports for the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: ToggleAccountEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard ToggleAccountEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: ToggleAccountEntity)
}
