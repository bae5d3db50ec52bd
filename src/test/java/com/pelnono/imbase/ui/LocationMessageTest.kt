/*
 * Sends a place picked on the map screen as a chat message, then opens it from its row. The test
 * grants location permission and sets a fake GPS fix, then opens a chat and taps the location
 * entry of the function menu. It runs the map picker from the intent the chat started and hands
 * the picker's result back to the chat. It then checks that the sent message carries the fix's
 * coordinates and that tapping its row starts the map viewer.
 */
package com.pelnono.imbase.ui

import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppSandbox
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.MapSeeLocationActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.location.ui.MapLocationActivity
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** Location messages: the chat's function menu → location → the picked place is sent and shown; its row opens the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class LocationMessageTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // Closing the database and clearing the sandbox after each test keeps this test's messages
        // and sign-in out of the next test.
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun aPickedPlaceIsSentAsALocationMessageWhoseRowOpensTheMap() {
        val app = RuntimeEnvironment.getApplication()
        // The permission, the enabled provider and the last known fix are all set before the chat
        // opens, so the picker started later has a position; the assertions below expect 31.25 and
        // 121.5 back.
        shadowOf(app).grantPermissions(*Permission.LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.25; longitude = 121.5 })
        val chat = ChatWalk.openChat(12, 2)

        // The fourth tab child shows the function menu; its location entry is then found by its
        // label, not by its position.
        chat.b.chatTabsKv.getChildAt(3).performClick()
        val menus = chat.findViewById<RecyclerView>(R.id.rlv_chat_func_type)
        rowShowing(menus, chat.getString(R.string.chat_menu_location), R.id.ll_chat_menu_container).performClick()
        // The picker is built from the intent the chat started, and its result code and data are
        // passed to the chat with receiveResult, as if the picker had finished.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(MapLocationActivity::class.java.name, pick.intent.component!!.className)
        val picker = Robolectric.buildActivity(MapLocationActivity::class.java, pick.intent).setup().get()
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // until polls until the adapter holds a message of type 1; its remark must hold exactly
        // the faked coordinates, with a delta of 0.0.
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 1 } }
        assertEquals(31.25, sent.remark!!.latitude, 0.0)
        assertEquals(121.5, sent.remark!!.longitude, 0.0)
        // The tap goes to the bubble container of the sent message's row; the viewer it starts
        // must not be finishing after setup.
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOf(sent))!!.itemView
            .findViewById<View>(R.id.rl_item_chat_style_container).performClick()
        val map = shadowOf(chat).nextStartedActivity
        assertEquals(MapSeeLocationActivity::class.java.name, map.component!!.className)
        assertTrue(!Robolectric.buildActivity(MapSeeLocationActivity::class.java, map).setup().get().isFinishing)
    }
}
