/*
 * Pairs a Long id with an Int type for Gson and Java serialization. When read, the type also
 * accepts the short key t.
 */
package com.pelnono.work.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HideCanSeeConfigBean : Serializable {

    /**
     * id : 0
     * type : 0
     */

    @Expose
    @SerializedName(value = "Id",alternate = arrayOf("id"))
    var id: Long = 0
    @Expose
    @SerializedName(value = "Type",alternate = arrayOf("type","t"))
    var type: Int = 0

}
