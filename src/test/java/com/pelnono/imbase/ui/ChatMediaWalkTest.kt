/*
 * Walks the chat screens of the work app under Robolectric against a local server (Backend), then
 * checks the results in three places: the server's store, the app's database, and the packets a
 * second socket client signed in as Ann reads. Each test starts from signIn, which creates three
 * accounts, saves their names on the phone and on the server, and puts a chat row for Ann on the
 * home list. The fields me, ann, bob and the keys are filled there. Later helpers and acme() read
 * them, so signIn must run first. The chatSignedIn latch, fed by an EventBus subscriber, tells a
 * test when the app's chat connection is up so that what it sends can reach Ann. The helpers next,
 * tap and titleBar advance from screen to screen, and clearApp resets every singleton a walk
 * touched so the next test starts empty.
 */
package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import app.opus.OpusPlayer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SearchChatLogAdapter
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.ChatWalk.viewsOf
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.SearchChatLogActivity
import com.pelnono.imbase.ui.activity.group.GroupAdminActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoNewActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupNameActivity
import com.pelnono.imbase.ui.activity.select.SelectAddGroupAdminActivity
import com.pelnono.imbase.widget.ChatVoiceView
import com.pelnono.im.model.GetImOfflineMessageEndEvent
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseChatActivity
import com.pelnono.work.ui.activity.EnterpriseChatSettingActivity
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.EnterpriseGroupContactActivity
import com.pelnono.work.ui.activity.EnterpriseSelectStaffActivity
import com.pelnono.work.ui.adapter.EnterpriseSelectBaseAdapter
import com.pelnono.work.ui.activity.WorkScanActivity
import java.io.File
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import io.reactivex.plugins.RxJavaPlugins
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/**
 * A conversation with a colleague, walked from the signed-in start (the user and the colleagues
 * are accounts the stand-in signed in): pictures and voice notes go through the file server, the
 * chat's history is searched from its settings, a group made from it has its maker as owner, and
 * a group's QR code leads to a join request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ChatMediaWalkTest {
    /**
     * Runs once for the class, before any test: the server is started a single time and shared by
     * all tests, and the router state is cleared so the first walk starts like every later one
     * (clearApp clears it again after each test).
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /**
     * Id of the signed-in account, assigned in signIn; it stays 0 until then, so acme() and every
     * comparison against fromId depend on signIn having run.
     */
    private var me = 0L
    /**
     * Ann's account id; her chat row, her socket client and the membership checks all key on it.
     */
    private var ann = 0L
    /**
     * Ann's sign-in key, paired with ann when ChatWalk.client opens her own socket.
     */
    private lateinit var annKey: String
    /**
     * Ann's socket, opened only by tests that need to see what she receives; it stays null
     * otherwise, which is why clearApp closes it through a safe call.
     */
    private var annPhone: Socket? = null
    /**
     * Only Bob's id is kept, because no test opens a connection as Bob.
     */
    private var bob = 0L
    /**
     * This user's key, copied into the enterprise login answer that acme() builds.
     */
    private lateinit var myKey: String

    /** This user signed into Acme, whose address book holds [colleagues]. */
    private fun acme(vararg colleagues: Pair<Long, String>) = AddEnterpriseEntity().apply {
        // Reads me and myKey, so acme() gives a usable login only after signIn has assigned both
        // fields.
        loginRsp.userId = me; loginRsp.key = myKey; loginRsp.account = "13900000301"
        enterpriseInfo.enterprise.apply { this.id = 3; owner = me; name = "Acme" }
        // Each (id, nick) pair becomes one address-book entry whose id and userId are both the
        // user's id; called with no pairs, as signIn does, the enterprise has no staff to pick
        // from.
        colleagues.forEach { (user, nick) -> enterpriseInfo.personnels.add(PersonnelsBean().apply { this.id = user; userId = user; name = nick; status = 2 }) }
    }

    /** Counted down once the app's chat connection is signed in (the batch the server sends after each sign-in is handled). */
    private val chatSignedIn = CountDownLatch(1)
    /**
     * The subscriber is an object separate from the test so EventBus can find its annotated
     * method. The latch starts at one, so the first end-of-batch event opens it and later events
     * leave it at zero.
     */
    private val chatServer = object { @Subscribe fun on(e: GetImOfflineMessageEndEvent) = chatSignedIn.countDown() }

    /**
     * JUnit builds a fresh test instance for each test, so each test gets its own latch and
     * subscriber registration.
     */
    @Before
    fun signIn() {
        // Registered before anything signs in, so the event cannot fire before a listener exists.
        EventBus.getDefault().register(chatServer)
        // ChatWalk.account gives an (id, key) pair for the phone number, destructured here.
        val (id, key) = ChatWalk.account("13900000301")
        me = id
        myKey = key
        // Signs into the enterprise with an empty address book; the group tests sign in again with
        // colleagues before they open the home.
        StartHomeTest.enterpriseSignIn(acme())
        ChatWalk.account("13900000302").let { ann = it.first; annKey = it.second }
        bob = ChatWalk.account("13900000303").first
        // the user service knows them by the names this phone keeps
        listOf(me to "Me", ann to "Ann", bob to "Bob").forEach { (user, nick) -> Backend.store.find("account", listOf(user.toString()))!!.addProperty("nickname", nick) }
        // Ann gets the same avatar name as her chat row below, so the saved user and the list row
        // agree.
        val users = listOf(User().apply { this.id = me; nickName = "Me" }, User().apply { this.id = ann; nickName = "Ann"; avatar = "ann.png" }, User().apply { this.id = bob; nickName = "Bob" })
        // Sized to the list, so the wait below ends only after all three save callbacks have run.
        val kept = CountDownLatch(users.size)
        users.forEach { UserCheckUtils.instance.saveUser(it) { kept.countDown() } }
        // Fails the test if the three saves do not all finish within ten seconds, rather than
        // letting later steps read a half-filled user table.
        assertTrue(kept.await(10, TimeUnit.SECONDS))
        // The relationship rows and the chat-list row go in through onIo before any screen opens,
        // so the home's chat log already holds Ann's row.
        onIo {
            ImDb.instance().userRelation().insert(UserRelationshipTable().apply { this.id = ann; nickName = "Ann" }, UserRelationshipTable().apply { this.id = bob; nickName = "Bob" })
            // conversation() later finds this row by chatId, so its id must be Ann's.
            ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = ann; chatType = 2; name = "Ann"; avatar = "ann.png"; content = "hi"; time = 5 })
        }
    }

    /**
     * Cleanup order: the socket and the subscriber go first, then the activities, which finish
     * before the database they may still use is closed.
     */
    @After
    fun clearApp() {
        // Closing Ann's socket ends her session.
        annPhone?.close()
        EventBus.getDefault().unregister(chatServer)
        // The album selection is a singleton, so a picture left here by one test would arrive with
        // the next test's picker answer.
        AlbumSelectionConfig.instance.selectedList.clear()
        // All activities are finished before the database exits.
        AppManager.instance().finishAll()
        // The next test opens the database afresh.
        ImDb.instance().exit()
        // Clears the key-value store so sign-in state does not carry into the next test.
        App.instance.mmkv.clearAll()
        // Drops the sandbox instance so the next test does not reuse it.
        AppSandbox.clearInstance()
        // Clears the router state, as the class setup did.
        StartHomeTest.clearRouter()
    }

    /**
     * Set by conversation() or directly by a test, and kept so the walk can start new screens from
     * the home.
     */
    private lateinit var home: WorkHomeTabActivity

    /** The conversation with Ann, opened from its row on the home's chat log. */
    private fun conversation(): ChatActivity {
        // The last activity AppStart brings up is taken to be the work home.
        home = AppStart.run().last() as WorkHomeTabActivity
        // Polls until a list with items is laid out. The toolbar's own right-hand list (the one
        // the scan test taps) is skipped. The NO_ID check comes first because looking up the entry
        // name of an id-less view throws.
        val list = until { viewsOf(home.currentFragment().requireView()).filterIsInstance<RecyclerView>()
            .firstOrNull { (it.adapter?.itemCount ?: 0) > 0 && (it.id == View.NO_ID || it.resources.getResourceEntryName(it.id) != "toolbar_right_list") } }
        // Opens Ann's conversation from the row matched by her id.
        val chat = ChatWalk.openChatRow { ChatWalk.chatRow(list, ann) }
        // a message is sent once the home's chat connection is signed in, as a user sees it online
        until { chatSignedIn.takeIf { it.count == 0L } }
        return chat
    }

    /**
     * Waits for the activity that from started, checks it is the expected class, then builds that
     * class from the same intent so its extras arrive. It idles the main looper so the work the
     * new screen posts on setup has run before the test reads it.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity is null until from starts something, and until polls past those
        // nulls.
        val intent = until { shadowOf(from).nextStartedActivity }
        // Fails with both class names if the walk landed on a different screen.
        assertEquals(type.name, intent.component!!.className)
        // The looper is idled after setup so the work the new screen posts on setup has run.
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps the view of [root] showing [text] (or the nearest clickable around it). */
    private fun tap(root: View, text: String) {
        // Advances the main looper clock 600 ms so delayed posts have run before the views are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Matches on the end of the text, so a label with extra leading characters still matches.
        // first throws if no text view shows it.
        var row = viewsOf(laidOut(root)).first { (it as? TextView)?.text?.toString()?.endsWith(text) == true }
        // Climbs parent by parent until a view that has a click listener, since the text itself is
        // often not the clickable view.
        while (!row.hasOnClickListeners()) row = row.parent as View
        // Clicks the view the climb stopped at.
        row.performClick()
        // Runs what the click posted before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the title bar entry whose icon is [icon]. */
    private fun titleBar(screen: BaseActivity, icon: Int) = tap(screen.toolbar!!.b!!.g!!, screen.getString(icon))

    /** What the server holds at the address the receiving side reads for [fileId]. */
    private fun served(fileId: String) = URL(fileId.toLocalPath()).readBytes()

    /** The packet of type [msgType] from this user that Ann's phone (a plain client) receives naming [fileId]. */
    private fun annReceives(msgType: Int, fileId: String) = ChatWalk.received(annPhone!!) { f, body ->
        f.fromId == me && (body["mt"] as? Number)?.toInt() == msgType &&
            Gson().fromJson(body["rk"] as? String ?: "{}", ImRemarkModel::class.java).fileId == fileId
    }

    /**
     * Pictures: an album pick leads to an upload, and the message must carry the uploaded file's
     * id to Ann.
     */
    @Test
    fun anAlbumPictureIsUploadedAndSentAsAPicture() {
        // Grants storage permission up front so no permission prompt stands between the tap and
        // the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.STORAGE)
        // Ann connects before the chat opens so her socket is live when the picture is sent.
        annPhone = ChatWalk.client(ann to annKey)
        val chat = conversation()
        // The fourth child of the input bar opens the panel whose rows include the album entry.
        chat.b.chatTabsKv.getChildAt(3).performClick()
        rowShowing(chat.findViewById(R.id.rlv_chat_func_type), chat.getString(R.string.chat_menu_album), R.id.ll_chat_menu_container).performClick()
        // The picker was started for a result. The test never runs it and answers in its place.
        val pick = shadowOf(chat).nextStartedActivityForResult
        // the picker's answer: the picture as the album loader lists it (media type 0, "all"), then OK
        val photo = File(App.instance.cacheDir, "pier.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // The picked picture is put into the shared selection list the chat reads.
        AlbumSelectionConfig.instance.selectedList.add(AlbumEntity(photo.path, 0, "image/jpeg", 0L, photo.length(), 0, 0))
        // The result intent is null, so the picture reaches the chat only through the shared
        // selection list.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, null)

        // The message shows before its upload finishes; a file id in its remark marks an upload
        // that has finished.
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.remark?.fileId != null } }
        assertEquals(4, sent.msgType)
        // The bytes at the address the receiver would read must be the five written to the file.
        assertArrayEquals(photo.readBytes(), served(sent.remark!!.fileId!!))
        // Blocks until Ann's socket reads a type-4 packet from this user naming the same file id.
        annReceives(4, sent.remark!!.fileId!!)
    }

    @Test
    fun aPictureDeletedWhileItUploadsStopsGoingUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.STORAGE)
        // This test needs no Ann socket, because nothing is meant to arrive.
        val chat = conversation()
        // a slow line: the upload's background work waits until let go
        val started = CountDownLatch(1)
        val letGo = CountDownLatch(1)
        val ended = CountDownLatch(1)
        // Each Runnable scheduled through RxJava passes through this handler. Only work scheduled
        // from within startUpload, and not from startSpeedTimer, is wrapped; the rest runs
        // unchanged.
        RxJavaPlugins.setScheduleHandler { work ->
            val upload = Thread.currentThread().stackTrace.map { it.methodName }.let { "startUpload" in it && "startSpeedTimer" !in it }
            // a cancel interrupts the waiting work, which then never runs
            if (!upload) work else Runnable { started.countDown(); try { letGo.await(); work.run() } catch (stopped: InterruptedException) { } finally { ended.countDown() } }
        }
        // The finally block releases the parked work and removes the handler, so no later test
        // inherits a blocked scheduler.
        try {
            chat.b.chatTabsKv.getChildAt(3).performClick()
            rowShowing(chat.findViewById(R.id.rlv_chat_func_type), chat.getString(R.string.chat_menu_album), R.id.ll_chat_menu_container).performClick()
            val pick = shadowOf(chat).nextStartedActivityForResult
            val photo = File(App.instance.cacheDir, "quay.jpg").apply { writeBytes(byteArrayOf(9, 8, 7, 6, 5, 4)) }
            AlbumSelectionConfig.instance.selectedList.add(AlbumEntity(photo.path, 0, "image/jpeg", 0L, photo.length(), 0, 0))
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, null)
            // The picture row appears before its bytes go up, so it can be deleted mid-upload.
            val sending = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 4 } }
            // The delete must happen while the upload is parked, not before it starts.
            until { started.takeIf { it.count == 0L } }
            // deleted from its long-press menu while its bytes wait to go up
            laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOf(sending))!!.itemView
                .findViewById<View>(R.id.rl_item_chat_style_container).performLongClick()
            // The menu opens in a popup window, so it is searched from the application shadow's
            // latest popup.
            rowShowing(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rlv_chat_pop_menu), chat.getString(R.string.chat_menu_del), R.id.ll_chat_menu_container).performClick()
            // Confirms the delete in the dialog.
            ShadowDialog.getLatestDialog().findViewById<View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
            // the delete's database work ends before the next walk opens the database
            until { chat.lifecycleScope.coroutineContext[Job]!!.children.none().takeIf { it } }
        } finally {
            // Released either way. If the cancel reached the parked work, it was interrupted and
            // the work did not run; if not, the upload now proceeds and the last check fails.
            letGo.countDown()
            RxJavaPlugins.setScheduleHandler(null)
        }
        // Confirms the wrapped work has finished before the server store is checked.
        assertTrue(ended.await(10, TimeUnit.SECONDS))
        // Passes if no upload named quay.jpg reached the server with a size other than "0".
        assertTrue(Backend.store.list("upload").none { it.ci("name").text() == "quay.jpg" && it.ci("size").text() != "0" })
    }

    /** The conversation with Ann (her phone connected) switched to voice input; gives it and its recorder. */
    private fun voiceRecorder(): Pair<ChatActivity, ChatVoiceView> {
        // Grants audio permission before the voice panel opens so recording can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.AUDIOCHAT)
        // Ann connects first so the voice note can reach her.
        annPhone = ChatWalk.client(ann to annKey)
        val chat = conversation()
        // Switches the input bar from text to voice.
        chat.b.chatTabsKv.mIvMsgVoice.performClick()
        // single fails if the bar holds no voice view or more than one.
        val recorder = viewsOf(chat.b.chatTabsKv).filterIsInstance<ChatVoiceView>().single()
        return chat to recorder
    }

    /**
     * Voice notes: a recording is uploaded, reaches Ann, and plays from its local file.
     */
    @Test
    fun aVoiceNoteIsUploadedAndPlaysThroughTheOpusPlayer() {
        val (chat, recorder) = voiceRecorder()
        // The recording runs for as long as this view is held down.
        val hold = recorder.findViewById<View>(R.id.iv_chat_voice_switch)
        // A touch at (0, 0) with zero times. Only the action matters to the recorder.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // A time shown on the label means recording has begun; releasing earlier could end before
        // anything was recorded.
        until { recorder.findViewById<TextView>(R.id.tv_chat_voice_time).text.takeIf { it.isNotEmpty() } }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // Type 3 with a file id marks a voice note whose upload has finished.
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 3 && it.remark?.fileId != null } }
        // fileOldUrl keeps the local path of the recording.
        val recording = sent.remark!!.fileOldUrl!!
        // The server must hold exactly the bytes of that file.
        assertArrayEquals(File(recording).readBytes(), served(sent.remark!!.fileId!!))
        annReceives(3, sent.remark!!.fileId!!)
        // Tapping the bubble starts playback.
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOf(sent))!!.itemView
            .findViewById<View>(R.id.rl_item_chat_style_container).performClick()
        // The player must have taken the local recording as its source, not the server copy.
        assertTrue(OpusPlayer.getInstance().isSource(recording))
    }

    /**
     * Checks that a cancelled recording does not block the next one.
     */
    @Test
    fun aVoiceNoteHeldAndReleasedAfterACancelledOneIsSent() {
        val (chat, recorder) = voiceRecorder()
        val hold = recorder.findViewById<View>(R.id.iv_chat_voice_switch)
        val time = recorder.findViewById<TextView>(R.id.tv_chat_voice_time)
        // the first recording dragged onto the cancel icon and released there
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        until { time.text.takeIf { it.isNotEmpty() } }
        // Moves the finger to y = 100000, which the code's own comment calls the cancel icon,
        // before release.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 100000f, 0))
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 100000f, 0))
        // the next one held and released without a drag
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The second recording also waits for its timer before release.
        until { time.text.takeIf { it.isNotEmpty() } }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // Waits for a voice note that has a file id, which can only come from the recording
        // released without a drag.
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 3 && it.remark?.fileId != null } }
        // Ann must receive that note, so the recorder still worked after the cancel.
        annReceives(3, sent.remark!!.fileId!!)
    }

    /**
     * History search from the chat settings.
     */
    @Test
    fun theChatsSettingsSearchItsHistoryForASentWord() {
        val chat = conversation()
        // Types into the input field.
        chat.b.chatTabsKv.editTextView.setText("Lunch at noon?")
        // The third child of the input bar is tapped to send what was typed.
        chat.b.chatTabsKv.getChildAt(2).performClick()
        // Polls the database row for Ann's chat until its message is the sent text, so the search
        // below has something stored to find.
        until { onIo { ImDb.instance().chatMsgDao().queryChatById(ann) }?.takeIf { it.message == "Lunch at noon?" } }
        // Ann's phone answers: the sent message's avatar stands at the list's end, the answer's at its start
        annPhone = ChatWalk.client(ann to annKey).apply { getOutputStream().write(frame(2, System.currentTimeMillis().toUkLong(2), ann, MessagePack().write(mapOf("mt" to 9, "msg" to "Yes")), listOf(me))) }
        // The reply must appear in the chat's data before the side checks.
        until { chat.chatAdapter.datas.firstOrNull { it.message == "Yes" } }
        // ChatWalk.shownRow checks which side each drawn row sits on.
        ChatWalk.shownRow(chat.b.baseRecyclerView, "Lunch at noon?", received = false)
        ChatWalk.shownRow(chat.b.baseRecyclerView, "Yes", received = true)
        // The settings entry in the title bar is found by its icon glyph.
        titleBar(chat, R.string.iconfont_chat)
        val settings = next(chat, EnterpriseChatSettingActivity::class.java)
        // Opens the history search.
        settings.b.chatSettingSearch.performClick()
        val search = next(settings, SearchChatLogActivity::class.java)
        val bar = search.findViewById<EditText>(R.id.edt_search_bar)
        val found = { (search.findViewById<RecyclerView>(R.id.baseRecyclerView).adapter as SearchChatLogAdapter).list.map { it.message } }
        // Lowercase "lunch" finds "Lunch at noon?", so the search ignores case.
        bar.setText("lunch")
        until { found().takeIf { it.isNotEmpty() } }
        // Only the sent message matches; the reply "Yes" does not.
        assertEquals(listOf("Lunch at noon?"), found())
        bar.setText("dinner")
        // A word found nowhere must empty the list, so each query replaces the earlier results.
        until { found().isEmpty().takeIf { it } }
    }

    @Test
    fun aGroupMadeWithTwoColleaguesHasItsMakerAsOwnerAnInputPanelAndTakesANewName() {
        // Signs in again with three colleagues so the staff picker has Ann and Bob to show.
        StartHomeTest.enterpriseSignIn(acme(me to "Me", ann to "Ann", bob to "Bob"))
        val chat = conversation()
        titleBar(chat, R.string.iconfont_chat)
        // the work chat's settings: its group entry picks the enterprise's staff, the chat's user ticked
        val settings = next(chat, EnterpriseChatSettingActivity::class.java)
        // The group entry sits on the settings screen's bottom toolbar.
        tap(settings.bottomToolBar!!, settings.getString(com.pelnono.work.R.string.pop_menu_great_chat))
        val picker = next(settings, EnterpriseSelectStaffActivity::class.java)
        val staff = picker.findViewById<RecyclerView>(com.pelnono.work.R.id.baseRecyclerView)
        // Finds Bob's position in the adapter data; -1 becomes null, so until waits for the list
        // to load.
        val row = until { (staff.adapter as EnterpriseSelectBaseAdapter).getDatas().indexOfFirst { it.userId == bob }.takeIf { it >= 0 } }
        // Ticks Bob. Ann is already ticked.
        laidOut(staff).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // Runs the toolbar's confirm action without a click.
        picker.bottomToolBar!!.btnActionListener!!.invoke()

        val group = next(picker, EnterpriseChatActivity::class.java)
        // The new group chat must show its input panel.
        assertEquals(View.VISIBLE, group.b.chatTabsKv.visibility)
        titleBar(group, R.string.iconfont_menu_more)
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, group.getString(R.string.chat_setting_title))
        val groupSettings = next(group, GroupInfoNewActivity::class.java)
        // The member list is opened from the group settings.
        tap(groupSettings.b.root, groupSettings.getString(R.string.group_member_title))
        val members = next(groupSettings, GroupMemberActivity::class.java)
        // Waits for all three members.
        until { members.adapter.list.takeIf { it.size == 3 } }
        assertEquals(setOf(me, ann, bob), members.adapter.list.map { it.userId }.toSet())
        // The test expects role 2 for the maker, its owner.
        assertEquals(2, members.adapter.list.single { it.userId == me }.role)

        // Renames from the same settings screen.
        tap(groupSettings.b.root, groupSettings.getString(R.string.group_name))
        val rename = next(groupSettings, GroupNameActivity::class.java)
        rename.editText.setText("Night crew")
        rename.btnSave.performClick()
        // The save closes the screen when it has finished.
        until { rename.isFinishing.takeIf { it } }
        // The group's id comes from the extra the chat screen was opened with.
        val id = group.intent.getLongExtra("extra_user_id", 0)
        // The server's record for that id must carry the new name.
        assertEquals("Night crew", Backend.store.list("im/group").single { it.ci("id").text()?.toLong() == id }.ci("name").text())
    }

    /**
     * A group made from the address book, and its members, owner, admins and notices.
     */
    @Test
    fun aGroupStartedFromTheAddressBookKeepsItsMembersOwnerAdminsAndNamesThemInItsNotices() {
        annPhone = ChatWalk.client(ann to annKey)
        // Cy: a colleague this phone's user table does not hold (the user service knows Cy's name)
        val cy = ChatWalk.account("13900000304").first
        Backend.store.find("account", listOf(cy.toString()))!!.addProperty("nickname", "Cy")
        StartHomeTest.enterpriseSignIn(acme(me to "Me", ann to "Ann", cy to "Cy"))
        // HomeTabs.keep runs before the home opens.
        HomeTabs.keep()
        home = AppStart.run().last() as WorkHomeTabActivity
        // The chat connection must be up before anything is sent in the new group.
        until { chatSignedIn.takeIf { it.count == 0L } }
        // Contacts tab, its internal group entry, "start a group chat", Ann and Cy ticked
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        val entries = until { book.view?.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Lets delayed posts run before the list rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Picks the row by type -1 and id 8. If no row matches, the index is -1 and the
        // view-holder lookup fails.
        laidOut(entries).findViewHolderForAdapterPosition(book.adapter.list.indexOfFirst { it.type == -1 && it.id == 8L })!!.itemView.performClick()
        val groups = next(home, EnterpriseGroupContactActivity::class.java)
        tap(groups.bottomToolBar!!, groups.getString(R.string.start_a_group_chat))
        val picker = next(groups, EnterpriseSelectStaffActivity::class.java)
        val staff = picker.findViewById<RecyclerView>(com.pelnono.work.R.id.baseRecyclerView)
        // Ticks Ann and then Cy, waiting for each one's row.
        for (user in listOf(ann, cy)) {
            val row = until { (staff.adapter as EnterpriseSelectBaseAdapter).getDatas().indexOfFirst { it.userId == user }.takeIf { it >= 0 } }
            laidOut(staff).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        picker.bottomToolBar!!.btnActionListener!!.invoke()

        val group = next(picker, EnterpriseChatActivity::class.java)
        val id = group.intent.getLongExtra("extra_user_id", 0)
        // the server and the app hold the three members, with the maker as owner
        val held = Backend.store.list("im/group").single { it.ci("id").text()?.toLong() == id }
        // A lambda, so each call reads the current member list; the admin step polls it until Cy's
        // role changes.
        val roles = { (held.ci("imGroupUsers") as com.google.gson.JsonArray).map { it.asJsonObject }.associate { it.ci("userId")!!.asLong to it.ci("role").text() } }
        // Ann and Cy were ticked, and the maker joins them.
        assertEquals(setOf(me, ann, cy), Backend.store.membersOf(id))
        // Only the maker holds role "2".
        assertEquals(listOf(me), roles().filterValues { it == "2" }.keys.toList())
        // Waits until the phone's database holds the group with the same three members.
        val kept = until { onIo { ImDb.instance().groupDao().getGroupById(id) }?.takeIf { g -> g.imGroupUsers.map { it.userId }.toSet() == setOf(me, ann, cy) } }
        // The phone keeps the maker's role as 2 as well.
        assertEquals(2, kept.role)
        // the group's notice shows the two invited by name, each a link to the user's page
        val notice = shownNotice(group) { "Ann" in it && "Cy" in it }
        // Maps each link's visible text to its span, so each link can be found by the name it
        // covers.
        val links = (notice.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).associateBy { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) } }
        assertEquals(setOf("Ann", "Cy"), links.keys)
        // Clicking Cy's link must open a page for Cy, checked by the user-id extra.
        links.getValue("Cy").onClick(notice)
        assertEquals(cy, until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.getLongExtra("extra_user_id", 0))

        // The settings menu opens from the title bar's more icon.
        titleBar(group, R.string.iconfont_menu_more)
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, group.getString(R.string.chat_setting_title))
        // Opens the group settings screen.
        val settings = next(group, GroupInfoNewActivity::class.java)
        // the owner's rows
        until { viewsOf(laidOut(settings.b.root)).firstOrNull { (it as? TextView)?.text?.toString() == settings.getString(R.string.group_manager2) } }
        tap(settings.b.root, settings.getString(R.string.group_member_title))
        // Opens the member list from the settings.
        val members = next(settings, GroupMemberActivity::class.java)
        until { members.adapter.list.takeIf { it.size == 3 } }
        assertEquals(setOf(me, ann, cy), members.adapter.list.map { it.userId }.toSet())
        // each row: the name beside an avatar of a list row's size; the owner labelled
        val rows = viewsOf(members.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter === members.adapter }
        // 40 dp in pixels; at density 1.5 that is 60 pixels.
        val avatar = (40 * members.resources.displayMetrics.density).toInt()
        // Rows may draw before names load; the wait ends when all three titles have text.
        val shown = until { (0 until 3).map { laidOut(rows).findViewHolderForAdapterPosition(it)!!.itemView }.takeIf { r -> r.all { it.findViewById<TextView>(R.id.item_title).text.isNotEmpty() } } }
        // The names come from the user service; Cy's could not come from the phone.
        assertEquals(setOf("Me", "Ann", "Cy"), shown.map { it.findViewById<TextView>(R.id.item_title).text.toString() }.toSet())
        for (row in shown) {
            val image = row.findViewById<View>(R.id.item_avatar)
            assertEquals(listOf(avatar, avatar), listOf(image.width, image.height))
            // Adding the parent's left converts the title's left into the row's frame, so it can
            // be compared with the avatar's right edge.
            assertTrue(row.findViewById<View>(R.id.item_title).let { it.left + (it.parent as View).left >= image.right })
        }
        // Only the maker's row has the owner label in its flex layout.
        assertEquals(listOf("Me"), shown.filter { r -> viewsOf(r.findViewById(R.id.item_flex_layout)).any { (it as? TextView)?.text == members.getString(R.string.group_owner) } }
            .map { it.findViewById<TextView>(R.id.item_title).text.toString() })

        // Renames the group from its settings.
        tap(settings.b.root, settings.getString(R.string.group_name))
        val rename = next(settings, GroupNameActivity::class.java)
        rename.editText.setText("Night crew")
        rename.btnSave.performClick()
        until { rename.isFinishing.takeIf { it } }
        // Reads the name again from held after the save.
        assertEquals("Night crew", held.ci("name").text())

        // the admins screen's add lists Ann and Cy by name; Cy picked becomes an admin
        tap(settings.b.root, settings.getString(R.string.group_manager2))
        val admins = next(settings, GroupAdminActivity::class.java)
        // Waits until the maker shows in the admin list.
        until { admins.adapter.list.firstOrNull { it.userId == me } }
        // Lets delayed posts run before the add button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        admins.b.tvBottomBtn.performClick()
        val add = next(admins, SelectAddGroupAdminActivity::class.java)
        // The choosable rows must be exactly Ann and Cy, so the maker is not offered.
        until { add.selectFriendAdapter.list.filter { !it.isCannotChoose }.map { it.showName }.toSet().takeIf { it == setOf("Ann", "Cy") } }
        // Cy's row as drawn, not picked and then picked: two backgrounds, the name readable on each
        val drawnRow = {
            val name = viewsOf(laidOut(add.window.decorView)).first { (it as? TextView)?.text?.toString() == "Cy" } as TextView
            val painted = AppStart.behind(name)
            assertTrue("Cy in ${Integer.toHexString(name.currentTextColor)} on ${Integer.toHexString(painted)}", AppStart.contrast(name.currentTextColor, painted) >= 4.5)
            painted
        }
        // Cy's background before the pick.
        val unpicked = drawnRow()
        tap(add.window.decorView, "Cy")
        // The pick must set Cy's check flag.
        assertTrue(add.selectFriendAdapter.list.single { it.showName == "Cy" }.isCheck)
        // A picked row must look different from an unpicked one.
        assertNotEquals(unpicked, drawnRow())
        // Runs the confirm action.
        add.bottomToolBar!!.btnActionListener!!.invoke()
        // The two screens were built separately, so the test passes add's result intent to admins
        // itself.
        shadowOf(admins).receiveResult(shadowOf(admins).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        // Cy's role on the server becomes "1".
        until { roles()[cy]?.takeIf { it == "1" } }
        // The admins screen then lists Cy.
        until { admins.adapter.list.firstOrNull { it.userId == cy } }

        // a message sent in the group reaches Ann's phone
        group.b.chatTabsKv.editTextView.setText("Shift at nine")
        // Lets delayed posts run before the send is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The third child of the input bar sends the message.
        group.b.chatTabsKv.getChildAt(2).performClick()
        // The sent message must show in the group chat.
        until { group.chatAdapter.datas.firstOrNull { it.message == "Shift at nine" } }
        // The frame must come from the maker and name the group's id among its receivers.
        ChatWalk.received(annPhone!!) { f, _ -> f.fromId == me && id in f.toIds }

        // Cy removed from the member list: the group's notice names Cy
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Opens Cy's row action from the member list.
        laidOut(rows).findViewHolderForAdapterPosition(members.adapter.list.indexOfFirst { it.userId == cy })!!.itemView.findViewById<View>(R.id.item_action).performClick()
        // Chooses the remove entry in the popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, members.getString(R.string.remove_group_user))
        // Waits 600 ms of real time before confirming.
        Thread.sleep(600)
        // Confirms the removal in the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
        // Waits until the server has dropped Cy.
        until { Backend.store.membersOf(id).takeIf { cy !in it } }
        // Excluding Ann skips the creation notice, which named both.
        val removed = shownNotice(group) { "Cy" in it && "Ann" !in it }
        // The removal notice has exactly one link, on Cy's name.
        assertEquals(listOf("Cy"), (removed.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).map { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) } })
    }

    /** The group's system notice row that [shows] accepts, as the chat's list draws it; its text carries no "|id|" marker and its names read. */
    private fun shownNotice(group: ChatActivity, shows: (String) -> Boolean): TextView {
        // Polls the whole window for a notice TextView that is shown and that shows accepts.
        val notice = until {
            viewsOf(laidOut(group.window.decorView)).filterIsInstance<TextView>().firstOrNull { it.id == R.id.tv_system_msg_link && it.isShown && shows(it.text.toString()) }
        }
        // A notice whose "|id|" marker was not replaced would still contain a bar.
        assertTrue(notice.text.toString(), "|" !in notice.text)
        // each name is drawn in its link's colour, readable on what the chat paints behind it
        val painted = AppStart.behind(notice)
        (notice.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java) }.forEach { link ->
            val ratio = AppStart.contrast(TextPaint(notice.paint).also { link.updateDrawState(it) }.color, painted)
            // Each link must reach a contrast of at least 4.5 on the background.
            assertTrue("${notice.text}: $ratio", ratio >= 4.5)
        }
        return notice
    }

    /**
     * Scanning a group's QR code leads to a join request.
     */
    @Test
    fun aScannedGroupCodeOpensTheGroupCardWhoseJoinAsksToJoin() {
        // A group made by Bob with no entry for this user, so joining must go through a request.
        val group = Backend.store.add("im/group", JsonObject().apply { addProperty("name", "Crew"); addProperty("creator", bob); addProperty("total", 2) })
        // The code record points at the group, and its id goes into the scanned text.
        val code = Backend.store.add("im/group/qrcode", JsonObject().apply { add("groupid", group.ci("id")) }).ci("id").text()
        // No conversation is opened, so this test does not wait for the chat sign-in.
        home = AppStart.run().last() as WorkHomeTabActivity
        // The first child of the toolbar's right list opens the menu that holds the scan entry.
        laidOut(home.currentFragment().requireView().findViewById<RecyclerView>(R.id.toolbar_right_list)).getChildAt(0).performClick()
        // Chooses the scan entry in the popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, home.getString(R.string.pop_menu_scan))
        val scanner = next(home, WorkScanActivity::class.java)
        // what the camera would read from the group's QR code
        scanner.scanResultHandle("https://app.chat.example?type=02_$code")
        val card = next(scanner, GroupInfoForVerifyActivity::class.java)
        // The card must show the group's name.
        assertEquals("Crew", card.b.tvGroupName.text.toString())
        // The button must offer to join the group.
        assertEquals(card.getString(R.string.join_group_chat), card.b.btnCommit.text.toString())
        card.b.btnCommit.performClick()
        // A join request naming this group and this user must reach the server.
        until { Backend.store.list("im/groupuserapply").firstOrNull { it.ci("groupId").text() == group.ci("id").text() && it.ci("userId").text()?.toLong() == me } }
    }
}
