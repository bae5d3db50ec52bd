/*
 * Checks that ShareResViewModel.loadShareRecords, given an owner and a prId, fills shareRecords
 * with only the matching record from the Backend. That record keeps its title, signature and view
 * count.
 */
package com.pelnono.work.zenrezo

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.zenrezo.viewmodel.ShareResViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn

/** The share records of one resource: only that resource's shares, with their links and counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShareRecordsTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun recordsOfOneResource() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // Both records have ownerId 5, so only the prId separates them. A result that contains
        // photos would mean the prId was ignored.
        listOf("pr-1" to "plans", "pr-2" to "photos").forEach { (pr, title) ->
            Backend.store.add("favorites-ep/shared", JsonObject().apply {
                addProperty("ownerId", 5); addProperty("prId", pr); addProperty("title", title)
                addProperty("signature", "sig-$pr"); addProperty("views", 3)
            })
        }
        val model = ShareResViewModel()
        model.loadShareRecords(5, "pr-1")
        // return@repeat ends only the current round, not the loop, so once records arrive the
        // remaining rounds keep idling without sleeping.
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); if (model.shareRecords.value != null) return@repeat; Thread.sleep(20) }
        // The view count is compared as 3L, so the stored integer must arrive as a Long.
        assertEquals(listOf(Triple("plans", "sig-pr-1", 3L)), model.shareRecords.value?.map { Triple(it.title, it.signature, it.views) })
    }
}
