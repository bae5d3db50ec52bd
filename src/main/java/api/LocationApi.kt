package api

import com.pelnono.base.App
import com.pelnono.location.repository.LocationService
import okhttp3.RequestBody

/**
 * The saved-address calls of LocationService, on the app's own server (App's retrofit). Each
 * call's result is the server's HttpResult stream.
 */
object LocationApi {
    private val service: LocationService by lazy {
        App.instance.httpManager.retrofit().create(LocationService::class.java)
    }

    fun addLocation(token: String, body: RequestBody) = service.saveAddress(token, body)

    fun getLocationList(token: String, page: Int, limit: Int) = service.listAddresses(token, page, limit)

    fun deleteLocation(token: String, locationId: Long) = service.deleteAddress(token, locationId)

    fun addUserAddress(segment: String, token: String, body: RequestBody) =
        service.addUserAddress(segment, token, body)

    fun deleteUserAddress(segment: String, token: String, id: Long) =
        service.deleteUserAddress(segment, token, id)
}
