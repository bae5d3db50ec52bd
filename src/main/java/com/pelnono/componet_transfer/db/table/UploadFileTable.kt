/*
 * Room entity row for one upload, holding owner, space, folder, source path, byte counts, state
 * and server-side values such as httpPath and md5. Two in-memory fields are excluded from storage
 * with @Ignore. Identity is uploadId alone, because equals and hashCode compare nothing else.
 * toString lists the stored fields but leaves out uploadPro and isSuperBigFile, so log lines do
 * not show progress or the big-file flag.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 上传文件的表
 */
@Entity(tableName = "uploadFileTable")
class UploadFileTable : Serializable {
    /**
     * The primary key has no autoGenerate and defaults to 0, so callers must supply a distinct
     * uploadId. Two rows left at 0 collide on the key and also count as equal.
     */
    @PrimaryKey
    var uploadId //上传文件的id
            : Long = 0
    var hashId //哈希值
            : String? = null
    var ownerId //用户id
            : Long = 0
    var spaceId //空间id
            : String? = null
    var filePath: String? = null
    var fileName: String? = null
    var fileMime: String? = null
    var mimeType = 0
    var fileSize: Long = 0
    /**
     * uploadSize over fileSize gives the share sent: 3,000,000 of 12,000,000 bytes is 25 percent.
     */
    var uploadSize: Long = 0

    /**
     * 目录id
     */
    var folderId: String? = null //目录的id
    var uploadState //上传状态
            = 0
    var addTime: Long = 0
    var updateTime: Long = 0
    var httpPath: String? = null
    var md5: String? = null
    /**
     * As in the download table, this is a String whose default is "-1".
     */
    var auditResult = "-1" //文件的审核状态

    var uploadPath: String? = null //上传文件的路径
    var platform: String? = null

    var uploadType //文件上传类型
            = 0

    /** Progress in percent while it runs, -1 before it starts; not stored. */
    @Ignore
    var uploadPro = -1

    /** A file sent in parts past the capacity check; not stored. */
    @Ignore
    var isSuperBigFile = false

    var assignmentRid: String? = null    // 需求id

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Exact class comparison: a null or a subclass instance is never equal.
        if (null == o || UploadFileTable::class.java != o
                ?.javaClass
        ) return false
        val that = o as UploadFileTable
        // This is true only when the uploadIds match. Every other field, including state and
        // sizes, is ignored.
        return if (uploadId != that
                .uploadId
        ) false else true
    }

    override fun hashCode(): Int {
        return uploadId.hashCode()
    }

    override fun toString(): String {
        return "UploadFileTable(uploadId=" + uploadId +
                ", hashId=" + hashId +
                ", ownerId=" + ownerId +
                ", spaceId=" + spaceId +
                ", filePath=" + filePath +
                ", fileName=" + fileName +
                ", fileMime=" + fileMime +
                ", mimeType=" + mimeType +
                ", fileSize=" + fileSize +
                ", uploadSize=" + uploadSize +
                ", folderId=" + folderId +
                ", uploadState=" + uploadState +
                ", addTime=" + addTime +
                ", updateTime=" + updateTime +
                ", httpPath=" + httpPath +
                ", md5=" + md5 +
                ", auditResult='" + auditResult + '\''+
                ", uploadPath=" + uploadPath +
                ", platform=" + platform +
                ", uploadType=" + uploadType +
                ", assignmentRid=" + assignmentRid +
                ')'
    }
}
