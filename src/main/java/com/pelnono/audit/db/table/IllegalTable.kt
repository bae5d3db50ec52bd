/*
 * Room entity for one row of illegalTable, keyed by md5, holding an audit result, flags for
 * posting, fetching, finishing and callback, local and remote paths, and a mime type code.
 */
package com.pelnono.audit.db.table

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Entity(tableName = "illegalTable")
class IllegalTable {
    @PrimaryKey
    @NonNull
    var md5: String = ""
    var auditResult: String = "-1"
    var isPost: Boolean = false
    var isComeToGetIt: Boolean = false //是否来取过信息
    var isFinish: Boolean = false //审查是否结束
    var localPath: String? = null
    var httpPath: String? = null
    var isNeedCallBack: Boolean = false
    var mimeType: Int = 0

    /**
     * Equality and hashCode use only md5, matching the primary key, so two rows with the same md5
     * but different status compare equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as IllegalTable
        return md5 == other.md5
    }


    override fun hashCode(): Int {
        return Objects.hash(md5)
    }

    override fun toString(): String {
        return "IllegalTable(md5=$md5, auditResult='$auditResult', isPost=$isPost, isComeToGetIt=$isComeToGetIt, isFinish=$isFinish, localPath=$localPath, httpPath=$httpPath, isNeedCallBack=$isNeedCallBack, mimeType=$mimeType)"
    }


}
