/*
 * Seeds four resident records in the Backend store: three for house h-1 and one for h-2. It then
 * opens the owner manager screen for h-1 and waits until its adapter holds rows. The adapter must
 * list only h-1's residents, with the type-3 record ahead of the type-1 record and the record with
 * a non-zero endTime last.
 */
package com.pelnono.componet_zalratec

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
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
import server.Backend
import server.useStandIn

/** A house's residents, from the community server: the owner first, then by type, the expired last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class PropertyOwnersTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun theHousesResidentsOwnerFirstExpiredLast() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // Each triple is (ownerName, residentType, endTime). "next door" has type 3 like "owner",
        // so only the houseId filter keeps it off h-1's list.
        listOf(Triple("member", 1, 0L), Triple("owner", 3, 0L), Triple("expired", 2, 1L), Triple("next door", 3, 0L)).forEach { (name, type, end) ->
            Backend.store.add("deviceservice/resident/ownerresident", JsonObject().apply {
                addProperty("houseId", if (name == "next door") "h-2" else "h-1")
                addProperty("ownerName", name); addProperty("residentType", type); addProperty("endTime", end)
            })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PropertyOwnerManagerActivity::class.java)
            .putExtra("extra_data_model", HouseNumEntity().apply { id = "h-1" })
        val screen = Robolectric.buildActivity(PropertyOwnerManagerActivity::class.java, intent).setup().get()
        // The loop idles the looper and sleeps 20 ms only while the adapter list is still empty,
        // for at most 500 rounds.
        repeat(500) { if (screen.visitorMemberAdapter.list.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The expired record was stored with residentType 2 but is expected back as 100. It is
        // also expected last, after the type-3 and type-1 rows.
        assertEquals(listOf("owner" to 3, "member" to 1, "expired" to 100), screen.visitorMemberAdapter.list.map { it.ownerName to it.residentType })
    }
}
