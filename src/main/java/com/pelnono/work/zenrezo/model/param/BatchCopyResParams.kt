package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class BatchCopyResParams {
    /**
     * resources : [{"recycleId":"aaaa","reName":"new name","title":"old name","isDir":false,"rid":"file1","path":"path1"}]
     * scopeId : aaaa
     * toSpaceId : bbbb
     * toRid : folderid
     * toPath : path2
     * ownerId : 1234
     */
    @Expose
    var ownerId: Long = 0

    @Expose
    var scopeId: String? = null

    @Expose
    var toPath: String? = null

    @Expose
    var toRid: String? = null

    @Expose
    var toSpaceId: String? = null

    /**
     * Starts as an empty list, so Gson sends [] rather than leaving the key out.
     */
    @Expose
    var resources: List<ResourcesBean> = ArrayList()
}
