/*
 * Exercises RecycleBinViewModel against the in-process Backend: listing the bin, recovering one
 * row and recovering several rows in one request. Each test signs a user in, sets App's Gson and
 * calls one view model method. It then waits on the LiveData that method fills and checks either
 * the parsed rows or what the Backend recorded.
 */
package com.pelnono.work.zenrezo

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.viewmodel.RecycleBinViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/** The recycle bin lists what was thrown away, hands back the row it recovered and recovers chosen rows in one batch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RecycleBinTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    /**
     * Idles the main looper and checks done up to 150 times, sleeping 20 ms between rounds. A
     * result that never arrives leaves the caller's assertion to fail after about three seconds,
     * so the test does not hang.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun listAndRecover() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = Gson()  // injected by Hilt in the running app
        Backend.store.add("favorites-ep/recyclebin", JsonObject().apply {
            addProperty("recycleId", "r-9"); addProperty("rid", "file-9"); addProperty("ownerId", 0); addProperty("filesCount", 2)
        })
        val model = RecycleBinViewModel()
        model.loadRecycleBinList()
        idleUntil { model.recycleBinList.value != null }
        val row = model.recycleBinList.value!!.single { it.recycleId == "r-9" }
        // filesCount is compared as a Long, so the stored integer 2 has to arrive as 2L for the
        // pairs to be equal.
        assertEquals("file-9" to 2L, row.rid to row.filesCount)

        model.recover(row)
        idleUntil { model.recoveredModel.value != null }
        // assertSame, not assertEquals, so the view model must post back the very object that was
        // passed to recover.
        assertSame(row, model.recoveredModel.value)
    }

    @Test
    fun aBatchRecoverSendsEveryChosenRow() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = Gson()
        val model = RecycleBinViewModel()
        model.batchRecover(arrayListOf(RecycleBinModel().apply { recycleId = "r-1"; rid = "a" }, RecycleBinModel().apply { recycleId = "r-2"; rid = "b" }))
        idleUntil { model.batchRecoverResult.value != null }
        assertEquals(true, model.batchRecoverResult.value)
        // The batch is checked through what the Backend stored under batchrecover: one record per
        // chosen row, in the order given.
        assertEquals(listOf("r-1" to "a", "r-2" to "b"), Backend.store.list("favorites-ep/recyclebin/batchrecover").map { it.ci("recycleId").text() to it.ci("rid").text() })
    }
}
