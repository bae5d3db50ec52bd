/*
 * Builds VideoChatActivity from an intent with room 88, chat type 2 and operation id 7, after
 * giving App a user with id 7. It then checks that the toolbar's call-settings entry starts
 * VideoCallSetSettingActivity. toolBarClick is called directly with a HeadEntity titled with the
 * call_settings string.
 */
package com.pelnono.imbase.kurento

import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.VideoCallSetSettingActivity
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The call page a started call opens: its toolbar's call settings open the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class VideoCallPageTest {
    @After
    fun reset() {
        // Every activity is finished before the sandbox is cleared, so no page started here stays
        // open into the next test.
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theCallPageOpensTheCallSettings() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer tok" }
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoChatActivity::class.java)
            .putExtra(VideoChatActivity.ROOMID, 88L).putExtra(VideoChatActivity.CHATTYPE, 2)
            .putExtra(VideoChatActivity.OPERATIONID, 7L)
        // The controller is kept so the page can be destroyed at the end; setup takes the page
        // through create, start and resume.
        val page = Robolectric.buildActivity(VideoChatActivity::class.java, intent).setup()
        val screen = page.get()
        // Only the title text is given, with an empty first argument, so the page must pick the
        // entry by that string.
        screen.toolBarClick(HeadEntity("", screen.getString(R.string.call_settings)))
        assertEquals(VideoCallSetSettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        page.destroy()  // stops the page's net-speed timer, which would go on into later tests
    }
}
