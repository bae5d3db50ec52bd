package com.pelnono.template

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.GetUserInfo
import com.pelnono.lib_template.R
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.ui.CommonDetailActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pelnono.work.WorkApp
import server.Backend
import server.useStandIn

/**
 * The add-application page (the workbench's WORK_ADD_APPLICATION template): one row per application type the server
 * lists; a tap opens the type's page through the router. The router's tables come with WorkApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class WorkAddApplicationTest {
    companion object {
        /** The router starts once per process, on the first App's context: this test's WorkApp starts it anew. */
        @BeforeClass @JvmStatic
        fun clearRouter() = ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }

    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
        clearRouter()
    }

    @Test
    fun theServersApplicationTypesBecomeRows() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // The store returns the record together with the id it assigned; that id is read below as
        // the expected extra data.
        val office = Backend.store.add("commonservice/minimarket/apptype", JsonObject().apply { addProperty("name", "Office") })
        val config = TemplateConfig.build().setId("WORK_ADD_APPLICATION").setTitle("Add application").get()
        val intent = Intent(App.instance, CommonDetailActivity::class.java).putExtra("config", config)
        val screen = Robolectric.buildActivity(CommonDetailActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_common_detail)
        // Each of up to 100 rounds idles the main looper and, while the list is still empty,
        // sleeps 20 ms so the server's answer can reach the main thread.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) return@repeat
            Thread.sleep(20)
        }
        assertEquals(listOf("Office"), screen.viewModel.items.map { it.extra.get() })

        // Runs the row's click command directly instead of clicking a view.
        screen.viewModel.items[0].clickCommand.execute()
        val opened = shadowOf(App.instance).nextStartedActivity
        assertEquals(CommonDetailActivity::class.java.name, opened.component?.className)
        @Suppress("DEPRECATION")
        val next = opened.extras?.get("config") as TemplateConfig<*>
        assertEquals("WORK_ADD_SUB_APPLICATION", next.id)
        // The next page's config carries the clicked type's id as an Int, the same id the store
        // gave Office.
        assertEquals(office.get("id").asInt, next.extraData)
    }

    @Test
    fun twoRemovesTappedBeforeTheServerAnswersFlipTheirOwnRows() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        listOf("Mail", "Notes").forEach { name ->
            val app = Backend.store.add("commonservice/minimarket", JsonObject().apply { addProperty("name", name); addProperty("appTypeId", 5) })
            // A separate copy of each application also goes into the minimarket/app family, so the
            // two families never share one JsonObject.
            Backend.store.family("commonservice/minimarket/app") += app.deepCopy()
        }
        val config = TemplateConfig.build().setId("WORK_ADD_SUB_APPLICATION").setTitle("Office").setExtraData(5).get()
        val intent = Intent(App.instance, CommonDetailActivity::class.java).putExtra("config", config)
        val screen = Robolectric.buildActivity(CommonDetailActivity::class.java, intent).setup().get()
        val rows = screen.viewModel.items
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (rows.size == 2) return@repeat; Thread.sleep(20) }
        // Before any tap, both rows show the same hint text.
        assertEquals(listOf("移除", "移除"), rows.map { it.hint.get() })

        // Both commands run before the looper is idled, so two requests are pending at once and
        // each answer has to change its own row.
        rows.forEach { it.longClickCommand.execute() }
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (rows.all { it.hint.get() == "添加" }) return@repeat; Thread.sleep(20) }
        assertEquals(listOf("添加", "添加"), rows.map { it.hint.get() })
    }
}
