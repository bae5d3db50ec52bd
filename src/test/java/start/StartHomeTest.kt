package start

import android.view.View
import app.chat.util.AppId
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkChatLogFragment
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.utils.BusinessUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Backend
import server.ci
import server.text

/** The start with a user signed into an enterprise, kept the way the work login keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() {
            Backend.start()
            clearRouter()
        }

        /**
         * One JVM runs every test, and the router starts once per process, on the first App's
         * context (under the plain App, without the work app's route tables): each WorkApp here
         * starts it anew.
         */
        fun clearRouter() = ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)

        /**
         * User 7, owner of enterprise 3 "Acme", signed in with the code the stand-in sent, as the
         * work login answers it; the server keeps the user's home tabs.
         */
        fun acme() = AddEnterpriseEntity().apply {
            HomeTabs.keep()
            loginRsp.userId = 7; loginRsp.key = signIn("13800000007", 7); loginRsp.account = "13800000007"
            enterpriseInfo.enterprise.apply { id = 3; owner = 7; name = "Acme" }
        }

        /** The token the stand-in gives [account] (its user [id]) for the code it sent. */
        fun signIn(account: String, id: Long): String {
            if (Backend.store.list("account").none { it.ci("account").text() == account }) Backend.store.add("account", JsonObject().apply {
                addProperty("id", id); addProperty("userId", id); addProperty("account", account); addProperty("mobile", account); addProperty("nickname", account)
            })
            return ChatWalk.account(account).second
        }

        /** [entity] signed in and kept the way the work login keeps it. */
        fun enterpriseSignIn(entity: AddEnterpriseEntity) {
            val done = CountDownLatch(1)
            BusinessUtil.instance.goEnterpriseInit(entity, 1, false, object : CommonForDataCallBack<Boolean> {
                override fun callBack(data: Boolean?) { done.countDown() }
            })
            assertTrue(done.await(20, TimeUnit.SECONDS))
        }
    }

    @Before
    fun signIn() {
        enterpriseSignIn(acme())
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        clearRouter()
    }

    @Test
    fun aSignedInUserReachesTheHomeTabs() {
        val screens = AppStart.run()
        val home = screens.last()
        assertTrue(screens.map { it.javaClass.simpleName }.toString(), home is WorkHomeTabActivity)
        assertTrue((home as WorkHomeTabActivity).currentFragment().let { it is WorkChatLogFragment && it.isResumed })
        assertEquals("Acme", (home.currentFragment() as WorkChatLogFragment).toolbar?.b?.h?.text.toString())
    }

    @Test
    fun eachHomeTabOpensItsScreen() {
        val home = AppStart.run().last() as WorkHomeTabActivity
        for (tab in listOf(AppId.APPLICATION, AppId.BUSSNISS_CARD, AppId.SMART_DEVICE_WORK, AppId.PROPERTY_MANAGEMENT_PERSONNEL)) {
            HomeTabs.tap(home, tab)
            val shown = home.currentFragment()
            assertTrue("$tab: $shown", shown.isResumed && shown.view?.isShown == true && shown !is WorkChatLogFragment)
            assertTrue(home.findViewById<View>(R.id.ll_home_tabs).findViewWithTag<View>(tab.key).isSelected)
        }
        HomeTabs.tap(home, null)
        assertTrue(home.currentFragment() is WorkChatLogFragment)
        println("screen: ${home.javaClass.name}  texts: ${AppStart.texts(home.window.decorView)}")
        AppStart.shoot(home, "target/start-home.png")
    }
}
