/*
 * Optional user id, mobile and department id; every field may be null.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose

class AssignedAccountParam(
    @Expose
    var userId: Long? = null,
    @Expose
    var mobile: String? = null,
    @Expose
    var departmentId: Long? = null,
)
