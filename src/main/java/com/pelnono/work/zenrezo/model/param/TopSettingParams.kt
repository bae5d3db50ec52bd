package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class TopSettingParams {
    /**
     * rid : aaa
     * parentRid : bbb
     * spaceId : spaceId
     * ownerId : 12345
     * isTop : true
     */
    @Expose
    var rid: String? = null

    @Expose
    var parentRid: String? = null

    @Expose
    var spaceId: String? = null

    @Expose
    var ownerId: Long = 0

    /**
     * Defaults to false, so isTop is sent as false unless set.
     */
    @Expose
    var isTop: Boolean = false
}
