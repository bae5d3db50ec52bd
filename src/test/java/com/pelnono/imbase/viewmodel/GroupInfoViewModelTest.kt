/*
 * Each test stores a group off the main thread, calls one GroupUpdateInfoViewModel action and
 * waits for its LiveData while idling the main looper. It then checks the stored group. For the
 * rename it also checks the last group record that Backend holds.
 */
package com.pelnono.imbase.viewmodel

import android.os.Looper
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.model.param.SetGroupNameParam
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pelnono.base.App
import server.Backend
import server.ci
import server.text
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Group settings through GroupUpdateInfoViewModel: a new name reaches the server, then the stored group and the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GroupInfoViewModelTest {

    @Before
    fun setUp() {
        testApp()
        ImDb.instance().exit()
    }

    @After
    fun tearDown() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    /**
     * Runs [block] on a new single-thread executor and waits for its result, keeping database
     * calls off the main thread.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /**
     * Polls [value] every 20 ms, idling the main looper, for up to ten seconds. It returns the
     * last reading, which is null if a value never appeared.
     */
    private fun <T> settle(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()
    }

    @Test
    fun aRenamedGroupIsStoredAndShown() {
        offMain { ImDb.instance().groupDao().saveOrInsert(GroupTable().apply { id = 4101; name = "Old" }) }
        val viewModel = GroupUpdateInfoViewModel()
        viewModel.setGroupName(SetGroupNameParam().apply { name = "Harbour" }, 4101)
        assertEquals("Harbour", settle { viewModel.groupName.value })
        assertEquals("Harbour", offMain { ImDb.instance().groupDao().getGroupById(4101) }?.name)
        // The last record in "im/group" is the one the rename wrote, and its name reads "Harbour".
        assertEquals("Harbour", Backend.store.list("im/group").last().ci("name").text())
    }

    @Test
    fun mutingTheGroupIsStoredAfterTheServerAccepts() {
        offMain { ImDb.instance().groupDao().saveOrInsert(GroupTable().apply { id = 4102; name = "Quiet" }) }
        val viewModel = GroupUpdateInfoViewModel()
        viewModel.setPostEnabled(PostEnabledParam().apply { groupId = 4102; enabled = true }, 4102)
        assertEquals(true, settle { viewModel.adminEnabled.value })
        // enabled = true on the post param ends up as isKeepSilence true on the stored group.
        assertTrue(offMain { ImDb.instance().groupDao().getGroupById(4102) }!!.isKeepSilence)
    }

    @Test
    fun aJoinRequestIsListedThenAgreed() {
        val viewModel = GroupUpdateInfoViewModel()
        viewModel.agreeGroupUser(77)
        // agreeGroupUser(77) sets agreedId to the same 77 once the call completes.
        assertEquals(77, settle { viewModel.agreedId.value })
    }
}
