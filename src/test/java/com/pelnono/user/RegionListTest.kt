/*
 * Opens the region entry of UserDetailActivity and checks the country screen it starts. The first
 * test checks the country list; the second checks the place found from a device location, saved
 * back as the screen's result. Each test signs in user 7 against the Backend server and grants the
 * location permissions, and AppSandbox drops the instance afterwards. The second test adds a
 * geocoder answer to the server store and removes it in finally, so a failing assertion does not
 * leave it for other tests.
 */
package com.pelnono.user

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.Permission
import com.pelnono.user.ui.PersonalCountryActivity
import com.pelnono.user.ui.UserDetailActivity
import com.pelnono.user.model.param.UpdateUserParam
import server.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.useStandIn

/** The region entry of the personal information screen lists the countries of assets/locList_en.xml. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RegionListTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theRegionEntryOpensTheCountryList() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // Grants every permission in Permission.LOCATION to the app before any screen starts.
        shadowOf(App.instance).grantPermissions(*Permission.LOCATION)
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, Intent(App.instance, UserDetailActivity::class.java).putExtra("ID", 7L)).setup().get()
        detail.b.llCorner.performClick()
        // The entry starts the country screen without asking for a result, so its intent is taken
        // from nextStartedActivity and the screen is built by hand.
        val next = shadowOf(detail).nextStartedActivity
        val screen = Robolectric.buildActivity(PersonalCountryActivity::class.java, next).setup().get()
        // Exactly three countries are expected, in this order.
        assertEquals(listOf("China", "Japan", "Singapore"), screen.mCityList.map { it.name })
    }

    @Test
    fun theFoundPlaceIsSavedAsTheRegion() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = Gson()
        shadowOf(App.instance).grantPermissions(*Permission.LOCATION)
        // The added record is the server's answer to a geocoding request; its nation, province,
        // city and county become the four region fields checked at the end.
        val place = Backend.store.add("geocoder", JsonParser.parseString(
            "{\"result\":{\"addressComponent\":{\"nation\":\"China\",\"province\":\"Shanghai\",\"city\":\"Shanghai\",\"county\":\"Pudong\"}}}").asJsonObject)
        try {
            val detail = Robolectric.buildActivity(UserDetailActivity::class.java, Intent(App.instance, UserDetailActivity::class.java).putExtra("ID", 7L)).setup().get()
            detail.b.llCorner.performClick()
            // The controller is only created here, not set up, so the location manager can be
            // prepared before the screen starts.
            val opened = Robolectric.buildActivity(PersonalCountryActivity::class.java, shadowOf(detail).nextStartedActivity)
            val gps = shadowOf(opened.get().getSystemService(LocationManager::class.java))
            // An enabled GPS provider with a last known fix gives the screen a location as soon as
            // setup starts it.
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.25; longitude = 121.5 })
            val screen = opened.setup().get()
            val end = System.currentTimeMillis() + 10_000
            // Waits until the location label shows the county from the geocoder answer, or until
            // ten seconds pass.
            while (!screen.b.tvLocation.text.contains("Pudong") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            }

            screen.b.llBtnSave.performClick()
            assertTrue(screen.isFinishing)
            // Save finishes the screen with the region as an UpdateUserParam under the data extra,
            // with the county kept as district.
            val saved = shadowOf(screen).resultIntent.getSerializableExtra("data") as UpdateUserParam
            assertEquals(listOf("China", "Shanghai", "Shanghai", "Pudong"), listOf(saved.nation, saved.province, saved.city, saved.district))
        } finally {
            Backend.store.remove(listOf(place))
        }
    }
}
