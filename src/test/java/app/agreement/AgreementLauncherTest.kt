/*
 * Checks the agreement launcher through the cancellation guide screen under WorkApp. The screen is
 * built and set up by Robolectric and its confirm button is clicked. The next started activity
 * must then be the cancellation agreement. AppSandbox clears the App instance after the test.
 */
package app.agreement

import android.view.View
import com.pelnono.agreement.ui.AcctCancAgreementActivity
import com.pelnono.base.AppSandbox
import com.pelnono.user.R
import com.pelnono.user.ui.CancellationGuideActivity
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The agreement launcher the Hilt component hands out: confirming an account cancellation opens the cancellation agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AgreementLauncherTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun confirmingCancellationOpensItsAgreement() {
        val screen = Robolectric.buildActivity(CancellationGuideActivity::class.java).setup().get()
        // The button is found by id inside the guide layout of the screen's binding.
        screen.b.layoutCancellationGuide.findViewById<View>(R.id.ll_sure_cancellation).performClick()
        assertEquals(AcctCancAgreementActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
