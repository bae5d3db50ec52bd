package com.pelnono.user

import android.content.Intent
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
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theBirthdayScreenShowsTheKeptBirthdayWithItsStarSign() {
        val kept = TimeUtil.getInstance().dealDateFormat("1990-03-05T12:00:00")
        val intent = Intent(App.instance, PersonalBirthDayActivity::class.java).putExtra("strDate", kept)
        val screen = Robolectric.buildActivity(PersonalBirthDayActivity::class.java, intent).setup().get()
        assertEquals("1990-03-05 Pisces", screen.b.tvBirthday.text.toString())
    }

    @Test
    fun aStarSignBeginsOnItsFirstDay() {
        assertEquals("Capricorn", ConsUtil.getCons("2000-1-19"))
        assertEquals("Aquarius", ConsUtil.getCons("2000-1-20"))
        assertEquals("Sagittarius", ConsUtil.getCons("2000-12-21"))
        assertEquals("Capricorn", ConsUtil.getCons("2000-12-22"))
    }
}
