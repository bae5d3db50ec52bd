/*
 * Room DAO for DictionarieInfo that fills in BaseDao's operations and adds queries by type, parent
 * and id. Every insert uses REPLACE, so a row whose primary key already exists is overwritten
 * rather than failing. The delete and update methods match rows by primary key.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.user.model.entity.DictionarieInfo

@Dao
interface DictionarieInfoDao: BaseDao<DictionarieInfo>{

    @Delete
    override fun delete(entities: ArrayList<DictionarieInfo>)

    @Delete
    fun delete(vararg entities: DictionarieInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(entities: ArrayList<DictionarieInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<DictionarieInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entities: DictionarieInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveOrInsert(entity: DictionarieInfo): Long

    /**
     * Rows whose primary key is not in the table are skipped rather than inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entities: DictionarieInfo)

    @Query("SELECT * FROM DictionarieInfo")
    fun queryAllDictionary():List<DictionarieInfo>

    /**
     * Returns rows of the given codeType whose parentId differs from the argument. With the
     * default, type 3 returns codeType 3 rows whose parentId is anything but 0.
     */
    @Query("SELECT * FROM DictionarieInfo WHERE codeType = :type and parentId != :parentId")
    fun queryDictionByTypeNOParentId(type:Int,parentId:Int = 0): List<DictionarieInfo>

    @Query("SELECT * FROM DictionarieInfo WHERE codeType = :type")
    fun queryAllInfoByType(type:Int): List<DictionarieInfo>

    /**
     * Returns the number of rows removed, which is 0 when the table is already empty.
     */
    @Query("DELETE FROM DictionarieInfo ")
    fun deleteAll():Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(entities: List<@JvmWildcard DictionarieInfo>)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT name FROM DictionarieInfo WHERE id = :sizeId")
    fun queryNameById(sizeId:Int): String?

}
