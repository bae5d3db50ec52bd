/*
 * Room data access for mini-app records, each holding a version and a file path under an appId
 * key. Lookups and the targeted delete match appId and version together, so a row stored under
 * another version is neither returned nor removed. Inserts use REPLACE, and since only appId is
 * the key, saving a new version replaces the old row.
 */
package com.pelnono.work.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnono.work.db.table.UniMiniApp

import dao.BaseDao

@Dao
interface UniMiniAppDAO : BaseDao<UniMiniApp> {
    /**
     * SQLite ignores case in table names, so this lower-case name matches the entity's
     * uniMiniAppTable.
     */
    @Query("SELECT * FROM uniminiapptable WHERE appId = :appId AND version= :version")
    fun query(appId: String?, version: String?): UniMiniApp?

    @Query("Delete FROM uniminiapptable WHERE appId=:appId and version=:version")
    fun delLogByAppId(appId: String?, version: String?)

    @Delete
    override fun delete(list: ArrayList<UniMiniApp>)

    @Delete
    fun delete(vararg items: UniMiniApp)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(list: ArrayList<UniMiniApp>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<UniMiniApp>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg items: UniMiniApp)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(item: UniMiniApp): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard UniMiniApp>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: UniMiniApp)
}
