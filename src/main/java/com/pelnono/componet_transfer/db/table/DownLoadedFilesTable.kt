/*
 * Room entity keyed by filePathId that maps each file id to the local path its download was saved
 * to.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @param filePathId 下载文件的id
 * @param localPath   下载文件的本地路径
 */
@Entity(tableName = "downLoadedFilesTable")
class DownLoadedFilesTable(
    @field:PrimaryKey
    var filePathId: String,
    localPath: String
) {
    var localPath: String? = localPath
}//每个文件拥有唯一的id，根据这个id，可以查询到这个文件下载后的本地路径。
