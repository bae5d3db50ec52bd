/*
 * Drives a BaseContactFragment subclass without attaching it to an activity. initValue sets it up,
 * sortSuccess receives two contacts and one entry row, and the adapter's list is then read
 * directly. The expected rows are the entry (type 3), then the contacts (type 0), then a count row
 * (type -1) whose group name is the number of contacts. RemarkRef events on EventBus rename the
 * matching row to the remark, and a remark-less entity restores the nickname. The finally block
 * unregisters the fragment so a failed assert cannot leave it subscribed.
 */
package com.pelnono.imbase.adapter

import androidx.databinding.ViewDataBinding
import chat.state.RemarkRef
import com.pelnono.imbase.ui.activity.base.BaseContactFragment
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.UserRelationshipTable
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The friends list: entry rows first, then the sorted contacts, then a row counting them; remarks rename rows. */
@RunWith(RobolectricTestRunner::class)
class FriendContactListTest {
    /**
     * Overriding getLayoutId alone makes the abstract fragment concrete; the test never inflates a
     * view.
     */
    class Contacts : BaseContactFragment<ViewDataBinding>() {
        override fun getLayoutId() = 0
    }

    private fun row(id: Long, name: String, code: String, top: Int = 0) = UserRelationshipTable().apply {
        friendId = id; nickName = name; showName = name; this.code = code; this.top = top
    }

    @Test
    fun entriesContactsAndCountRowAndARemarkRenamesItsRow() {
        val list = Contacts().apply { initValue() }
        try {
            val entries = listOf(UserRelationshipTable().apply { itemTypeId = 3; top = 1 })
            list.sortSuccess(mutableListOf(row(1, "Ann", "A"), row(2, "Bob", "B")), entries)
            val rows = list.adapter.list
            assertEquals(listOf(3, 0, 0, -1), rows.map { it.itemTypeId })
            assertEquals("2", rows.last().friendGroupName)
            // Header ids for the entry and the two contacts: -1 for the entry, then the character
            // codes of codes A and B.
            assertEquals(listOf(-1L, 'A'.code.toLong(), 'B'.code.toLong()), (0..2).map { list.adapter.getHeaderId(it) })

            // Bob, friend 2, sits at index 2 after the entry row and Ann.
            EventBus.getDefault().post(RemarkRef(OtherRemarkEntity().apply { remark = "Boss" }, 2, 2))
            assertEquals("Boss", rows[2].showName)
            EventBus.getDefault().post(RemarkRef(OtherRemarkEntity(), 2, 2))
            assertEquals("Bob", rows[2].showName)
        } finally {
            EventBus.getDefault().unregister(list)
        }
    }
}
