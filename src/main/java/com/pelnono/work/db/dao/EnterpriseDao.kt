/*
 * Room data access for the enterprise table: a lookup by primary key, a read of every row, and
 * delete, insert and update methods for single rows, varargs and lists, several of them overriding
 * the generic BaseDao signatures. Every insert-style method uses REPLACE, so writing a row whose
 * id already exists overwrites it instead of failing.
 */
package com.pelnono.work.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnono.work.db.table.EnterpriseTable

import dao.BaseDao

/**
 * 企业信息dao
 *
 */
@Dao
interface EnterpriseDao : BaseDao<EnterpriseTable> {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM enterprise WHERE id = :id")
    fun getEnterpriseTableById(id: Long): EnterpriseTable?

    @Query("SELECT * FROM enterprise")
    fun getAllEnterprise(): List<EnterpriseTable?>?

    @Delete
    override fun delete(list: ArrayList<EnterpriseTable>)

    @Delete
    fun delete(vararg items: EnterpriseTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<EnterpriseTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<EnterpriseTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: EnterpriseTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: EnterpriseTable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard EnterpriseTable>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: EnterpriseTable)
}
