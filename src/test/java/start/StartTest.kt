/*
 * Runs the launcher's start with no signed-in user and checks that it stops on the loading screen
 * with the agreement dialog showing and both buttons readable. The backend starts once for the
 * class. Each test ends by clearing the app's key-value store and the sandbox, so no user carries
 * over to the next test.
 */
package start

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnono.work.WorkApp
import org.robolectric.shadows.ShadowDialog
import server.Backend

/** The app's start from the manifest's launcher, as the start command runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun withNoUserTheLauncherAsksForTheAgreementFirst() {
        val screens = AppStart.run()
        assertEquals(listOf("com.pelnono.work.ui.WorkLoadingActivity"), screens.map { it.javaClass.name })
        // Gives the last dialog Robolectric saw shown; the null-safe check below fails the test
        // instead of throwing when there is none.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true)
        // its words are readable: each button shows a word that stands out from the dialog's background
        val background = ((dialog.findViewById<View>(com.pelnono.base.R.id.tv_dialog_title).parent as View).background as ColorDrawable).color
        for (button in listOf(com.pelnono.base.R.id.tv_dialog_confirm, com.pelnono.base.R.id.tv_dialog_cancel).map { dialog.findViewById<TextView>(it) }) {
            assertTrue(button.text.isNotBlank())
            // The background is the colour of the title's parent view; 4.5 to 1 is the common
            // minimum contrast for normal-sized text.
            assertTrue("${button.text}: contrast ${AppStart.contrast(button.currentTextColor, background)}", AppStart.contrast(button.currentTextColor, background) >= 4.5)
        }
    }

}
