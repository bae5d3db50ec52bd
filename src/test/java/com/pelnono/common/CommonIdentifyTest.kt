/*
 * Starts CommonIdentifyActivity for a contract page through its static starter, checks the request
 * code, and then builds the screen from the extras it received. The tip texts must be the string
 * resources set on the IdentifyModel. A tap on the front image must ask for content of any image
 * type. After the test, all activities AppManager tracks are finished and the sandbox is cleared.
 */
package com.pelnono.common

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.user.R
import com.pelnono.user.model.entity.IdentifyModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding a contract page: the screen shows the asked texts and its upload area asks for an image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CommonIdentifyTest {

    @After
    fun reset() {
        // Finishes the activities AppManager holds, so none of them carries over into the next
        // test.
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun contractUploadAreaAsksForAnImage() {
        // The model carries resource ids for the tips, not the texts; the screen resolves them.
        val model = IdentifyModel().apply {
            identifyType = 6
            identifyTypeTip = R.string.scan_upload_contract_information
            frontTip = R.string.click_to_upload_contract_information
        }
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The starter launches from the given activity for a result, so it is read back with
        // nextStartedActivityForResult.
        CommonIdentifyActivity.startActivityForResult(launcher, model)
        val started = shadowOf(launcher).nextStartedActivityForResult
        // The request code the starter uses is checked as the exact value.
        assertEquals(10526, started.requestCode)

        // A new intent aimed at the screen takes over every extra the starter put in, the model
        // included.
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonIdentifyActivity::class.java).putExtras(started.intent)
        val screen = Robolectric.buildActivity(CommonIdentifyActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.scan_upload_contract_information), screen.findViewById<TextView>(R.id.tv_identify_tip).text.toString())
        assertEquals(screen.getString(R.string.click_to_upload_contract_information), screen.findViewById<TextView>(R.id.tv_front_tip).text.toString())

        // The upload area is the front image view. A click starts a content picker directly, not
        // for a result.
        screen.findViewById<ImageView>(R.id.iv_front).performClick()
        val pick = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
    }
}
