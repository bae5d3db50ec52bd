/*
 * Request body that adds and removes group administrators by user id in one call. Both lists start
 * empty.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

class SetAdminParam {
    @Expose
    var groupId: Long = 0

    @Expose
    var addList = ArrayList<Long>()

    @Expose
    var removeList = ArrayList<Long>()
}
