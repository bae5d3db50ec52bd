/*
 * Holds a fixed pair of doubles that Gson writes as X and Y, and can read from either capitalized
 * or lower-case keys.
 */
package app.captcha

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Point2(x: Double, y: Double) {
    @Expose
    @SerializedName(value = "X", alternate = ["x"])
    private val x: Double

    @Expose
    @SerializedName(value = "Y", alternate = ["y"])
    private val y: Double

    init {
        this.x = x
        this.y = y
    }
}
