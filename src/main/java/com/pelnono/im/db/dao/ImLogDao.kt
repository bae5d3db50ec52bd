/*
 * Room data access for the imLogs table, reading rows as Packet objects newest first by descending
 * id, as an offset-limited list or as PagingSource streams filtered by substring match, and
 * writing rows with replace-on-conflict inserts.
 */
package com.pelnono.im.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.im.protocol.Packet

@Dao
interface ImLogDao : BaseDao<Any?> {

    /**
     * Offset paging: with limit 20 and offset 40, the 40 newest rows are skipped and the next 20
     * are returned.
     */
    @Query("SELECT * FROM imLogs  order by id desc LIMIT (:limit) OFFSET (:offset)")
    fun queryByPage(limit: Int, offset: Int): List<Packet>

    /**
     * The parameter is wrapped in % wildcards, so any row whose uk contains it matches.
     */
    @Query("SELECT * FROM imLogs where uk like '%' || (:uk) || '%' order by id desc")
    fun queryByPageByUk(uk: String): PagingSource<Int, Packet>

    /**
     * Uses the same substring match on map, but leaves out rows whose cmd is 4 or 7.
     */
    @Query("SELECT * FROM imLogs where cmd !=4 and cmd !=7 and map like '%' || (:searchContent)  || '%' order by id desc")
    fun queryByPageByPaging(searchContent: String): PagingSource<Int, Packet>

    @Query("SELECT * FROM imLogs where cmd = (:cmd) and map like '%' || (:searchContent) || '%' order by id desc")
    fun queryByPageByCmd(cmd: Int, searchContent: String): PagingSource<Int, Packet>

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM imLogs ")
    fun deleteAll(): Int

    @Delete
    override fun delete(list: ArrayList<Any?>)

    /**
     * With REPLACE, a row that has the same primary key is removed before the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<Any?>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<*>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: Any?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<*>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: Any?): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: Any)

    @Delete
    fun delete(vararg entities: Any)

}
