package com.pelnono.work.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 *小程序实体表
 */
@Entity(tableName = "uniMiniAppTable")
class UniMiniApp(
    /**
     * appID
     */
    @PrimaryKey
    val appId: String,
    /**
     * 版本号
     */
    val version: String,
    /**
     * 文件地址
     */
    val filePath: String
)
