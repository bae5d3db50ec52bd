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
interface LoginRspDao : BaseDao {
    /**
     * Returns null when no stored row has this userId.
     */
    @Query("SELECT * FROM loginRsp WHERE userId = :userId")
    fun getLoinRspByUserId(userId: Long): ToggleAccountEntity?

    @Delete
    override fun delete(list: ArrayList<Any?>)

    @Delete
    fun delete(vararg items: Any?)

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<Any?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<Any?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: Any?)

    /**
     * Returns the row id of the inserted or replaced row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: Any?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<Any?>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: Any?)
}
