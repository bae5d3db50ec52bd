/*
 * Hands two applications to the manage screen through its intent and checks that the adapter lists
 * them in the order given. It then calls the item click listener directly for the second row and
 * reads the started intent off the shadow. That intent must target the permission screen and carry
 * the app's code.
 */
package com.pelnono.work.ui

import android.content.Intent
import com.pelnono.base.AppSandbox
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity
import com.pelnono.work.ui.activity.WorkBenchAppManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Managing workbench applications: the apps handed over are listed, and an app opens its permission screen with its code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class WorkBenchAppManageScreenTest {

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun anAppOpensItsPermissionScreen() {
        // Order matters: the assertion below expects the names in this order, and row 1 is
        // "Inner".
        val apps = arrayListOf(
            ApplicationInfo().apply { appId = "external_contacts"; name = "Contacts" },
            ApplicationInfo().apply { appId = "work_inner"; name = "Inner" },
        )
        // The list goes in under the "extra_data_list" key.
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkBenchAppManageActivity::class.java).putExtra("extra_data_list", apps)
        val screen = Robolectric.buildActivity(WorkBenchAppManageActivity::class.java, intent).setup().get()
        assertEquals(listOf("Contacts", "Inner"), screen.mAdapter.list.map { it.name })

        // Calls the listener directly instead of clicking a laid-out view. The `!!` fails the test
        // if the adapter has no listener.
        screen.mAdapter.itemClickListener!!.invoke(screen.mRlvView, screen.mAdapter.list[1], 1)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PropertyPermissionManageActivity::class.java.name, opened.component?.className)
        // The second app must be sent with code 1001; the default of -1 shows up if the extra is
        // missing.
        assertEquals(1001, opened.getIntExtra("data", -1))
    }
}
