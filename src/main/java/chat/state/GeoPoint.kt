/*
 * Mutable latitude and longitude pair of Doubles, both starting at 0.0.
 */
package chat.state

class GeoPoint {
    var latitude = 0.0
    var longitude = 0.0
}
