/*
 * Parameters for deleting several resources in one space at once. Gson writes only fields marked
 * Expose when it is set up to require that annotation.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

/**
 * <p>描述：批量删除请求实体类</p>
 */
class BatchDeleteParams {
    /**
     * spaceId : spaceId
     * ownerId : 12345
     * resources : [{"recycleId":"recycleId1","reName":"old name","rid":"rid1","path":"path1","isDir":false},{"recycleId":"recycleId2","title":"folder name","rid":"rid2","path":"path2","isDir":true},{"recycleId":"recycleId3","title":"folder name","rid":"rid3","path":"path3","isDir":true}]
     */
    @Expose
    var spaceId: String? = null

    @Expose
    var ownerId: Long = 0

    /**
     * Starts as an empty list, so an unfilled object still serializes to an empty array rather
     * than null.
     */
    @Expose
    var resources: List<ResourcesBean> = ArrayList()
}
