package com.pelnono.location.tdt

import com.esri.arcgisruntime.geometry.Point
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/*
 * Conversions between WGS84 (what the map and the device use) and GCJ-02 (how points are stored),
 * and the distance between two points. Each returns a Point with x = longitude, y = latitude.
 */

private const val A = 6378245.0
private const val EE = 0.00669342162296594323
private const val EARTH_RADIUS_KM = 6371.0

private fun outOfChina(lat: Double, lon: Double): Boolean =
    lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271

private fun transformLat(x: Double, y: Double): Double {
    var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
    ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
    return ret
}

private fun transformLon(x: Double, y: Double): Double {
    var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
    ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
    return ret
}

/** The GCJ-02 offset (dLat, dLon) at a WGS84 point. */
private fun offset(lat: Double, lon: Double): DoubleArray {
    var dLat = transformLat(lon - 105.0, lat - 35.0)
    var dLon = transformLon(lon - 105.0, lat - 35.0)
    val radLat = lat / 180.0 * PI
    var magic = sin(radLat)
    magic = 1 - EE * magic * magic
    val sqrtMagic = sqrt(magic)
    dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
    dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
    return doubleArrayOf(dLat, dLon)
}

/** WGS84 to GCJ-02; points outside China stay as they are. */
fun transform(lat: Double, lon: Double): Point {
    if (outOfChina(lat, lon)) return Point(lon, lat)
    val d = offset(lat, lon)
    return Point(lon + d[1], lat + d[0])
}

/** GCJ-02 to WGS84; points outside China stay as they are. */
fun transformGCJ2WGS(lat: Double, lon: Double): Point {
    if (outOfChina(lat, lon)) return Point(lon, lat)
    val d = offset(lat, lon)
    return Point(lon - d[1], lat - d[0])
}

/** Great-circle distance in kilometres between two points given as (lon, lat). */
fun getDistance(p1: Point, p2: Point): Double {
    val lat1 = p1.y * PI / 180.0
    val lat2 = p2.y * PI / 180.0
    val dLat = lat2 - lat1
    val dLon = (p2.x - p1.x) * PI / 180.0
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * EARTH_RADIUS_KM * asin(sqrt(h))
}
