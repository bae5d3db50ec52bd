/*
 * Drives the external-contact activities under Robolectric against the Backend server, which is
 * started once per class, and against the enterprise Room database, checking what each screen
 * lists, which screen it starts next and what it saves. Each test first seeds state: the signed-in
 * user set before every test, an EnterpriseTable on BusinessUtil, rows written through the DAOs
 * off the main thread, or records added to Backend.store. It then opens screens with open, which
 * runs the lifecycle and drains the main looper. A screen's result reaches its caller only when
 * the test passes it on with receiveResult on the caller's shadow. After each test the database,
 * the enterprise table, the MMKV store and the sandbox are cleared.
 */
package com.pelnono.work.external

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.view.EmptyView
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.R
import com.pelnono.work.external.model.parm.AddExternalGroupParam
import com.pelnono.work.external.ui.ChooseExternalContactActivity
import com.pelnono.work.external.ui.ChooseExternalGroupActivity
import com.pelnono.work.external.ui.ExternalAddByHandActivity
import com.pelnono.work.external.ui.ExternalAuthAddMemberActivity
import com.pelnono.work.external.ui.ExternalContactsManageActivity
import com.pelnono.work.external.ui.ExternalAddRouterActivity
import com.pelnono.work.external.ui.ExternalListActivity
import com.pelnono.work.external.ui.ExternalMainAuthActivity
import com.pelnono.work.external.ui.ExternalManageListActivity
import com.pelnono.work.external.ui.ExternalPrincipalActivity
import com.pelnono.work.external.ui.ExternalSearchAddressBookActivity
import com.pelnono.work.external.ui.ExternalSetManageActivity
import com.pelnono.work.external.ui.ManagerPrivilegeExternalScopeActivity
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.model.entity.ManagePermissionsModel
import com.pelnono.work.utils.BusinessUtil
import app.model.entity.EnterpriseGroup
import app.model.entity.UserInfo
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The external contact screens as the app opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ExternalScreensTest {
    companion object {
        /**
         * Runs once before any test of the class, because every test that reads or writes
         * Backend.store needs the server up.
         */
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /** The phone's own contacts, as its contacts provider lists them. */
    class PhoneBook : ContentProvider() {
        /**
         * Returning true lets Robolectric.setupContentProvider register the provider.
         */
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection, arguments and order, and returns the same two
         * rows with only the name and number columns, so every query the search screen makes sees
         * exactly these.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                // The first number has the same digits as the account mobile added in the
                // phone-book test, only with a space and a hyphen, and that test expects the row
                // marked as existing; the second number matches no account.
                addRow(arrayOf("Lin Tao", "138 0000-0088")); addRow(arrayOf("Bo", "139 0000 0099"))
            }
        /**
         * The provider is read-only: inserts yield no uri and deletes and updates report zero
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun signedIn() {
        // User 102 in enterprise 9; the tests that set enterprise.owner to 102 make this user the
        // owner, while the others set a different owner or none.
        App.instance.getUserInfo = GetUserInfo().apply { id = 102; account = "ext_owner"; enterpriseId = 9 }
    }

    @After
    fun clearApp() {
        // Closing the database sits in try so that the resets in finally still run if exit throws;
        // clearing the enterprise table keeps a test that sets none from seeing the previous
        // test's table.
        try { EnterpriseDb.instance().exit() } finally {
            BusinessUtil.getInstance().setEnterpriseTable(null)
            App.instance.mmkv.clearAll()
            AppSandbox.clearInstance()
        }
    }

    /**
     * Each of the 50 rounds runs everything queued on the main looper and then sleeps 20 ms, so
     * one call waits at least a second. The sleep gives network and Room threads time to post
     * their results, and the next idle delivers them.
     */
    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** The lists fill from the stand-in server and the database on other threads, and a fixed number of rounds failed under load: [find] is retried until it holds. */
    private fun <T> settled(find: () -> T): T {
        // The deadline is 30 seconds from the first try. Every Throwable, assertion failures
        // included, is retried after a settle, and once the deadline has passed the last error is
        // rethrown, so a failure reports the real assertion.
        val end = System.currentTimeMillis() + 30_000
        while (true) try { return find() } catch (e: Throwable) { if (System.currentTimeMillis() > end) throw e; settle() }
    }

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /**
     * setup drives the activity through create, start, resume and visible; settle then lets its
     * first loads finish. Without an intent Robolectric builds a default one, with no extras.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup().get().also { settle() }

    private fun intent(type: Class<*>) = Intent(App.instance, type)

    /**
     * Every built customer has customerStatus 1. Each (userId, type) pair is parsed by Gson into a
     * UserInfo with just those two fields set: 7L to 0 becomes {"userId":7,"type":0}.
     */
    private fun customer(id: String, vararg managers: Pair<Long, Int>) = EnterpriseCustomerInfo().apply {
        this.id = id; name = "Customer $id"; customerStatus = 1
        customerManages = ArrayList(managers.map { (u, t) -> Gson().fromJson("{\"userId\":$u,\"type\":$t}", UserInfo::class.java) })
    }

    @Test
    fun thePrincipalSeesOnlyTheContactsTheyManage() {
        // Customer 51 is managed by user 7 and customer 52 by user 8; the screen is opened for
        // user 7, so only 51 is expected.
        offMain { EnterpriseDb.instance().externalDao().insert(arrayListOf(customer("51", 7L to 0), customer("52", 8L to 0))) }
        val screen = open(ExternalPrincipalActivity::class.java, intent(ExternalPrincipalActivity::class.java).putExtra("extra_user_id", 7L))
        assertEquals(listOf("51"), screen.adapter.list.map { it.id })
    }

    @Test
    fun theMainAuthListKeepsOnlyGroupsHoldingExternalContactRights() {
        // Group 1 holds permission 3101 and group 2 holds 104; only group 1 is expected in the
        // list, so the screen is expected to keep a group by the 3101 code.
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply {
            enterprise.owner = 1
            managePermissions = arrayListOf(
                ManagePermissionsModel().apply { id = 1; permissions = arrayListOf(3101) },
                ManagePermissionsModel().apply { id = 2; permissions = arrayListOf(104) })
        })
        val screen = open(ExternalMainAuthActivity::class.java)
        assertEquals(listOf(1L), screen.mainAuthAdapter.list.map { it.id })
    }

    @Test
    fun theManageListShowsTheManagersOfItsType() {
        // Customer 54 has managers 7 and 9 with type 0 and manager 8 with type 1.
        offMain { EnterpriseDb.instance().externalDao().insert(customer("54", 7L to 0, 8L to 1, 9L to 0)) }
        // The "name" extra is an Int here and selects the manager type: 0 keeps users 7 and 9, in
        // insertion order, and drops 8.
        val intent = intent(ExternalManageListActivity::class.java).putExtra("chatId", "54").putExtra("name", 0)
        val screen = open(ExternalManageListActivity::class.java, intent)
        assertEquals(listOf(7L, 9L), screen.adapter.list.map { it.userId })
    }

    @Test
    fun theListShowsTheContactsTheServerListed() {
        // The server holds one contact outside any group (groupId 0), which the fetch below writes
        // into the database.
        Backend.store.add("enterprise/externalcontact", JsonObject().apply {
            addProperty("name", "Li Lei"); addProperty("customerStatus", 1); addProperty("groupId", 0)
        })
        // the home tab fetches the list into the database; the list screen reads it from there
        ExternalViewModel().fetchExternalList()
        // Lets the fetch's network call and database write finish before the list screen reads the
        // table.
        settle()
        val screen = open(ExternalListActivity::class.java)
        assertTrue(screen.adapter.list.any { it.name == "Li Lei" })
    }

    @Test
    fun theRouterOpensTheHandFormForItsGroup() {
        // The group id 6 given to the router must reach the form it opens.
        val screen = open(ExternalAddRouterActivity::class.java, intent(ExternalAddRouterActivity::class.java).putExtra("groupId", 6L))
        screen.b.externalAddByhandLlyt.performClick()
        val next = shadowOf(screen).nextStartedActivityForResult
        // The form is expected to be started for a result, so that the router learns whether a
        // contact was saved.
        assertEquals(ExternalAddByHandActivity::class.java.name, next.intent.component?.className)
        // The default of 0 makes a missing extra fail the assertion instead of passing.
        assertEquals(6L, next.intent.getLongExtra("groupId", 0))
    }

    @Test
    fun aContactTypedIntoTheHandFormIsAddedAndKept() {
        // The form is opened for group 4, which the saved database row is expected to carry.
        val screen = open(ExternalAddByHandActivity::class.java, intent(ExternalAddByHandActivity::class.java).putExtra("groupId", 4L))
        // Clicking a cell starts an editor for a result; feeding that editor's intent back with
        // RESULT_OK and "extra_content" puts the text into the form without running the editor.
        fun type(cell: android.view.View, text: String) {
            cell.performClick()
            val editor = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", text))
        }
        // The cell bound as cellPhone gets the name and cellEmail gets the mobile, matching how
        // the assertions below read them back under "name" and "mobile".
        type(screen.binding.cellPhone, "Han Mei")
        type(screen.binding.cellEmail, "13800000077")
        // Calls the bottom bar's action directly, which saves the form; settle then lets the
        // request and the database write finish.
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        settle()

        // The server must have received both fields, and the database row must carry the group id
        // from the intent.
        assertTrue(Backend.store.all().any { it.ci("mobile").text() == "13800000077" && it.ci("name").text() == "Han Mei" })
        assertTrue(offMain { EnterpriseDb.instance().externalDao().findAll() }.any { it.name == "Han Mei" && it.groupId == 4L })
        // The form must report RESULT_OK and finish, so that its caller can react.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aGroupPickedInASmallerSubgroupAfterAnotherIsHandedBackToTheHandForm() {
        val model = ExternalViewModel()
        // Creates a group through the view model, waits, and reads it back by name; single fails
        // if the group is missing or the name occurs twice. The parent's id is sent as a string,
        // or null for a top-level group.
        fun group(name: String, parent: Long? = null): EnterpriseGroup {
            model.addExternalGroup(AddExternalGroupParam().apply { this.name = name; parentGroupId = parent?.toString() })
            settle()
            return offMain { EnterpriseDb.instance().externalGroupDao().findAll() }.single { it.name == name }
        }
        // Groups A, B and C are top-level, and D is top-level with E as its only subgroup.
        listOf("A", "B", "C").forEach { group(it) }
        val e = group("E", group("D").id)
        val form = open(ExternalAddByHandActivity::class.java, intent(ExternalAddByHandActivity::class.java))
        // The remark cell opens the group chooser for a result; the chooser is opened with that
        // same intent, so it sees the form's extras.
        form.binding.cellRemark.performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        val groups = open(ChooseExternalGroupActivity::class.java, started.intent)
        fun tap(name: String, action: Boolean = false) {
            // Group rows are the ones with customerStatus 2. The click goes to the adapter's
            // listener with a fresh View: with the id item_action it enters the group, and without
            // it it picks the row.
            val row = groups.adapter.list.single { it.name == name && it.customerStatus == 2 }
            groups.adapter.itemClickListener!!.invoke(View(groups).apply { if (action) id = R.id.item_action }, row, groups.adapter.list.indexOf(row))
            settle()
        }
        // Picks C, enters D, picks E inside D and confirms; the form is expected to hold E's id,
        // the pick made last and inside the subgroup, rather than C.
        tap("C")
        tap("D", action = true)
        tap("E")
        groups.bottomToolBar!!.btnActionListener!!.invoke()
        // Passes the chooser's own result intent to the form, as the system would on finish.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(groups).resultIntent)
        assertEquals(e.id, form.param.groupId)
    }

    @Test
    fun theManageScreenOpensTheCollaboratorsOfTheContact() {
        // Chat 53 has no database row; only the extras passed on are checked here.
        val screen = open(ExternalSetManageActivity::class.java, intent(ExternalSetManageActivity::class.java).putExtra("chatId", "53"))
        screen.b.externalCollaborator.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ExternalManageListActivity::class.java.name, next.component?.className)
        assertEquals("53", next.getStringExtra("chatId"))
        // Collaborators use type 1, whereas the manager list test above passes 0; the default of
        // -1 catches a missing extra.
        assertEquals(1, next.getIntExtra("name", -1))
    }

    @Test
    fun aContactWithNoCollaboratorsShowsAnEmptyCollaboratorList() {
        // Customer 56 has no customerManages at all, so the collaborator list has nothing to show
        // and its empty view must report NO_DATA.
        offMain { EnterpriseDb.instance().externalDao().insert(EnterpriseCustomerInfo().apply { id = "56"; name = "Customer 56"; customerStatus = 1 }) }
        val manage = open(ExternalSetManageActivity::class.java, intent(ExternalSetManageActivity::class.java).putExtra("chatId", "56"))
        manage.b.externalCollaborator.performClick()
        val screen = open(ExternalManageListActivity::class.java, shadowOf(manage).nextStartedActivity)
        assertEquals(EmptyView.Status.NO_DATA, screen.findViewById<EmptyView>(R.id.baseEmptyView).state)
    }

    @Test
    fun theScopeScreenHandsBackTheChosenGroups() {
        // A bare Activity calls the static helper so that the scope screen is opened with exactly
        // the intent the helper builds for user 202.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ManagerPrivilegeExternalScopeActivity.startActivity(caller, 202)
        val started = shadowOf(caller).nextStartedActivityForResult
        val screen = open(ManagerPrivilegeExternalScopeActivity::class.java, started.intent)

        // Choosing the specified scope opens a group chooser; its result is fed back carrying
        // groups 31 and 32.
        screen.b.llScopeSpecified.performClick()
        val chooser = shadowOf(screen).nextStartedActivityForResult
        val groups = arrayListOf(EnterpriseGroup().apply { id = 31 }, EnterpriseGroup().apply { id = 32 })
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("extra_data_list", groups))

        // The screen sets its own result as soon as the chooser returns, with no further tap:
        // scope type 1 and the group ids as a list of Longs.
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("scopeType", -1))
        assertEquals(arrayListOf(31L, 32L), shadowOf(screen).resultIntent.getSerializableExtra("data"))
    }

    @Test
    fun thePhoneBookSearchFindsTheContactWithAnAccountAndAddsIt() {
        // The account's mobile 13800000088 shares its digits with the first phone-book row; the
        // returned record supplies the id checked later.
        val account = Backend.store.add("account", JsonObject().apply {
            addProperty("account", "13800000088"); addProperty("mobile", "13800000088"); addProperty("nickname", "Lin")
        })
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable())
        // Registers PhoneBook under the ContactsContract authority, so that the search screen's
        // contact queries reach it.
        Robolectric.setupContentProvider(PhoneBook::class.java, "com.android.contacts")
        // Without READ_CONTACTS the screen would not read the contacts provider.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS)
        val router = open(ExternalAddRouterActivity::class.java, intent(ExternalAddRouterActivity::class.java))
        router.b.externalAddByphoneLlyt.performClick()
        val started = shadowOf(router).nextStartedActivityForResult
        assertEquals(ExternalSearchAddressBookActivity::class.java.name, started.intent.component?.className)
        val screen = open(ExternalSearchAddressBookActivity::class.java, started.intent)
        // the first visit asks before reading the phone book
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        settle()
        // The row whose number matches an account is flagged as existing and the other is not.
        assertEquals(listOf("Lin Tao" to true, "Bo" to false), screen.adapter.mDatas.map { it.name to it.exist })

        // Searching "lin" must leave the one matching row, lower case included.
        screen.findViewById<EditText>(R.id.edt_search_bar).setText("lin")
        settle()
        val found = screen.adapter.mDatas.single()
        assertEquals(account.ci("id").text()!!.toLong(), found.userId)
        // The RecyclerView has no size under Robolectric until it is measured and laid out, so it
        // has no child views to click until then; 480 by 800 is enough for the row.
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // The first child is the single found row; its subscription view sends the add request.
        list.getChildAt(0).findViewById<View>(R.id.contact_subcription).performClick()
        settle()
        // The server must get a record linking the account's id to the phone number.
        assertTrue(Backend.store.all().any { it.ci("customerUserId").text() == found.userId.toString() && it.ci("mobile").text() == "13800000088" })
    }

    @Test
    fun aMemberGivenExternalContactRightsIsSavedAndJoinsTheList() {
        // Owner 1 is not the signed-in user 102.
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply { enterprise.owner = 1 })
        val list = open(ExternalMainAuthActivity::class.java)
        // Invokes the bottom bar's listener directly with an entity carrying the add-member icon
        // and label, without going through the bar's views.
        list.bottomToolBar!!.itemClickListener!!.invoke(View(list), BottomMenuEntity(R.string.iconfont_add_member, R.string.add_member), 0)
        val started = shadowOf(list).nextStartedActivityForResult
        val screen = open(ExternalAuthAddMemberActivity::class.java, started.intent)
        val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        // A 1600-pixel height gives the member screen's rows room to be created; the first row
        // opens the member picker.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        rows.getChildAt(0).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        // Contact 66 comes back from the picker under "data"; the bottom button then saves, and
        // the screen must report RESULT_OK.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(ContactEntity().apply { id = 66 })))
        screen.b.tvBottomBtn.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Passes the member screen's result to the list, which is expected to add the saved group;
        // settle waits for that.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        settle()

        // single requires exactly one server record whose userIds prints as the JSON array [66].
        val saved = Backend.store.all().single { it.ci("userIds")?.toString() == "[66]" }
        // The last list row must carry the server-assigned id and member 66.
        assertEquals(saved.ci("id").text()!!.toLong() to listOf(66L), list.mainAuthAdapter.list.last().let { it.id to it.userIds })
    }

    @Test
    fun aGroupScopedToSpecifiedDepartmentsWithNoneLeftIsListedAndItsEditAsksForThem() {
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply {
            enterprise.owner = 1
            // Group 3 holds the 3101 code with permissionScope 2 and no departments.
            managePermissions = arrayListOf(ManagePermissionsModel().apply { id = 3; userIds = arrayListOf(66L); permissions = arrayListOf(3101); permissionScope = 2 })
        })
        val list = open(ExternalMainAuthActivity::class.java)
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        // Clicking the first row opens a popup menu, reached through the application shadow's
        // latest popup.
        list.mainAuthAdapter.itemClickListener!!.invoke(rows.getChildAt(0), list.mainAuthAdapter.list[0], 0)
        val sheet = shadowOf(App.instance).latestPopupWindow.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_pop_menus)
        // AT_MOST lets the sheet take the height of its entries, which layout then uses, so that
        // every entry exists as a child.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, 480, sheet.measuredHeight)
        (0 until sheet.childCount).map { sheet.getChildAt(it) as android.widget.TextView }.single { it.text == list.getString(R.string.administration_authority) }.performClick()
        val screen = open(ExternalAuthAddMemberActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        // Saving with the specified scope and no departments must show the empty-scope toast and
        // keep the screen open.
        screen.b.tvBottomBtn.performClick()
        assertEquals(screen.getString(R.string.set_manage_scope_empty_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }

    /** Taps the row's action entry, then the sheet's entry labelled [label]. */
    private fun act(screen: ExternalListActivity, row: EnterpriseCustomerInfo, label: Int) {
        // The fresh View's id item_action sends the click to the row's action branch, which opens
        // the popup sheet.
        screen.adapter.itemClickListener!!.invoke(View(screen).apply { id = R.id.item_action }, row, screen.adapter.list.indexOf(row))
        val sheet = shadowOf(App.instance).latestPopupWindow.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_pop_menus)
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        sheet.layout(0, 0, 480, sheet.measuredHeight)
        (0 until sheet.childCount).map { sheet.getChildAt(it) as android.widget.TextView }.single { it.text == screen.getString(label) }.performClick()
    }

    @Test
    fun contactsMoveIntoAGroupOneByOneOrChosenFromTheGroup() {
        // Owner 102 is the signed-in user.
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply { enterprise.owner = 102 })
        ExternalViewModel().addExternalGroup(AddExternalGroupParam().apply { name = "Partners" })
        settle()
        // Reads the new group back, retrying until the background insert has landed.
        val group = settled { offMain { EnterpriseDb.instance().externalGroupDao().findAll() }.single { it.name == "Partners" } }
        // the contacts are the server's: the list and its pickers fetch them into the database as they open
        val (c61, c62) = listOf("61", "62").map { n ->
            Backend.store.add("enterprise/externalcontact", JsonObject().apply {
                addProperty("name", "Customer $n"); addProperty("customerStatus", 1); addProperty("groupId", 0)
            }).ci("id").text()!!
        }
        ExternalViewModel().fetchExternalList()
        settle()
        val screen = open(ExternalListActivity::class.java)

        // Moves the first contact through its own action: the sheet's move entry opens the group
        // chooser.
        act(screen, settled { screen.adapter.list.single { it.id == c61 } }, R.string.move_to_group)
        var started = shadowOf(screen).nextStartedActivityForResult
        val groups = open(ChooseExternalGroupActivity::class.java, started.intent)
        // Group rows carry their id as a string, while EnterpriseGroup holds a Long, so the id is
        // converted before comparing.
        val partners = settled { groups.adapter.list.single { it.id == group.id.toString() } }
        groups.adapter.itemClickListener!!.invoke(View(groups), partners, groups.adapter.list.indexOf(partners))
        groups.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(groups).resultIntent)
        settle()
        // Retried, because the move reaches the database from another thread.
        settled { assertEquals(group.id, offMain { EnterpriseDb.instance().externalDao().findById(c61) }.groupId) }

        // the group's own action: pick contacts to move in
        act(screen, settled { screen.adapter.list.single { it.customerStatus == 2 && it.id == group.id.toString() } }, R.string.external_change_group_mul)
        started = shadowOf(screen).nextStartedActivityForResult
        val contacts = open(ChooseExternalContactActivity::class.java, started.intent)
        val bo = settled { contacts.adapter.list.single { it.id == c62 } }
        contacts.adapter.itemClickListener!!.invoke(View(contacts), bo, contacts.adapter.list.indexOf(bo))
        contacts.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(contacts).resultIntent)
        settle()
        settled { assertEquals(group.id, offMain { EnterpriseDb.instance().externalDao().findById(c62) }.groupId) }
    }

    @Test
    fun selectAllInAGroupLeavesAGroupWhosePathHoldsItsIdsDigits() {
        // Owner 102 is the signed-in user.
        BusinessUtil.getInstance().setEnterpriseTable(EnterpriseTable().apply { enterprise.owner = 102 })
        // groups 1 and 12, side by side: "/0/12/" holds the digit 1 but not the group 1
        offMain { listOf(1L, 12L).forEach { g -> EnterpriseDb.instance().externalGroupDao().insert(EnterpriseGroup().apply { id = g; name = "Group $g"; path = "/0/$g/" }) } }
        // One contact goes into each group; first() keeps the id of group 1's contact.
        val inOne = listOf(1, 12).map { g ->
            Backend.store.add("enterprise/externalcontact", JsonObject().apply {
                addProperty("name", "Customer of $g"); addProperty("customerStatus", 1); addProperty("groupId", g)
            }).ci("id").text()!!
        }.first()
        ExternalViewModel().fetchExternalList()
        // Waits until the fetch has written group 1's contact to the database before the chooser
        // opens.
        settled { assertEquals(inOne, offMain { EnterpriseDb.instance().externalDao().findById(inOne) }.id) }
        val screen = open(ChooseExternalContactActivity::class.java, intent(ChooseExternalContactActivity::class.java).putExtra("groupId", 1L))
        settled { screen.adapter.list.single { it.id == inOne } }
        // Select-all in group 1 must pick only group 1's contact, and not group 12's contact,
        // whose path also holds the digit 1.
        screen.b.checkBoxSelectAll.performClick()
        assertEquals(listOf(inOne), screen.selectedContacts.map { it.id })
    }

    @Test
    fun aGroupRowCountsNoContactOfAGroupWhosePathHoldsItsIdsDigits() {
        // Groups 3 and 35 sit side by side; "/0/35/" holds the digit 3 but not group 3.
        offMain { listOf(3L, 35L).forEach { g -> EnterpriseDb.instance().externalGroupDao().insert(EnterpriseGroup().apply { id = g; name = "Group $g"; path = "/0/$g/" }) } }
        listOf(3, 35).forEach { g ->
            Backend.store.add("enterprise/externalcontact", JsonObject().apply {
                addProperty("name", "Customer of $g"); addProperty("customerStatus", 1); addProperty("groupId", g)
            })
        }
        ExternalViewModel().fetchExternalList()
        settle()
        val screen = open(ExternalListActivity::class.java)
        // A group row's count is shown in enterpriseName: one contact in group 3 gives "(1)", and
        // counting group 35's contact as well would give "(2)".
        settled { assertEquals("(1)", screen.adapter.list.single { it.customerStatus == 2 && it.id == "3" }.enterpriseName) }
    }

    @Test
    fun theManageEntryOpensThePrincipalScreenOfThePickedStaff() {
        val screen = open(ExternalContactsManageActivity::class.java)
        // The group check opens a staff picker; picking staff 7 must at once start that staff
        // member's principal screen, with the id as a Long.
        screen.b.checkGroup.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(ContactEntity().apply { id = 7 })))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ExternalPrincipalActivity::class.java.name, next.component?.className)
        assertEquals(7L, next.getLongExtra("extra_user_id", 0))
    }
}
