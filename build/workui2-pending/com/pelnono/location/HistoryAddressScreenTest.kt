package com.pelnono.location

import android.os.Looper
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.user.db.LocationDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The address history: places kept in the location database are listed under the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HistoryAddressScreenTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun keptPlacesAreListed() {
        Executors.newSingleThreadExecutor().submit(Callable {
            LocationDb.instance().locationDao().insert(LocationTable().apply { locationId = 903; name = "Pier 3"; latitude = 31.2; longitude = 121.5 })
        }).get()
        val screen = Robolectric.buildActivity(HistoryAddressActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (screen.adapter.list.none { it.name == "Pier 3" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(screen.adapter.list.any { it.name == "Pier 3" })
        assertEquals(View.VISIBLE, screen.b.llHistoryContainer.visibility)
    }
}
