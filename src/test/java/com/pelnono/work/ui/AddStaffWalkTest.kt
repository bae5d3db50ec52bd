package com.pelnono.work.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.EnterpriseQrCodeActivity
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.ui.activity.EnterpriseStaffAddMenuActivity
import com.pelnono.work.ui.activity.SearchAddressBookActivity
import com.pelnono.work.ui.activity.SearchNetWorkContactsActivity
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
import com.pelnono.work.utils.BusinessUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** Adding staff from the address book (home tab, or the workbench's screen): the add-member menu's two ways, walked as the app offers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AddStaffWalkTest {
    companion object {
        /**
         * Backend.start runs once for the class, and the router is cleared here as well as after
         * every test in clearApp.
         */
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            // This extra member is the one the picker test later selects by userId 8.
            enterpriseInfo.personnels.add(PersonnelsBean().apply { id = 80; userId = 8; departmentId = 0 })
        })
    }

    @After
    fun clearApp() {
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Thirty rounds of idling the main looper with 20 ms sleeps (about 600 ms) give posted work
     * and background answers time to land.
     */
    private fun settle(): Unit = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Reads the adapter of the popup window most recently shown by the application; the cast is
     * unchecked because the generic type is erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun popMenu() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus).adapter as BaseNormalAdapter<BottomActionItemModel>

    /** Clicks the address book's add-member icon; gives the menu it pops up. */
    private fun addMemberMenu(book: EnterpriseDepartmentFragment): BaseNormalAdapter<BottomActionItemModel> {
        // Calls the toolbar's click listener directly with an entry for the add-member icon glyph
        // at position 0, instead of tapping the view.
        book.toolbar!!.itemClickListener!!.invoke(book.requireView(), HeadEntity(book.getString(R.string.iconfont_add_member)), 0)
        return popMenu()
    }

    @Test
    fun theInviteMenuOpensEachWayToInvite() {
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        settle()
        val menu = addMemberMenu(home.currentFragment() as EnterpriseDepartmentFragment)
        // The menu offers exactly two ways, index 1 (pick staff, used in the other test) and index
        // 2 (invite).
        assertEquals(listOf(1, 2), menu.list.map { it.index })
        // The entry with index 2 sits at list position 1.
        menu.itemClickListener!!.invoke(home.window.decorView, menu.list.single { it.index == 2 }, 1)
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(EnterpriseStaffAddMenuActivity::class.java.name, started.intent.component!!.className)
        // The invite screen is started for a result under request code 73.
        assertEquals(73, started.requestCode)

        val invite = Robolectric.buildActivity(EnterpriseStaffAddMenuActivity::class.java, started.intent).setup().get()
        // Each invite row is clicked in turn and checked against the screen it must start;
        // nextStartedActivity removes the record it returns, so each pass sees only its own
        // launch.
        for ((row, screen) in listOf(invite.b.externalAddBynameLlyt to SearchNetWorkContactsActivity::class.java,
            invite.b.externalMyQrcodeLlyt to EnterpriseQrCodeActivity::class.java,
            invite.b.externalAddByphoneLlyt to SearchAddressBookActivity::class.java)) {
            row.performClick()
            settle()
            assertEquals(screen.name, shadowOf(invite).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun staffPickedInsideAreAddedTheWayChosen() {
        val home = AppStart.run().last() as WorkHomeTabActivity
        // startContainerActivity only records an intent on the home shadow, and the container is
        // then built from that intent.
        ContainerActivity.startContainerActivity(home, EnterpriseDepartmentFragment::class.java.canonicalName)
        val container = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        // The container holds exactly one fragment, the address book, so single() finds it.
        val menu = addMemberMenu(container.supportFragmentManager.fragments.single() as EnterpriseDepartmentFragment)
        menu.itemClickListener!!.invoke(container.window.decorView, menu.list.single { it.index == 1 }, 0)
        val started = shadowOf(container).nextStartedActivityForResult
        assertEquals(EnterpriseSelectStaffActivity::class.java.name, started.intent.component!!.className)
        // The staff picker is started for a result under request code 101.
        assertEquals(101, started.requestCode)

        val picker = Robolectric.buildActivity(EnterpriseSelectStaffActivity::class.java, started.intent).setup().get()
        settle()
        assertTrue("the picker waits for a choice", !picker.isFinishing)
        val list = picker.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Measuring and laying out the list at a fixed 480 by 800 makes the RecyclerView bind its
        // rows, so the member's view holder can be found by adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val row = (list.adapter as EnterpriseSelectBaseAdapter).getDatas().indexOfFirst { it.userId == 8L }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Confirming the choice pops a second menu that asks how the picked staff should be added.
        picker.bottomToolBar!!.btnActionListener!!.invoke()
        settle()
        val way = popMenu()
        // Choosing way 2 sets the picker's result and finishes it.
        way.itemClickListener!!.invoke(picker.window.decorView, way.list.single { it.index == 2 }, 0)
        assertTrue(picker.isFinishing)

        // Delivers the picker's result to the container as if the started activity had returned;
        // the recorded intent ties it to request code 101.
        shadowOf(container).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val end = System.currentTimeMillis() + 10_000
        // The add request is sent asynchronously, so this polls for up to 10 seconds until a
        // department record carrying userIds is stored.
        while (Backend.store.list("enterprise/department").none { it.has("userIds") } && System.currentTimeMillis() < end) settle()
        val sent = Backend.store.list("enterprise/department").last { it.has("userIds") }
        assertEquals(listOf(8L), sent.getAsJsonArray("userIds").map { it.asLong })
        // The request carries type 2, the same number as the chosen way's index.
        assertEquals(2, sent.get("type").asInt)
    }
}
