/*
 * Walks a contact's remark card, reached from the group member list's row menu, and the user's
 * name cards, against the Backend server. Most screens chain through starts for a result. next
 * checks the recorded class and request code and builds the target from that intent. Results go
 * back by hand with receiveResult, and enter does this for any text screen. Waits use
 * ChatWalk.until, which runs the main looper between checks.
 */
package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.GroupRemarkDetailActivity
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.remark.AddPhoneActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardContactEditActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardEditActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardListActivity
import com.pelnono.imbase.adapter.CardListAdapter
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.user.utils.TagUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.work.WorkApp
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** A contact's account card, opened from the group member list's row menu (its remark name, its further remarks), and the user's own name cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ContactJobsTest {
    /**
     * The Backend server is started once for the whole class.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() {
        // After each test, every activity is finished before the chat database closes and the app
        // sandbox is cleared.
        AppManager.instance().finishAll()
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the view of [root] (or the clickable one around it) showing [text]. */
    private fun tap(root: View, text: String) {
        // The root is laid out at 480 by 1600 first so its views exist; the text must match
        // exactly.
        val shown = ChatWalk.viewsOf(ChatWalk.laidOut(root)).first { (it as? TextView)?.text?.toString() == text }
        // The tapped view is the text itself or the nearest ancestor with a click listener; if
        // none is found, this throws.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun popup(text: String) = tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, text)

    private fun <T : Activity> next(from: Activity, type: Class<T>, code: Int): Pair<Intent, T> {
        // The for-result record gives both the intent and the request code; the head of the plain
        // started-activity queue is discarded as well.
        val started = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.intent.component!!.className)
        // For example, 83 for the remark name screen and 86 for the add contact screen.
        assertEquals(code, started.requestCode)
        return started.intent to Robolectric.buildActivity(type, started.intent).setup().get().also { idle() }
    }

    /** The text screen opened by [from] under [code]: [text] typed and confirmed, its answer handed back. */
    private fun enter(from: Activity, code: Int, text: String) {
        // Shared by every text entry here: type, confirm with the bottom button, then deliver the
        // edit screen's result code and intent to from by hand.
        val (asked, edit) = next(from, CommonEditTextActivity::class.java, code)
        edit.findViewById<EditText>(com.pelnono.base.R.id.et_common_edit).setText(text)
        edit.bottomToolBar!!.btn.performClick()
        shadowOf(from).receiveResult(asked, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
    }

    /**
     * The remark content texts of the card's rows, top to bottom.
     */
    private fun rows(card: UserCardRemarkNameActivity): List<String> = ChatWalk.viewsOf(ChatWalk.laidOut(card.b.baseRecyclerView))
        .filter { it.id == R.id.tv_remark_content }.map { (it as TextView).text.toString() }.toList()

    /** Member Ann (12) of group [id] owned by the signed-in user 7; her card opened from the member list's row menu. */
    private fun annsCard(id: Long): UserCardRemarkNameActivity {
        ChatWalk.signIn()
        val group = GroupTable().apply {
            // role 2 with creator 7 makes the signed-in user the owner; Ann (12) is the only other
            // member.
            this.id = id; name = "Crew"; total = 2; role = 2; creator = 7
            imGroupUsers = arrayListOf(GroupUser().apply { userId = 7; role = 2; nickName = "Me" }, GroupUser().apply { userId = 12; nickName = "Ann"; showName = "Ann" })
        }
        ChatWalk.onIo { ImDb.instance().groupDao().saveOrInsert(group) }
        val kept = CountDownLatch(1)
        UserCheckUtils.instance.saveUser(User().apply { this.id = 12; nickName = "Ann" }) { kept.countDown() }
        // Waits up to 10 seconds for Ann to be saved; the outcome is not asserted.
        kept.await(10, TimeUnit.SECONDS)
        val members = Robolectric.buildActivity(GroupMemberActivity::class.java,
            Intent(App.instance, GroupMemberActivity::class.java).putExtra("group_id", id)).setup().get().also { idle() }
        val list = members.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // runCatching turns a row not yet shown into null, so until keeps waiting; item_action
        // opens that row's menu.
        ChatWalk.until { runCatching { ChatWalk.rowShowing(list, "Ann") }.getOrNull() }.findViewById<View>(R.id.item_action).performClick()
        popup(members.getString(R.string.edit_remark_name))
        // The card is returned only once its list has a row.
        return next(members, UserCardRemarkNameActivity::class.java, UserCardRemarkNameActivity.REQUESTCODE).second
            .also { card -> ChatWalk.until<Int> { card.b.baseRecyclerView.adapter?.itemCount?.takeIf { it > 0 } } }
    }

    @Test
    fun aRemarkNameEnteredOnTheCardShowsAndAnEmptyOneDeletesIt() {
        val card = annsCard(8809911)
        // The first row holds the remark name; a tap opens the text screen under request code 83.
        ChatWalk.laidOut(card.b.baseRecyclerView).getChildAt(0).performClick()
        enter(card, 83, "Neighbour")
        ChatWalk.until { rows(card).takeIf { it.firstOrNull() == "Neighbour" } }

        ChatWalk.laidOut(card.b.baseRecyclerView).getChildAt(0).performClick()
        // An empty name clears it: the first row's text becomes empty.
        enter(card, 83, "")
        ChatWalk.until { rows(card).takeIf { it.first().isEmpty() } }
    }

    @Test
    fun theCardsAddMoreRemarksAddATextNoteAndAContactAsRows() {
        val card = annsCard(8809912)
        tap(card.bottomToolBar!!, card.getString(R.string.add_more_remarks))
        popup(card.getString(R.string.add_text_notes))
        // Text notes open the text screen under 101; the note shows as a row.
        enter(card, 101, "Met at the gym")
        ChatWalk.until { rows(card).takeIf { "Met at the gym" in it } }

        tap(card.bottomToolBar!!, card.getString(R.string.add_more_remarks))
        popup(card.getString(R.string.add_contact))
        val (asked, phone) = next(card, AddPhoneActivity::class.java, 86)
        ChatWalk.viewsOf(phone.b.root).filterIsInstance<EditText>().first().setText("13900000012")
        // The toolbar's action is invoked directly rather than through a click.
        phone.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(card).receiveResult(asked, shadowOf(phone).resultCode, shadowOf(phone).resultIntent)
        ChatWalk.until { rows(card).takeIf { "13900000012" in it } }
    }

    @Test
    fun theCardsGroupRemarksListOnlyTheGroupsTheContactIsIn() {
        val card = annsCard(8809913)
        // a group of the user's that Ann is not in
        ChatWalk.onIo { ImDb.instance().groupDao().saveOrInsert(GroupTable().apply { id = 8809914; name = "Book club"; imGroupUsers = arrayListOf(GroupUser().apply { userId = 7 }) }) }
        // Group remarks opens with a plain start, so nextStartedActivity holds it.
        tap(card.bottomToolBar!!, card.getString(R.string.group_remark))
        val groups = Robolectric.buildActivity(GroupRemarkDetailActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
        val names = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(groups.b.root)).filter { it.id == R.id.tv_remark_title }.map { (it as TextView).text.toString() }.toList().takeIf { it.isNotEmpty() } }
        // Book club holds only user 7, so only Crew, the group with Ann, is listed.
        assertEquals(listOf("Crew"), names)
    }

    @Test
    fun aNewNameCardWithATaggedPhoneIsSavedAndListed() {
        ChatWalk.signIn()
        // The Work tag is added first so the phone screen offers it as a label.
        TagUtils.instance().addTag(LabelModel().apply { text = "Work"; type = 1 })
        val cards = Robolectric.buildActivity(NameCardListActivity::class.java).setup().get().also { idle() }
        tap(cards.bottomToolBar!!, cards.getString(R.string.add_card))
        val (asked, edit) = next(cards, NameCardEditActivity::class.java, NameCardEditActivity.REQUESTCODE)
        tap(edit.b.baseRecyclerView, edit.getString(R.string.add_phone))

        val (askedPhone, phone) = next(edit, NameCardContactEditActivity::class.java, NameCardContactEditActivity.REQUESTCODE)
        phone.b.etContact.setText("13900000012")
        // The first label chip is tapped, which the final assertion expects to be Work.
        phone.b.labelFlexLayout.getChildAt(0).performClick()
        phone.bottomToolBar!!.btnActionListener!!.invoke()
        shadowOf(edit).receiveResult(askedPhone, shadowOf(phone).resultCode, shadowOf(phone).resultIntent)
        // The card is confirmed once its phone has come back.
        edit.bottomToolBar!!.btnActionListener!!.invoke()

        // The edit screen's result is set later, so it is awaited before being handed to the list.
        ChatWalk.until { shadowOf(edit).resultIntent }
        shadowOf(cards).receiveResult(asked, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val listed = (cards.findViewById<RecyclerView>(R.id.baseRecyclerView).adapter as CardListAdapter).list.first()
        assertEquals(listOf("13900000012" to listOf("Work")), listed.userContacts!!.map { it.content to it.tags })
        // The server's store must also hold a record under the new card's id.
        assertNotNull("kept by the server", Backend.store.find("", listOf(listed.id.toString())))
    }
}
