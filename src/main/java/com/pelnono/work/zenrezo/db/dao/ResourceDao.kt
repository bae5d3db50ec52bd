/*
 * Room data access for the workResource table, whose rows form a tree through parentRid pointing
 * at a parent row's rid. Writes replace any stored row with a clashing rid. Reads select children
 * of a parent, rows by rid, mime type or scope, and audit counts. Most reads keep only status 0
 * rows. updateResStatusByPath changes the status of every child of one parent at once, and
 * queryListByPathAndState and the status-filtered reads then reflect that change.
 */
package com.pelnono.work.zenrezo.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import dao.BaseDao
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils

/**
 * 行记录实体DAO
 */
@Dao
interface ResourceDao : BaseDao<ResourceTable> {
    /**
     * Under REPLACE, a list entry whose rid already exists overwrites the stored row instead of
     * failing, so saving fetched data again refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ResourceTable>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOrInsertAll(list: List<@JvmWildcard ResourceTable>)

    /**
     * Rows are matched by the primary key rid alone; the other field values on the passed items
     * play no part.
     */
    @Delete
    fun delete(vararg items: ResourceTable)

    /**
     * Each item overwrites the row with the same rid; an item with no stored row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg items: ResourceTable)

    /**
     * Unlike most reads here, this returns children in every status, including deleted and hidden
     * ones.
     */
    @Query("select * from workResource where parentRid =:rid")
    fun queryResByParentId(rid: String): List<ResourceTable>?

    @Query("select * from workResource where rid =:parentId")
    fun queryResByRid(parentId: String): ResourceTable?

    @Query("select * from workResource where mimeType in (:mimeTypeList)")
    fun queryListByMimeTypes(mimeTypeList: List<Int>): List<ResourceTable>?

    @Query("select * from workResource where mimeType in (:mimeTypeList) and parentRid=(:parentRid)")
    fun queryListByMimeTypesAndRid(mimeTypeList: List<Int>, parentRid: String): List<ResourceTable>?

    @Query("select * from workResource where rid in (:rids) and status=0")
    fun queryResByIds(rids: List<String>): List<ResourceTable>?

    @Query("update workResource set status=(:resStatusType) where parentRid = (:rid)")
    fun updateResStatusByPath(rid: String, resStatusType: Int)

    /**
     * Reads back the children of one parent whose status was set, for example by
     * updateResStatusByPath with the same rid.
     */
    @Query("select * from workResource where parentRid = (:rid) and status=(:resStatusType)")
    fun queryListByPathAndState(rid: String, resStatusType: Int): List<ResourceTable>?

    @Query("delete from workResource where spaceId =:spaceId")
    fun deleteBySpaceId(spaceId: String)

    //查询自己的部门或者部门下落员工
    @Query("select * from workResource where scopeId in (:scopeIdList) and mimeType in (:mimeTypeList) and status=0")
    fun queryDepOrStaffListByScopeIds(
        scopeIdList: List<String>,
        mimeTypeList: List<Int>
    ): List<ResourceTable>?

    @Query("select * from workResource where scopeId=(:scopeId) and mimeType =(:mimeType) and status=0")
    fun queryDepOrStaffListByScopeIds(scopeId: String, mimeType: Int): List<ResourceTable>?


    @Query("select * from workResource where mimeType =(:mimeType) and scopeId=(:scopeId)")
    fun queryByMimeType(mimeType: Int, scopeId: String): ResourceTable?

    @Query("select * from workResource where mimeType =(:mimeType) and scopeId=(:scopeId) and isHost=(:isHost)")
    fun querySelfByMimeType(
        mimeType: Int,
        scopeId: String? = WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId(),
        isHost: Boolean = true
    ): ResourceTable?

    @Query("select * from workResource where parentRid=(:rid) and scopeId=(:scopeId) and status =(:resStatusType)")
    fun queryResOfHome(rid: String, scopeId: String, resStatusType: Int = 0): List<ResourceTable>

    /**
     * With a null rid the SQL comparison parentRid = NULL is never true, so the result is empty;
     * the default status 0 keeps only normal rows.
     */
    @Query("select * from workResource where parentRid=(:rid) and status =(:resStatusType)")
    fun queryResByParentIdAndStatus(rid: String?, resStatusType: Int = 0): List<ResourceTable>

    //查询部门列表
    @Query("select * from workResource where mimeType=2000 and status=0")
    fun queryDepartmentList(): List<ResourceTable>?

    @Query("select count(*) from workResource where parentRid = (:rid) and status=0 and auditResult in (10000,20000)")
    fun queryAuditNum(rid: String): Int


}
