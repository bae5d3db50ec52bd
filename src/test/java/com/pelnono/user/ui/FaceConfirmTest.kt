/*
 * Walks the face confirm screen, opened with FROM set to 214, through its action button. The
 * button asks CommonEditTextActivity for a name, and the name that comes back starts
 * VerifiedActivity with that name under the name extra. AppSandbox drops the app instance after
 * the test.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.common.ui.CommonEditTextActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The face confirm screen of the certification (from 214): confirming asks for the real name, which opens the ID-card step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FaceConfirmTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theTypedNameOpensTheIdCardStep() {
        val intent = Intent(App.instance, FaceConfirmActivity::class.java).putExtra(FaceConfirmActivity.FROM, 214)
        val screen = Robolectric.buildActivity(FaceConfirmActivity::class.java, intent).setup().get()
        // Invokes the toolbar's action directly, which asks for the name with a result request.
        screen.bottomToolBar!!.btnActionListener!!.invoke()

        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CommonEditTextActivity::class.java.name, asked.intent.component?.className)
        // The typed text comes back under extra_content with RESULT_OK, which is what the screen
        // reads to continue.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", "Li Lei"))

        // The ID-card step is started without a result request, so it is read with
        // nextStartedActivity.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(VerifiedActivity::class.java.name, next.component?.className)
        assertEquals("Li Lei", next.getStringExtra("name"))
    }
}
