/*
 * Gson body for manually adding a contact; JSON keys match the property names.
 */
package com.pelnono.work.external.model.parm

import com.google.gson.annotations.Expose

class AddExternalByHandParam {
    @Expose
    var name:String?=null

    @Expose
    var mobile:String?=null

    @Expose
    var avatar:String?=null

    @Expose
    var groupId:Long=0
}
