package com.pelnono.work

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import app.chat.util.AppId
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.setting.FeedBackActivity
import com.pelnono.setting.SettingsActivity
import com.pelnono.user.ui.FaceConfirmActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.ui.PersonalQrCodeActivity
import com.pelnono.user.ui.SettingAccountActivity
import com.pelnono.user.ui.SettingPrivacyActivity
import com.pelnono.user.ui.UserDetailActivity
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.WorkScanActivity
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
import org.robolectric.shadows.ShadowDialog
import server.Backend
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The chat log's title bar from the signed-in home: the avatar's personal menu and the top-right menu's scan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class HomeMenuWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The screen started next (a routed one once the router's interceptors ran), of [type], shown. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun chatLog(): WorkChatLogFragment = (AppStart.run().last() as WorkHomeTabActivity).currentFragment() as WorkChatLogFragment

    @Test
    fun theAvatarOpensThePersonalMenuAndEachEntryItsScreen() {
        chatLog().toolbar!!.b!!.e.performClick()
        val menu = next(MenuActivity::class.java)
        val screens = listOf(UserDetailActivity::class.java, PersonalQrCodeActivity::class.java, FaceConfirmActivity::class.java,
            SettingAccountActivity::class.java, SettingPrivacyActivity::class.java, SettingsActivity::class.java, FeedBackActivity::class.java)
        assertEquals(screens.size, menu.b.menuLayout.childCount)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screens.forEachIndexed { i, screen ->
            Thread.sleep(600)
            menu.b.menuLayout.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // certification asks the user to agree to its terms first
            if (screen == FaceConfirmActivity::class.java) ShadowDialog.getLatestDialog().findViewById<TextView>(com.pelnono.base.R.id.tv_dialog_confirm).performClick()
            val opened = next(screen)
            if (screen == UserDetailActivity::class.java) assertEquals(7L, opened.intent.getLongExtra("ID", 0))
        }
    }

    @Test
    fun theTopRightMenusScanEntryOpensTheScanScreen() {
        val chats = chatLog()
        val add = ChatWalk.laidOut(chats.toolbar!!.b!!.g)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        add.getChildAt(0).performClick()
        val scan = chats.getString(R.string.pop_menu_scan)
        ChatWalk.viewsOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
            .first { (it as? TextView)?.text?.endsWith(scan) == true }.performClick()
        next(WorkScanActivity::class.java)
    }

    /** The contrast ratio of two colours (WCAG): 1 for the same, 21 for black on white. */
    private fun contrast(a: Int, b: Int): Double {
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { (r, g, bl) -> 0.2126 * r + 0.7152 * g + 0.0722 * bl }
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    @Test
    fun theMenusHeaderShowsTheUsersNumberAndTheAddressBookItsDepartmentsMemberCounts() {
        // user 7 (number H7) of Acme, whose department Design holds Bo and Cy
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            loginRsp.hgNumber = "H7"
            enterpriseInfo.departments.add(DepartmentsBean().apply { id = 5; name = "Design"; path = "/0/5/" })
            listOf(7L to 0L, 8L to 5L, 9L to 5L).forEach { (user, dep) ->
                enterpriseInfo.personnels.add(PersonnelsBean().apply { id = user; userId = user; departmentId = dep; name = "user $user"; status = 2 })
            }
        })
        HomeTabs.keep()
        val home = AppStart.run().last() as WorkHomeTabActivity
        (home.currentFragment() as WorkChatLogFragment).toolbar!!.b!!.e.performClick()
        val menu = next(MenuActivity::class.java)
        val header = menu.b.actionLlyt
        val number = ChatWalk.until { ChatWalk.viewsOf(header).firstOrNull { (it as? TextView)?.text?.toString() == "Number: H7" } as TextView? }
        // the header's texts are readable on the header band
        val band = (header.background as ColorDrawable).color
        for (text in listOf(number, menu.b.itemTitle, menu.b.itemSubTitle)) {
            assertTrue("${text.text}: ${contrast(text.currentTextColor, band)}", contrast(text.currentTextColor, band) >= 4.5)
        }

        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        val row = ChatWalk.until { book.view?.let { v -> ChatWalk.viewsOf(ChatWalk.laidOut(v)).firstOrNull { (it as? TextView)?.text?.toString() == "Design" } } }
        assertTrue(ChatWalk.viewsOf(row.parent as android.view.View).any { (it as? TextView)?.text?.toString() == "2 members" })
    }
}
