/*
 * Runs a reverse geocode for a map point when the instance is invoked from a coroutine. If the
 * reply carries a result, it is handed to LocationResultLambda with the listener on the main
 * dispatcher; a null result does nothing.
 */
package com.pelnono.componet_uniapp

import api.LocationApiHolder
import com.esri.arcgisruntime.geometry.Point
import com.pelnono.base.extensions.toJson
import com.pelnono.location.model.tdt.LocationParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationLookupLambda(private val location: Point, private val listener: TdtMapListener) {

    suspend operator fun invoke() {
        // Reverse geocode the point, then hand the result over on the main thread
        val res =
            LocationApiHolder.service.geoCoder(LocationParam().apply {
                lon = location.x
                lat = location.y
            }.toJson(),
                tk = "YOUR_TDT_TOKEN"
            ).await()
        val result = res.result
        result?.let {
            // The listener is reached only through Dispatchers.Main, whatever dispatcher the
            // lookup itself ran on.
            withContext(Dispatchers.Main) {
                val locationResultLambda = LocationResultLambda(result, listener)
                locationResultLambda()
            }
        }
    }


}
