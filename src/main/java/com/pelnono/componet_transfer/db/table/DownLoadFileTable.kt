/*
 * Room entity row for one download, holding its identity, source URL, cache and target paths, byte
 * counts, state and audit fields. It also carries in-memory members marked @Ignore: the progress
 * value, the request service and the callback listener. Room neither stores nor reloads these, so
 * a row read back from the database has them at their defaults. Identity rests on downId alone,
 * since equals and hashCode compare nothing else, so a set or map treats two instances with the
 * same id as one entry even when their paths or counts differ. toString prints every field,
 * including the service and listener references.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.download.RangeDownloadApi
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import java.io.Serializable

/**
 * 下载文件的表
 */
@Entity(tableName = "downloadTable")
class DownLoadFileTable  : Serializable {
    /**
     * The primary key has no autoGenerate and defaults to 0, so the caller must assign a distinct
     * downId. Two rows left at 0 share one key.
     */
    @PrimaryKey
    var downId: Long = 0 //下载文件 id
    var hashId //文件哈希值
            : String? = null
    var downLoadFilePath //下载的url
            : String? = null
    var downLoadPathSuffix: String? = null

    var saveCachePath //缓存路径
            : String? = null
    var savePath //文件下载存放的路径
            : String? = null
    var fileName //文件名
            : String? = null

    /**
     * readLength over fileSize gives the share done: 512 read of 2048 total is 25 percent.
     */
    var readLength //已经下载的文件大小
            : Long = 0
    var fileSize //文件的总大小
            : Long = 0
    var downState //下载状态
            = 0
    var addTime: Long = 0
    var spaceType = 0
    var updateTime: Long = 0

    var mime //mime类型
            : String? = null
    var mimeType = 0

    var isShowLog: Boolean = false //是否显示打印日志
    var isShowDownSpeed: Boolean = false //是否显示下载时的网速指示

    /** Progress in percent while it runs, -1 before it starts; not stored. */
    @Ignore
    var downloadPro = -1

    /**
     * This is a String whose default is "-1", not an Int, so comparisons against it must use text.
     */
    var auditResult = "-1" //文件的审核状态
    var downLoadType //文件下载类型
            = 0
        @Ignore
    var service //网络请求
            : RangeDownloadApi? = null
        @Ignore
    var listener //数据回调监听
            : HttpDownOnNextListener? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check, rather than an is check, means a subclass instance never equals a
        // DownLoadFileTable even with the same downId.
        if (null == other || DownLoadFileTable::class.java != other.javaClass) return false
        val that = other as DownLoadFileTable
        return downId == that.downId
    }

    /**
     * This hashes downId only, matching equals, so equal rows land in the same hash bucket.
     */
    override fun hashCode(): Int {
        return downId.hashCode()
    }

    override fun toString(): String {
        return "DownLoadFileTable(downId=" + downId +
                ", hashId=" + hashId +
                ", downLoadFilePath=" + downLoadFilePath +
                ", downLoadPathSuffix=" + downLoadPathSuffix +
                ", saveCachePath=" + saveCachePath +
                ", savePath=" + savePath +
                ", fileName=" + fileName +
                ", readLength=" + readLength +
                ", fileSize=" + fileSize +
                ", downState=" + downState +
                ", addTime=" + addTime +
                ", spaceType=" + spaceType +
                ", updateTime=" + updateTime +
                ", mime=" + mime +
                ", mimeType=" + mimeType +
                ", isShowLog=" + isShowLog +
                ", isShowDownSpeed=" + isShowDownSpeed +
                ", auditResult='" + auditResult + '\''+
                ", downLoadType=" + downLoadType +
                ", service=" + service +
                ", listener=" + listener +
                ')'
    }
}
