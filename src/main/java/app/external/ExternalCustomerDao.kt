/*
 * Declares Room queries on the external table for EnterpriseCustomerInfo rows, beyond those
 * inherited from BaseDao. It looks rows up by id, IM group id or status, deletes them by id, by
 * group ids or all at once, and moves a set of rows into one group.
 */
package app.external

import androidx.room.Dao
import androidx.room.Query
import app.db.dao.BaseDao
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo

@Dao
interface ExternalCustomerDao :BaseDao<EnterpriseCustomerInfo>{

    /**
     * SQLite treats == the same as =, so this matches rows whose imGroupId equals the argument.
     */
    @Query("SELECT * FROM external where imGroupId == :imGroupId")
    fun findByImGroupId(imGroupId:Long): EnterpriseCustomerInfo

    @Query("DELETE FROM external WHERE id = :id")
    fun deleteById(id: String)

    @Query("DELETE FROM external WHERE groupId in (:ids)")
    fun deleteByGroupIds(ids: List<Long>)

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM external ")
    abstract fun deleteAll():Int


    @Query("SELECT * FROM external WHERE id = :id")
    fun findById(id: String): EnterpriseCustomerInfo

    @Query("SELECT * FROM external where customerStatus == :type")
    fun findByStatus(type: Int): List<EnterpriseCustomerInfo>


    @Query("SELECT * FROM external")
    fun findAll(): List<EnterpriseCustomerInfo>

    /**
     * Writes the same groupId into every row whose id appears in ids.
     */
    @Query("UPDATE external set groupId =:groupId   where id in (:ids)")
    fun updateGroupIds(ids: List<Long>, groupId: Long)
}
