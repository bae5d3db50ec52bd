package com.pelnono.work.zenrezo

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.zenrezo.ui.ZenreZoHomeActivity
import com.pelnono.work.zenrezo.ui.ZenreZoListActivity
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
import org.robolectric.shadows.ShadowNetworkInfo
import server.Backend
import server.Drive
import server.ci
import server.text
import start.AppStart
import start.StartHomeTest
import java.time.Duration

/** The drive walked from the home: the workbench's drive entry opens the drive home with its spaces, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DriveWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // the drive, as the user added it to the workbench
        if (Backend.store.list("commonservice/minimarket/app").none { it.ci("appId").text() == AppId.WORK_NET_DISK.appId }) {
            Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
                addProperty("appId", AppId.WORK_NET_DISK.appId); addProperty("name", "Drive"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
            })
        }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    @After
    fun clearApp() {
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun <T> until(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) { what()?.let { return it }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return what() ?: throw AssertionError("never came")
    }

    private fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** What [root], laid out, shows with [text]. */
    private fun shown(root: View, text: String): View? {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        return views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
    }

    /** Taps what [root] shows with [text] (the list row or the clickable around it, or the view [inside] the row). */
    private fun tap(root: View, text: String, inside: Int = View.NO_ID) {
        val label = shown(root, text) ?: throw AssertionError("nothing shows $text")
        val up = generateSequence(label) { it.parent as? View }
        val row = up.firstOrNull { it.parent is RecyclerView }
        (if (inside != View.NO_ID) row!!.findViewById(inside) else row ?: up.first { it.hasOnClickListeners() }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = until { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun names(list: ZenreZoListActivity) = list.adapter.list.map { it.name }

    /** The home, its workbench tab and the drive's entry there: gives the drive home. */
    private fun openDrive(): ZenreZoHomeActivity {
        val home = AppStart.run().last() as WorkHomeTabActivity
        home.showTab(AppId.APPLICATION.key)
        val bench = home.currentFragment() as WorkbenchFragment
        until { shown(bench.requireView(), "Drive") }
        tap(bench.requireView(), "Drive", R.id.rl_item_flex_container)
        return follow(home, ZenreZoHomeActivity::class.java)
    }

    @Test
    fun theWorkbenchsDriveEntryOpensTheDriveHomeWithItsSpaces() {
        val drive = openDrive()
        until { names(drive).containsAll(listOf("Enterprise folder", "Private space", "Recycle bin")).takeIf { it } }
        // the enterprise's quota is shown with the space its files use
        assertTrue(drive.findViewById<View>(R.id.ll_enterprise_capacity).visibility == View.VISIBLE)
    }
}
