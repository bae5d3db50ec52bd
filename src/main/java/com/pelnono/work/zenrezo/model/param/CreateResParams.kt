package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

/**
 * Open so that QuestionResParams can extend it; Gson also writes these inherited fields when
 * serializing the subclass.
 */
open class CreateResParams {
    /**
     * rid : adf
     * scopeId : adf
     * spaceId : adf
     * ownerId : 12345
     * parentRid : adf
     * permissionLevel : 1
     * canDownload : true
     * canShared : true
     * canRead : true
     * canEdit : true
     * type : 5
     * source : 5
     * hashId : adf
     * name : adf
     * icon : adf
     * path : adf
     * md5 : adf
     * size : 100
     * mimeType : 1
     * mime : adf
     * isDir : true
     * remark : adf
     * verson : adf
     * location : adf
     * content : adf
     * auditResult : adf
     */
    @Expose
    var rid: String? = null

    @Expose
    var scopeId: String? = null

    @Expose
    var spaceId: String? = null

    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid: String? = null

    @Expose
    var permissionLevel: Int = 0

    /**
     * All four permission flags default to true, so an instance nobody sets sends true for each.
     */
    @Expose
    var canDownload: Boolean = true

    @Expose
    var canShared: Boolean = true

    @Expose
    var canRead: Boolean = true

    @Expose
    var canEdit: Boolean = true

    @Expose
    var type: Int = 0

    @Expose
    var source: Int = 0

    @Expose
    var hashId: String? = null

    @Expose
    var name: String? = null

    @Expose
    var icon: String? = null

    @Expose
    var path: String? = null

    @Expose
    var md5: String? = null

    @Expose
    var size: Long = 0

    @Expose
    var mimeType: Int = 0

    @Expose
    var mime: String? = null

    @Expose
    var isDir: Boolean = false

    @Expose
    var remark: String? = null

    @Expose
    var verson: String? = null

    @Expose
    var location: String? = null

    @Expose
    var content: String? = null

    @Expose
    var auditResult: String? = null
}
