/*
 * Holds nullable address parts for subclasses to inherit. Each part is serialized by Gson under a
 * capitalised key and, when reading, also accepts the lowercase one. Serializable lets instances
 * travel in bundles.
 */
package com.pelnono.location.db.table

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The address parts shared by saved locations and customer addresses.
 */
open class BaseLocation : Serializable {
    /**
     * Gson writes "Country" but reads either "Country" or "country". Every field below follows the
     * same pattern.
     */
    @SerializedName("Country", alternate = ["country"])
    @Expose
    var country: String? = null

    @SerializedName("Province", alternate = ["province"])
    @Expose
    var province: String? = null

    @SerializedName("City", alternate = ["city"])
    @Expose
    var city: String? = null

    @SerializedName("District", alternate = ["district"])
    @Expose
    var district: String? = null

    @SerializedName("Street", alternate = ["street"])
    @Expose
    var street: String? = null

    @SerializedName("Address", alternate = ["address"])
    @Expose
    var address: String? = null

    @SerializedName("Detail", alternate = ["detail"])
    @Expose
    var detail: String? = null

    @SerializedName("Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null
}
