package com.pelnono.location.model.tdt

/**
 * A reverse-geocoding answer: the address parts and the point they belong to.
 */
class LocationResult {
    var formatted_address: String? = null
    var addressComponent: AddressComponent? = null
    var location: Location? = null

    class AddressComponent {
        var address: String? = null
        var nation: String? = null
        var province: String? = null
        var city: String? = null
        var city_code: String? = null
        var county: String? = null
        var road: String? = null
    }

    class Location {
        var lon: Double = 0.0
        var lat: Double = 0.0
    }
}
