/*
 * Extends BusinessModel with a JoinType Int that Gson reads, which stays 0 when the key is absent.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JoinBusinessModel :BusinessModel(){
    @Expose
    @SerializedName(value = "JoinType", alternate = ["joinType"])
    var joinType = 0
}
