package com.pelnono.user

import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.Permission
import com.pelnono.user.ui.PersonalCountryActivity
import com.pelnono.user.ui.UserDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
        shadowOf(App.instance).grantPermissions(*Permission.LOCATION)
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, Intent(App.instance, UserDetailActivity::class.java).putExtra("ID", 7L)).setup().get()
        detail.b.llCorner.performClick()
        val next = shadowOf(detail).nextStartedActivity
        val screen = Robolectric.buildActivity(PersonalCountryActivity::class.java, next).setup().get()
        assertEquals(listOf("China", "Japan", "Singapore"), screen.mCityList.map { it.name })
    }
}
