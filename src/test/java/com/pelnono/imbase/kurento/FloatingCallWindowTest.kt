/*
 * Checks that FloatingVideoService, once created, moves the renderers in VideoChatManager's
 * pendingEntityList into one FloatingView. It also checks that clicking that view starts
 * VideoChatActivity for the manager's roomId with the from-service flag set. The members and room
 * are put on the VideoChatManager singleton before the service is created. Tear-down clears the
 * list because the singleton outlives the test.
 */
package com.pelnono.imbase.kurento

import android.view.View
import app.room.EntityList
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.service.FloatingVideoService
import com.pelnono.imbase.kurento.widget.FloatingView
import com.pelnono.imbase.kurento.widget.MySurfaceViewRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaving the call page hands its members to the floating window; a tap on the window reopens the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FloatingCallWindowTest {
    @After
    fun clear() {
        // pendingEntityList lives on the singleton, so it is reset here; otherwise a later service
        // would find these two renderers.
        VideoChatManager.instance().pendingEntityList = null
        AppSandbox.clearInstance()
    }

    @Test
    fun theWindowShowsTheHandedOnMembersAndATapReopensTheCall() {
        testApp()
        val app = RuntimeEnvironment.getApplication()
        // Two members, ids 1 and 2, each given its own renderer on the application context.
        val members = listOf(1L, 2L).map { RoomJoinSurfaceViewEntity().update(it, MySurfaceViewRenderer(app)) }
        VideoChatManager.instance().pendingEntityList = EntityList(ArrayList(members))
        VideoChatManager.instance().roomId = 88
        val service = Robolectric.buildService(FloatingVideoService::class.java).create()

        // The window is reached through the first renderer's parent, so the cast fails if the
        // service did not attach it to a FloatingView.
        val window = members[0].surfaceView!!.parent as FloatingView
        assertEquals(2, window.childCount)
        assertTrue(members[1].surfaceView!!.parent === window)

        (window as View).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, page.component!!.className)
        // 88 is the roomId set on the manager before the service was created; the click must carry
        // it through.
        assertEquals(88L, page.getLongExtra(VideoChatActivity.ROOMID, 0))
        assertTrue(page.getBooleanExtra(VideoChatActivity.ISFROMSERVICE, false))
        service.destroy()
    }
}
