/*
 * Covers the signed-in user's local data: TagUtils tags per type, the tag list and edit screens,
 * the dictionaries InitialViewModel loads into UserDb, an in-memory UserRelationDb, and the
 * headers MiniMarketHeaders builds. Every test signs in user 7 against the Backend server.
 * Afterwards MMKV is cleared and AppSandbox drops the instance. Room calls go through offMain onto
 * one pool thread, and the loading test pumps the main looper while it waits.
 */
package com.pelnono.user

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.user.adapter.TagListAdapter
import com.pelnono.user.ui.TagEditActivity
import com.pelnono.user.ui.TagListActivity
import org.robolectric.Robolectric
import androidx.room.Room
import app.permission.MiniMarketHeaders
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.utils.TagUtils
import com.pelnono.user.viewmodel.InitialViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The signed-in user's local data: tags, the dictionaries loaded at start, the old databases, the server headers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserDataTest {
    /**
     * A single background thread shared by every offMain call of one test instance.
     */
    private val pool = Executors.newSingleThreadExecutor()

    /** Room refuses the main thread. */
    private fun <T> offMain(block: () -> T): T = pool.submit(Callable(block)).get()

    @Before
    fun signedIn() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun tagsAreKeptPerTypeRenamedAndRemoved() {
        val tags = TagUtils.instance()
        var changes = 0
        // Counts each notification TagUtils sends while the tags change.
        tags.setOnLoaded { changes++ }
        tags.addTag(LabelModel().apply { text = "Home"; type = 1 })
        tags.addTag(LabelModel().apply { text = "Work"; type = 1 })
        // The same text under another type is a separate tag, so type 2 gets its own Home and type
        // 1 still lists two tags.
        tags.addTag(LabelModel().apply { text = "Home"; type = 2 })
        assertEquals(listOf("Home", "Work"), tags.getTags(1).map { it.text })

        tags.updateTag(tags.getTags(1)[0], "Family")
        tags.removeLabel(tags.getTags(1)[1])
        // The listener is cleared before the lists are read, so only the changes above are
        // counted.
        tags.setOnLoaded(null)
        assertEquals(listOf("Family"), tags.getLabels(1).map { it.text })
        assertEquals(listOf("Home"), tags.getTags(2).map { it.text })
        // Five calls for five changes: three adds, one rename and one removal.
        assertEquals(5, changes)
    }

    @Test
    fun aTagAddedFromTheTagScreenIsListedUnderItsType() {
        // The screen opens for menuType 4, and its list is expected to start empty, since the
        // added tag ends up as the only row.
        val intent = Intent(App.instance, TagListActivity::class.java).putExtra("menuType", 4)
        val list = Robolectric.buildActivity(TagListActivity::class.java, intent).setup().get()
        // Invokes the toolbar's add-tag item directly, which starts the edit screen for a result.
        list.bottomToolBar!!.itemClickListener!!.invoke(View(list), BottomMenuEntity(R.string.iconfont_add_tag, R.string.add_tag), 0)
        val asked = shadowOf(list).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(TagEditActivity::class.java, asked.intent).setup().get()
        edit.b.etTagName.setText("Neighbours")
        // The action button saves the typed tag and sets a result code on the edit screen.
        edit.bottomToolBar!!.btnActionListener!!()

        // The list receives the edit screen's own result code with no data, so the new row must
        // come from the tags themselves rather than from the intent.
        shadowOf(list).receiveResult(asked.intent, shadowOf(edit).resultCode, null)
        val rows = list.findViewById<RecyclerView>(R.id.baseRecyclerView).adapter as TagListAdapter
        assertEquals(listOf("Neighbours"), rows.list.map { it.text.toString() })
    }

    @Test
    fun theDictionariesTheServerListsAreStoredForTheScreens() {
        // The server answers the dictionary list with these two entries; CodeType 6 and 7 decide
        // which type query finds each one.
        Backend.store.add("root/dictionarie/getlist/v2", JsonObject().apply {
            add("List", JsonArray().apply {
                add(JsonObject().apply { addProperty("Id", 61); addProperty("CodeType", 6); addProperty("Name", "Retail") })
                add(JsonObject().apply { addProperty("Id", 71); addProperty("CodeType", 7); addProperty("Name", "1-50") })
            })
        })
        InitialViewModel().loadInitialData()
        val end = System.currentTimeMillis() + 10_000
        var industries = emptyList<String?>()
        // Loading finishes on another thread, so type 6 is queried again from Room after each
        // looper pass until a row appears or ten seconds pass.
        while (industries.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            industries = offMain { UserDb.instance().dictionarieInfoDao().queryAllInfoByType(6).map { it.name } }
        }
        assertEquals(listOf("Retail"), industries)
        // queryNameById finds the entry of type 7 by its Id alone.
        assertEquals("1-50", offMain { UserDb.instance().dictionarieInfoDao().queryNameById(71) })
    }

    @Test
    fun theOldDatabasesGiveBackTheirRowsForTheMoveToImDb() {
        // An in-memory database starts empty and is gone once closed, so the raw insert is its
        // only row.
        val db = Room.inMemoryDatabaseBuilder(App.instance, UserRelationDb::class.java).build()
        val groups = offMain {
            // The row is written with plain SQL, so only the DAO's read is under test.
            db.openHelper.writableDatabase.execSQL("INSERT INTO FriendGroupTable (id, type) VALUES (3, 1)")
            db.friendGroupDao().queryFriendGroups()
        }
        assertEquals(listOf(3L to 1), groups.map { it.id to it.type })
        db.close()
    }

    @Test
    fun miniMarketCallsNameTheServerOfTheSetting() {
        // Backend.start returns the server's address, and the headers must repeat its host and
        // port.
        val server = java.net.URI(Backend.start())
        val headers = MiniMarketHeaders.buildHeaders()
        assertEquals(server.host, headers["host"])
        assertEquals(server.port.toString(), headers["port"])
        // The Authorization header carries the signed-in key unchanged, as set in signedIn.
        assertEquals("Bearer t", headers["Authorization"])
    }
}
