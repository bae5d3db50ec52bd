/*
 * Opens the agreement screen directly with a "from" of 3. It checks that tapping agree sets
 * RESULT_OK and returns the same "from" in the result intent. Only the sandbox is cleared
 * afterwards.
 */
package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.base.AppSandbox
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseAgreementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The enterprise agreement: agreeing hands the flow that opened it back its "from" with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseAgreementScreenTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun agreeingReturnsTheCallersFlow() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EnterpriseAgreementActivity::class.java).putExtra("from", 3)
        val screen = Robolectric.buildActivity(EnterpriseAgreementActivity::class.java, intent).setup().get()
        screen.b.btnAgree.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // -1 is the default, so a result intent without "from" fails rather than matching.
        assertEquals(3, shadowOf(screen).resultIntent.getIntExtra("from", -1))
    }
}
