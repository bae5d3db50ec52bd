/*
 * Three rule checks share a setup that opens a fresh database. Sensitive words go from SenWordDb
 * into SenWordCache before matching. GroupUtils judges send rights from a GroupTable built in
 * memory. VideoChatMsgTableUtil writes a call duration into stored messages and hands the changed
 * ones to a callback.
 */
package com.pelnono.imbase.utils

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.db.SenWordDb
import com.pelnono.base.model.entity.SensitiveWordEntity
import com.pelnono.im.SELF_ID
import com.pelnono.im.testApp
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sensitive.SenWordCache
import android.os.Looper
import com.pelnono.imbase.kurento.utils.VideoChatMsgTableUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Sensitive-word matching of outgoing text, and who may send in a group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatCoreRulesTest {

    @Before
    fun setUp() {
        testApp()
        // A database another test closed is dropped, so this test opens its own.
        ImDb.instance().exit()
    }

    @After
    fun tearDown() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun storedWordsAreFoundInTextIgnoringCaseOncePerWord() {
        SenWordDb.instance().dao().insertAll(listOf(SensitiveWordEntity(1, "Spam", 3), SensitiveWordEntity(2, "fraud", 3), SensitiveWordEntity(3, null, 3)))
        // A word pulled again under its id replaces the stored one.
        SenWordDb.instance().dao().insertAll(listOf(SensitiveWordEntity(2, "scam", 4)))
        // The cache is filled from the stored words, with the null word dropped by mapNotNull. It
        // therefore holds "Spam" and "scam" but no longer "fraud".
        SenWordCache.instance().update(SenWordDb.instance().dao().getAll().mapNotNull { it.word }.toSet())
        // maxNumber is the highest third value stored: 3, 3 and the replacing 4 give 4.
        assertEquals(4L, SenWordDb.instance().dao().maxNumber())
        val found = SenWordCache.getInstance().matchWords("SPAM, spam and a scam", SenWordCache.defaultContext)
        assertEquals(setOf("Spam", "scam"), found.toSet())
        // "Spam" appears twice, in two different cases, yet is returned only once, so the size is
        // 2.
        assertEquals(2, found.size)
        assertTrue(SenWordCache.getInstance().matchWords("fraud", SenWordCache.defaultContext).isEmpty())
    }

    private fun group(type: Int, silenced: Boolean, myRole: Int, meSilenced: Boolean = false) = GroupTable().apply {
        this.type = type
        isKeepSilence = silenced
        imGroupUsers = arrayListOf(GroupUser().apply { userId = SELF_ID; role = myRole; isKeepSilence = meSilenced })
    }

    @Test
    fun membersOfAMutedOrSilencedGroupMayNotSendButManagersMay() {
        val utils = GroupUtils.getInstance()
        // A plain member (role 0) of a type 0 group that is not silenced may send. Changing any
        // one thing (group type 1, group silence or the member's own silence) disables sending.
        assertFalse(utils.isSendDisabled(group(0, false, 0)))
        assertTrue(utils.isSendDisabled(group(1, false, 0)))
        assertTrue(utils.isSendDisabled(group(0, true, 0)))
        assertTrue(utils.isSendDisabled(group(0, false, 0, meSilenced = true)))
        // A role 1 member may send even in a silenced type 1 group, and a null group is not
        // reported as disabled.
        assertFalse(utils.isSendDisabled(group(1, true, 1)))
        assertFalse(utils.isSendDisabled(null))
        assertTrue(utils.isGroupManager(SELF_ID, group(0, false, 2)))
    }

    @Test
    fun aCallsDurationGoesOnEveryCallCardOfItsChatOnly() {
        fun msg(key: String, chatId: Long, type: Int) = ChatMsgTable().apply {
            // Each message's time comes from its key's hash, so the four rows differ in time.
            uniqueKey = key; this.chatId = chatId; chatType = 5; time = key.hashCode().toLong(); msgType = type
            remark = ImRemarkModel()
        }
        Executors.newSingleThreadExecutor().submit {
            // Chat 50 holds two type 22 messages and one type 9 message; chat 51 holds one type 22
            // message, which must stay untouched.
            ImDb.instance().chatMsgDao().insert(msg("a", 50, 22), msg("b", 50, 9), msg("c", 50, 22), msg("d", 51, 22))
        }.get()
        var updated: List<ChatMsgTable>? = null
        VideoChatMsgTableUtil.instance().updateCallDuration(50, 65000L) { updated = it }
        // Up to 100 rounds of a 20 ms sleep plus a main-looper idle, about two seconds in all,
        // give a callback delivered through the main looper time to arrive.
        repeat(100) {
            if (updated == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("a", "c"), updated?.mapNotNull { it.uniqueKey }?.sorted())
        val stored = Executors.newSingleThreadExecutor().submit<List<Long?>> {
            listOf("a", "b", "c", "d").map { ImDb.instance().chatMsgDao().queryChatByUniqueKey(it)?.remark?.duration }
        }.get()
        assertEquals(listOf(65000L, 0L, 65000L, 0L), stored)
    }
}
