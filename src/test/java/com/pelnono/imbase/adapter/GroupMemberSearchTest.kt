/*
 * Runs GroupUserAdapter's filter synchronously by calling Filter's protected performFiltering and
 * publishResults through reflection, instead of filter(), which hands the work to a worker thread.
 * Each test loads four members, one of them with a null nickname, then searches. A mixed-case
 * keyword keeps the members whose nickname contains it in any case and records the keyword as
 * searchContent. An empty keyword keeps all four members.
 */
package com.pelnono.imbase.adapter

import android.widget.Filter
import com.pelnono.imdb.db.entity.GroupUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group member search: members whose nickname holds the keyword, in any case, stay listed. */
@RunWith(RobolectricTestRunner::class)
class GroupMemberSearchTest {
    private fun member(id: Long, nick: String?) = GroupUser().apply { userId = id; nickName = nick }

    private fun search(adapter: GroupUserAdapter, keyword: String) {
        val filter = adapter.filter
        val results = Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
            .apply { isAccessible = true }
            .invoke(filter, keyword)
        // Passes the results of the previous call to publishResults, which puts them into the
        // adapter's list.
        Filter::class.java.declaredMethods.first { it.name == "publishResults" }
            .apply { isAccessible = true }
            .invoke(filter, keyword, results)
    }

    private fun adapterWithMembers() = GroupUserAdapter().apply {
        setList(arrayListOf(member(1, "Alice"), member(2, "MALIN"), member(3, null), member(4, "Bob")))
    }

    @Test
    fun keywordMatchesNicknamesIgnoringCaseAndSkipsMembersWithoutOne() {
        val adapter = adapterWithMembers()
        search(adapter, "aLi")
        // "Alice" and "MALIN" both contain "ali" once case is ignored; the member with a null
        // nickname and Bob are dropped.
        assertEquals(listOf(1L, 2L), adapter.list.map { it.userId })
        assertEquals("aLi", adapter.searchContent)
    }

    @Test
    fun emptyKeywordKeepsTheWholeList() {
        val adapter = adapterWithMembers()
        search(adapter, "")
        assertEquals(listOf(1L, 2L, 3L, 4L), adapter.list.map { it.userId })
    }
}
