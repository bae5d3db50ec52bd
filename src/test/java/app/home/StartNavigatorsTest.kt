/*
 * Calls four navigator entry points from a bare Robolectric activity and reads each started intent
 * off the activity's shadow. Each nextStartedActivity call takes the next intent in turn, so every
 * check must follow its own launch.
 */
package app.home

import android.app.Activity
import android.app.Application
import app.device.DeviceActivityLauncher
import audio.home.AudioHomeNavigator
import com.pelnono.audio.activity.AudioHomeActivity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.setting.BlackListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.navigation.SettingsNavigatorImpl

/** The navigators the activity modules hand to screens open their screens with the caller's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartNavigatorsTest {

    @Test
    fun navigatorsOpenTheirScreens() {
        // A plain Activity serves as the context the navigators start from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shadow = shadowOf(activity)

        SettingsNavigatorImpl().openProposal(activity)
        // The feedback screen is checked by its class name as a string.
        assertEquals("com.pelnono.setting.FeedBackActivity", shadow.nextStartedActivity.component?.className)
        SettingsNavigatorImpl().openBlackList(activity)
        assertEquals(BlackListActivity::class.java.name, shadow.nextStartedActivity.component?.className)

        // The device screen opens as a fragment inside ContainerActivity, with "12" as belong_pk
        // and 2 as belong_type.
        DeviceActivityLauncher().showBelongPicker(activity, "12", "Lin", 2)
        val device = shadow.nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, device.component?.className)
        // The fragment is identified by its canonical class name.
        assertEquals(DeviceMainFragment::class.java.canonicalName, device.getStringExtra(ContainerActivity.EXTRA_FRAGMENT_NAME))
        assertEquals("12", device.getStringExtra("belong_pk"))
        assertEquals(2, device.getIntExtra("belong_type", 0))

        AudioHomeNavigator().open(activity, "Voices", true)
        val audio = shadow.nextStartedActivity
        assertEquals(AudioHomeActivity::class.java.name, audio.component?.className)
        // The title "Voices" travels in extra_data_title.
        assertEquals("Voices", audio.getStringExtra("extra_data_title"))
    }
}
