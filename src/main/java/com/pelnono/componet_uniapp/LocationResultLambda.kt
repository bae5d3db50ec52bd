package com.pelnono.componet_uniapp

import com.pelnono.location.model.tdt.LocationResult

/** Hands a reverse-geocoded address to the listener that asked for it. */
class LocationResultLambda(private val result: LocationResult, private val listener: TdtMapListener) {

    operator fun invoke() {
        listener.onLocationResult(result)
    }
}
