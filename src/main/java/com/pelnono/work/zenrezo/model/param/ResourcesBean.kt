package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class ResourcesBean {
    /**
     * recycleId : recycleId1
     * title : old name
     * rid : rid1
     * path : path1
     * isDir : false
     * reName : new name
     */
    @Expose
    var recycleId: String? = null

    @Expose
    var title: String? = null

    @Expose
    var rid: String? = null

    @Expose
    var path: String? = null

    @Expose
    var isDir: Boolean = false

    @Expose
    var reName: String? = null

    /**
     * A primitive, so size is always sent, as 0 when unset.
     */
    @Expose
    var size: Long = 0
}
