/*
 * Describes one resource to move to the trash: its ids, path, name, icon and two flags, each
 * marked @Expose for Gson.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class WorkMoveToTrashParams {

    @Expose
    var icon: String? = null

    /**
     * Both booleans default to false and are sent as false unless set.
     */
    @Expose
    var isDir = false

    @Expose
    var isPrivate: Boolean = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid: String? = null

    @Expose
    var path: String? = null

    @Expose
    var resourceName: String? = null

    @Expose
    var rid: String? = null

    @Expose
    var spaceId: String? = null


}
