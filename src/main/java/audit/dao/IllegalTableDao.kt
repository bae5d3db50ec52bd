package audit.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.dao.BaseDao
import com.pelnono.audit.db.table.IllegalTable

@Dao
interface IllegalTableDao : BaseDao<IllegalTable> {
    @Query("select * from illegalTable where isFinish=(:isFinish)")
    fun findByFinish(isFinish: Boolean): List<IllegalTable>

    /**
     * The row with this md5; none (null at run time) when the file was never recorded.
     */
    @Query("select * from illegalTable where md5=(:md5)")
    fun findByMd5(md5: String?): IllegalTable
}
