/*
 * Checks MsgLogUtils' remark names, keyed by user id in the stored alert config. A second save for
 * one user overwrites the first, a remark synced for another user stays separate, and saving a
 * null remark removes the name.
 */
package com.pelnono.imbase.ui

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account card's remark name: saved, it names the user; cleared, the name is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RemarkNameTest {

    @After
    fun tearDown() = AppSandbox.clearInstance()

    /**
     * Builds a remark row for [userId] whose id is "r" plus the user id, so both saves for user 21
     * carry the id "r21".
     */
    private fun remarkName(userId: Long, name: String?) = OtherRemarkEntity().apply {
        id = "r$userId"; this.userId = userId; type = 0; remark = name
    }

    @Test
    fun savedRemarkNameReplacesTheOldOneAndAnEmptyOneDropsIt() {
        testApp()
        var posted = false
        MsgLogUtils.instance().updateRemarkName(remarkName(21, "Old")) {}
        MsgLogUtils.instance().updateRemarkName(remarkName(21, "Neighbour")) { posted = true }
        MsgLogUtils.instance().syncRemarkName(remarkName(22, "Other"))
        assertTrue(posted)
        assertEquals("Neighbour", MsgLogUtils.instance().getRemarkName(21))
        // Counting user 21's entries in remarkList proves the overwrite left one entry, not two.
        assertEquals(1, MsgLogUtils.instance().queryAlertConfig().remarkList.count { it.userId == 21L })

        MsgLogUtils.instance().updateRemarkName(remarkName(21, null)) {}
        assertNull(MsgLogUtils.instance().getRemarkName(21))
        assertEquals("Other", MsgLogUtils.instance().getRemarkName(22))
    }
}
