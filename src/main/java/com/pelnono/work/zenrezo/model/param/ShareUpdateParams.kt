package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

/**
 * Has no ownerId field; with default Gson, null fields are left out.
 */
class ShareUpdateParams {
    /**
     * prId : string
     * title : string
     * icon : string
     * remark : string
     */
    @Expose
    var prId: String? = null

    @Expose
    var title: String? = null

    @Expose
    var icon: String? = null

    @Expose
    var remark: String? = null
}
