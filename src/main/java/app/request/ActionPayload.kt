/*
 * Gson model of an action message made of a numeric action code, a description and a param of type
 * T. When parsing, each field also accepts its capitalized JSON name.
 */
package app.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActionPayload<T> {
    @SerializedName(value = "action", alternate = ["Action"])
    @Expose
    var actionCode: Int? = null
        /**
         * Outside code can only read actionCode; Gson fills it through reflection.
         */
        private set

    @SerializedName(value = "desc", alternate = ["Desc"])
    @Expose
    private var desc: String? = null

    @SerializedName(value = "param", alternate = ["Param"])
    @Expose
    var param: T? = null

    fun setDesc(desc: String?) {
        this.desc = desc
    }
}
