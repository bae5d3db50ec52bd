/*
 * Request parameters carrying a hash and a level, both nullable and exposed.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

class ShuttleReqParam(
    @Expose
    var hash: String? = null,
    @Expose
    var level: String? = null
)
