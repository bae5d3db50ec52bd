/*
 * Gson request body with two department ids that default to 0, and userIds, which stays null until
 * set.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose

class TransferPersonnelsParam {
    @Expose
    var newDepartmentId: Long = 0

    @Expose
    var oldDepartmentId: Long = 0

    @Expose
    var userIds: MutableList<Long>? = null
}
