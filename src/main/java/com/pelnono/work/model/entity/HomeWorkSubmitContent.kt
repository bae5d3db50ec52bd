/*
 * Submission payload whose fields carry @Expose but no SerializedName, so Gson uses the Kotlin
 * property names as JSON keys. String fields start null and numeric ones start at 0. The class is
 * Serializable, and toString lists every field.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class HomeWorkSubmitContent : Serializable {
    @Expose
    var unionId: String? = null
    @Expose
    var userId:Long = 0
    @Expose
    var operationUserId: String? = null
    @Expose
    var openId: String? = null
    @Expose
    var name: String? = null
    @Expose
    var student: String? = null
    @Expose
    var notificationType = 0
    @Expose
    var rid: String? = null
    @Expose
    var tmplIds: String? = null
    @Expose
    var submitNumber = 0
    @Expose
    var status: String? = null

    /**
     * Nullable fields that are unset print as the text null.
     */
    override fun toString(): String {
        return "HomeWorkSubmitContent(unionId=$unionId, userId=$userId, operationUserId=$operationUserId, openId=$openId, name=$name, student=$student, notificationType=$notificationType, rid=$rid, tmplIds=$tmplIds, submitNumber=$submitNumber, status=$status)"
    }


}
