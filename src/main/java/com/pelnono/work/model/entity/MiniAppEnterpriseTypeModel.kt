/*
 * Wraps one Gson-exposed role value; an absent key leaves 0.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class MiniAppEnterpriseTypeModel : Serializable {
    @Expose
    var role: Int = 0
}
