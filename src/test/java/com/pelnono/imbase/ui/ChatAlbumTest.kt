/*
 * Walks a picture through the chat. The function menu's album entry starts AlbumPickerActivity for
 * a result. The test puts one image into AlbumSelectionConfig's selection, returns OK, and waits
 * for a message of type 4 with that path. Tapping that message's bubble starts
 * ShowBigMediaActivity, whose second bottom-menu entry starts ChatHistoryAlbumActivity, which must
 * list the same path. Backend is started once for the class.
 */
package com.pelnono.imbase.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppSandbox
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.work.WorkApp
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** Pictures in the chat: the function menu's album → a chosen picture is sent as an image; opened big, its history entry lists it in the chat album. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ChatAlbumTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // The test fills the selection itself, so it is emptied here; otherwise the next test
        // would start with the picture already chosen.
        AlbumSelectionConfig.instance.selectedList.clear()
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun aChosenPictureIsSentAndListedInTheChatAlbum() {
        // Storage permission is granted before the chat opens, so the album entry is not held back
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.STORAGE)
        val chat = ChatWalk.openChat(12, 2)
        // Child 3 of the input panel's tabs is the function entry that shows the menu.
        chat.b.chatTabsKv.getChildAt(3).performClick()
        rowShowing(chat.findViewById<RecyclerView>(R.id.rlv_chat_func_type), chat.getString(R.string.chat_menu_album), R.id.ll_chat_menu_container).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(AlbumPickerActivity::class.java.name, pick.intent.component!!.className)
        // what the picker hands back: the chosen pictures in the selection, then OK
        AlbumSelectionConfig.instance.selectedList.add(AlbumEntity("/sdcard/DCIM/pier.jpg", 1, "image/jpeg", 0L, 2048L, 0, 0))
        // The data intent is null: the picker's result is carried only by the selection filled
        // above.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, null)

        // Sending completes asynchronously, so the adapter is checked with until until it holds a
        // message of type 4.
        val sent = until { chat.chatAdapter.datas.firstOrNull { it.msgType == 4 } }
        assertEquals("/sdcard/DCIM/pier.jpg", sent.remark!!.fileOldUrl)
        // laidOut makes sure the list has been laid out, so a holder exists at the message's
        // position; the click goes to its bubble container.
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOf(sent))!!.itemView
            .findViewById<View>(R.id.rl_item_chat_style_container).performClick()
        val big = shadowOf(chat).nextStartedActivity
        assertEquals(ShowBigMediaActivity::class.java.name, big.component!!.className)
        val viewer = Robolectric.buildActivity(ShowBigMediaActivity::class.java, big).setup().get()
        // Clicks the second bottom-menu entry, passing both the entry at index 1 and position 1.
        viewer.bottomToolBar!!.itemClickListener!!.invoke(viewer.bottomToolBar!!, viewer.bottomToolBar!!.bottomMenus[1], 1)
        val album = shadowOf(viewer).nextStartedActivity
        assertEquals(ChatHistoryAlbumActivity::class.java.name, album.component!!.className)
        val screen = Robolectric.buildActivity(ChatHistoryAlbumActivity::class.java, album).setup().get()
        // Each entry is cast to AlbumEntity to read its sourcePath; the album must hold exactly
        // the one picture sent.
        assertEquals(listOf("/sdcard/DCIM/pier.jpg"), screen.historyAlbumAdapter.list.map { (it as AlbumEntity).sourcePath })
    }
}
