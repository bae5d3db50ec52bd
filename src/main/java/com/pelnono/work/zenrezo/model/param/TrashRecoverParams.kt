/*
 * Carries the ids and directory flag that a trash recovery sends; ownerId stays 0 and the strings
 * stay null until set.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class TrashRecoverParams {
    @Expose
    var isDir = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var recycleId: String? = null

    @Expose
    var rid: String? = null
}
