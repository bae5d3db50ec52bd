/*
 * Carries the owner and space ids that a trash query sends, both marked @Expose for Gson.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class TrashQueryParams {
    @Expose
    var ownerId: Long = 0

    @Expose
    var spaceId: String? = null

}
