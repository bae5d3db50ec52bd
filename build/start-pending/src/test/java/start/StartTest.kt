package start

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkHomeTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Backend

/** The app's start from the manifest's launcher, as the start command runs it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun withNoUserTheLauncherLeadsToTheLoginPath() {
        val screens = AppStart.run()
        assertEquals("com.pelnono.work.ui.WorkLoadingActivity", screens.first().javaClass.name)
        assertTrue(screens.map { it.javaClass.simpleName }.toString(), screens.drop(1).any { it.javaClass.simpleName.contains("CheckUser") || it.javaClass.simpleName.contains("Login") })
    }

    @Test
    fun aSignedInUserReachesTheHomeTabs() {
        val user = GetUserInfo().apply { id = 7; key = "Bearer token-7"; nickName = "Ann" }
        App.instance.mmkv.encode("userinfo", user)
        App.instance.setUserInfo(user)
        val screens = AppStart.run()
        assertTrue(screens.map { it.javaClass.simpleName }.toString(), screens.last() is WorkHomeTabActivity)
    }
}
