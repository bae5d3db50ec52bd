package com.pelnono.location.model.tdt

/**
 * The reverse-geocoding query, sent as JSON in postStr: the point (lon, lat) and the API version.
 */
class LocationParam {
    var lon: Double = 0.0
    var lat: Double = 0.0
    var ver: Int = 1
}
