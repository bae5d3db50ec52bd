package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

/**
 * Adds teacherName and assignmentRid to all CreateResParams fields in one flat JSON object; the
 * sample has no teacherName.
 */
class QuestionResParams : CreateResParams() {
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
     * assignmentRid : aaaa
     */
    @Expose
    var teacherName: String? = null

    @Expose
    var assignmentRid: String? = null
}
