package com.pelnono.setting

import android.app.Activity
import android.os.Looper
import android.widget.CheckedTextView
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.user.R
import com.pelnono.user.ui.ChooseLanguageActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkChatLogFragment
import com.pelnono.work.WorkHomeTabActivity
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.AppStart
import start.StartHomeTest

/** From the home: the personal menu's settings, its language row, the language screen switching the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class LanguageWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Waits through ChatWalk.until for the next activity the application started, and fails if its
     * component is not the expected class. It then builds and sets up that class with the same
     * intent, so the new screen gets its extras.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theSettingsLanguageRowOpensTheLanguageScreenWhichSwitchesTheLanguage() {
        val home = AppStart.run().last() as WorkHomeTabActivity
        (home.currentFragment() as WorkChatLogFragment).toolbar!!.b!!.e.performClick()
        val menu = next(MenuActivity::class.java)
        val settingsText = menu.getString(R.string.settings)
        Thread.sleep(600) // the app's single-click guard reads the wall clock
        // The label itself is not clicked. The climb from the label up through its parents stops
        // at the menu layout's direct child, and that row gets the click; if no ancestor sits
        // directly in the menu layout, first() throws.
        ChatWalk.viewsOf(menu.b.menuLayout).first { (it as? TextView)?.text?.toString() == settingsText }
            .let { generateSequence(it) { v -> v.parent as? android.view.View }.first { v -> v.parent === menu.b.menuLayout } }.performClick()
        // Runs what the click posted to the main looper before the started settings screen is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = next(SettingsActivity::class.java)
        Thread.sleep(600)
        settings.b.cellLanguage.performClick()
        val choose = next(ChooseLanguageActivity::class.java)
        // The previous test's clear leaves no language stored, so follow-system starts checked.
        assertTrue(choose.findViewById<CheckedTextView>(R.id.tv_language_follow_system).isChecked)
        choose.findViewById<CheckedTextView>(R.id.tv_language_english).performClick()
        assertEquals("en", App.instance.mmkv.decodeString("language"))
        assertEquals(Locale.ENGLISH, home.applicationContext.resources.configuration.locales[0])
    }
}
