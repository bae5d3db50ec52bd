package com.pelnono.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.ui.CheckUserActivity
import com.pelnono.user.ui.LoginActivity
import com.pelnono.work.WorkApp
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
import server.useStandIn

/**
 * Signing in through the screens: the check-user screen checks the phone, the work app's login
 * screen (a LoginActivity, opened by route) takes its SMS code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class LoginScreensTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun signedOut() {
        AppSandbox.routeFromThisApp()
        App.instance.useStandIn()
        App.instance.gson = Gson()
        App.instance.getUserInfo = GetUserInfo()
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    private fun settle(): Unit = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    @Test
    fun aCheckedPhoneSignsInWithTheCodeSentToIt() {
        val phone = "13900000306"
        val check = open(CheckUserActivity::class.java, Intent(App.instance, CheckUserActivity::class.java))
        check.b.etRegisterAccount.setText(phone)
        check.b.cbReadService.isChecked = true
        check.b.btnRegisterLogin.performClick()
        settle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(phone, next.getStringExtra("account"))

        @Suppress("UNCHECKED_CAST")
        val login = open(Class.forName(next.component!!.className) as Class<LoginActivity>, next)
        login.b.tvRegisterGetCode.performClick()
        settle()
        login.b.etRegisterAccount.setText(Backend.codeFor(phone))
        login.b.btnRegisterLogin.performClick()
        settle()
        assertEquals(phone, App.instance.getUserInfo.account)
        assertEquals(true, App.instance.getUserInfo.key.startsWith("Bearer "))
    }
}
