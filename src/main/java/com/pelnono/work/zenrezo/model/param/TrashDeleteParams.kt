package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class TrashDeleteParams {
    /**
     * recycleId : 链接
     * ownerId : 当前登录用户编号（必填）
     * spaceId : spaceId
     * rid : rid
     * isDir : false
     */
    @Expose
    var recycleId: String? = null

    /**
     * The sample marks ownerId as required, yet an unset value is still sent as 0.
     */
    @Expose
    var ownerId: Long = 0

    @Expose
    var spaceId: String? = null

    @Expose
    var rid: String? = null

    @Expose
    var isDir: Boolean = false
}
