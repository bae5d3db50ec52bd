/*
 * Drives the manage-scope screen through its binding `b` and reads back its activity result.
 * Choosing all finishes at once with scopeType 0. Choosing specified first starts the enterprise
 * picker for a result and, when the picker answers, returns scopeType 2 with the picker's list
 * passed on under "extra_data_model".
 */
package com.pelnono.work.zenrezo

import android.app.Activity
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import com.pelnono.work.zenrezo.ui.ZenreZoManageScopeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drive's manage scope: all or department answers at once; "specified" asks the picker and passes its choice on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ManageScopeTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    /**
     * Each test gets a fresh screen that has been created, started and resumed.
     */
    private fun open() = Robolectric.buildActivity(ZenreZoManageScopeActivity::class.java).setup().get()

    @Test
    fun allAnswersScopeZero() {
        val screen = open()
        screen.b.llScopeAll.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The -1 default makes a missing extra fail the check instead of reading as 0.
        assertEquals(0, shadowOf(screen).resultIntent.getIntExtra("scopeType", -1))
    }

    @Test
    fun specifiedPassesThePickersChoiceOn() {
        val screen = open()
        screen.b.llScopeSpecified.performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseSelectHybridActivity::class.java.name, asked.intent.component?.className)
        // The picker is started with the screen's own request code, which receiveResult needs to
        // match.
        assertEquals(ZenreZoManageScopeActivity.REQUEST_CODE, asked.requestCode)
        // Feeds back the picker's answer: OK with a list of one id under "data".
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf("d-1")))
        val result = shadowOf(screen).resultIntent
        assertEquals(2, result.getIntExtra("scopeType", -1))
        // The id list from the picker is passed on unchanged.
        assertEquals(arrayListOf("d-1"), result.getSerializableExtra("extra_data_model"))
    }
}
