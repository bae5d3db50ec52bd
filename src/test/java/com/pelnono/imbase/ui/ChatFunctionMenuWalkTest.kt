package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.Permission
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.service.InviteVideoFloatingService
import com.pelnono.imbase.kurento.widget.InviteVideoFloatingView
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.ChatWalk.viewsOf
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.MapShareFinishActivity
import com.pelnono.imbase.ui.activity.MapShareLocationActivity
import com.pelnono.imbase.ui.activity.VideoCallSetActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.model.ImMapShareContent
import com.pelnono.imdb.db.model.MapShare
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.media.ui.CameraActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.model.entity.AddEnterpriseEntity
import java.io.File
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.MessagePack
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.Backend
import server.ci
import server.text
import start.AppStart
import start.StartHomeTest

/**
 * The chat function menu's entries and the call jobs, walked from the signed-in home: the chat log's
 * row opens the conversation, whose input panel's function entry shows the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ChatFunctionMenuWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    private var member: Socket? = null
    private var callScreen: ActivityController<VideoChatActivity>? = null

    @After
    fun clearApp() {
        member?.close()
        callScreen?.destroy()  // its net speed timer posts to the main looper until destroyed
        VideoChatManager.instance().release()
        AppManager.instance().finishAll()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** [user] (with its token) signed into Acme, then [kept] kept; the home's chat log row of the conversation opens it. */
    private fun openFromHome(chatId: Long, chatType: Int, user: Pair<Long, String>? = null, kept: () -> Unit = {}): ChatActivity {
        StartHomeTest.enterpriseSignIn(user?.let { (id, key) ->
            AddEnterpriseEntity().apply {
                loginRsp.userId = id; loginRsp.key = key; loginRsp.account = "acct$id"
                enterpriseInfo.enterprise.apply { this.id = 3; owner = id; name = "Acme" }
            }
        } ?: StartHomeTest.acme())
        kept()
        onIo { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { this.chatId = chatId; this.chatType = chatType; name = "Crew"; content = "hi"; time = 5 }) }
        val home = AppStart.run().last() as WorkHomeTabActivity
        val root = home.currentFragment().requireView()
        val list = until { viewsOf(root).filterIsInstance<RecyclerView>().lastOrNull { it.adapter is MsgLogAdapter && it.adapter!!.itemCount > 0 } }
        // the list is reloaded as the chat socket's sign-in stores what it brings: the chat's row tapped until it opens the chat
        return ChatWalk.openChatRow { ChatWalk.chatRow(list, chatId) }
    }

    /** The input panel's function entry, then the menu's entry titled [title]. */
    private fun tapMenu(chat: ChatActivity, title: Int) {
        chat.b.chatTabsKv.getChildAt(3).performClick()
        // the menu's entries follow the chat (a group's are set once it is read): the entry awaited
        until { runCatching { rowShowing(chat.findViewById(R.id.rlv_chat_func_type), chat.getString(title), R.id.ll_chat_menu_container) }.getOrNull() }.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /** The view showing [text] under [root], or the clickable view around it, tapped. */
    private fun tapText(root: View, text: String) {
        generateSequence(viewsOf(laidOut(root)).first { (it as? TextView)?.text?.toString() == text }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /** A group chat of this user and [others], kept as the group list keeps it. */
    private fun group(id: Long, type: Int, me: Long, vararg others: Long) = onIo {
        ImDb.instance().groupDao().saveOrInsert(GroupTable().apply {
            this.id = id; name = "Crew"; this.type = type; total = others.size + 1
            imGroupUsers = (listOf(me) + others.toList()).mapTo(ArrayList()) { u -> GroupUser().apply { userId = u; groupId = id; role = if (u == me) 2 else 0 } }
        })
    }

    @Test
    fun thePhotoEntryOpensTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.VIDEO)
        val chat = openFromHome(12, 2)
        tapMenu(chat, R.string.camera_shot)
        val camera = shadowOf(chat).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        assertEquals(0x2A, camera.requestCode)
    }

    @Test
    fun theFileEntryOpensTheFilePickerAndThePickedFileIsSentAsAFile() {
        val chat = openFromHome(12, 2)
        tapMenu(chat, R.string.chat_menu_file)
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "minutes.pdf").apply { writeText("minutes") }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 11 } }
        assertEquals("minutes.pdf", sent.remark!!.fileName)
    }

    @Test
    fun theVideoAndVoiceCallEntriesOpenTheCallSetUpOfTheChat() {
        val chat = openFromHome(300000061L, 5) { group(300000061L, 0, 7, 8) }
        for (entry in listOf(R.string.chat_menu_video_call, R.string.chat_menu_voice_call)) {
            tapMenu(chat, entry)
            val setUp = shadowOf(chat).nextStartedActivity
            assertEquals(VideoCallSetActivity::class.java.name, setUp.component!!.className)
            assertEquals(300000061L, setUp.getLongExtra("chatId", 0))
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    @Test
    fun aChatWithAPendingCallInviteOpensAndItsVoiceAndVideoButtonsOpenTheCall() {
        val room = 300000062L
        val chat = openFromHome(room, 5) {
            group(room, 2, 7, 8)
            VideoChatManager.instance().saveCallConfig(CallConfigTable().create(room, room, 5, 8, 10001, 5).apply {
                users = arrayListOf(RoomJoinEntity().apply { userId = 7; status = 0 }, RoomJoinEntity().apply { userId = 8; status = 1 })
            })
        }
        assertEquals(View.VISIBLE, until { chat.b.itemVideoInvite.takeIf { it.visibility == View.VISIBLE } }.visibility)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        chat.findViewById<View>(R.id.linear_voice).performClick()
        assertEquals(VideoChatActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(!VideoChatManager.instance().isVideoOn())
        Thread.sleep(600)  // the bar's single-click guard reads the wall clock
        chat.findViewById<View>(R.id.linear_video).performClick()
        val call = app.nextStartedActivity
        assertEquals(VideoChatActivity::class.java.name, call.component!!.className)
        assertEquals(room, call.getLongExtra(VideoChatActivity.ROOMID, 0))
        assertTrue(VideoChatManager.instance().isVideoOn())
    }

    /** This user (signed in with the stand-in) starts a video call in a group with a member whose client is connected; gives the call screen's intent, the member and the chat. */
    private fun startGroupCall(): Triple<Intent, Long, ChatActivity> {
        val me = ChatWalk.account("13900000081")
        val other = ChatWalk.account("13900000082").also { member = ChatWalk.client(it) }.first
        val chat = openFromHome(300000063L, 5, me) { group(300000063L, 0, me.first, other) }
        tapMenu(chat, R.string.chat_menu_video_call)
        val setUp = Robolectric.buildActivity(VideoCallSetActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        setUp.findViewById<View>(R.id.tv_call_video).performClick()
        val call = until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(VideoChatActivity::class.java.name, call.component!!.className)
        return Triple(call, other, chat)
    }

    @Test
    fun aGroupCallsRoomHoldsTheMembersAndAMemberIsInvited() {
        val (call, other, _) = startGroupCall()
        val roomId = call.getLongExtra(VideoChatActivity.ROOMID, 0)
        val room = Backend.store.all().first { same(it.ci("id").text(), roomId) }
        val users = (room.ci("groupUsers") as JsonArray).map { (it as JsonObject).ci("userId")!!.asLong }
        assertEquals(setOf(App.instance.getUserInfo.id, other), users.toSet())
        ChatWalk.received(member!!) { _, invite -> (invite["ct"] as? Number)?.toInt() == 8009 && (invite["cid"] as? Number)?.toLong() == roomId }
    }

    @Test
    fun anInvitedMemberIsAskedByTheInviteCardWhoseVoiceJoinsTheRoomAndIgnoreLeavesItOut() {
        // Bo's phone: signed in, the home open (its chat connection signed in with Bo's token)
        val caller = ChatWalk.account("13900000083")
        Backend.store.find("account", listOf(caller.first.toString()))!!.addProperty("nickname", "Cal")
        val bo = ChatWalk.account("13900000084")
        StartHomeTest.enterpriseSignIn(AddEnterpriseEntity().apply {
            loginRsp.userId = bo.first; loginRsp.key = bo.second; loginRsp.account = "acct${bo.first}"
            enterpriseInfo.enterprise.apply { this.id = 3; owner = caller.first; name = "Acme" }
        })
        group(300000064L, 0, bo.first, caller.first)
        AppStart.run()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        /** The caller's phone starts a video call in the group with Bo among its users, as the call set-up sends it; gives Bo's invite card and the room. */
        fun invited(): Pair<InviteVideoFloatingView, JsonObject> {
            val room = (URL(Backend.url + "im/LandeLor/Create").openConnection() as HttpURLConnection).run {
                requestMethod = "POST"; doOutput = true
                setRequestProperty("Content-Type", "application/json"); setRequestProperty("Authorization", "Bearer ${caller.second}"); setRequestProperty("scenes", "0")
                outputStream.use { it.write("""{"type":10001,"imGroupUsers":[{"UserId":${caller.first}},{"UserId":${bo.first}}],"otherParam":{"masterGroupId":"300000064","createUserId":${caller.first}}}""".toByteArray()) }
                assertEquals(200, responseCode)
                val id = JsonParser.parseString(inputStream.reader().readText()).asJsonObject.ci("data")!!.asJsonObject.ci("id")!!.asLong
                Backend.store.all().first { same(it.ci("id").text(), id) }
            }
            // the app asks for its invite card (the system starts the service it names)
            val started = until { generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == InviteVideoFloatingService::class.java.name } }
            val service = Robolectric.buildService(InviteVideoFloatingService::class.java, started).create().startCommand(0, 1).get()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
            val card = until { windows.views.filterIsInstance<InviteVideoFloatingView>().firstOrNull { it.titleTv.text.toString() == "Cal" } }
            return card to room
        }
        fun joined(room: JsonObject) = (room.ci("groupUsers") as JsonArray).map { it as JsonObject }.first { same(it.ci("userId").text(), bo.first) }.ci("status").text() == "1"
        val windows = { Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).views }

        // the card asks; no call screen opens and Bo is not in the room
        val (card, room) = invited()
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == VideoChatActivity::class.java.name })
        assertTrue(!joined(room))
        // Voice: Bo's call screen opens, Bo joins the room and the screen lists the caller; the card goes
        Thread.sleep(600)
        card.findViewById<View>(R.id.linear_voice).performClick()
        val call = until { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == VideoChatActivity::class.java.name } }
        assertTrue(same(room.ci("id").text(), call.getLongExtra(VideoChatActivity.ROOMID, 0)))
        callScreen = Robolectric.buildActivity(VideoChatActivity::class.java, call).setup()
        until { joined(room).takeIf { it } }
        until { callScreen!!.get().adapter?.list?.firstOrNull { it.userId == caller.first } }
        assertTrue(card !in windows())
        assertTrue(!VideoChatManager.instance().isVideoOn())

        // a second call ignored: the card goes, no call screen opens and Bo stays out of its room
        val (second, other) = invited()
        Thread.sleep(600)
        second.findViewById<View>(R.id.tv_ignore).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(second !in windows())
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == VideoChatActivity::class.java.name })
        assertTrue(!joined(other))
    }

    @Test
    fun whileAVideoCallHoldsTheCameraThePhotoEntryOpensNoCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.VIDEO)
        val (_, _, chat) = startGroupCall()
        tapMenu(chat, R.string.camera_shot)
        assertTrue(generateSequence { shadowOf(chat).nextStartedActivityForResult }.none { it.intent.component?.className == CameraActivity::class.java.name })
        assertEquals(chat.getString(R.string.video_calling_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMembersLiveLocationShareIsJoinedFromItsBubbleWhoseMapListsBothSharersAndOnceEndedItsBubbleOpensTheEndedShare() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*Permission.LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val room = 300000065L
        val me = ChatWalk.account("13900000087")
        val ann = ChatWalk.account("13900000088").also { member = ChatWalk.client(it) }
        // the group kept on this phone and by the server, which hands a member's packets to the others
        val chat = openFromHome(room, 5, me) {
            group(room, 0, me.first, ann.first)
            Backend.store.add("im/group", JsonParser.parseString(Gson().toJson(onIo { ImDb.instance().groupDao().getGroupById(room) })).asJsonObject)
        }
        // the chat's start-up work (the read of whether this user shares here) ends before Ann's share is stored
        until { chat.lifecycleScope.coroutineContext[Job]!!.children.none().takeIf { it } }
        /** Ann's phone sends her share as MapUtils sends one: a group packet of msgType 12, the share as its remark, under a uk of its own (a packet of a uk already sent is a resend, dropped). */
        var sentAt = 0L
        fun annShares(subCmd: Int, isCreate: Boolean) = member!!.getOutputStream().write(frame(5, maxOf(System.currentTimeMillis(), sentAt + 1).also { sentAt = it }.toUkLong(5), ann.first,
            MessagePack().write(mapOf("mt" to 12, "rk" to Gson().toJson(MapShare().also {
                it.userId = ann.first; it.chatType = 5; it.subCmd = subCmd; it.isCreate = isCreate
                it.content = ImMapShareContent().apply { latitude = 31.2; longitude = 121.4 }
            }))), listOf(room)))
        /** The share's bubble tapped; gives the [screen] it opens. */
        fun tapBubble(screen: Class<*>): Intent {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
            val bubble = until { chat.chatAdapter.datas.singleOrNull { it.msgType == 12 } }
            laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOf(bubble))!!.itemView
                .findViewById<View>(R.id.rl_item_chat_style_container).performClick()
            return until { generateSequence { shadowOf(chat).nextStartedActivityForResult }.map { it.intent }.firstOrNull { it.component?.className == screen.name } }
        }

        // Ann starts a share: its bubble shows; a tap joins it (Ann's phone is told) and opens its map
        annShares(1, true)
        val map = tapBubble(MapShareLocationActivity::class.java)
        val joined = ChatWalk.received(member!!) { f, body -> f.fromId == me.first && (body["mt"] as? Number)?.toInt() == 12 }
        assertEquals(1, Gson().fromJson(joined["rk"] as String, MapShare::class.java).subCmd)
        // the map's members: Ann and this user
        val screen = Robolectric.buildActivity(MapShareLocationActivity::class.java, map).setup().get()
        shadowOf(getMainLooper()).idle()
        tapText(screen.toolbar!!.b!!.g!!, screen.getString(R.string.iconfont_home_page))
        assertEquals(setOf(me.first, ann.first), until { screen.adapter.list.map { it.id }.toSet().takeIf { it.size == 2 } })

        // Ann's next position is no new bubble; Ann ends the share: the map closes, and the bubble opens the ended share
        annShares(1, false)
        annShares(4, false)
        until { screen.isFinishing.takeIf { it } }
        shadowOf(chat).receiveResult(map, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val ended = tapBubble(MapShareFinishActivity::class.java)
        assertEquals(room, ended.getLongExtra("chatId", 0))

        // its button shares again: Ann's phone gets the new share's start, whose map opens in place of the finish screen
        val finish = Robolectric.buildActivity(MapShareFinishActivity::class.java, ended).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600))
        finish.b.llBottomBtn.performClick()
        ChatWalk.received(member!!) { f, body -> f.fromId == me.first && (body["mt"] as? Number)?.toInt() == 12 && Gson().fromJson(body["rk"] as String, MapShare::class.java).isCreate }
        until { generateSequence { shadowOf(chat).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == MapShareLocationActivity::class.java.name } }
        assertTrue(until { finish.isFinishing.takeIf { it } })
    }

    private fun same(a: String?, b: Long) = a?.toDoubleOrNull() == b.toDouble()

    @Test
    fun leavingTheCallClosesTheCallScreen() {
        val (call, _, _) = startGroupCall()
        callScreen = Robolectric.buildActivity(VideoChatActivity::class.java, call).setup()
        val screen = callScreen!!.get()
        shadowOf(getMainLooper()).idle()
        tapText(screen.window.decorView, screen.getString(R.string.phone1))
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        tapText(pop.contentView, screen.getString(R.string.exit_the_call))
        assertTrue(until { screen.isFinishing.takeIf { it } })
    }
}
