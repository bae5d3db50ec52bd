/*
 * Drives the property authorisation screens under Robolectric against the Backend server, seeding
 * records in Backend.store and checking adapters, result intents and the stored JSON. Backend
 * starts once for the class; a user is signed in before each test, and app storage and the sandbox
 * are cleared after it. Screens the app opens with startActivityForResult are chained through
 * follow, which reads the caller's last started intent and builds that activity from it. A
 * sub-screen's result is handed back to its caller by hand with receiveResult. settle is called
 * after each step that waits on a server reply.
 */
package com.pelnono.work.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppPermissionScopePk
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import com.pelnono.work.auth.activity.CommunityAccessControlAuthManageActivity
import com.pelnono.work.auth.activity.InternalLineManageScopeActivity
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity
import com.pelnono.work.auth.activity.SmartDeviceManageScopeActivity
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
import server.ci
import server.text

/** The property authorisation screens as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AuthScreensTest {
    /**
     * Backend.start runs once before any test of the class, so all tests share one store and each
     * seeds records with its own user ids and permission types.
     */
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun signedIn() {
        // Set before each test because clearApp tears the sandbox down afterwards; the screens
        // read this signed-in user.
        App.instance.getUserInfo = GetUserInfo().apply { id = 102; account = "auth_owner"; enterpriseId = 9 }
    }

    @After
    fun clearApp() {
        // Storage is cleared while App.instance still refers to this test's app, before the
        // sandbox itself is cleared.
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /**
     * Fifty rounds of idling the main looper with a 20 ms sleep give background replies up to
     * about 50 × 20 = 1000 ms to post back and run on the main thread.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** Opens the screen the caller started, as the app does with startActivityForResult. */
    private fun <A : Activity> follow(caller: Activity, type: Class<A>): A {
        // The shadow's next started intent is null when nothing was started, so a missing launch
        // fails here; a wrong screen fails on the class-name check.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component?.className)
        // Building from the caller's own intent gives the new screen the extras the caller put in;
        // setup creates, starts and resumes it, and settle lets its first loads finish.
        return Robolectric.buildActivity(type, started.intent).setup().get().also { settle() }
    }

    /**
     * A bare activity that only serves as the launcher whose started intents can be inspected.
     */
    private fun caller() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theManagersOfAPermissionTypeAreListedWithTheirUsers() {
        // The userId is stored as the string "77", while the local user below uses the number 77.
        Backend.store.add("enterprise/apppermission", JsonObject().apply {
            addProperty("permissionType", 1001); addProperty("userId", "77")
        })
        // The list row's user comes from this locally saved user, so the assertion can read id 77
        // from it.
        UserCheckUtils.instance.saveUser(User().apply { id = 77; userId = 77; nickName = "Zhao" })
        val screen = Robolectric.buildActivity(PropertyPermissionManageActivity::class.java,
            Intent(App.instance, PropertyPermissionManageActivity::class.java).putExtra("data", 1001)).setup().get()
        settle()
        assertEquals(listOf(77L), screen.permissionManageAdapter.list.map { it.user?.id })
    }

    @Test
    fun aCommunityManagersAccessRightsAreChosenOnTheirScreenAndSaved() {
        // The entity takes the id the store gave this record, so saving the screen updates this
        // record rather than adding another.
        val record = Backend.store.add("enterprise/apppermission", JsonObject().apply { addProperty("permissionType", 601) })
        val entity = AppPermissionEntity().apply {
            id = record.ci("id").text(); permissionType = 601; userId = "78"; appPermissionScope = 0
            appPermissionTypeList = arrayListOf(1102, 1201)
        }
        val list = caller()
        // The request code only has to match nothing else here; follow reads the started intent
        // back from the bare caller.
        list.startActivityForResult(Intent(list, PropertyAddOrSetMemberAuthActivity::class.java).putExtra("data", entity), 10731)
        val screen = follow(list, PropertyAddOrSetMemberAuthActivity::class.java)

        // The row with value 5 opens the access-control screen.
        val accessRow = screen.permissionAdapter.list.single { it.value == 5 }
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), accessRow, 0)
        val access = follow(screen, CommunityAccessControlAuthManageActivity::class.java)
        // Of the entity's types [1102, 1201], only 1201 is passed to the access screen.
        assertEquals(arrayListOf(1201), access.intent.getSerializableExtra("extra_data_list"))
        val remoteOpen = access.permissionAdapter.list.single { it.value == 1209 }
        // The switch state is set before onClickAction fires, in the same order a tapped cell
        // uses.
        remoteOpen.styleSwitchDefault = true
        access.permissionAdapter.onClickAction!!.invoke(remoteOpen)
        access.bottomToolBar!!.btnActionListener!!.invoke()
        // The access screen's result is delivered to the member screen by hand, as if it had
        // returned.
        shadowOf(screen).receiveResult(access.intent, Activity.RESULT_OK, shadowOf(access).resultIntent)

        // After saving, the list holds 1102 and 1201 as passed in plus the newly switched 1209,
        // giving [1102,1201,1209].
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        settle()
        assertEquals("[1102,1201,1209]", record.ci("appPermissionTypeList").toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun internalLineAndSmartDeviceScopesComeBackAsScopeKeys() {
        val owner = caller()
        // Starts with no earlier scope keys.
        InternalLineManageScopeActivity.startActivityForResult(owner, arrayListOf())
        val lines = follow(owner, InternalLineManageScopeActivity::class.java)
        // The specified-scope row launches a chooser; its answer is faked with the ids L1 and L2
        // rather than building the chooser.
        lines.b.specifiedScopeRow.performClick()
        val chooser = shadowOf(lines).nextStartedActivityForResult
        shadowOf(lines).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("extra_data_list", arrayListOf("L1", "L2")))
        // The lines screen turns each chosen id into a scope key of type 301 and reports scope
        // type 1.
        val picked = shadowOf(lines).resultIntent
        assertEquals(1, picked.getIntExtra("scopeType", -1))
        @Suppress("UNCHECKED_CAST")
        val keys = picked.getSerializableExtra("extra_data_list") as ArrayList<AppPermissionScopePk>
        assertEquals(listOf("L1" to 301, "L2" to 301), keys.map { it.id to it.appPermissionScopePkType })

        SmartDeviceManageScopeActivity.startActivityForResult(owner, arrayListOf())
        val devices = follow(owner, SmartDeviceManageScopeActivity::class.java)
        // The all-scope cell needs no chooser: it returns scope type 0 and finishes at once.
        devices.b.allScopeCell.performClick()
        assertEquals(0, shadowOf(devices).resultIntent.getIntExtra("scopeType", -1))
        assertTrue(devices.isFinishing)
    }
}
