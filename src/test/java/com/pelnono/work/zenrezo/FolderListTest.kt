package com.pelnono.work.zenrezo

import android.content.Intent
import android.os.Looper
import app.config.DriveConfig
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.webview.WebActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.ZenreZoListActivity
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

/** A folder lists what the server holds in it, pinned first, then by first letter, "#" last; a file opens in the preview page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class FolderListTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun aFolderListsItsContentSortedAndAFileOpensItsPreview() {
        // A signed-in user is set before the screen loads.
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; account = "13800000007" }
        // The stand-in lists the resources whose parentRid is the folder's rid.
        listOf("beta.txt" to false, "Alpha" to true, "2020.doc" to false, "zeta" to false).forEach { (name, dir) ->
            Backend.store.add(server.Drive.RESOURCES, JsonObject().apply {
                addProperty("parentRid", "root"); addProperty("name", name); addProperty("isDir", dir)
                // Only "zeta" is pinned. Each location is "files/" plus the name, which the
                // preview URL is checked against.
                addProperty("isTop", name == "zeta"); addProperty("location", "files/$name")
            })
        }
        val folder = ResourceTable().apply { rid = "root"; name = "Docs"; isDir = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenreZoListActivity::class.java).putExtra("extra_data_model", folder)
        val screen = Robolectric.buildActivity(ZenreZoListActivity::class.java, intent).setup().get()
        // Waits for at most 500 rounds of looper idle plus 20 ms, skipping the wait once all four
        // rows are loaded. It does not fail on its own if the rows never arrive.
        repeat(500) { if (screen.adapter.list.size < 4) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Pinned "zeta" comes first. "Alpha" and "beta.txt" follow by first letter, whatever their
        // case, and "2020.doc", which starts with a digit, is last.
        assertEquals(listOf("zeta", "Alpha", "beta.txt", "2020.doc"), screen.adapter.list.map { it.name })

        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.pelnono.work.R.id.baseRecyclerView)
        // Measuring with unspecified specs and then laying out 1000 by 2000 px creates the view
        // holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 2 is "beta.txt" in the order asserted above.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val preview = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, preview.component?.className)
        // The preview URL is the drive's media URL followed by the resource's location.
        assertEquals(DriveConfig.mediaUrl + "files/beta.txt", preview.getStringExtra(WebActivity.EXTRA_URL))
    }
}
