package com.pelnono.work.ui

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.ui.activity.SwitchEnterpriseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** Switching enterprise: the server's identities are listed, the user's own enterprises first, then those where they are staff. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SwitchEnterpriseScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * Builds one identity record as a JsonObject, holding the enterprise's name and owner and user
     * 7's personnel status.
     */
    private fun identity(name: String, owner: Long, status: Int) = Gson().toJsonTree(mapOf(
        "enterprise" to mapOf("name" to name, "owner" to owner),
        "personnel" to mapOf("userId" to 7, "status" to status)
    )) as JsonObject

    @Test
    fun ownEnterprisesComeFirstAndStaffOnlyWhenActive() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.mmkv.encode("ENTERPRISELIST", Gson().toJson(EnterpriseLoginEntity()))
        listOf(identity("Joined", 1, 2), identity("Left", 1, 1), identity("Mine", 7, 2))
            .forEach { Backend.store.add("enterprise/enterprise/enterpriseidentitie", it) }

        val screen = Robolectric.buildActivity(SwitchEnterpriseActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds until the adapter is filled from the server reply.
        while (screen.adapter.list.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Mine, owned by user 7, comes first with type 99. Joined, with status 2, follows with
        // type 0. Left, with status 1, is not listed.
        assertEquals(listOf("Mine" to 99, "Joined" to 0), screen.adapter.list.map { it.enterprise!!.name to it.type })
    }
}
