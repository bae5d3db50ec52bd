package com.pelnono.work.ui

import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity
import com.pelnono.work.ui.activity.EnterpriseLoginActivity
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

/** Enterprise login: the sent SMS code signs the account in with the server and the enterprise chooser opens with its key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseLoginScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    private fun <T> until(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        // One task at a time: the loading dialog's spinner keeps the main looper from ever idling.
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        return null
    }

    @Test
    fun theSentCodeSignsInAndOpensTheChooser() {
        val phone = "13900000041"
        // an account the server holds (a number never registered is asked to register instead)
        Backend.store.add("account", com.google.gson.JsonObject().apply { addProperty("account", phone); addProperty("mobile", phone) })
        App.instance.getUserInfo = GetUserInfo()
        val intent = Intent(App.instance, EnterpriseLoginActivity::class.java).putExtra("account", phone).putExtra("operate_type", 4)
        val screen = Robolectric.buildActivity(EnterpriseLoginActivity::class.java, intent).setup().get()

        screen.b.tvRegisterGetCode.performClick()
        val code = until { Backend.codeFor(phone) }!!
        screen.b.etRegisterAccount.setText(code)
        screen.b.btnRegisterLogin.performClick()

        val chooser = until { shadowOf(screen).nextStartedActivity }
        assertEquals(ChooseLoginEnterpriseActivity::class.java.name, chooser?.component?.className)
        assertEquals(1, screen.registerEnterpriseModel.codeType)
        assertEquals(phone, screen.registerEnterpriseModel.account)
        assertEquals(App.instance.getUserInfo.key, "Bearer " + screen.registerEnterpriseModel.code)
    }
}
