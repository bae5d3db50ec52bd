/*
 * Opens SettingAccountActivity under WorkApp and checks that tapping the change-phone row starts a
 * screen whose class is named ChangeAccountActivity. Only the simple class name is compared, so
 * the check does not depend on which package holds that screen.
 */
package com.pelnono.user

import com.pelnono.base.AppSandbox
import com.pelnono.user.ui.SettingAccountActivity
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account and security settings reach the security screens through the app's security entry point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SettingAccountTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun changingThePhoneOpensTheAccountChangeScreen() {
        val settings = Robolectric.buildActivity(SettingAccountActivity::class.java).setup().get()
        settings.b.llChangePhone.performClick()
        // shortClassName can keep a leading package part, so only the text after the last dot is
        // compared.
        assertEquals("ChangeAccountActivity", shadowOf(settings).nextStartedActivity.component?.shortClassName?.substringAfterLast('.'))
    }
}
