/*
 * Checks the birthday screen, the star-sign boundaries of ConsUtil, and the profile's birthday
 * entry. That last path runs from picking a date, through the server update, to the MMKV copy of
 * the user. The last test points the app at the Backend server, and its update is kept there as a
 * user record. clearApp removes that record along with MMKV and the AppSandbox instance.
 */
package com.pelnono.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.ui.UserDetailActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.ci
import server.text
import server.useStandIn
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.utils.ConsUtil
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.ui.PersonalBirthDayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal information screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PersonalInfoScreensTest {
    @After
    fun clearApp() {
        // the unsigned update was kept as a new user record: other tests read the users family
        Backend.store.remove(Backend.store.list("user/user"))
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theBirthdayScreenShowsTheKeptBirthdayWithItsStarSign() {
        // dealDateFormat turns the timestamp into the kept form the screen receives as strDate.
        // The screen shows only the date part, followed by its star sign.
        val kept = TimeUtil.getInstance().dealDateFormat("1990-03-05T12:00:00")
        val intent = Intent(App.instance, PersonalBirthDayActivity::class.java).putExtra("strDate", kept)
        val screen = Robolectric.buildActivity(PersonalBirthDayActivity::class.java, intent).setup().get()
        assertEquals("1990-03-05 Pisces", screen.b.tvBirthday.text.toString())
    }

    @Test
    fun aStarSignBeginsOnItsFirstDay() {
        // Each pair is the last day of one sign and the first day of the next, so a boundary off
        // by one day fails one of them.
        assertEquals("Capricorn", ConsUtil.getCons("2000-1-19"))
        assertEquals("Aquarius", ConsUtil.getCons("2000-1-20"))
        assertEquals("Sagittarius", ConsUtil.getCons("2000-12-21"))
        assertEquals("Capricorn", ConsUtil.getCons("2000-12-22"))
    }

    @Test
    fun aBirthdayChosenFromTheProfileIsSavedToTheServerAndKept() {
        // useStandIn returns the app, so the Gson is set on the same instance that was pointed at
        // the server.
        App.instance.useStandIn().gson = Gson()
        // The sex value is checked on the server record below, so the update is expected to send
        // the kept user's other fields along with the birthday.
        App.instance.getUserInfo = GetUserInfo().apply { id = 401; key = "Bearer none"; sex = 1 }
        val intent = Intent(App.instance, UserDetailActivity::class.java).putExtra("ID", 401L)
        val profile = Robolectric.buildActivity(UserDetailActivity::class.java, intent).setup().get()
        profile.b.llBirthday.performClick()
        // The birthday entry starts the date screen for a result; that request's intent is
        // answered below as if a date had been chosen.
        val asked = shadowOf(profile).nextStartedActivityForResult
        assertEquals(PersonalBirthDayActivity::class.java.name, asked.intent.component?.className)

        // The chosen time comes back under the time extra in the raw timestamp form, not the kept
        // form.
        shadowOf(profile).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("time", "1991-04-06T00:00:00"))
        val born = TimeUtil.getInstance().dealDateFormat("1991-04-06T00:00:00")
        val end = System.currentTimeMillis() + 10_000
        // Polls the MMKV copy until its birthday equals the converted date or ten seconds pass.
        while (App.instance.mmkv.decodeParcelable("userinfo", GetUserInfo::class.java)?.birthday != born && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(born, App.instance.mmkv.decodeParcelable("userinfo", GetUserInfo::class.java)?.birthday)
        // The server store must hold one record carrying both the new birthday and the kept sex.
        assertTrue(Backend.store.all().any { it.ci("birthday").text() == born.toString() && it.ci("sex").text() == "1" })
    }
}
