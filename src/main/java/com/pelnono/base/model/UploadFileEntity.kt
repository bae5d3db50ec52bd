/*
 * Holds one uploaded file's metadata for Gson: each annotated field reads from either a
 * capitalized or a lower-case JSON key and is written under the capitalized one. Fields are
 * mutable with null, zero or false defaults, so keys missing from the JSON leave those defaults in
 * place.
 */
package com.pelnono.base.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 上传文件实体
 */
class UploadFileEntity {

    /**
     * 文件ID
     */
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: String? = null

    /**
     * 文件名称
     */
    @Expose
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    /**
     * 文件类型
     */
    @Expose
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0
    /**
     * 预览地址
     */
    @Expose
    @SerializedName(value = "Url", alternate = ["url"])
    var url: String? = null
    /**
     * 文件媒体类型
     */
    @Expose
    @SerializedName(value = "Mime", alternate = ["mime"])
    var mime: String? = null
    /**
     * 文件大小
     */
    @Expose
    @SerializedName(value = "Size", alternate = ["size"])
    var size: Long = 0
    /**
     * 是文件夹
     */
    @Expose
    @SerializedName(value = "IsDir", alternate = ["isDir"])
    var isIsDir: Boolean = false
    /**
     * 上传时间
     */
    @Expose
    @SerializedName(value = "AddTime", alternate = ["addTime"])
    var addTime: String? = null

    /**
     * 审核结果
     */
    @Expose
    @SerializedName(value = "AuditResult", alternate = ["auditResult"])
    var auditResult: String? = null

    /**
     * 上传者昵称
     */
    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    var serviceAuditResult: String? = null

    /**
     * 文件MD5
     */
    @Expose
    var md5: String? = null
}
