/*
 * Declares Room queries on the externalGroup table for EnterpriseGroup rows: deleting some or all
 * groups, looking them up by id or by path pattern, and renaming one group.
 */
package app.external

import androidx.room.Dao
import androidx.room.Query
import app.db.dao.BaseDao
import app.model.entity.EnterpriseGroup

@Dao
interface ExternalGroupDao :BaseDao<EnterpriseGroup > {

    @Query("DELETE FROM externalGroup WHERE id in (:id)")
    fun  deleteByIds(id: List<Long>)
    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM externalGroup ")
    abstract fun deleteAll():Int

    @Query("SELECT * FROM externalGroup where id=:id")
    fun  findById(id:Long): EnterpriseGroup

    @Query("SELECT * FROM externalGroup")
    fun findAll(): List<EnterpriseGroup>
    /**
     * path is used as a LIKE pattern, so the caller must supply any % or _ wildcards it needs.
     */
    @Query("SELECT * FROM externalGroup where path like :path")
    fun findByPath(path:String): List<EnterpriseGroup>
    @Query("UPDATE externalGroup set name =:name where id =:id")
    fun updateName(id:Long,name:String)
}
