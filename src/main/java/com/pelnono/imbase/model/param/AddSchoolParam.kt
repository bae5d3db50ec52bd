/*
 * Mutable holder of school fields with no annotations. Numeric fields default to 0 and strings to
 * null, so only the string fields can show whether a value was ever set. It has both schoolId and
 * id as separate fields.
 */
package com.pelnono.imbase.model.param

class AddSchoolParam {

    var schoolId: Int = 0
    var isIsNotice = false
    var code: String? = null
    var website: String? = null
    var address: String? = null
    var city: String? = null
    var telephone: String? = null
    var area: String? = null
    var abbr: String? = null
    var avatar: String? = null
    var id: Int = 0
    var province: String? = null
    var status: Int = 0
    var educationType: Int = 0
    var createUserId: Int = 0
    var email: String? = null
    var schoolType: Int = 0
    var name: String? = null
}
