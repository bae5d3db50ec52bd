package com.pelnono.location.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import com.pelnono.location.model.LocationModel

/**
 * The map location picker (maps get a plain stand-in here): it answers the device's last known
 * position as the picked location under "extra_data_model", or cancels when none is known.
 */
class MapLocationActivity : Activity() {

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        val location = try {
            manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            null
        }
        if (location != null) {
            setResult(RESULT_OK, Intent().putExtra("extra_data_model", LocationModel().apply {
                latitude = location.latitude
                longitude = location.longitude
            }))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MapLocationActivity::class.java), requestCode)
        }
    }
}
