package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class MoveResParams {
    /**
     * rid : adf
     * isSpaceMoving : false
     * sourceRid : adf
     * destinationRId : 12345
     * sourceSpaceId : adf
     * destinationSpaceId : 12345
     * ownerId : 1234
     * folderCount : 2345
     * filesCount : 23456
     * isDir : true
     * title : adf
     * size : 12345
     */
    @Expose
    var rid: String? = null

    /**
     * Gson uses the field name as the key, so this is sent as isSpaceMoving.
     */
    @Expose
    var isSpaceMoving: Boolean = false

    @Expose
    var sourceRid: String? = null

    /**
     * The key is destinationRId with a capital I; renaming the property changes the key the server
     * receives.
     */
    @Expose
    var destinationRId: String? = null

    @Expose
    var sourceSpaceId: String? = null

    @Expose
    var destinationSpaceId: String? = null

    @Expose
    var ownerId: Long = 0

    @Expose
    var folderCount: Long = 0

    @Expose
    var filesCount: Long = 0

    @Expose
    var isDir: Boolean = false

    @Expose
    var title: String? = null

    @Expose
    var size: Long = 0
}
