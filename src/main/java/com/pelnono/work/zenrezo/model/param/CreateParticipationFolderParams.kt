package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

/**
 * ownerId is missing from the sample above but is still exposed, and it is sent as 0 if unset.
 */
class CreateParticipationFolderParams {
    /**
     * resourceId : adf
     * scopeId : string
     * title : aaa
     * icon : aaa
     * remark : aaa
     */
    @Expose
    var ownerId: Long = 0

    @Expose
    var resourceId: String? = null

    @Expose
    var scopeId: String? = null

    @Expose
    var title: String? = null

    @Expose
    var icon: String? = null

    @Expose
    var remark: String? = null
}
