/*
 * Walks two add-member flows of the drive screens. The main auth screen opens
 * ZenreZoAddMemberActivity, and a folder's participation screen opens
 * ParticipationAddMemberActivity. In each flow, the toolbar's first entry starts the add screen
 * and pick() answers its member picker with department 31. The bottom button then saves and
 * finishes, and the add screen's result is relayed back to the first screen, whose adapter must
 * then hold the new entry. signIn sets the user and an enterprise with department 31, and clear
 * undoes both after each test.
 */
package com.pelnono.work.zenrezo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.ParticipationAddMemberActivity
import com.pelnono.work.zenrezo.ui.ZenreZoAddMemberActivity
import com.pelnono.work.zenrezo.ui.ZenreZoMainAuthActivity
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthActivity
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

/** Adding members from the drive's screens: the toolbar's add entry, the member picker, done saves on the server and the row joins the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AddMemberTest {
    @After
    fun clear() {
        BusinessUtil.instance.setEnterpriseTable(null)
        AppSandbox.clearInstance()
    }

    /**
     * Runs up to 500 rounds of 20 ms, about ten seconds, pumping the main looper until the
     * condition holds; once it holds, the remaining rounds do nothing.
     */
    private fun idle(until: () -> Boolean) = repeat(500) { if (!until()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    /** Clicks row [i] of a laid-out list. */
    private fun RecyclerView.click(i: Int) {
        // Lays the list out at 1000 by 2000 so it has child views. getChildAt counts attached
        // children, so index i matches adapter position i only while the list sits at its top.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
        getChildAt(i).performClick()
    }

    private fun signIn() {
        // The object that useStandIn returns takes the user with id 7 and a key.
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        BusinessUtil.instance.setEnterpriseTable(EnterpriseTable().apply {
            id = 9; departments = arrayListOf(DepartmentsBean().apply { id = 31; name = "Sales" })
        })
    }

    /** The picker answers with department 31. */
    private fun pick(screen: Activity, list: RecyclerView) {
        // Row 0 of the add screen must start EnterpriseSelectHybridActivity. The picker itself is
        // not run; its answer is one ContactEntity for 31 with roleType 1.
        list.click(0)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseSelectHybridActivity::class.java.name, picker.intent.component?.className)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("data", arrayListOf(ContactEntity(31).apply { roleType = 1 })))
    }

    @Test
    fun aDriveManagerIsAddedFromTheMainAuthScreen() {
        signIn()
        val auth = Robolectric.buildActivity(ZenreZoMainAuthActivity::class.java).setup().get()
        // Clicks row 0 of the toolbar's list, which is expected to start the add screen for a
        // result.
        auth.toolbar!!.b!!.g.click(0)
        val asked = shadowOf(auth).nextStartedActivityForResult
        val add = Robolectric.buildActivity(ZenreZoAddMemberActivity::class.java, asked.intent).setup().get()
        pick(add, add.findViewById(R.id.baseRecyclerView))
        // The bottom button saves the pick, and idle then waits until the screen finishes.
        add.b.tvBottomBtn.performClick()
        idle { add.isFinishing }
        // Relays the add screen's own result code and intent, so the assertions check what it
        // actually returned.
        shadowOf(auth).receiveResult(asked.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        assertEquals(listOf(31L), auth.mainAuthAdapter.list.single().objectList.map { it.id })
        // Exactly one stored permission record may mention 31 anywhere in its JSON text.
        assertEquals(1, Backend.store.list("enterprise/zenrezopermission").count { it.toString().contains("31") })
    }

    @Test
    fun aParticipantIsAddedFromAFoldersParticipationScreen() {
        signIn()
        // A directory resource res-9 is passed as extra_data_model, and the added entry must carry
        // it as resourceId.
        val folder = ResourceTable().apply { rid = "res-9"; name = "plans"; isDir = true }
        val auth = Robolectric.buildActivity(ZenreZoParticipationAuthActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ZenreZoParticipationAuthActivity::class.java).putExtra("extra_data_model", folder)).setup().get()
        auth.toolbar!!.b!!.g.click(0)
        val asked = shadowOf(auth).nextStartedActivityForResult
        val add = Robolectric.buildActivity(ParticipationAddMemberActivity::class.java, asked.intent).setup().get()
        // This add screen fills menuItems only after its own load, so the test waits for them
        // before picking.
        idle { add.menuItems.isNotEmpty() }
        pick(add, add.findViewById(R.id.baseRecyclerView))
        add.b.tvBottomBtn.performClick()
        idle { add.isFinishing }
        shadowOf(auth).receiveResult(asked.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        val added = auth.prPermissionAdapter.list.single()
        assertEquals("res-9" to listOf(31L), added.resourceId to added.grantees.map { it.id })
    }
}
