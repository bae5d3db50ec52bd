/*
 * Checks that the participation screen for one resource lists only the participant rows of that
 * resource. The test signs a user in on the app's HTTP stack, which is pointed at the in-process
 * Backend. It stores two participation rows for different resources and opens
 * ZenreZoParticipationAuthActivity with a ResourceTable extra. It then pumps the main looper until
 * the adapter fills and compares the prIds it holds.
 */
package com.pelnono.work.zenrezo

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn

/** A resource's participation screen lists the members taking part in that resource only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ParticipationTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun theResourcesParticipantsAreListed() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // Each row belongs to a different resource, so the assertion can tell filtering apart from
        // listing everything. Only pr-1 belongs to res-5.
        listOf("pr-1" to "res-5", "pr-2" to "res-6").forEach { (pr, res) ->
            Backend.store.add("favorites-ep/participation/get/resouce/permission", JsonObject().apply {
                addProperty("prId", pr); addProperty("resourceId", res); addProperty("title", pr)
            })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenreZoParticipationAuthActivity::class.java)
            .putExtra("extra_data_model", ResourceTable().apply { rid = "res-5"; name = "plans" })
        val screen = Robolectric.buildActivity(ZenreZoParticipationAuthActivity::class.java, intent).setup().get()
        // The list fills only after the request answers, so the looper is idled with 20 ms pauses
        // for up to 500 rounds, about ten seconds, while the list stays empty. If it is still
        // empty after that, the assertion below fails.
        repeat(500) { if (screen.prPermissionAdapter.list.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(listOf("pr-1"), screen.prPermissionAdapter.list.map { it.prId })
    }
}
