/*
 * Walks authorisation jobs that start from PropertyPermissionManageActivity or from a member
 * screen opened directly, against the Backend server. Rows of a list open a bottom sheet, whose
 * entries are tapped by label with pick, and the member screen's rows lead to role, scope and
 * rights sub-screens followed with follow and row. Each sub-screen's result is passed back by hand
 * with receiveResult before the member screen is saved. Saving is confirmed by polling with
 * ChatWalk.until until the screen's result or the expected store record appears. Each test then
 * reads the stored permission record's types, role or scope keys.
 */
package com.pelnono.work.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivity
import com.pelnono.device.activity.ChooseDeviceOfAuthActivity
import com.pelnono.work.auth.activity.CommunityBaseInfoAuthManageActivity
import com.pelnono.work.auth.activity.CommunityOwenAuthManageActivity
import com.pelnono.work.auth.activity.InternalLineManageScopeActivity
import com.pelnono.work.auth.activity.MemberRoleActivity
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity
import com.pelnono.work.auth.activity.PropertyManageScopeActivity
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity
import com.pelnono.work.auth.activity.SmartDeviceManageScopeActivity
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.ui.activity.ManagerPrivilegeScopeActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Backend
import server.ci
import server.same
import server.text
import start.StartHomeTest

/** Authorisation jobs walked from the permission manage list, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AuthWalkTest {
    /**
     * Router state is cleared through StartHomeTest once before the class and again after each
     * test.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() {
            Backend.start()
            StartHomeTest.clearRouter()
        }
    }

    @Before
    fun signedIn() {
        // The user's enterpriseId 9 and the enterprise table id 9 agree with the enterpriseId of
        // the device added in the smart-device test.
        App.instance.getUserInfo = GetUserInfo().apply { id = 102; account = "auth_walker"; enterpriseId = 9 }
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply { id = 9 })
    }

    @After
    fun clearApp() {
        // The enterprise table is reset to null so the next test sets it afresh.
        BusinessUtil.getInstance().setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun <A : Activity> follow(caller: Activity, type: Class<A>): A {
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component?.className)
        return Robolectric.buildActivity(type, started.intent).setup().get().also { settle() }
    }

    /** Taps the entry labelled [label] of the bottom sheet the screen just showed. */
    private fun pick(label: String) {
        // The sheet's RecyclerView has no child rows until it is measured and laid out, so it gets
        // an exact width of 480 and at most 800 in height; single then fails if no row, or more
        // than one, carries the label.
        val sheet = shadowOf(App.instance).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus)
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, 480, sheet.measuredHeight)
        (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }.single { it.text == label }.performClick()
    }

    /**
     * Saves a local user named U plus the id so list rows can show it, then adds a permission of
     * type 601 with scope 0 and returns the stored record for later checks.
     */
    private fun permissionOf(userId: Long): JsonObject {
        UserCheckUtils.instance.saveUser(User().apply { id = userId; this.userId = userId; nickName = "U$userId" })
        return Backend.store.add("enterprise/apppermission", JsonObject().apply {
            addProperty("permissionType", 601); addProperty("userId", userId.toString()); addProperty("appPermissionScope", 0)
        })
    }

    /**
     * The type extra selects which permission type the list shows; settle lets its first load
     * finish.
     */
    private fun openList(type: Int) = Robolectric.buildActivity(PropertyPermissionManageActivity::class.java,
        Intent(App.instance, PropertyPermissionManageActivity::class.java).putExtra("data", type)).setup().get().also { settle() }

    @Test
    fun aRoleChosenForAManagerIsSavedWithTheirPermission() {
        val record = permissionOf(81)
        val role = Backend.store.add("enterprise/apppermission/role", JsonObject().apply {
            addProperty("roleName", "Guard"); addProperty("enterpriseId", 9); addProperty("permissionType", 601)
        })
        // The role was added under enterprise 9 and type 601, matching the signed-in enterprise
        // and this list's type.
        val list = openList(601)
        // Tapping a list row opens the bottom sheet whose entries pick taps.
        list.permissionManageAdapter.onClickAction!!.invoke(list.permissionManageAdapter.list.single { it.userId == "81" })
        pick(list.getString(R.string.main_auth_manage2))
        val screen = follow(list, PropertyAddOrSetMemberAuthActivity::class.java)

        // The member row with value 9 opens the role chooser.
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), screen.permissionAdapter.list.single { it.value == 9 }, 0)
        val roles = follow(screen, MemberRoleActivity::class.java)
        val guard = roles.roleAdapter.list.single { it.roleName == "Guard" }
        // Choosing a role sets the role screen's result, which is then handed to the member
        // screen.
        roles.roleAdapter.itemClickListener!!.invoke(View(roles), guard, 0)
        shadowOf(screen).receiveResult(roles.intent, Activity.RESULT_OK, shadowOf(roles).resultIntent)

        screen.bottomToolBar!!.btnActionListener!!.invoke()
        // The takeIf block yields null until the member screen has set RESULT_OK, and
        // ChatWalk.until keeps polling on it until then.
        ChatWalk.until { shadowOf(screen).resultCode.takeIf { it == Activity.RESULT_OK } }
        // Reads the saved role from the same record object that permissionOf returned.
        assertEquals(role.ci("id").text(), record.ci("roleId").text())
    }

    @Test
    fun aManagerIsAddedFromTheListAndRemovedFromIt() {
        permissionOf(84)
        permissionOf(85)
        val list = openList(601)
        // The add entry of the list's bottom toolbar opens the member screen for a new manager.
        list.bottomToolBar!!.itemClickListener!!.invoke(View(list), BottomMenuEntity(R.string.iconfont_add_member, R.string.add_member), 0)
        val screen = follow(list, PropertyAddOrSetMemberAuthActivity::class.java)
        // The first row with value 1 opens a contact picker, whose answer is faked with contact
        // 83.
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), screen.permissionAdapter.list.first { it.value == 1 }, 0)
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(ContactEntity().apply { id = 83; roleType = 5 })))
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        ChatWalk.until { shadowOf(screen).resultCode.takeIf { it == Activity.RESULT_OK } }
        // The new manager is found in the store by user id 83 and permission type 601.
        assertTrue(Backend.store.list("enterprise/apppermission").any { same(it.ci("userId").text(), "83") && it.ci("permissionType").text() == "601" })

        // Removing 84 goes through the sheet's remove entry and then the confirm button of the
        // dialog it raises.
        list.permissionManageAdapter.onClickAction!!.invoke(list.permissionManageAdapter.list.single { it.userId == "84" })
        pick(list.getString(R.string.remove_auth_manage))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        // Waits until 84's row has left the list.
        ChatWalk.until { list.permissionManageAdapter.list.takeIf { l -> l.none { it.userId == "84" } } }
        // No record anywhere in the store may still carry user 84.
        assertTrue(Backend.store.all().none { it.ci("userId").text() == "84" })
        // Only 85 is expected, since the list was loaded before 83 was added and 84's row is the
        // one dropped.
        assertEquals(listOf("85"), list.permissionManageAdapter.list.map { it.userId })
    }

    @Test
    fun aCommunityUntickedInAManagersScopeLeavesItWithItsBuildings() {
        // Willow and Aspen are communities; Block 2 is a building inside Willow.
        val willow = Backend.store.add("deviceservice/community", JsonObject().apply { addProperty("communityName", "Willow Court") })
        val aspen = Backend.store.add("deviceservice/community", JsonObject().apply { addProperty("communityName", "Aspen Yard") })
        val block = Backend.store.add("deviceservice/housenum", JsonObject().apply { addProperty("num", "Block 2"); add("communityId", willow.ci("id")) })
        // The manager's scope starts as keys Willow/101, Block 2/105 and Aspen/101, with scope 1.
        val record = permissionOf(90).apply {
            addProperty("appPermissionScope", 1)
            add("appPermissionScopePkList", JsonArray().apply {
                for ((key, type) in listOf(willow to 101, block to 105, aspen to 101)) add(JsonObject().apply { add("id", key.ci("id")); addProperty("appPermissionScopePkType", type) })
            })
        }
        val list = openList(601)
        list.permissionManageAdapter.onClickAction!!.invoke(list.permissionManageAdapter.list.single { it.userId == "90" })
        pick(list.getString(R.string.main_auth_manage2))
        val screen = follow(list, PropertyAddOrSetMemberAuthActivity::class.java)
        // The member row with value 2 opens the property scope screen for type 601.
        val scope = row(screen, 2, PropertyManageScopeActivity::class.java)
        scope.b.communityScopeRow.performClick()
        val chooser = follow(scope, ChooseManageCommunityActivity::class.java)
        // The chooser loads its communities asynchronously, so the wait holds until Willow is
        // listed.
        val shown = ChatWalk.until { chooser.communityAdapter.list.takeIf { l -> l.any { same(it.id, willow.ci("id").text()) } } }
        val untick = shown.indexOfFirst { same(it.id, willow.ci("id").text()) }
        // Willow starts ticked from the record's keys, so this click unticks it.
        chooser.communityAdapter.itemClickListener!!.invoke(View(chooser), shown[untick], untick)
        settle()
        chooser.bottomToolBar!!.btnActionListener!!.invoke()
        // Results go back one level at a time: chooser to scope screen, then scope screen to
        // member screen.
        shadowOf(scope).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        shadowOf(screen).receiveResult(scope.intent, Activity.RESULT_OK, shadowOf(scope).resultIntent)

        screen.bottomToolBar!!.btnActionListener!!.invoke()
        ChatWalk.until { shadowOf(screen).resultCode.takeIf { it == Activity.RESULT_OK } }
        // Unticking Willow removes both Willow/101 and its building Block 2/105, so only Aspen/101
        // is left.
        assertEquals(listOf(aspen.ci("id").text() to "101"), keys(record))
        // The three records are removed from the shared store so later listings do not see them.
        Backend.store.remove(listOf(willow, aspen, block))
    }

    /** The member screen of a permission type as its list's add entry opens it, with [userId] picked as the member. */
    private fun addScreen(type: Int, userId: Long): PropertyAddOrSetMemberAuthActivity {
        // Uses the member screen's own startActivityForResult with the permission type, launched
        // from a bare activity.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        PropertyAddOrSetMemberAuthActivity.startActivityForResult(list, type)
        val screen = follow(list, PropertyAddOrSetMemberAuthActivity::class.java)
        // The first row with value 1 opens the contact picker; its answer is faked with the given
        // user, of role type 5.
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), screen.permissionAdapter.list.first { it.value == 1 }, 0)
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(ContactEntity().apply { id = userId; roleType = 5 })))
        return screen
    }

    /**
     * Taps the single row with the given value and follows the screen it opens.
     */
    private fun <A : Activity> row(screen: PropertyAddOrSetMemberAuthActivity, value: Int, type: Class<A>): A {
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), screen.permissionAdapter.list.single { it.value == value }, 0)
        return follow(screen, type)
    }

    /**
     * Saves, then polls the store until a record for the user appears; single fails if that user
     * has more than one.
     */
    private fun saved(userId: Long, screen: PropertyAddOrSetMemberAuthActivity): JsonObject {
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        return ChatWalk.until { Backend.store.list("enterprise/apppermission").filter { same(it.ci("userId").text(), "$userId") }.takeIf { it.isNotEmpty() } }.single()
    }

    /**
     * Pairs each scope key's id with its type, both as text, in stored order.
     */
    private fun keys(record: JsonObject) = (record.ci("appPermissionScopePkList") as JsonArray)
        .map { (it as JsonObject).let { k -> k.ci("id").text() to k.ci("appPermissionScopePkType").text() } }

    @Test
    fun theDevicesPickedAsASmartDeviceManagersScopeAreSavedAsScopeKeys() {
        // The device belongs to enterprise 9, the signed-in enterprise, so the chooser can list
        // it.
        val gate = Backend.store.add("device/device", JsonObject().apply { addProperty("enterpriseId", 9); addProperty("name", "Gate") })
        val screen = addScreen(1101, 86)
        val scope = row(screen, 2, SmartDeviceManageScopeActivity::class.java)
        // The specify cell opens the device chooser.
        scope.b.specifyScopeCell.performClick()
        val chooser = follow(scope, ChooseDeviceOfAuthActivity::class.java)
        val rows = chooser.b.baseRecyclerView
        // The chooser's rows exist only after measure and layout; the first row must show Gate,
        // and clicking it selects the device.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 800)
        (rows.getChildAt(0) as TextView).apply { assertEquals("Gate", text.toString()) }.performClick()
        chooser.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(scope).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        shadowOf(screen).receiveResult(scope.intent, Activity.RESULT_OK, shadowOf(scope).resultIntent)

        val record = saved(86, screen)
        // A specified device scope is saved as scope 1 with the device's id keyed as type 401.
        assertEquals("1", record.ci("appPermissionScope").text())
        assertEquals(listOf(gate.ci("id").text() to "401"), keys(record))
    }

    @Test
    fun anInternalLineManagersRightsOverAllLinesAreSaved() {
        val screen = addScreen(1001, 87)
        // Switching 4102 on and choosing the all-lines scope saves [4102] with scope 0 and no
        // scope keys.
        val shortNumbers = screen.permissionAdapter.list.single { it.value == 4102 }
        shortNumbers.styleSwitchDefault = true
        screen.permissionAdapter.onClickAction!!.invoke(shortNumbers)
        // the lines picked on the specified scope row: WorkbenchWalkTest
        val scope = row(screen, 2, InternalLineManageScopeActivity::class.java)
        scope.b.allScopeRow.performClick()
        shadowOf(screen).receiveResult(scope.intent, Activity.RESULT_OK, shadowOf(scope).resultIntent)

        val record = saved(87, screen)
        assertEquals("[4102]", record.ci("appPermissionTypeList").toString())
        assertEquals("0", record.ci("appPermissionScope").text())
    }

    @Test
    fun aCommunityManagersBaseInfoAndOwnerRightsAreChosenOnTheirScreensAndSaved() {
        val screen = addScreen(601, 88)
        // Row 3 opens the base-info rights screen and row 4 the owner rights screen; each returns
        // only the types switched on in it.
        val base = row(screen, 3, CommunityBaseInfoAuthManageActivity::class.java)
        val createCell = base.permissionAdapter.list.single { it.value == 1103 }
        createCell.styleSwitchDefault = true
        base.permissionAdapter.onClickAction!!.invoke(createCell)
        base.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(screen).receiveResult(base.intent, Activity.RESULT_OK, shadowOf(base).resultIntent)

        val owner = row(screen, 4, CommunityOwenAuthManageActivity::class.java)
        val audit = owner.permissionAdapter.list.single { it.value == 1404 }
        audit.styleSwitchDefault = true
        owner.permissionAdapter.onClickAction!!.invoke(audit)
        owner.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(screen).receiveResult(owner.intent, Activity.RESULT_OK, shadowOf(owner).resultIntent)

        // The saved list joins both screens' picks, 1103 then 1404.
        assertEquals("[1103,1404]", saved(88, screen).ci("appPermissionTypeList").toString())
    }

    @Test
    fun aContactsManagersRightsAndDepartmentsAreSavedAsTheirPermissionTypesAndScopeKeys() {
        val screen = addScreen(801, 89)
        // Switching row 4 off leaves the four types asserted below in the saved list.
        val approve = screen.permissionAdapter.list.single { it.value == 4 }
        approve.styleSwitchDefault = false
        screen.permissionAdapter.onClickAction!!.invoke(approve)
        val scope = row(screen, 2, ManagerPrivilegeScopeActivity::class.java)
        scope.b.llScopeSpecified.performClick()
        val departments = shadowOf(scope).nextStartedActivityForResult
        // The department chooser's answer is faked as the department id 5, passed as a list of
        // Long.
        shadowOf(scope).receiveResult(departments.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(5L)))
        shadowOf(screen).receiveResult(scope.intent, Activity.RESULT_OK, shadowOf(scope).resultIntent)

        val record = saved(89, screen)
        assertEquals("[2101,2103,2104,2105]", record.ci("appPermissionTypeList").toString())
        // Department 5 is saved as a scope key of type 201.
        assertEquals(listOf("5" to "201"), keys(record))
    }
}
