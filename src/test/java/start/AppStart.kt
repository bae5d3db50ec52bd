package start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnono.work.WorkApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.Backend
import java.io.File

/**
 * The start command (README): does the host's part of an app start under Robolectric. It creates
 * the Application the manifest names, launches the manifest's launcher activity, follows each
 * screen the app starts, and prints every screen's class and visible texts; the last screen is
 * written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }

        /** Launches the launcher and follows the started screens; gives the screens in order. */
        fun run(maxScreens: Int = 6): List<Activity> {
            val app: Application = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            val shown = ArrayList<Activity>()
            while (shown.size < maxScreens) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                shown.add(activity)
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
            }
            return shown
        }

        fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
            if (!view.isShown) return out
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
            return out
        }
    }

    @Test
    fun start() {
        val screens = run()
        screens.forEach { println("screen: ${it.javaClass.name}  texts: ${texts(it.window.decorView)}") }
        val root = screens.last().window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}
