/*
 * Room entity and Gson model for a saved location. It adds name, point, image file name and
 * coordinates to fields inherited from BaseLocation. fullArea joins the inherited province, city,
 * district and street, dropping repeated levels, and fullAddress appends detail to that.
 */
package com.pelnono.location.db.table

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
open class LocationTable : BaseLocation() {

    /**
     * 地址id
     */
    @SerializedName(
        "LocationId",
        alternate = ["locationId"]
    )
    /**
     * Each field reads the capitalised JSON key or its lowercase alternate. autoGenerate is false,
     * so Room assigns no id and the value must come from the data.
     */
    @Expose
    @PrimaryKey(autoGenerate = false)
    var locationId: Long? = null

    @SerializedName(
        "Name",
        alternate = ["name"]
    )
    @Expose
    var name: String? = null
        get() {
            return if (TextUtils.isEmpty(field)) {
                ""
            } else field
        }

    @SerializedName(
        "Point",
        alternate = ["point"]
    )
    @Expose
    var point: String? = null

    @SerializedName(
        "ImgFileName",
        alternate = ["imgFileName"]
    )
    @Expose
    var imgFileName: String? = null

    @SerializedName(
        "Latitude",
        alternate = ["latitude"]
    )
    @Expose
    var latitude = 0.0

    @SerializedName(
        "Longitude",
        alternate = ["longitude"]
    )
    @Expose
    var longitude = 0.0

    val fullArea: String
        get() {
            val sb = StringBuilder()

            // When province equals city, city is skipped; if district also matches, only district
            // and street are used, e.g. province = city = district = "A", street = "B" gives "AB".
            if (!TextUtils.isEmpty(province) && province == city) {
                if (province == district) {
                    return sb.append(district).append(street).toString()
                }
                sb.append(province)
                    .append(district)
                    .append(street)
            } else {
                sb.append(province)
                    .append(city)
                    .append(district)
                    .append(street)
            }
            return sb.toString()
        }

    val fullAddress: String
        get() {
            val address = StringBuilder()
            address.append(fullArea).append(detail)
            return address.toString()
        }
}
