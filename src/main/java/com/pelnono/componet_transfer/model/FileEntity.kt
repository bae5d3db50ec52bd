/*
 * A mutable record for one file moving through upload, audit and download. Gson reads the
 * annotated fields from either a capitalized or a lower-camel JSON key. The other fields hold
 * client-side state: audit flags, the uploaded id, upload progress, a content Uri and an app id.
 * UploadFileManager reads name, size, md5 and mime from it. It writes the server's audit result
 * back into it and files each running upload under its uploadId.
 */
package com.pelnono.componet_transfer.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener

class FileEntity {
    /**
     * Gson accepts "FileType" or "fileType" when reading, but writes only "FileType".
     */
    @SerializedName(value = "FileType", alternate = ["fileType"])
    var fileType = 0

    @SerializedName(value = "FileTypeName", alternate = ["fileTypeName"])
    var fileTypeName: String? = null

    @SerializedName(value = "FileName", alternate = ["fileName"])
    var fileName: String? = null

    @SerializedName(value = "FileSize", alternate = ["fileSize"])
    var fileSize: Long = 0

    @SerializedName(value = "FilePath", alternate = ["filePath"])
    var filePath: String? = null //文件地址

    @SerializedName(value = "FileBelong", alternate = ["fileBelong"])
    var fileBelong: String? = null

    @SerializedName(value = "FileTime", alternate = ["fileTime"])
    var fileTime: Long = 0 //文件时间截

    @SerializedName(value = "FileMime", alternate = ["fileMime"])
    var fileMime: String? = null //文件类型

    /**
     * Fields without SerializedName go through Gson under their Kotlin field names.
     */
    var auditResult: String? = null //审核结果

    var serviceAuditResult: String? = null //server端审核结果

    var md5: String? = null
    var isNeedAudit = false

    var isAuditEnd = false //审核是否结束

    var isSendMsg = false

    var isAuditNet = false //audit net img

    var isCallAuditNet = false

    var netUrlId: String? = null //文件上传成功返回值

    var httpDownOnNextListener: HttpDownOnNextListener? = null

    /**
     * Key for UploadFileManager's task map. Entities left at 0 share one key, so one can replace
     * another's task.
     */
    var uploadId: Long = 0  //配合cancel fileEntity

    var uploadLength: Long = 0

    var uploadState: Int? = null

    var uri: Uri? = null

    var appId: String? = null

    /**
     * Leaves out the server audit result, the upload id, length and state, the Uri and the app id.
     */
    override fun toString(): String {
        return "FileEntity(fileType=$fileType, fileTypeName=$fileTypeName, fileName=$fileName, fileSize=$fileSize, filePath=$filePath, fileBelong=$fileBelong, fileTime=$fileTime, fileMime=$fileMime, auditResult=$auditResult, md5=$md5, isNeedAudit=$isNeedAudit, netUrlId=$netUrlId, httpDownOnNextListener=$httpDownOnNextListener)"
    }
}
