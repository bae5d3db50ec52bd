package api

import com.pelnono.base.App
import com.pelnono.location.repository.LocationService

/**
 * The map-service calls of LocationService (place search, reverse geocoding), built on the app's
 * retrofit, whose address is a setting.
 */
object LocationApiHolder {
    val service: LocationService by lazy {
        App.instance.httpManager.retrofit().create(LocationService::class.java)
    }
}
