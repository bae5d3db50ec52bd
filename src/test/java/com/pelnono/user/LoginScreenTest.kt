package com.pelnono.user

import android.content.Intent
import android.os.Looper
import android.view.View
import com.pelnono.base.widget.base.CommonConfirmDialog
import org.robolectric.shadows.ShadowDialog
import start.AppStart
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.model.enumconstants.LoginOperateType
import com.pelnono.user.ui.AuxValidationActivity
import com.pelnono.user.ui.LoginActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.ChooseLoginEnterpriseActivity
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity
import com.pelnono.work.ui.activity.EnterpriseLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.StartHomeTest

/**
 * The login screens as the work app opens them: the agreement, the quick login, the check-user
 * screen that checks the phone, the login screen that signs it in with the code sent to it. The
 * screen is a phone's: the login form (570dp as laid out here) does not fit Robolectric's 470dp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class, qualifiers = "w360dp-h720dp")
class LoginScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() {
            Backend.start()
            StartHomeTest.clearRouter()
        }
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Polls for up to 10 s. Each round runs the main looper's due tasks and returns the first
     * non-null value, otherwise it sleeps 20 ms. It gives null when time runs out, which callers
     * turn into a failure with !!.
     */
    private fun <T> until(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Builds whichever LoginActivity subclass the intent names, so a work-app subclass such as
     * EnterpriseLoginActivity is built as itself. A class that is not a LoginActivity fails the
     * assertion, with its name as the message.
     */
    private fun <A : LoginActivity> login(intent: Intent): A {
        assertTrue(intent.component!!.className, LoginActivity::class.java.isAssignableFrom(Class.forName(intent.component!!.className)))
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
    }

    /**
     * Each call removes the activity it returns from the application's started list, so the next
     * call gives the following one or null.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aCheckedPhoneSignsInWithTheCodeSentToItAndChoosesItsEnterprise() {
        App.instance.getUserInfo = GetUserInfo()
        val phone = "13900000306"
        // an account the server holds (a number never registered is asked to register instead)
        Backend.store.add("account", com.google.gson.JsonObject().apply { addProperty("account", phone); addProperty("mobile", phone) })
        val check = Robolectric.buildActivity(EnterpriseCheckUserActivity::class.java).setup().get()
        // The phone goes into the account field, and the service box is ticked before the button
        // is pressed.
        check.b.etRegisterAccount.setText(phone)
        check.b.cbReadService.isChecked = true
        check.b.btnRegisterLogin.performClick()
        val next = until { started() }!!
        assertEquals(phone, next.getStringExtra("account"))

        val login = login<LoginActivity>(next)
        login.b.tvRegisterGetCode.performClick()
        login.b.etRegisterAccount.setText(until { Backend.codeFor(phone) })
        login.b.btnRegisterLogin.performClick()
        // The chooser is started from the login activity, so it is looked up on that activity's
        // shadow.
        val chooser = until { shadowOf(login).nextStartedActivity }
        assertEquals(ChooseLoginEnterpriseActivity::class.java.name, chooser?.component?.className)
        assertEquals(phone, App.instance.getUserInfo.account)
    }

    @Test
    fun aNumberTypedOnePastElevenDigitsDoesNotCrashTheCheckUserScreen() {
        val check = Robolectric.buildActivity(EnterpriseCheckUserActivity::class.java).setup().get()
        "1390000030612".forEach { check.b.etRegisterAccount.append(it.toString()) }
        assertEquals("1390000030612", check.b.etRegisterAccount.text.toString())
    }

    @Test
    fun aForgottenPasswordIsCheckedByACodeOnTheLoginScreen() {
        val phone = "13900000307"
        // The work app's login screen, opened with an account and operate type 3.
        val start = Intent(App.instance, EnterpriseLoginActivity::class.java).putExtra("account", phone).putExtra("operate_type", 3)
        val login = login<LoginActivity>(start)
        login.b.forgetPwd.performClick()
        val aux = Robolectric.buildActivity(AuxValidationActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        aux.b.llItemSmsVerification.performClick()

        // The SMS item's screen is read from the application's started activities.
        val codeCheck = started()!!
        assertEquals(LoginOperateType.FORGET_PSW_TO_AUX_SEND_CODE, codeCheck.getIntExtra("operate_type", 0))
        // The new login screen keeps the account it was given.
        assertEquals(phone, login<LoginActivity>(codeCheck).account)
    }

    @Test
    fun agreeingTriesTheQuickLoginAndFallsBackToTheCheckUserScreen() {
        // App start shows exactly one activity, and the dialog shown over it is a
        // CommonConfirmDialog.
        val loading = AppStart.run().single()
        (ShadowDialog.getLatestDialog() as CommonConfirmDialog).findViewById<View>(R.id.tv_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming stores that the first launch is over.
        assertEquals(false, App.instance.mmkv.decodeBool("isFirstLaunch", true))
        val next = started()
        // The check-user screen follows the quick login attempt and is told it came from loading.
        assertEquals(EnterpriseCheckUserActivity::class.java.name, next?.component?.className)
        assertEquals("loading", next?.getStringExtra("fromPage"))
        assertTrue(loading.isFinishing)
    }
}
