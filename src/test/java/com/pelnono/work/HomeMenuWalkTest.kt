/*
 * Walks from the signed-in Acme home through the chat log's title bar, the personal menu, the
 * address book and "My other accounts", with Backend, ImDb and EnterpriseDb seeded per test.
 * @Before signs in as Acme's user and stores an enterprise list in MMKV; @After clears ImDb, MMKV,
 * the App instance and the router. A screen that the app starts is not run on its own. Instead,
 * next() takes the next started intent from the shadow application, checks its class and builds
 * that activity, so each step hands the following screen to the test. Waits poll through
 * ChatWalk.until, 600 ms sleeps keep clicks apart in wall time, and readable() holds shown texts
 * to a contrast of 4.5.
 */
package com.pelnono.work

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.extensions.toJson
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.setting.FeedBackActivity
import com.pelnono.setting.SettingsActivity
import com.pelnono.user.ui.FaceConfirmActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.ui.PersonalQrCodeActivity
import com.pelnono.user.ui.SettingAccountActivity
import com.pelnono.user.ui.SettingPrivacyActivity
import com.pelnono.user.ui.UserDetailActivity
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.SwitchEnterpriseActivity
import com.pelnono.work.ui.activity.WorkScanActivity
import com.pelnono.work.ui.adapter.BusinessDepartmentAndStaffAdapter
import com.pelnono.work.zenrezo.ui.ZenreZoHomeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.MessagePack
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Backend
import server.ci
import server.same
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The chat log's title bar from the signed-in home: the avatar's personal menu and the top-right menu's scan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class HomeMenuWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        // Tests that need more members or departments sign in again with an edited acme(), which
        // replaces this sign-in.
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // the user's enterprises as the enterprise login keeps them
        App.instance.mmkv.encode("ENTERPRISELIST", EnterpriseLoginEntity().apply { account = "13800000007" }.toJson())
    }

    @After
    fun clearApp() {
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The screen started next (a routed one once the router's interceptors ran), of [type], shown. */
    private fun <T : Activity> next(type: Class<T>): T {
        // Each read of nextStartedActivity takes the intent off Robolectric's queue, so screens
        // must be taken in the order they were started.
        val intent = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        // setup() runs create, start and resume, so the views exist, and the screen keeps the
        // started intent, so its extras can be read.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Runs the app start and expects its last activity to be the home, showing the chat log as its
     * current tab.
     */
    private fun chatLog(): WorkChatLogFragment = (AppStart.run().last() as WorkHomeTabActivity).currentFragment() as WorkChatLogFragment

    @Test
    fun theAvatarOpensThePersonalMenuAndEachEntryItsScreen() {
        chatLog().toolbar!!.b!!.e.performClick()
        val menu = next(MenuActivity::class.java)
        val screens = listOf(UserDetailActivity::class.java, PersonalQrCodeActivity::class.java, FaceConfirmActivity::class.java,
            SettingAccountActivity::class.java, SettingPrivacyActivity::class.java, SettingsActivity::class.java, FeedBackActivity::class.java,
            SwitchEnterpriseActivity::class.java)
        // One child per listed screen, so child i leads to screens[i]. The list order must follow
        // the menu's order.
        assertEquals(screens.size, menu.b.menuLayout.childCount)
        // The storage permissions are granted once, before the loop, ahead of any entry that
        // checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screens.forEachIndexed { i, screen ->
            Thread.sleep(600)
            menu.b.menuLayout.getChildAt(i).performClick()
            // Idling runs the work the click posted, so the dialog or the start intent exists
            // before it is looked for.
            shadowOf(Looper.getMainLooper()).idle()
            // certification asks the user to agree to its terms first
            if (screen == FaceConfirmActivity::class.java) ShadowDialog.getLatestDialog().findViewById<TextView>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
            val opened = next(screen)
            // User 7 is the user Acme's sign-in uses, so the detail screen must be started for
            // that id.
            if (screen == UserDetailActivity::class.java) assertEquals(7L, opened.intent.getLongExtra("ID", 0))
        }
    }

    @Test
    fun theTopRightMenusScanEntryOpensTheScanScreen() {
        val chats = chatLog()
        val add = ChatWalk.laidOut(chats.toolbar!!.b!!.g)
        // Lets delayed main-thread tasks due within 600 ms run before the title bar's first child
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        add.getChildAt(0).performClick()
        val scan = chats.getString(R.string.pop_menu_scan)
        // The popup item is matched by the end of its text, so any prefix in front of the scan
        // label still matches.
        ChatWalk.viewsOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
            .first { (it as? TextView)?.text?.endsWith(scan) == true }.performClick()
        next(WorkScanActivity::class.java)
    }


    /** Each shown text under [root] ([where] on the screen) reads on what is behind it: a contrast of at least 4.5. */
    private fun readable(where: String, root: View) {
        // Only TextViews that are shown and have non-blank text count. An empty result fails, so a
        // root without text cannot pass by default.
        val texts = ChatWalk.viewsOf(ChatWalk.laidOut(root)).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.toList()
        assertTrue("$where shows no text", texts.isNotEmpty())
        for (text in texts) {
            val ratio = AppStart.contrast(text.currentTextColor, AppStart.behind(text))
            // The ratio of the text colour against the colour behind it must reach 4.5: a ratio of
            // 4.4 fails and 4.5 passes. The message names the text and its ratio.
            assertTrue("$where, ${text.text}: $ratio", ratio >= 4.5)
        }
    }

    @Test
    fun theMenusHeaderShowsTheUsersNumberAndTheAddressBookItsDepartmentsMemberCountsAndEachScreensThemeTextsRead() {
        // user 7 (number H7) of Acme, whose department Design holds Bo and Cy; a group chat kept; the drive on the workbench
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            // The menu header is later awaited as "Number: H7".
            loginRsp.hgNumber = "H7"
            enterpriseInfo.departments.add(DepartmentsBean().apply { id = 5; name = "Design"; path = "/0/5/" })
            // Users 8 and 9 sit in Design (id 5) and user 7 in department 0, so Design's row must
            // read "2 members".
            listOf(7L to 0L, 8L to 5L, 9L to 5L).forEach { (user, dep) ->
                enterpriseInfo.personnels.add(PersonnelsBean().apply { id = user; userId = user; departmentId = dep; name = "user $user"; status = 2 })
            }
        })
        // The database writes run through ChatWalk.onIo rather than on the test thread.
        ChatWalk.onIo {
            ImDb.instance().groupDao().saveOrInsert(GroupTable().apply {
                // The chat list row's chatId is the group's id, which links the "Crew" row to this
                // group and its two members.
                id = 300000071; name = "Crew"; total = 2; role = 2
                imGroupUsers = listOf(7L, 8L).mapTo(ArrayList()) { u -> GroupUser().apply { userId = u; groupId = 300000071; role = if (u == 7L) 2 else 0 } }
            })
            ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = 300000071; chatType = 5; name = "Crew"; content = "hi"; time = 5 })
        }
        // The drive app is added only if the store lacks one. drive holds the record this test
        // added, or null, so only that record is removed later.
        val drive = Backend.store.list("commonservice/minimarket/app").none { it.ci("appId").text() == AppId.WORK_NET_DISK.appId }.takeIf { it }?.let {
            Backend.store.add("commonservice/minimarket/app", JsonObject().apply { addProperty("appId", AppId.WORK_NET_DISK.appId); addProperty("name", "Drive"); addProperty("appTypeId", 1) })
        }
        HomeTabs.keep()
        val home = AppStart.run().last() as WorkHomeTabActivity
        val chats = home.currentFragment() as WorkChatLogFragment
        // the chat log's title bar ("Add group") and its top-right menu (an action sheet)
        readable("chat log title bar", chats.toolbar!!.b!!.g!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ChatWalk.laidOut(chats.toolbar!!.b!!.g!!).getChildAt(0).performClick()
        readable("chat log menu", shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.dismiss()
        // a group chat's title bar
        val rows = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(chats.requireView())).filterIsInstance<RecyclerView>().firstOrNull { r -> ChatWalk.viewsOf(r).any { (it as? TextView)?.text == "Crew" } } }
        readable("group chat title bar", ChatWalk.openChatRow { ChatWalk.rowShowing(rows, "Crew") }.toolbar!!.b!!.g!!)

        chats.toolbar!!.b!!.e.performClick()
        val menu = next(MenuActivity::class.java)
        val header = menu.b.actionLlyt
        // Waits until the header shows the number, that is until user info has loaded, before the
        // header's contrast is checked.
        ChatWalk.until { ChatWalk.viewsOf(header).firstOrNull { (it as? TextView)?.text?.toString() == "Number: H7" } as TextView? }
        // the header's texts (its arrow too) on the header band, and the bottom entry "Log out"
        readable("menu header", header)
        readable("menu bottom bar", menu.bottomToolBar!!)
        // a settings row
        Thread.sleep(600)
        tap(menu.b.menuLayout, menu.getString(R.string.settings))
        readable("settings", next(SettingsActivity::class.java).window.decorView)

        // the drive's bottom bar
        HomeTabs.tap(home, AppId.APPLICATION)
        val bench = home.currentFragment().requireView()
        // The workbench loads its apps asynchronously, so the wait lasts until a "Drive" text
        // exists.
        ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(bench)).firstOrNull { (it as? TextView)?.text?.toString() == "Drive" } }
        Thread.sleep(600)
        tap(bench, "Drive")
        readable("drive bottom bar", next(ZenreZoHomeActivity::class.java).bottomToolBar!!)
        // The drive is removed only if this test added it.
        drive?.let { Backend.store.remove(listOf(it)) }

        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        val row = ChatWalk.until { book.view?.let { v -> ChatWalk.viewsOf(ChatWalk.laidOut(v)).firstOrNull { (it as? TextView)?.text?.toString() == "Design" } } }
        // The member count sits beside the name, so it is searched among the views of the name's
        // parent.
        assertTrue(ChatWalk.viewsOf(row.parent as android.view.View).any { (it as? TextView)?.text?.toString() == "2 members" })
    }

    @Test
    fun aColleaguesMenuInTheAddressBookOpensTheirCardAndKeepsAndDropsTheRemarkNameGivenThem() {
        // Bo, a signed-up account, is Acme's member beside user 7
        val (bo, boKey) = ChatWalk.account("13900000581")
        // The nickname is added to the record the store lists for Bo's id.
        Backend.store.list("account").single { same(it.ci("id").text(), bo.toString()) }.addProperty("nickname", "Bo")
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            listOf(7L to "user 7", bo to "Bo").forEach { (user, name) ->
                enterpriseInfo.personnels.add(PersonnelsBean().apply { id = user; userId = user; departmentId = 0; this.name = name; status = 2 })
            }
        })
        // Bo, who never chatted with the user, texts them: the chat log's row of his chat is titled with his name
        ChatWalk.client(bo to boKey).use { it.getOutputStream().write(frame(2, System.currentTimeMillis().toUkLong(2), bo, MessagePack().write(mapOf("mt" to 9, "msg" to "lunch?")), listOf(7))) }
        val home = AppStart.run().last() as WorkHomeTabActivity
        /** The title of the chat log's row of Bo's chat, once it is [name]. */
        fun titled(name: String) = ChatWalk.until {
            // The message log list is looked up again on each poll rather than kept.
            val log = ChatWalk.viewsOf((home.currentFragment() as WorkChatLogFragment).requireView()).filterIsInstance<RecyclerView>().first { it.adapter is MsgLogAdapter }
            ChatWalk.chatRow(log, bo).findViewById<TextView>(R.id.item_title).text.toString().takeIf { it == name }
        }
        titled("Bo")
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        // A var because the fragment is read again after the tab switches below. boMenu reads it
        // each time it runs.
        var book = home.currentFragment() as EnterpriseDepartmentFragment
        /** Bo's row's menu in the address book, tapped at [entry]. */
        fun boMenu(entry: Int) {
            val list = ChatWalk.until { book.view?.let { v -> ChatWalk.viewsOf(ChatWalk.laidOut(v)).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BusinessDepartmentAndStaffAdapter } } }
            // Polls the adapter's data, not the views, until Bo's row is there, and uses its index
            // for the view holder.
            val row = ChatWalk.until { (list.adapter as BusinessDepartmentAndStaffAdapter).list.indexOfFirst { it.userId == bo }.takeIf { it >= 0 } }
            val popups = shadowOf(RuntimeEnvironment.getApplication())
            // The popup shown before the click is remembered, so the wait below takes only a
            // different one that is showing.
            val shown = popups.latestPopupWindow
            Thread.sleep(600)
            ChatWalk.laidOut(list).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.item_action).performClick()
            val menu = ChatWalk.until { popups.latestPopupWindow?.takeIf { it !== shown && it.isShowing } }.contentView
            val entries = ChatWalk.viewsOf(ChatWalk.laidOut(menu)).mapNotNull { (it as? TextView)?.text?.toString() }.toList()
            // Both entries must be offered before one is tapped.
            assertTrue(entries.toString(), entries.containsAll(listOf(home.getString(R.string.edit_remark_name), home.getString(R.string.see_user_card))))
            tap(menu, home.getString(entry))
        }
        boMenu(R.string.see_user_card)
        // The card must be opened for Bo's id.
        assertEquals(bo, next(UserPageActivity::class.java).intent.getLongExtra("extra_user_id", 0))

        /** The remark screen, opened from Bo's menu, with its rows' texts as they come. */
        fun remarks(): Pair<UserCardRemarkNameActivity, () -> List<String>> {
            boMenu(R.string.edit_remark_name)
            val screen = next(UserCardRemarkNameActivity::class.java)
            val rows = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)
            return screen to { ChatWalk.viewsOf(ChatWalk.laidOut(rows)).mapNotNull { (it as? TextView)?.text?.toString() }.toList() }
        }
        /** The name row of [screen] given [name] in its input screen. */
        fun name(screen: UserCardRemarkNameActivity, name: String) {
            val rows = screen.findViewById<RecyclerView>(R.id.baseRecyclerView)
            // Position 0 of the remark screen's list is the name row that opens the input screen.
            ChatWalk.laidOut(rows).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val input = next(CommonEditTextActivity::class.java)
            input.findViewById<EditText>(R.id.et_common_edit).setText(name)
            input.bottomToolBar!!.btnActionListener!!.invoke()
            // Activities built on their own pass no results to each other, so the input's result
            // is handed to the remark screen with the intent it had started.
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(input).resultIntent)
        }
        // Scans every record in the store for a remark of "Bobby", so it finds the remark wherever
        // Backend keeps it.
        val kept = { Backend.store.all().filter { it.ci("remark").text() == "Bobby" } }
        val (first, firstListed) = remarks()
        name(first, "Bobby")
        ChatWalk.until { kept().firstOrNull() }
        // as a user does, leave once the screen shows the name: it keeps the name for the chat log as it shows it, on the server's answer
        ChatWalk.until { firstListed().takeIf { "Bobby" in it } }
        first.finish()
        // back on the chat log, his chat's row shows the remark name
        HomeTabs.tap(home, null)
        titled("Bobby")
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        book = home.currentFragment() as EnterpriseDepartmentFragment
        // opened again, the screen lists the name; emptied, the name goes
        val (second, listed) = remarks()
        ChatWalk.until { listed().takeIf { "Bobby" in it } }
        // Saving an empty name is expected to remove the remark both from the store and from the
        // screen's rows.
        name(second, "")
        ChatWalk.until { kept().isEmpty().takeIf { it } }
        ChatWalk.until { listed().takeIf { "Bobby" !in it } }
    }

    @Test
    fun aSubDepartmentOfTheAddressBookListsItsOwnDepartmentWithoutActionsForAMemberWithoutRights() {
        // user 7, a plain member of Acme (whose owner is user 8), opens Design, which holds the department UX
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            // With user 8 as owner, user 7 is only a member.
            enterpriseInfo.enterprise.owner = 8
            enterpriseInfo.departments.add(DepartmentsBean().apply { id = 5; name = "Design"; path = "/0/5/" })
            // UX's parentId and path place it under Design, so it is listed inside Design.
            enterpriseInfo.departments.add(DepartmentsBean().apply { id = 6; parentId = 5; name = "UX"; path = "/0/5/6/" })
            enterpriseInfo.personnels.add(PersonnelsBean().apply { id = 7; userId = 7; departmentId = 0; name = "user 7"; status = 2 })
        })
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        val departments = ChatWalk.until { book.view?.let { v -> ChatWalk.viewsOf(ChatWalk.laidOut(v)).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BusinessDepartmentAndStaffAdapter } } }
        Thread.sleep(600)
        // the row tapped once it is bound (the list is rebuilt as the member's rights come)
        val opened = ChatWalk.until {
            (departments.adapter as BusinessDepartmentAndStaffAdapter).list.indexOfFirst { it.name == "Design" }.takeIf { it >= 0 }
                ?.let { ChatWalk.laidOut(departments).findViewHolderForAdapterPosition(it) }?.itemView?.performClick()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        // A department opens in ContainerActivity rather than in a screen of its own.
        assertEquals(ContainerActivity::class.java.name, opened.component!!.className)
        val design = Robolectric.buildActivity(ContainerActivity::class.java, opened).setup().get()
        // UX is listed, its department menu not offered: neither Design nor UX gives the member a right
        val list = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(design.window.decorView)).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is BusinessDepartmentAndStaffAdapter } }
        // rowShowing throws while the row is missing; runCatching turns that into null so until
        // keeps polling.
        val ux = ChatWalk.until { runCatching { ChatWalk.rowShowing(list, "UX") }.getOrNull() }
        // GONE rather than hidden, so the department menu takes no room in the row.
        assertEquals(View.GONE, ux.findViewById<View>(R.id.item_action).visibility)
    }

    /** The name the home's chat log shows in its title bar. */
    private fun title(home: WorkHomeTabActivity) = (home.currentFragment() as WorkChatLogFragment).toolbar?.b?.h?.text.toString()

    /** Taps the view of [root] showing [text], or the clickable one around it. */
    private fun tap(root: View, text: String) = generateSequence(ChatWalk.viewsOf(ChatWalk.laidOut(root)).first { (it as? TextView)?.text == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()

    /** The personal menu's "My other accounts", opened from [home]'s avatar. */
    private fun otherAccounts(home: WorkHomeTabActivity): SwitchEnterpriseActivity {
        (home.currentFragment() as WorkChatLogFragment).toolbar!!.b!!.e.performClick()
        val menu = next(MenuActivity::class.java)
        // The wait keeps this tap apart from the avatar click in wall time.
        Thread.sleep(600)
        tap(menu.b.menuLayout, menu.getString(R.string.personal_my_other_account))
        return next(SwitchEnterpriseActivity::class.java)
    }

    @Test
    fun myOtherAccountsListsTheUsersEnterprisesSwitchesIntoOneAndLeavesAnother() {
        // Dee is a member of Linden and of Bright (there an identity of her own, with her number),
        // and has signed into Bright, then Linden, on this phone
        val phone = "13900000701"
        // The pair holds Dee's id and key in her first identity.
        val dee = ChatWalk.account(phone)
        // A second account record carries her phone as mobile, and its userId is copied from the
        // id the store assigned.
        Backend.store.add("account", JsonObject().apply { addProperty("account", "13900000702"); addProperty("mobile", phone); addProperty("nickname", "Dee") })
            .also { it.add("userId", it.get("id")) }
        val deeInBright = ChatWalk.account("13900000702")
        val linden = Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", "Linden"); addProperty("owner", 1); addProperty("status", 0) })
        val bright = Backend.store.add("enterprise/enterprise", JsonObject().apply { addProperty("name", "Bright"); addProperty("owner", 1); addProperty("status", 0) })
        // Bright is signed into first and Linden last, so the home opens on Linden, as the
        // assertion below requires.
        for ((enterprise, user) in listOf(bright to deeInBright, linden to dee)) {
            Backend.store.add("enterprise/personnel", JsonObject().apply {
                add("enterpriseId", enterprise.get("id")); addProperty("userId", user.first); addProperty("name", "Dee"); addProperty("mobile", phone); addProperty("status", 2)
            })
            val login = AddEnterpriseEntity().apply {
                loginRsp.userId = user.first; loginRsp.key = user.second; loginRsp.account = phone
                enterpriseInfo.enterprise.apply { id = enterprise.get("id").asLong; owner = 1; name = enterprise.get("name").asString }
            }
            StartHomeTest.enterpriseSignIn(login)
            // Each login is also kept in EnterpriseDb, so the other accounts screen can list both
            // enterprises.
            ChatWalk.onIo { EnterpriseDb.instance().loginRspDao().insert(login.loginRsp) }
        }
        HomeTabs.keep()
        val home = AppStart.run().last() as WorkHomeTabActivity
        assertEquals("Linden", title(home))

        val accounts = otherAccounts(home)
        ChatWalk.until { accounts.adapter.list.map { it.enterprise?.name }.takeIf { it.containsAll(listOf("Linden", "Bright")) } }
        Thread.sleep(600)
        ChatWalk.rowShowing(accounts.findViewById(R.id.baseRecyclerView), "Bright").performClick()
        val switched = next(WorkHomeTabActivity::class.java)
        assertEquals("Bright", title(switched))
        // After the switch, the app's user is Dee's Bright identity, not her first account.
        assertEquals(deeInBright.first, App.instance.getUserInfo.id)

        // leaving Linden asks to confirm; the server then no longer lists Dee there
        val again = otherAccounts(switched)
        val list = again.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The Linden row's action opens a popup; its leave entry is tapped, and a dialog then asks
        // for confirmation.
        ChatWalk.until { runCatching { ChatWalk.rowShowing(list, "Linden") }.getOrNull() }.findViewById<View>(R.id.item_action).performClick()
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, again.getString(R.string.out_enterprise))
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
        ChatWalk.until { again.adapter.list.none { it.enterprise?.name == "Linden" }.takeIf { it } }
        // No personnel record with Linden's enterprise id may remain in the store.
        assertTrue(Backend.store.list("enterprise/personnel").none { same(it.ci("enterpriseId").text(), linden.get("id").asString) })
    }
}
