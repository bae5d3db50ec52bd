package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.setting.FeedBackActivity
import com.pelnono.user.ui.AuxValidationActivity
import com.pelnono.user.ui.LoginActivity
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseCheckUserActivity
import com.pelnono.work.ui.activity.EnterpriseLoginFriendVerifyActivty
import com.pelnono.work.ui.activity.EnterpriseNewDeviceLoginConfirmActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import server.Backend
import start.AppStart
import start.StartHomeTest

/** From the launcher: the login's side entries (old device, friend verification), a barred account's appeal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class RegisterWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        private val looper get() = shadowOf(Looper.getMainLooper())

        /** [what] once it gives something, one main-looper task at a time (a loading spinner never lets it idle). */
        fun <T> until(what: () -> T?): T {
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end) {
                what()?.let { return it }
                if (looper.isIdle) { ShadowSystemClock.advanceBy(Duration.ofMillis(50)); Thread.sleep(20) } else looper.runOneTask()
            }
            throw AssertionError("never came")
        }

        /** The single-click guard's pause (the clock moved on; due tasks run in [until]). */
        fun pause() = ShadowSystemClock.advanceBy(Duration.ofMillis(600))

        fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

        @Suppress("UNCHECKED_CAST")
        fun <A : Activity> open(intent: Intent): A =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()

        /** The next screen started, opened; it must be a [type]. */
        fun <A : Activity> opened(type: Class<A>): A = open<A>(until { next() }).also { assertTrue("${it.javaClass}", type.isInstance(it)) }

        /** Taps the view showing [text] (or the clickable row around it), after the single-click guard's pause. */
        fun tap(screen: Activity, text: String) {
            pause()
            var v: View? = views(laidOut(screen)).first { it is TextView && it.isShown && it.text.toString() == text }
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            v!!.performClick()
        }

        /** [screen]'s views measured and placed (lists bind their rows). */
        fun laidOut(screen: Activity): View = screen.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 1600)
        }

        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

        /** The result [child] set, handed to [parent] that started it. */
        fun answer(parent: Activity, child: Activity) {
            shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        }

        /** From the launcher: the agreement accepted, [phone] checked and signed in with the code sent to it; gives the login screen. */
        fun signInFromLauncher(phone: String): LoginActivity {
            AppStart.run().single()
            (ShadowDialog.getLatestDialog() as CommonConfirmDialog).findViewById<View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
            return codeSignIn(opened(EnterpriseCheckUserActivity::class.java), phone)
        }

        /** [phone] checked on the check-user screen and signed in with the code sent to it; gives the login screen. */
        fun codeSignIn(check: EnterpriseCheckUserActivity, phone: String): LoginActivity {
            check.b.etRegisterAccount.setText(phone)
            check.b.cbReadService.isChecked = true
            check.b.btnRegisterLogin.performClick()
            val login = opened(LoginActivity::class.java)
            // the code sent now (a number signed in before has had one)
            val before = Backend.codeFor(phone)
            login.b.tvRegisterGetCode.performClick()
            login.b.etRegisterAccount.setText(until { Backend.codeFor(phone)?.takeIf { it != before } })
            pause()
            login.b.btnRegisterLogin.performClick()
            return login
        }
    }

    /** Frames come only as the clock moves: the login's loading spinner would keep an idling looper busy for ever. */
    @Before
    fun framesAsTimeMoves() = ShadowChoreographer.setPaused(true)

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    @Test
    fun theAuxiliaryVerificationEntriesOpenTheirScreens() {
        val phone = "13900000504"
        val login = signInFromLauncher(phone)
        until { next() }
        pause()
        login.b.forgetPwd.performClick()
        val aux = opened(AuxValidationActivity::class.java)
        aux.b.llItemOldDevicesScanLogin.performClick()
        assertEquals(phone, opened(EnterpriseNewDeviceLoginConfirmActivity::class.java).intent.getStringExtra("extra_phone"))
        pause()
        aux.b.llItemFriendVerification.performClick()
        assertEquals(phone, opened(EnterpriseLoginFriendVerifyActivty::class.java).intent.getStringExtra("extra_phone"))
    }

    @Test
    fun aBarredAccountsAppealOpensTheFeedbackScreen() {
        val phone = "13900000505"
        Backend.store.add("account", JsonObject().apply { addProperty("account", phone); addProperty("mobile", phone); addProperty("banned", true) })
        signInFromLauncher(phone)
        val appeal = App.instance.getString(com.pelnono.base.R.string.manual_appeal_text)
        val pop = until { (ShadowDialog.getLatestDialog() as? CommonConfirmDialog)?.takeIf { d -> views(d.window!!.decorView).any { (it as? TextView)?.text == appeal } } }
        pop.findViewById<View>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
        opened(FeedBackActivity::class.java)
    }
}
