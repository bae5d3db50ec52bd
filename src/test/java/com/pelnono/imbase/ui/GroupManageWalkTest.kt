/*
 * Walks each group-settings row as user 7 under Robolectric. signIn stores four users locally and
 * gives their nicknames to Backend's account entries. fromSettings writes a group both to the chat
 * database and to Backend's im/group list, opens its settings screen, taps one row by its label
 * and builds the activity that tap started. Tests then drive that screen and check the outcome in
 * up to three places: the screen's adapter, the group as GroupCheckUtils reads it (local) and the
 * group JSON held by Backend (server). Because results arrive through callbacks, waits go through
 * settle, which idles the main looper between checks.
 */
package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.StoragePaths
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.Permission
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SearchChatLogAdapter
import com.pelnono.imbase.ui.activity.SearchChatLogActivity
import com.pelnono.imbase.model.CustomLayoutModel
import com.pelnono.imbase.ui.activity.group.GroupAdminActivity
import com.pelnono.imbase.ui.activity.group.GroupAdminPermissionActivity
import com.pelnono.imbase.ui.activity.group.GroupAvatarInfoActivity
import com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoNewActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupModifyNoteNameActivity
import com.pelnono.imbase.ui.activity.group.GroupNameActivity
import com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.ui.activity.select.SelectAddGroupAdminActivity
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.user.model.ContactEntity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.entity.ModifyPermissionParam
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.ci
import server.text
import start.StartHomeTest

/** The group settings' rows, each walked as the owner (user 7) taps it: members, admins, name, avatar, QR, mute, history search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class GroupManageWalkTest {
    companion object {
        /**
         * Runs once for the whole class: Backend is started and the router cleared before the
         * first test. clearApp clears the router again after every test.
         */
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // Ids 7, 12, 13 and 14 are the people used below. fromSettings puts 7, 12 and 13 in every
        // group, while 14 is only added or messaged by tests. The names "Me", "Ann" and "Bob" are
        // the texts the member rows are later found by.
        val users = listOf(User().apply { id = 7; nickName = "Me" }, User().apply { id = 12; nickName = "Ann" },
            User().apply { id = 13; nickName = "Bob" }, User().apply { id = 14; nickName = "Dan" })
        // the user service knows those it holds by the same names
        users.forEach { u -> Backend.store.find("account", listOf(u.id.toString()))?.addProperty("nickname", u.nickName) }
        // saveUser reports completion through its callback, so a latch sized to the list blocks
        // until all four are saved. The setup fails if that takes over ten seconds.
        val kept = CountDownLatch(users.size)
        users.forEach { UserCheckUtils.instance.saveUser(it) { kept.countDown() } }
        assertTrue(kept.await(10, TimeUnit.SECONDS))
        // Dan (14) is also written to the relationship table. This goes through onIo like every
        // database write here, which waits until the insert is done.
        onIo { ImDb.instance().userRelation().insert(UserRelationshipTable().apply { id = 14; nickName = "Dan" }) }
    }

    @After
    fun clearApp() {
        // Open activities are finished before the database is closed and mmkv wiped; then the
        // sandbox is dropped and the router cleared. Backend's store is not reset, so each test
        // uses a group id of its own, and server() with first would otherwise pick up an older
        // group with the same id.
        AppManager.instance().finishAll()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Runs block on a new single-thread executor and waits on get(). The block's result is
     * returned, and a failure is rethrown wrapped in an ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Checks done up to 1000 times, sleeping 20 ms and then running every queued main-looper task
     * between checks, which is about 20 s at most. Callbacks posted to Robolectric's paused main
     * looper run only when it is idled, so a condition fed by them needs the idle call. The final
     * assertTrue turns a timeout into a test failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(done())
    }

    /**
     * Waits until the adapter holds at least count items, treating a missing adapter as 0 items.
     * It then returns the list as ChatWalk.laidOut gives it back.
     */
    private fun rows(list: RecyclerView, count: Int = 1): RecyclerView {
        settle { (list.adapter?.itemCount ?: 0) >= count }
        return ChatWalk.laidOut(list)
    }

    /** Taps the view of [root] showing [text] (or the nearest clickable around it), once shown (the settings' rows come after the group is read off the main thread). */
    private fun tap(root: View, text: String) {
        // Retries through ChatWalk.until until some TextView's text equals text exactly. It then
        // climbs parent by parent to the first view with a click listener, so a label inside a
        // clickable row taps the row.
        var row = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(root)).firstOrNull { (it as? TextView)?.text?.toString() == text } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Runs whatever the click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The entry [text] of the menu last dropped up from the bottom. */
    private fun menu(text: String) = tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, text)

    /**
     * Clicks the confirm button of the dialog shown most recently, which the caller must have
     * opened. Nothing is idled here, so callers await the effect with settle.
     */
    private fun confirm() { ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick() }

    /**
     * Intent of the activity last taken by next. A test that must answer a start for result reads
     * it before a later next call replaces it.
     */
    private lateinit var opened: Intent

    /**
     * Waits until from has started an activity. peekNextStartedActivity leaves the intent queued,
     * while nextStartedActivity removes it. The target is checked by class name, and the new
     * screen is built from that same intent so its extras reach it.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        settle { shadowOf(from).peekNextStartedActivity() != null }
        opened = shadowOf(from).nextStartedActivity
        assertEquals(type.name, opened.component!!.className)
        return Robolectric.buildActivity(type, opened).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Group [id] owned by user 7, with Ann (12) and Bob (13), kept here and on the server; its settings screen opened, [row] tapped. */
    private fun <T : Activity> fromSettings(id: Long, row: Int, type: Class<T>, more: GroupTable.() -> Unit = {}): T {
        // Defaults: the group's role and the owner entry's role are both 2, and creator is 7. more
        // runs after these defaults, so a test can override any of them, e.g. role = 0 or a member
        // entry's role by its list index (0 is user 7, 1 is 12, 2 is 13).
        val group = GroupTable().apply {
            this.id = id; name = "Crew"; avatar = "crew.png"; total = 3; role = 2; creator = 7; allowedInvite = true
            imGroupUsers = arrayListOf(GroupUser().apply { userId = 7; role = 2 }, GroupUser().apply { userId = 12 }, GroupUser().apply { userId = 13 })
        }.apply(more)
        // The same group goes to the local database and, serialised with Gson, to Backend's
        // im/group list, so local() and server() start out equal.
        onIo { ImDb.instance().groupDao().saveOrInsert(group) }
        Backend.store.add("im/group", JsonParser.parseString(Gson().toJson(group)).asJsonObject)
        val settings = Robolectric.buildActivity(GroupInfoNewActivity::class.java,
            Intent(App.instance, GroupInfoNewActivity::class.java).putExtra("group_id", id)).setup().get()
        // Lets the settings screen finish its first posted work before the row is looked for.
        shadowOf(Looper.getMainLooper()).idle()
        // The row is found by the text of string resource row, so changing that label in the
        // resources changes which row, if any, is tapped.
        tap(settings.b.root, settings.getString(row))
        // The screen this returns was checked by next to be of type.
        return next(settings, type)
    }

    /** The group as the app's screens read it. */
    private fun local(id: Long): GroupTable {
        // getGroupTable answers through a callback, so the result is captured in read and settle
        // waits for it. A group that is never found fails the test in settle rather than reaching
        // the !!.
        var read: GroupTable? = null
        GroupCheckUtils.getInstance().getGroupTable(id) { read = it }
        settle { read != null }
        return read!!
    }

    /**
     * Compares ids as the JSON's text. first throws if no entry in im/group has this id.
     */
    private fun server(id: Long) = Backend.store.list("im/group").first { it.ci("id").text() == id.toString() }

    /**
     * The member, admin and rights screens each show their list in baseRecyclerView.
     */
    private fun members(screen: BaseActivity) = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)

    /** The work app's add entry opens the enterprise picker by route (/app/SelectGroupByEnterprise, which no first-commit screen serves): its answer is given here. */
    @Test
    fun staffPickedToAddJoinTheGroupAndItsMemberList() {
        val screen = fromSettings(8804401, R.string.group_member_title, GroupMemberActivity::class.java)
        rows(members(screen), 3)
        // The add entry lives on the screen's bottom toolbar and is found by its label.
        tap(screen.bottomToolBar!!, screen.getString(R.string.add_member))
        val picked = arrayListOf(ContactEntity().apply { id = 14; nickName = "Dan" }, ContactEntity().apply { id = 12; nickName = "Ann" })
        // Delivers the picker's answer straight to onActivityResult with request code 2061. The
        // answer holds Dan (14), who is new, and Ann (12), who is already a member.
        shadowOf(screen).callOnActivityResult(2061, Activity.RESULT_OK, Intent().putExtra("data", picked))
        settle { screen.adapter.list.map { it.userId }.toSet() == setOf(7L, 12L, 13L, 14L) }
        // The expected 7, 12, 13, 14 requires that Ann is not added a second time and that Dan
        // comes last in the kept list.
        assertEquals(listOf(7L, 12L, 13L, 14L), local(8804401).imGroupUsers.map { it.userId })
        // removeSuffix(".0") lets an id held as a decimal number, e.g. 14.0, compare equal to
        // "14".
        assertEquals(listOf("7", "12", "13", "14"), server(8804401).getAsJsonArray("imGroupUsers").map { (it as JsonObject).ci("userId").text()!!.removeSuffix(".0") })
    }

    @Test
    fun removingAMemberFromItsRowMenuTakesItOffTheListAndTheGroup() {
        val screen = fromSettings(8804402, R.string.group_member_title, GroupMemberActivity::class.java)
        // Three rows: Me, Ann and Bob.
        val list = rows(members(screen), 3)
        // Waits until "Bob" is shown among the laid-out views, which rowShowing needs in order to
        // find his row.
        settle { ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Bob" } }
        // item_action on Bob's row opens the popup menu that menu() then reads.
        ChatWalk.rowShowing(list, "Bob").findViewById<View>(R.id.item_action).performClick()
        menu(screen.getString(R.string.remove_group_user))
        confirm()
        settle { screen.adapter.list.none { it.userId == 13L } }
        settle { local(8804402).imGroupUsers.none { it.userId == 13L } }
        // Three members minus Bob leaves two on the server copy.
        assertEquals(2, server(8804402).getAsJsonArray("imGroupUsers").size())
    }

    @Test
    fun aMemberPickedAsAdminJoinsTheAdminList() {
        val screen = fromSettings(8804403, R.string.group_manager2, GroupAdminActivity::class.java)
        // At first only the owner (7) is listed, since the defaults give no other member role 1 or
        // 2.
        settle { screen.adapter.list.map { it.userId } == listOf(7L) }
        screen.b.tvBottomBtn.performClick()
        val pick = next(screen, SelectAddGroupAdminActivity::class.java)
        tap(rows(pick.b.rlvSelectList, 3), "Ann")
        // Kept before anything replaces opened, because receiveResult must be given the very
        // intent the admin screen started.
        val asked = opened
        pick.bottomToolBar!!.btn.performClick()
        // Hands the picker's own result intent back to the admin screen as the answer to that
        // start.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        settle { screen.adapter.list.map { it.userId } == listOf(7L, 12L) }
        // The test expects role 1 on Ann's kept entry, the same value the member-menu admin test
        // expects for Bob.
        assertEquals(1, local(8804403).imGroupUsers.first { it.userId == 12L }.role)
    }

    @Test
    fun addingMembersIsRefusedWhereTheGroupAllowsNoInvites() {
        // allowedInvite = false is the only change from the defaults.
        val screen = fromSettings(8804416, R.string.group_member_title, GroupMemberActivity::class.java) { allowedInvite = false }
        rows(members(screen), 3)
        tap(screen.bottomToolBar!!, screen.getString(R.string.add_member))
        // Only the toast text is checked.
        assertEquals(screen.getString(R.string.u_has_no_permission_allow_new_user), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOwnerMakesAMemberAdminFromItsRowMenu() {
        val screen = fromSettings(8804417, R.string.group_member_title, GroupMemberActivity::class.java)
        val list = rows(members(screen), 3)
        settle { ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Bob" } }
        ChatWalk.rowShowing(list, "Bob").findViewById<View>(R.id.item_action).performClick()
        menu(screen.getString(R.string.set_administration))
        confirm()
        // Waits for Bob's adapter entry to show role 1, then checks that the stored group agrees.
        settle { screen.adapter.list.firstOrNull { it.userId == 13L }?.role == 1 }
        assertEquals(1, local(8804417).imGroupUsers.first { it.userId == 13L }.role)
    }

    /** An admin's row menu: only plain members can be removed; the owner's row offers the remark alone. */
    @Test
    fun anAdminMayRemoveOnlyPlainMembers() {
        // Roles are flipped: user 12 becomes creator with role 2, and the signed-in user 7 gets
        // role 1 both on the group and on his own entry.
        val screen = fromSettings(8804420, R.string.group_member_title, GroupMemberActivity::class.java) { role = 1; imGroupUsers[0].role = 1; creator = 12; imGroupUsers[1].role = 2 }
        val list = rows(members(screen), 3)
        settle { ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Bob" } }
        // Menus may hold other entries. Only these six labels are kept, and they are compared in
        // the order shown.
        val known = listOf(R.string.edit_remark_name, R.string.remove_group_user, R.string.set_administration, R.string.remove_administration,
            R.string.transfer_group, R.string.dissolve_group).map(screen::getString)
        // Opens the row's menu, lays out its list, keeps the known labels and dismisses the popup,
        // so the next call reads a fresh one.
        fun entries(name: String): List<String> {
            ChatWalk.rowShowing(list, name).findViewById<View>(R.id.item_action).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            return ChatWalk.viewsOf(ChatWalk.laidOut(menu.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus))).mapNotNull { (it as? TextView)?.text?.toString() }.filter { it in known }.toList()
                .also { menu.dismiss() }
        }
        // Bob, whose role is unset, offers remark and removal. Ann, the creator here, offers the
        // remark alone.
        assertEquals(listOf(screen.getString(R.string.edit_remark_name), screen.getString(R.string.remove_group_user)), entries("Bob"))
        assertEquals(listOf(screen.getString(R.string.edit_remark_name)), entries("Ann"))
    }

    @Test
    fun theMemberSearchNarrowsTheListToMatchingNamesAndClearingRestoresIt() {
        val screen = fromSettings(8804409, R.string.group_member_title, GroupMemberActivity::class.java)
        // Waits for all three entries to have a showName before filtering.
        settle { screen.adapter.list.size == 3 && screen.adapter.list.all { it.showName != null } }
        val bar = screen.findViewById<EditText>(R.id.edt_search_bar)
        // Example: "aN" matches only Ann (12), since "Me" and "Bob" do not contain it and Dan is
        // not a member of this group. So the filter ignores case, and it is asserted with no wait,
        // so it runs synchronously.
        bar.setText("aN")
        assertEquals(listOf(12L), screen.adapter.list.map { it.userId })
        bar.setText("")
        // Compared as a set: the restored order is not checked.
        assertEquals(setOf(7L, 12L, 13L), screen.adapter.list.map { it.userId }.toSet())
    }

    @Test
    fun theOwnerDissolvesTheGroupFromItsOwnRowMenu() {
        val screen = fromSettings(8804413, R.string.group_member_title, GroupMemberActivity::class.java)
        val list = rows(members(screen), 3)
        // "Me" is the owner's own row.
        settle { ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Me" } }
        ChatWalk.rowShowing(list, "Me").findViewById<View>(R.id.item_action).performClick()
        menu(screen.getString(R.string.dissolve_group))
        confirm()
        // The member screen closes itself after the group is dissolved.
        settle { screen.isFinishing }
        // The test expects type 3 on the kept group. The server list no longer holds the group at
        // all.
        assertEquals(3, local(8804413).type)
        assertTrue(Backend.store.list("im/group").none { it.ci("id").text() == "8804413" })
    }

    @Test
    fun anAdminRemovedFromItsRowMenuLeavesTheAdminList() {
        // Ann (12) starts as an admin, so the admin list opens with two rows, the owner and her.
        val screen = fromSettings(8804411, R.string.group_manager2, GroupAdminActivity::class.java) { imGroupUsers[1].role = 1 }
        val list = rows(members(screen), 2)
        settle { ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Ann" } }
        ChatWalk.rowShowing(list, "Ann").findViewById<View>(R.id.item_action).performClick()
        menu(screen.getString(R.string.remove_administration))
        confirm()
        settle { screen.adapter.list.map { it.userId } == listOf(7L) }
        // After removal, Ann's kept role is back to 0.
        assertEquals(0, local(8804411).imGroupUsers.first { it.userId == 12L }.role)
    }

    @Test
    fun anAuthorityTappedOnForAnAdminIsKeptForThatAdmin() {
        val screen = fromSettings(8804414, R.string.group_manager2, GroupAdminActivity::class.java) {
            imGroupUsers[1].role = 1
            // One permission entry for Ann exists up front. The test later expects exactly one,
            // now with addUserPermission set.
            groupPermissions = arrayListOf(ModifyPermissionParam().apply { groupId = 8804414; userId = 12 })
        }
        val list = rows(members(screen), 2)
        settle { ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Ann" } }
        ChatWalk.rowShowing(list, "Ann").findViewById<View>(R.id.item_action).performClick()
        menu(screen.getString(R.string.administration_authority))
        // The authority entry starts the rights screen, which next builds from its intent.
        val rights = next(screen, GroupAdminPermissionActivity::class.java)
        // The rights screen's switches are in its baseRecyclerView too.
        val switches = rows(members(rights))
        // a plain group (type 0) has no send-restriction row
        assertEquals(3, rights.adapter.itemCount)
        ChatWalk.rowShowing(switches, rights.getString(R.string.group_jurisdiction_audit)).performClick()
        // The test takes adapter item 1 as the audit switch and waits for its value to turn true
        // after the tap.
        settle { (rights.adapter.list[1] as CustomLayoutModel).value }
        assertTrue(local(8804414).groupPermissions.single().addUserPermission)
    }

    @Test
    fun aMemberOpensTheGroupAvatarWithoutTheChangeEntry() {
        val screen = fromSettings(8804415, R.string.group_avatar, GroupAvatarInfoActivity::class.java) { role = 0 }
        // With role 0, the bottom bar that holds the change entry is hidden.
        assertEquals(View.GONE, screen.bottomToolBar!!.visibility)
    }

    @Test
    fun aNewGroupNameIsSavedOnTheServerAndTheScreenCloses() {
        val screen = fromSettings(8804404, R.string.group_name, GroupNameActivity::class.java)
        // Example: the typed "  Night crew " must reach the server trimmed, as "Night crew".
        screen.findViewById<EditText>(R.id.et_nick).setText("  Night crew ")
        screen.btnSave.performClick()
        settle { screen.isFinishing }
        assertEquals("Night crew", server(8804404).ci("name").text())
    }

    @Test
    fun aBlankGroupNameIsRefusedAndNotSent() {
        val screen = fromSettings(8804410, R.string.group_name, GroupNameActivity::class.java)
        screen.findViewById<EditText>(R.id.et_nick).setText(" \t ")
        screen.btnSave.performClick()
        // The expected outcome is that nothing happens, so this runs a fixed 20 rounds of 20 ms
        // instead of waiting on a condition. The server keeps the default "Crew".
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(!screen.isFinishing)
        assertEquals("Crew", server(8804410).ci("name").text())
    }

    @Test
    fun myNicknameInTheGroupIsSavedOnMyMemberEntry() {
        val screen = fromSettings(8804412, R.string.my_nickname, GroupModifyNoteNameActivity::class.java)
        screen.b.editText.setText("Captain")
        screen.bottomToolBar!!.btn.performClick()
        settle { screen.isFinishing }
        // The nickname is returned as the result extra name. It is also kept on the group as
        // noteName and on user 7's member entry.
        assertEquals("Captain", shadowOf(screen).resultIntent.getStringExtra("name"))
        val group = local(8804412)
        assertEquals("Captain", group.noteName)
        assertEquals("Captain", group.imGroupUsers.first { it.userId == 7L }.noteName)
    }

    @Test
    fun anAlbumPictureUploadedBecomesTheGroupAvatar() {
        val screen = fromSettings(8804405, R.string.group_avatar, GroupAvatarInfoActivity::class.java)
        tap(screen.bottomToolBar!!, screen.getString(R.string.modify_group_avator))
        // Only checks that the popup offers the album entry. The album choice is then fed
        // directly: the selection list holds one picture, and request code 9903 delivers it to
        // onActivityResult.
        assertTrue(ChatWalk.viewsOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
            .any { (it as? TextView)?.text == screen.getString(com.pelnono.user.R.string.select_from_album) })
        // The picture's content is four arbitrary bytes and is not checked afterwards.
        val picture = File(App.instance.cacheDir, "crew.png").apply { writeBytes(byteArrayOf(5, 6, 7, 8)) }
        AlbumSelectionConfig.instance.selectAlbumList.apply { clear(); add(AlbumEntity().apply { sourcePath = picture.path }) }
        shadowOf(screen).callOnActivityResult(9903, Activity.RESULT_OK, null)
        // The upload is done once the avatar starts with the file URL prefix. The next asserts
        // match prefix plus an upload's id in Backend, and the same avatar on the server group.
        settle { local(8804405).avatar?.startsWith(StoragePaths.getFileUrlPrefix()) == true }
        val avatar = local(8804405).avatar!!
        assertTrue(Backend.store.list("upload").any { StoragePaths.getFileUrlPrefix() + it.ci("id").text() == avatar })
        assertEquals(avatar, server(8804405).ci("avatar").text())
    }

    @Test
    fun theGroupQrCodeCarriesTheCodeTheServerIssuedForTheGroup() {
        val screen = fromSettings(8804406, R.string.qrCode_cards, GroupQrCodeActivity::class.java)
        val image = screen.b.ivQrcode
        // Waits for Backend's im/group/qrcode entry for this group. Its id is the code the image
        // must carry.
        settle { Backend.store.list("im/group/qrcode").any { it.ci("groupid").text() == "8804406" } }
        val code = Backend.store.list("im/group/qrcode").first { it.ci("groupid").text() == "8804406" }.ci("id").text()
        // bitmap re-reads the drawable on each call, since the image may be set later. read gives
        // null when there is no bitmap or decoding fails, so settle keeps polling until the
        // decoded text ends in type=02_ followed by the code.
        val bitmap: () -> Bitmap? = { (image.drawable as? BitmapDrawable)?.bitmap }
        val read = { bitmap()?.let { b ->
            val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
            // the card draws its code with no quiet zone (margin 0): read as a pure code, as the finder misses some codes (1 in 70 of the ids) without one
            try { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px))), mapOf(DecodeHintType.PURE_BARCODE to true)).text } catch (e: Exception) { null }
        } }
        settle { read() == "https://app.chat.example?type=02_$code" }
    }

    @Test
    fun theOnlyAdminsSpeakSwitchMutesTheGroup() {
        val screen = fromSettings(8804407, R.string.forbidden_speech, GroupDisableSendMsgActivity::class.java)
        val switch = screen.findViewById<android.widget.Switch>(R.id.sw_custom_layout)
        // The switch starts off with the default group.
        assertTrue(!switch.isChecked)
        // Clicks the row rather than the switch. The switch must then turn on, and isKeepSilence
        // must be set on the stored group.
        screen.findViewById<View>(R.id.rl_custom_layout).performClick()
        settle { switch.isChecked }
        assertTrue(local(8804407).isKeepSilence)
    }

    @Test
    fun searchingTheChatHistoryListsTheMessagesThatHoldTheWords() {
        // Two messages are in this chat and one is in chat 9, which also holds "lunch". Only
        // "Lunch at noon?" may be listed, so the search keeps to this chat and ignores case.
        onIo { ImDb.instance().chatMsgDao().insert(
            ChatMsgTable().apply { uniqueKey = "s1"; chatId = 8804408; chatType = 5; from = 7; message = "Lunch at noon?"; time = 1 },
            ChatMsgTable().apply { uniqueKey = "s2"; chatId = 8804408; chatType = 5; from = 7; message = "see you"; time = 2 },
            ChatMsgTable().apply { uniqueKey = "s3"; chatId = 9; chatType = 5; from = 7; message = "lunch elsewhere"; time = 3 }) }
        val screen = fromSettings(8804408, R.string.search_chat_record, SearchChatLogActivity::class.java)
        screen.findViewById<EditText>(R.id.edt_search_bar).setText("lunch")
        val list = rows(screen.findViewById(R.id.baseRecyclerView))
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(ChatWalk.viewsOf(list).any { (it as? TextView)?.text?.toString() == "Lunch at noon?" })
    }

    @Test
    fun theHistorySearchTakesAPercentSignLiterallyAndClearingHidesTheTip() {
        onIo { ImDb.instance().chatMsgDao().insert(
            ChatMsgTable().apply { uniqueKey = "s4"; chatId = 8804418; chatType = 5; from = 7; message = "50% off"; time = 4 },
            ChatMsgTable().apply { uniqueKey = "s5"; chatId = 8804418; chatType = 5; from = 7; message = "500 off"; time = 5 }) }
        val screen = fromSettings(8804418, R.string.search_chat_record, SearchChatLogActivity::class.java)
        val bar = screen.findViewById<EditText>(R.id.edt_search_bar)
        // Were % taken as a wildcard, "500 off" would match "50%" too. Only "50% off" is expected.
        bar.setText("50%")
        val list = rows(screen.findViewById(R.id.baseRecyclerView))
        assertEquals(listOf("50% off"), (list.adapter as SearchChatLogAdapter).list.map { it.message })
        assertEquals(View.VISIBLE, screen.b.tvSearchTip.visibility)
        bar.setText("")
        // The tip shows while results are listed and hides right after the bar is cleared, with no
        // wait.
        assertEquals(View.GONE, screen.b.tvSearchTip.visibility)
    }

    @Test
    fun clearingTheHistorySearchTakesTheFoundMessagesOffTheList() {
        onIo { ImDb.instance().chatMsgDao().insert(
            ChatMsgTable().apply { uniqueKey = "s6"; chatId = 8804421; chatType = 5; from = 7; message = "Lunch at noon?"; time = 6 }) }
        val screen = fromSettings(8804421, R.string.search_chat_record, SearchChatLogActivity::class.java)
        val bar = screen.findViewById<EditText>(R.id.edt_search_bar)
        bar.setText("lunch")
        val list = rows(screen.findViewById(R.id.baseRecyclerView))
        // Checked right after setText with no settle, so clearing must empty the adapter
        // synchronously.
        bar.setText("")
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theGroupQrCodeSharedToAFriendIsUploadedAndSentAsAFile() {
        val screen = fromSettings(8804419, R.string.qrCode_cards, GroupQrCodeActivity::class.java)
        // Grants every permission in Permission.STORAGE before sharing starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.STORAGE)
        tap(screen.bottomToolBar!!, screen.getString(com.pelnono.user.R.string.qr_share))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.moment_share_hugou).performClick()
        // The friend picker is started for a result. Its answer, friend 14 with chatType 2, is
        // handed back through receiveResult on that intent.
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ChooseFriendsActivity::class.java.name, asked.intent.component!!.className)
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(ContactEntity().apply { id = 14; chatType = 2 })))
        // Polls until a message for chat id 14 is stored. It must have msgType 4, and its remark's
        // fileId must match an upload in Backend with a size above 0.
        val sent = ChatWalk.until { onIo { ImDb.instance().chatMsgDao().queryChatById(14) } }
        assertEquals(4, sent.msgType)
        assertTrue(Backend.store.list("upload").any { it.ci("id").text() == sent.remark!!.fileId && (it.ci("size").text()?.toInt() ?: 0) > 0 })
    }
}
