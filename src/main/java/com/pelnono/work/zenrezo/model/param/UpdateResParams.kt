/*
 * Carries the editable fields of a resource update for Gson; strings start null and ownerId starts
 * at 0, so callers set what the update needs.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class UpdateResParams {

    @Expose
    var icon: String? = null

    @Expose
    var name: String? = null

    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid: String? = null

    @Expose
    var remark: String? = null

    @Expose
    var rid: String? = null

    @Expose
    var scopeId: String? = null

    @Expose
    var spaceId: String? = null

    /**
     * Both flags default to true, so an update that leaves them untouched sends true.
     */
    @Expose
    var canDownload = true

    @Expose
    var canShared = true


}
