/*
 * Fills the user database with two staff-size entries and opens the size picker with 71
 * preselected. It waits until the adapter lists both entries. It then taps the second entry and
 * the toolbar action, checking the selection moves to 72 and comes back under "SIZE_ID" with
 * RESULT_OK. MMKV and the sandbox are cleared afterwards.
 */
package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.work.ui.activity.BusinessSizeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Creating an enterprise: the staff-size picker lists the size dictionary and hands the tapped size back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EnterpriseCreateChoicesTest {

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * Builds a dictionary row of codeType 7, the type the size entries use in these tests.
     */
    private fun size(id: Int, name: String) = DictionarieInfo().apply { this.id = id; codeType = 7; this.name = name }

    @Test
    fun theTappedSizeComesBackUnderSizeId() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit(Callable {
            UserDb.instance().dictionarieInfoDao().insert(size(71, "1-50"), size(72, "51-200"))
        }).get()
        val intent = Intent(RuntimeEnvironment.getApplication(), BusinessSizeActivity::class.java).putExtra("sizeId", 71)
        val screen = Robolectric.buildActivity(BusinessSizeActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper without sleeping until both rows arrive or 10 seconds pass.
        while (screen.adapter.list.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("1-50", "51-200"), screen.adapter.list.map { it.name })
        // The "sizeId" extra of 71 preselects the first row.
        assertEquals(71, screen.adapter.sizeId)

        screen.adapter.itemClickListener!!.invoke(screen.window.decorView, screen.adapter.list[1], 1)
        assertEquals(72, screen.adapter.sizeId)
        screen.bottomToolBar!!.btnActionListener!!.invoke()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The key going in is "sizeId", but the result comes back under "SIZE_ID".
        assertEquals(72, shadowOf(screen).resultIntent.getIntExtra("SIZE_ID", -1))
    }
}
