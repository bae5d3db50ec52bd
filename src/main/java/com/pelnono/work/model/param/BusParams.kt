/*
 * Pairs a user id with an enterprise id, both defaulting to 0.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose

class BusParams {
    @Expose
    var userId: Long = 0

    @Expose
    var enterpriseId: Long = 0
}
