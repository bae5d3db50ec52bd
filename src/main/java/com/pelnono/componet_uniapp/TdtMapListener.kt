package com.pelnono.componet_uniapp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.esri.arcgisruntime.geometry.Point
import com.pelnono.location.model.tdt.LocationResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Finds where the device is and its address: the last known position of any enabled provider is
 * reverse geocoded (LocationLookupLambda) and handed to onResult; no position, no permission or a
 * failed lookup calls onFail.
 */
class TdtMapListener(
    private val activity: Activity,
    private val onResult: (LocationResult) -> Unit,
    private val onFail: () -> Unit
) {

    @SuppressLint("MissingPermission")
    fun startLocation() {
        val point = try {
            val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lm.getProviders(true).firstNotNullOfOrNull { lm.getLastKnownLocation(it) }
                ?.let { Point(it.longitude, it.latitude) }
        } catch (e: SecurityException) {
            null
        }
        if (point == null) {
            onFail()
            return
        }
        MainScope().launch {
            try {
                LocationLookupLambda(point, this@TdtMapListener)()
            } catch (e: Exception) {
                onFail()
            }
        }
    }

    fun showLocation() = startLocation()

    /** Hands a found address to the caller. */
    fun onLocationResult(result: LocationResult) = onResult(result)
}
