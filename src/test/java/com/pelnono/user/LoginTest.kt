/*
 * Drives the login view models and the registration screen against the Backend server, then checks
 * what LoginHelper and the screen keep in App.instance and its MMKV store. The server starts once
 * for the class. Before each test, the app is pointed at it and given a fresh Gson and an empty
 * GetUserInfo. After each test, MMKV is cleared and AppSandbox drops the instance. Network answers
 * arrive on LiveData from another thread, so each test pumps the main looper until a value lands
 * or ten seconds pass.
 */
package com.pelnono.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.model.enumconstants.LoginType
import com.pelnono.user.model.param.LoginCheckParam
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.ui.RegisterInfoActivity
import com.pelnono.user.viewmodel.CheckUserViewModel
import com.pelnono.user.viewmodel.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn

/** Checking an account and signing it in with an SMS code, through the login view models and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginTest {
    companion object {
        /**
         * Runs once before any test of the class, so every test talks to one running server.
         */
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    private lateinit var activity: Activity

    @Before
    fun signedOutApp() {
        // The app is pointed at the server before any view model sends a request. The blank
        // GetUserInfo means each test starts signed out, which aWrongCodeSignsNobodyIn relies on
        // when it expects an empty key.
        App.instance.useStandIn()
        App.instance.gson = Gson()
        App.instance.getUserInfo = GetUserInfo()
        // A bare activity, built but not started, passed as the activity argument that sendSmsCode
        // takes.
        activity = Robolectric.buildActivity(Activity::class.java).get()
    }

    /** The MMKV stand-in keeps its store for the whole run, so what a test saved is removed. */
    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    /** Runs the main looper until the request on the IO thread has answered. */
    private fun <T> LiveData<T>.await(): T? {
        var answered = false
        var value: T? = null
        // Any emission counts as an answer, even null, so a test can assert on a failed request
        // that posts null.
        observeForever { answered = true; value = it }
        // The loop ends on the first answer or after ten seconds; sleeping between looper passes
        // gives the IO thread time to post its value.
        val end = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // On timeout the test fails here instead of returning a null that would look like a failed
        // request.
        assertTrue("no answer", answered)
        return value
    }

    @Test
    fun aSentCodeSignsTheAccountInAndTheUserIsKept() {
        val phone = "13900000021"
        val check = CheckUserViewModel()
        // A phone number no earlier test used is expected to be unknown to the server, so isExist
        // is false.
        check.checkAccount(LoginCheckParam(phone, 0, emptyMap()))
        assertFalse(check.loginCheckResult.await()!!.isExist)

        val login = LoginViewModel()
        login.sendSmsCode(activity, SendSmsCodeParam(phone, 0, 420152))
        assertNotNull(login.sendCodeResult.await())
        // Backend.codeFor reads the code the server issued for this phone, so the login sends
        // exactly the code the server expects.
        login.login(phone, 0, Backend.codeFor(phone)!!, LoginType.CODE, null)
        val user = login.userLoginResult.await()!!
        assertTrue(user.key.isNotEmpty())

        // As the three checks below show, saveUserInfo prefixes the key with Bearer, copies the
        // user id, and persists the record in MMKV under userinfo.
        LoginHelper.saveUserInfo(user)
        assertEquals("Bearer ${user.key}", App.instance.getUserInfo.key)
        assertEquals(user.userId, App.instance.getUserInfo.id)
        assertEquals(user.userId, App.instance.mmkv.decodeParcelable("userinfo", GetUserInfo::class.java)?.id)
    }

    @Test
    fun aWrongCodeSignsNobodyIn() {
        val phone = "13900000022"
        val login = LoginViewModel()
        login.sendSmsCode(activity, SendSmsCodeParam(phone, 0, 420152))
        login.sendCodeResult.await()
        // Appending a digit makes the code wrong while keeping the right prefix; the login answers
        // null and the kept key stays empty.
        login.login(phone, 0, Backend.codeFor(phone)!! + "1", LoginType.CODE, null)
        assertNull(login.userLoginResult.await())
        assertEquals("", App.instance.getUserInfo.key)
    }

    @Test
    fun theRegisterScreenRegistersWithTheSentCodeAndKeepsTheNewUser() {
        val phone = "13900000023"
        val login = LoginViewModel()
        login.sendSmsCode(activity, SendSmsCodeParam(phone, 0, 420152))
        login.sendCodeResult.await()
        // The register screen gets the phone through MMKV under bind_phone and the code through
        // the intent extra, so both are set before it starts.
        App.instance.mmkv.encode("bind_phone", phone)
        val intent = Intent(App.instance, RegisterInfoActivity::class.java)
            .putExtra(RegisterInfoActivity.CODE, Backend.codeFor(phone))
        val screen = Robolectric.buildActivity(RegisterInfoActivity::class.java, intent).setup().get()

        screen.b.etNick.setText("Ann")
        // Taps the toolbar's action button, which sends the register request with the typed
        // nickname.
        screen.getBottomToolBar()!!.btnActionListener!!()
        val end = System.currentTimeMillis() + 10_000
        // Polls registerResult directly until its first non-null value or until ten seconds pass.
        while (screen.registerModel.registerResult.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The answer's user is signed in and kept before the screen goes on to the main screen.
        val user = screen.registerModel.registerResult.value!!
        assertEquals(phone, user.account)
        assertEquals("Bearer ${user.key}", App.instance.getUserInfo.key)
        // The kept id is compared as text, because the register answer gives userId as a string.
        assertEquals(user.userId, App.instance.getUserInfo.id.toString())
        assertEquals(phone, App.instance.mmkv.decodeParcelable("userinfo", GetUserInfo::class.java)?.account)
    }
}
