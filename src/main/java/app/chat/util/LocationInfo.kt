/*
 * Serializable location value whose latitude, longitude and address are marked for Gson's @Expose
 * filtering; only the address has a setter here.
 */
package app.chat.util

import com.google.gson.annotations.Expose

import java.io.Serializable

class LocationInfo : Serializable {

    /**
     * 纬度
     */
    @Expose
    val latitude = 0.0

    /**
     * 经度
     */
    @Expose
    val longitude = 0.0

    /**
     * 地址
     */
    @Expose
    private var address: String? = null

    fun setAddress(address: String?) {
        this.address = address
    }
}
