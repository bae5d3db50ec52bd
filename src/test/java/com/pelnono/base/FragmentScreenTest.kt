/*
 * Signs in an enterprise with an added department (id 11, "Sales") holding one person (user 8),
 * then runs the app start up to the work home. On the home it opens the directory tab and waits
 * for the department rows built off the main thread. Tapping the Sales row must start
 * ContainerActivity; that intent is then built into a screen, and its department fragment must
 * show the name "Sales" as its title and list only user 8. Teardown clears MMKV, the App holder
 * and the router, in that order.
 */
package com.pelnono.base

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** A fragment screen on BaseFragment: the directory tab's department row opens the department under its own toolbar, listing its staff. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class FragmentScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            enterpriseInfo.departments.add(DepartmentsBean().apply { id = 11; name = "Sales" })
            // The person's id is 21 and its user id is 8; the staff check below expects the user
            // id.
            enterpriseInfo.personnels.add(PersonnelsBean().apply { id = 21; userId = 8; departmentId = 11; name = "Wu" })
        })
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** Lets the fragment's list rebuild (IO, then main) finish. */
    private fun settle(until: () -> Boolean) {
        // Up to 250 rounds of a 20 ms sleep plus a main-looper idle, about 5 seconds in all. Once
        // the condition holds, the remaining rounds do nothing, and the condition is not checked
        // again after the last round.
        repeat(250) { if (!until()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
    }

    private fun title(fragment: EnterpriseDepartmentFragment) = fragment.toolbar!!.b!!.i.text.toString()

    @Test
    fun aDepartmentRowOpensItsScreenWithItsTitleAndStaff() {
        // The last screen of the start sequence is taken as the work home.
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        shadowOf(Looper.getMainLooper()).idle()
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        assertEquals(book.getString(R.string.app_address_book), title(book))
        // Waits until at least one department row (type 1) is in the adapter.
        settle { book.adapter.list.any { it.type == 1 } }
        val row = book.adapter.list.indexOfFirst { it.type == 1 && it.departId == 11L }
        val list = book.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The list is given a fixed 480×800 size so that the row's view holder exists and can be
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        // The click only records the intent, so the container screen is built from it by hand.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(ContainerActivity::class.java, opened).setup().get()
        // The container is expected to host exactly one fragment, the department screen.
        val department = screen.supportFragmentManager.fragments.single() as EnterpriseDepartmentFragment
        settle { department.adapter.list.isNotEmpty() }
        assertTrue(department.isResumed && department.requireView().isShown)
        assertEquals("Sales", title(department))
        // Only the staff rows (type 2) are checked, and they must hold just the user id 8 added in
        // signIn.
        assertEquals(listOf(8L), department.adapter.list.filter { it.type == 2 }.map { it.userId })
    }
}
