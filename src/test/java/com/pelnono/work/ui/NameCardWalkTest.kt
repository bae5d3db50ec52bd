package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.CardListAdapter
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.nameCard.NameCardContactEditActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardDetailActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardEditActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardListActivity
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity
import com.pelnono.imbase.ui.fragment.ChatLogFragment
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.utils.TagUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.ui.adapter.MinAppAdapter
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.ci
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The personal-card app walked from the workbench: the card list asked for a card, a card added and shared, its bubble opening the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class NameCardWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /** The stand-in's records before the test: the ones it adds are taken away after it. */
    private lateinit var kept: List<JsonObject>

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        kept = Backend.store.all()
    }

    @After
    fun clearApp() {
        Backend.store.remove(Backend.store.all().filter { r -> kept.none { it === r } })
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** The screen [intent] starts, opened with the intent parcelled as a device hands it over. */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, ChatWalk.parcelled(intent)).setup().get().also { idle() }
    }

    /** Taps the view showing [text] in [root] (or the nearest view around it that takes taps). */
    private fun tap(root: View, text: String) {
        idle()
        val shown = until { ChatWalk.viewsOf(ChatWalk.laidOut(root)).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text } }
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /** The screen [from] started for its result, opened, with what it answers handed back to [from] (parcelled as well). */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>, walk: (T) -> Unit) {
        val started = shadowOf(from).nextStartedActivityForResult
        val screen = open(started.intent, type)
        walk(screen)
        until { screen.isFinishing.takeIf { it } }
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent?.let(ChatWalk::parcelled))
        idle()
    }

    @Test
    fun aCardAddedInThePersonalCardAppIsSharedWithTwoColleaguesWhoseBubbleOpensIt() {
        Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
            addProperty("appId", AppId.WORK_PERSONAL_CARD.key); addProperty("name", "Cards"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
        // two colleagues, each signed in on a phone of their own, known to this phone by name
        val colleagues = listOf("13900006301" to "Kim", "13900006302" to "Lee").map { (phone, name) ->
            ChatWalk.account(phone).also { Backend.store.find("account", listOf(it.first.toString()))!!.addProperty("nickname", name) }
        }
        // and this user by the name the server holds (a class run before may have kept user 7 by another)
        val me = Backend.store.find("account", listOf("7"))!!.ci("nickname").text()
        val known = CountDownLatch(3)
        (colleagues.map { it.first }.zip(listOf("Kim", "Lee")) + (7L to me)).forEach { (id, name) -> UserCheckUtils.instance.saveUser(User().apply { this.id = id; nickName = name }) { known.countDown() } }
        assertTrue(known.await(10, TimeUnit.SECONDS))
        // the user's own tag for phone numbers
        TagUtils.instance().addTag(LabelModel("Work").apply { type = 1 })
        val phones = colleagues.map { ChatWalk.client(it) }

        try {
            HomeTabs.keep()
            val home = AppStart.run().last() as WorkHomeTabActivity
            HomeTabs.tap(home, AppId.APPLICATION)
            val bench = home.currentFragment() as WorkbenchFragment
            val apps = until { bench.b.rvMinApps.takeIf { r -> (r.adapter as MinAppAdapter).list.any { it.name == "Cards" } } }
            tap(apps, "Cards")

            // the app asks for a card (106): the card list in request mode
            val asking = until { shadowOf(home).nextStartedActivity }
            assertEquals(106, asking.getIntExtra("apply_auth_cmd", 0))
            val loading = open(asking, WorkLoadingActivity::class.java)
            val cards = open(until { shadowOf(loading).nextStartedActivity }, NameCardListActivity::class.java)

            // a personal card, with a phone number: an empty number is refused
            tap(cards.bottomToolBar!!, cards.getString(R.string.add_card))
            val kinds = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
            @Suppress("UNCHECKED_CAST")
            ChatWalk.laidOut(kinds).findViewHolderForAdapterPosition((kinds.adapter as BaseNormalAdapter<BottomActionItemModel>).list.indexOfFirst { it.index == 1 })!!.itemView.performClick()
            forResult(cards, NameCardEditActivity::class.java) { editor ->
                tap(editor.b.baseRecyclerView, editor.getString(R.string.add_phone))
                forResult(editor, NameCardContactEditActivity::class.java) { contact ->
                    contact.bottomToolBar!!.btnActionListener!!.invoke()
                    assertEquals(contact.getString(R.string.input_mobile_tip), ShadowToast.getTextOfLatestToast())
                    assertFalse(contact.isFinishing)
                    contact.b.etContact.setText("13900006399")
                    tap(contact.b.labelFlexLayout, "Work")
                    contact.bottomToolBar!!.btnActionListener!!.invoke()
                }
                until { ChatWalk.viewsOf(ChatWalk.laidOut(editor.b.baseRecyclerView)).firstOrNull { (it as? TextView)?.text == "13900006399" } }
                // the phone row shows its number and tag only, a header row its title and add button
                val rows = ChatWalk.laidOut(editor.b.baseRecyclerView).let { l -> (0 until l.childCount).map { i ->
                    ChatWalk.viewsOf(l.getChildAt(i)).filter { it.isShown && !(it as? TextView)?.text.isNullOrEmpty() }.map { (it as TextView).text.toString() }.toList() } }
                assertTrue(rows.toString(), listOf("13900006399", "Work") in rows && listOf(editor.getString(R.string.email), editor.getString(R.string.add_email)) in rows)
                editor.bottomToolBar!!.btnActionListener!!.invoke()
            }

            // shared: the card goes back as the answer (107), and the workbench opens with its share sheet
            val list = cards.findViewById<RecyclerView>(R.id.baseRecyclerView)
            until { ChatWalk.viewsOf(ChatWalk.laidOut(list)).firstOrNull { (it as? TextView)?.text == cards.getString(R.string.mobileis, "13900006399") } }
            tap(list, cards.getString(R.string.share))
            val answer = until { shadowOf(cards).nextStartedActivity }
            assertEquals(107, answer.getIntExtra("apply_auth_cmd", 0))
            val workbench = open(until { shadowOf(open(answer, WorkLoadingActivity::class.java)).nextStartedActivity }, ContainerActivity::class.java)
            assertTrue(workbench.supportFragmentManager.fragments.single() is WorkbenchFragment)
            // the colleagues among this phone's contacts
            ChatWalk.onIo { colleagues.zip(listOf("Kim", "Lee")).forEach { (c, name) -> ImDb.instance().userRelation().insert(UserRelationshipTable().apply { id = c.first; nickName = name }) } }
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_name_card_share_friend).performClick()
            forResult(workbench, SelectSendCardActivity::class.java) { picker ->
                val rows = until { picker.b.rlvSelectList.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
                tap(rows, "Kim")
                tap(rows, "Lee")
                picker.bottomToolBar!!.btnActionListener!!.invoke()
            }

            // each colleague's phone gets one card message through the chat server
            val cardId = (list.adapter as CardListAdapter).list.first().id
            for (phone in phones) {
                val got = ChatWalk.received(phone) { _, body -> (body["mt"] as? Number)?.toInt() == 502 }
                assertTrue(got.toString(), (got["rk"] as String).contains("\"cardReferrerUserId\":$cardId"))
            }

            // the card's bubble in Kim's chat opens the card, loaded by its id: its person and its contacts
            HomeTabs.tap(home, null)
            val log = home.currentFragment() as ChatLogFragment
            val rows = until { ChatWalk.viewsOf(ChatWalk.laidOut(log.requireView())).filterIsInstance<RecyclerView>().firstOrNull { it.adapter === log.adapter } }
            val chat = ChatWalk.openChatRow { ChatWalk.chatRow(rows, colleagues[0].first) }
            tap(chat.b.baseRecyclerView, chat.getString(R.string.business_card))
            val detail = open(until { shadowOf(chat).nextStartedActivity }, NameCardDetailActivity::class.java)
            until { ChatWalk.viewsOf(ChatWalk.laidOut(detail.findViewById<RecyclerView>(R.id.baseRecyclerView))).firstOrNull { (it as? TextView)?.text == "13900006399" } }
            until { detail.findViewById<TextView>(R.id.item_title).text.toString().takeIf { it == me } }
        } finally {
            phones.forEach { it.close() }
        }
    }
}
