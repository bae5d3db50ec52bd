package com.pelnono.imbase.internal_line

import android.view.View
import android.widget.TextView
import app.chat.util.AppId
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import chat.state.InternalLineRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The internal lines walked from the home: the workbench's entry lists the lines the user holds a number in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class InternalLineWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    private var me = 0L
    private lateinit var entry: JsonObject

    @Before
    fun signIn() {
        val (id, key) = ChatWalk.account("13900000341")
        me = id
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            loginRsp.userId = id; loginRsp.key = key; loginRsp.account = "13900000341"; enterpriseInfo.enterprise.owner = id
        })
        // the internal lines, as the user added them to the workbench
        entry = Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
            addProperty("appId", AppId.WORK_INNER.appId()); addProperty("name", "Internal lines"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
    }

    @After
    fun clearApp() {
        Backend.store.remove(listOf(entry))
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun line(name: String, vararg numbers: Pair<Long, String>) = Backend.store.add("im/internalline", JsonObject().apply {
        addProperty("name", name)
        add("members", JsonArray().apply { numbers.forEach { (user, n) -> add(JsonObject().apply { addProperty("userId", user); addProperty("shortNumb", n) }) } })
    })

    @Test
    fun theWorkbenchsEntryListsTheUsersLinesOnlyAndALineOpensItsNumbers() {
        val other = ChatWalk.account("13900000342").first
        line("Front desk", me to "801", other to "802")
        line("Night shift", me to "811")
        line("Board", other to "901")
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.APPLICATION)
        val bench = (home.currentFragment() as WorkbenchFragment).requireView()
        val entry = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(bench)).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == "Internal lines" } }
        generateSequence(entry) { it.parent as? View }.first { it.id == R.id.rl_item_flex_container }.performClick()

        val opened = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(InternalLineListActivity::class.java.name, opened.component!!.className)
        val lines = Robolectric.buildActivity(InternalLineListActivity::class.java, opened).setup().get()
        ChatWalk.until { lines.adapter.list.takeIf { it.size == 2 } }
        // a line added for the user shows once the lines are told to refresh
        line("Lobby", me to "821")
        EventBus.getDefault().post(InternalLineRefreshEvent())
        ChatWalk.until { lines.adapter.list.takeIf { it.size == 3 } }
        assertEquals(listOf("Front desk 801", "Night shift 811", "Lobby 821"), lines.adapter.list.map { "${it.groupName} ${it.shortNumb}" })

        ChatWalk.rowShowing(lines.b.baseRecyclerView, "Front desk").performClick()
        val numbers = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(ShortNumbListActivity::class.java.name, numbers.component!!.className)
        assertEquals("Front desk", (numbers.getSerializableExtra("extra_data") as ShortNumberEntity).groupName)
    }
}
