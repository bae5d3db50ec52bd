/*
 * Names a department and a refresh flag. Gson writes DepartmentId and Refresh and also reads the
 * camel-case names.
 */
package com.pelnono.work.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetCodeParam : Serializable {
    @Expose
    @SerializedName("DepartmentId", alternate = ["departmentId"])
    var departmentId: Long = 0

    /**
     * refresh defaults to false.
     */
    @Expose
    @SerializedName("Refresh", alternate = ["refresh"])
    var refresh: Boolean = false
}
