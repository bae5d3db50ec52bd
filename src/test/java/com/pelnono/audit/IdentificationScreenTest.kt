/*
 * Opens VerifiedActivity through Robolectric with a name extra and idles the main looper so its
 * posted UI work runs. It then checks that liveness_tips shows the face-upload hint first. After
 * setTurnUi switches to the back-card type, the same view must show the emblem hint.
 */
package com.pelnono.audit

import android.content.Intent
import android.widget.TextView
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.user.ui.VerifiedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The ID-card capture (the real-name step): it asks for the photo side first, then for the emblem side. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class IdentificationScreenTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun thePhotoSideIsAskedForFirstThenTheEmblemSide() {
        // The screen is given the "name" extra it reads on start.
        val intent = Intent(App.instance, VerifiedActivity::class.java).putExtra("name", "Li Lei")
        val screen = Robolectric.buildActivity(VerifiedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tips = screen.findViewById<TextView>(R.id.liveness_tips)
        assertEquals(screen.getString(R.string.uploading_face_hint), tips.text.toString())

        // The turn is made by calling setTurnUi directly, with no capture in between; the idle
        // that follows lets the new text settle.
        screen.setTurnUi(BaseIdentificationActivity.TYPE_IDCARD_BACK)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.uploading_emblem_hint), tips.text.toString())
    }
}
