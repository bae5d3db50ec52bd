package com.pelnono.user

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.GetUserInfo
import com.pelnono.setting.FeedBackActivity
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.ui.ComplaintStep2Activity
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.useStandIn

/** Sending a feedback and a complaint from their forms to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FeedBackTest {
    @Before
    fun app() {
        App.instance.useStandIn()
        App.instance.gson = Gson()
        App.instance.getUserInfo = GetUserInfo()
    }

    @After
    fun clear() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    /** Writes the content, submits, and runs the main looper until the screen closes (or 10 s). */
    private fun submit(screen: FeedBackActivity, content: String) {
        screen.findViewById<EditText>(R.id.et_feedback_content).setText(content)
        // commit is called directly, not through a button.
        screen.commit()
        // The loop ends as soon as the screen is finishing, so a refused submit costs the full 10
        // seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFeedbackIsSentAndTheScreenCloses() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        submit(screen, "The list does not refresh")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyFeedbackIsNotSent() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Blank content counts as empty. The screen stays open, and the helper has already waited
        // its full 10 s.
        submit(screen, "  ")
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aComplaintIsSentWithItsReasonsAndClosesWithOk() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ComplaintStep2Activity.startActivity(caller, 7L, 1, arrayListOf(3, 4), "Group", null)
        // The request code and the second step's intent come from the caller's shadow, since the
        // screen was started for a result.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(78, started.requestCode)
        // ComplaintStep2Activity is accepted by submit, so it is a FeedBackActivity and its
        // content field and commit work the same way.
        val screen = Robolectric.buildActivity(ComplaintStep2Activity::class.java, started.intent).setup().get()
        submit(screen, "Spam")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun allTheKeptComplaintReasonsChosenLeadToTheSecondStep() {
        val reasons = listOf(3, 4).map { DictionarieInfo().apply { id = it; codeType = 3; name = "reason $it" } }
        // The insert runs on another thread, and get() blocks until it ends, so both reasons are
        // in the database before the first step opens.
        Executors.newSingleThreadExecutor().submit { UserDb.instance().dictionarieInfoDao().insert(reasons) }.get()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ComplaintStep1Activity.startActivityForResult(caller, 7L, 1, "Group", null)
        val screen = Robolectric.buildActivity(ComplaintStep1Activity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for both reasons to reach the adapter.
        while (screen.adapter.list.size < 2 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        // Selecting all picks both reasons, so the ids passed on are 3 and 4, in that order.
        screen.b.tvAllSelect.performClick()
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        val step2 = shadowOf(screen).nextStartedActivity
        assertEquals(ComplaintStep2Activity::class.java.name, step2.component?.className)
        assertEquals(listOf(3, 4), step2.getSerializableExtra("DictionariesIds"))
        // The 7 given to the first step reaches the second; a missing extra would read -1.
        assertEquals(7L, step2.getLongExtra("ModuleId", -1))
    }
}
