package start

import android.os.Looper
import android.view.View
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import server.Backend

/** The home's tab bar as a user taps it. */
object HomeTabs {
    /** The stand-in's family of the user's home indicator apps (commonservice/minimarket/homeIndicatorApplist). */
    private const val FAMILY = "commonservice/minimarket/homeindicatorapp"

    /** The server keeps the workbench, address book, devices and property apps as the user's home tabs. */
    @JvmStatic
    fun keep() {
        if (Backend.store.list(FAMILY).isNotEmpty()) return
        listOf(AppId.APPLICATION to "Workbench", AppId.BUSSNISS_CARD to "Contacts", AppId.SMART_DEVICE_WORK to "Devices",
            AppId.PROPERTY_MANAGEMENT_PERSONNEL to "Property").forEachIndexed { i, (app, name) ->
            Backend.store.add(FAMILY, JsonObject().apply { addProperty("appId", app.key); addProperty("name", name); addProperty("sort", i) })
        }
    }

    /** Taps the tab of [app] (null: the chat log's) once the home shows it, and lets the main looper run. */
    @JvmStatic
    fun tap(home: BaseHomeTabActivity, app: AppId?) {
        val looper = shadowOf(Looper.getMainLooper())
        val bar = home.findViewById<View>(R.id.ll_home_tabs)
        var tab: View? = null
        repeat(400) {
            tab = tab ?: bar.findViewWithTag(app?.key ?: "")
            if (tab == null) { Thread.sleep(20); looper.idle() }
        }
        looper.idleFor(Duration.ofMillis(600))
        tab?.performClick() ?: error("the home shows no tab of $app")
        looper.idle()
    }
}
