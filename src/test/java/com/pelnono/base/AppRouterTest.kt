/*
 * Checks that AppRouter.openChatDetail starts ChatActivity with its user id, chat type and name
 * extras. routeFromThisApp first points the router at this test's WorkApp, which registers the
 * route tables. The started intent is then read from the shadow application.
 */
package com.pelnono.base

import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AppRouter opens screens by the routes the app registers at start, with the extras they read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AppRouterTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun aChatOpensOnItsRouteWithTheChatsExtras() {
        AppSandbox.routeFromThisApp()
        AppRouter.openChatDetail(55L, 2, "Ann")
        // nextStartedActivity returns the intent the router handed to the application's
        // startActivity.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(started.component!!.className.endsWith("ChatActivity"))
        assertEquals(55L, started.getLongExtra("extra_user_id", 0))
        assertEquals(2, started.getIntExtra("chatType", 0))
        assertEquals("Ann", started.getStringExtra("name"))
    }
}
