/*
 * Walks the school screens of the work module under Robolectric, one screen to the next: class
 * list to member list, member list to the batch editor, and a plain host to the class teacher
 * registration. Tests that need server data store resident records in Backend.store before
 * building the screen and call settle() so replies reach the main thread. Started activities are
 * read back from the shadow, built from that intent, and answered with receiveResult where a
 * result is expected. clearApp turns boss permission off and clears the app instance after each
 * test.
 */
package com.pelnono.work.ui.activity.school

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.HeadEntity
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.activity.SchoolClassOwnerRegActivity
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.componet_zalratec.model.entity.StructEntity
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.WorkMutiModifyUserInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/** My school: a class opens its member list, the list offers the next add, a class teacher registers and the members are edited together. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SchoolClassScreensTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() {
        // Boss permission is held on a shared singleton, so a value set by one test would
        // otherwise carry into the next.
        PropertyPermissionUtils.instance.setBossPermission(false)
        AppSandbox.clearInstance()
    }

    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Builds a HouseNumEntity with the given id, num "Class 1" and parentId g1; the same helper
     * makes the entity the class list opens with and the entities that are clicked.
     */
    private fun house(id: String) = HouseNumEntity().apply { this.id = id; num = "Class 1"; parentId = "g1" }

    @Test
    fun aClassOpensItsMemberList() {
        App.instance.useStandIn()
        // The school's id s1 is what the member list is expected to receive as extra_community_id.
        val school = CommunityEntity().apply { id = "s1"; structList = arrayListOf(StructEntity()) }
        val intent = Intent(App.instance, SchoolOwnerManagerActivity::class.java)
            .putExtra("data", school).putExtra("extra_data_model", house("g1"))
        val screen = Robolectric.buildActivity(SchoolOwnerManagerActivity::class.java, intent).setup().get()

        // Calls the class adapter's click listener with class h1 at position 0, as a tap on that
        // row would.
        screen.houseNumAdapter.itemClickListener!!.invoke(screen.window.decorView, house("h1"), 0)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SchoolMemberOwnerManagerActivity::class.java.name, next.component?.className)
        // The clicked class h1, not the g1 entity the screen was opened with, is passed on as
        // extra_data_model.
        assertEquals("h1", (next.getSerializableExtra("extra_data_model") as HouseNumEntity).id)
        assertEquals("s1", next.getStringExtra("extra_community_id"))
    }

    @Test
    fun aClassWithItsTeacherOffersAddingMembers() {
        App.instance.useStandIn()
        // Boss permission is turned on for this test only and is reset in clearApp.
        PropertyPermissionUtils.instance.setBossPermission(true)
        // One resident in class h2 with residentType 3; the member list is expected to show
        // exactly this resident by ownerName.
        Backend.store.add("deviceservice/resident/ownerresident", JsonObject().apply {
            addProperty("id", "t1"); addProperty("houseId", "h2"); addProperty("ownerName", "Ms Li"); addProperty("residentType", 3)
        })
        val intent = Intent(App.instance, SchoolMemberOwnerManagerActivity::class.java)
            .putExtra("extra_community_id", "s1").putExtra("extra_data_model", house("h2"))
        val screen = Robolectric.buildActivity(SchoolMemberOwnerManagerActivity::class.java, intent).setup().get()
        settle()

        assertEquals(listOf("Ms Li"), screen.visitorMemberAdapter.list.map { it.ownerName })
        // The bottom toolbar must hold exactly one menu, whose text is the add_member string
        // resource id.
        assertEquals(listOf(com.pelnono.work.R.string.add_member), screen.bottomToolBar!!.bottomMenus.map { it.text })
    }

    @Test
    fun theClassMembersAreEditedTogether() {
        App.instance.useStandIn()
        // Member m1 of class h4 is stored before the list opens; its ownerName is later checked
        // for the edited value.
        Backend.store.add("deviceservice/resident/ownerresident", JsonObject().apply {
            addProperty("id", "m1"); addProperty("houseId", "h4"); addProperty("ownerName", "Tom"); addProperty("ownerAvatar", "f1"); addProperty("residentType", 8)
        })
        val intent = Intent(App.instance, SchoolMemberOwnerManagerActivity::class.java)
            .putExtra("extra_community_id", "s1").putExtra("extra_data_model", house("h4"))
        val members = Robolectric.buildActivity(SchoolMemberOwnerManagerActivity::class.java, intent).setup().get()
        // Clicking toolbar position 0 with an empty HeadEntity is expected to start
        // WorkMutiModifyUserInfoActivity.
        members.toolbar!!.itemClickListener!!.invoke(members.window.decorView, HeadEntity(""), 0)
        val next = shadowOf(members).nextStartedActivity
        assertEquals(WorkMutiModifyUserInfoActivity::class.java.name, next.component?.className)

        // The batch editor is built from the started intent, so it gets the same community and
        // class extras.
        val screen = Robolectric.buildActivity(WorkMutiModifyUserInfoActivity::class.java, next).setup().get()
        settle()
        // getCurrentDatList must hold a single member. Clicking its owner name starts an editor
        // for a result, which is answered with extra_content set to Tommy.
        screen.batchEditUserAdapter.ownerNameClickListener!!.invoke(screen.getCurrentDatList().single())
        val editor = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", "Tommy"))
        // Saving is expected to send the renamed member to the Backend and finish the editor; the
        // store lookup then reads m1's ownerName.
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        settle()

        assertTrue(screen.isFinishing)
        assertEquals("Tommy", Backend.store.list("deviceservice/resident/ownerresident").single { it.ci("id").text() == "m1" }.ci("ownerName").text())
    }

    @Test
    fun aNewClassTeacherIsRegistered() {
        App.instance.useStandIn()
        // A bare Activity is enough as the host, since only the intent and request code it starts
        // are checked.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SchoolClassOwnerRegActivity.startActivityForResult(host, "s1", "h3", "Class 3")
        val started = shadowOf(host).nextStartedActivityForResult
        // The static starter must use request code 10521 for the registration screen.
        assertEquals(10521, started.requestCode)

        val reg = Robolectric.buildActivity(SchoolClassOwnerRegActivity::class.java, started.intent).setup().get()
        reg.findViewById<EditText>(R.id.et_reg_name).setText("Mr Wang")
        reg.findViewById<EditText>(R.id.et_reg_phone).setText("13800000000")
        // Submitting with name and phone filled is expected to finish the screen with RESULT_OK
        // once settled.
        reg.findViewById<android.view.View>(R.id.btn_reg_submit).performClick()
        settle()

        assertTrue(reg.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reg).resultCode)
    }
}
