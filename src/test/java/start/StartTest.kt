package start

import android.graphics.Color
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
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true)
        // its words are readable: each button shows a word that stands out from the dialog's background
        val background = ((dialog.findViewById<View>(com.pelnono.base.R.id.tv_dialog_title).parent as View).background as ColorDrawable).color
        for (button in listOf(com.pelnono.base.R.id.tv_dialog_confirm, com.pelnono.base.R.id.tv_dialog_cancel).map { dialog.findViewById<TextView>(it) }) {
            assertTrue(button.text.isNotBlank())
            assertTrue("${button.text}: contrast ${contrast(button.currentTextColor, background)}", contrast(button.currentTextColor, background) >= 4.5)
        }
    }

    /** The contrast ratio of two colours (WCAG): 1 for the same, 21 for black on white. */
    private fun contrast(a: Int, b: Int): Double {
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { (r, g, bl) -> 0.2126 * r + 0.7152 * g + 0.0722 * bl }
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }
}
