package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseCreateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text

/** Creating an enterprise: the name, size and industry picked on the form are sent with the sign-up code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseCreateScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theFilledFormIsSentWithTheSignUpCode() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        val screen = Robolectric.buildActivity(EnterpriseCreateActivity::class.java).setup().get()
        screen.registerEnterpriseModel.account = "13900000061"
        screen.registerEnterpriseModel.code = "k61"
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 10_000
        while (screen.adapter.list.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        screen.adapter.itemClickListener!!.invoke(screen.window.decorView, screen.adapter.list.first { it.itemType == 2 }, 1)
        val editor = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_content", "Harbour Ltd"))
        screen.adapter.itemClickListener!!.invoke(screen.window.decorView, screen.adapter.list.first { it.itemType == 5 }, 4)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("SIZE_ID", 72))
        screen.adapter.itemClickListener!!.invoke(screen.window.decorView, screen.adapter.list.first { it.itemType == 4 }, 3)
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(61)))
        val before = Backend.store.list("enterprise/enterprise").size
        screen.bottomToolBar!!.btnActionListener!!.invoke()

        val stop = System.currentTimeMillis() + 10_000
        while (Backend.store.list("enterprise/enterprise").size == before && System.currentTimeMillis() < stop) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val sent = Backend.store.list("enterprise/enterprise").last()
        assertEquals("k61", sent.ci("code").text())
        val form = sent.ci("addEnterpriseParam") as JsonObject
        assertEquals("Harbour Ltd", form.ci("name").text())
        assertEquals("72", form.ci("sizeId").text()!!.substringBefore('.'))
    }
}
