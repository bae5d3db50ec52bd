package start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pelnono.base.AppSandbox
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelnono.work.WorkApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import server.Backend
import java.io.File

/**
 * The start command (README): does the host's part of an app start under Robolectric. It creates
 * the Application the manifest names, launches the manifest's launcher activity, follows each
 * screen the app starts, and prints every screen's class and visible texts, and those of a dialog
 * still shown; the last screen, with that dialog over it, is written to target/start.png.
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

        /** The contrast ratio (WCAG) of colour [a], drawn over the opaque [b], to [b]: 1 for the same, 21 for black on white. */
        fun contrast(a: Int, b: Int): Double {
            val (r, g, bl) = listOf(Color::red, Color::green, Color::blue).map { c -> (c(a) * Color.alpha(a) + c(b) * (255 - Color.alpha(a))) / 255 }
            val drawn = Color.rgb(r, g, bl)
            fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
                .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
                .let { (lr, lg, lb) -> 0.2126 * lr + 0.7152 * lg + 0.0722 * lb }
            val (light, dark) = listOf(luminance(drawn), luminance(b)).sortedDescending()
            return (light + 0.05) / (dark + 0.05)
        }

        /** The colour drawn behind [view]: the first opaque colour its own or a parent's background paints (a window's included). */
        fun behind(view: View): Int = generateSequence(view) { it.parent as? View }.mapNotNull { v ->
            v.background?.current?.let { d ->
                val copy = d.constantState?.newDrawable()?.mutate() ?: d
                val painted = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                copy.setBounds(0, 0, 64, 64)
                copy.draw(Canvas(painted))
                painted.getPixel(32, 32)
            }?.takeIf { Color.alpha(it) == 255 }
        }.firstOrNull() ?: error("nothing painted behind $view")

        /** Writes [screen], with each dialog still shown over it (centred), to [file]; prints the dialogs' texts. */
        fun shoot(screen: Activity, file: String) {
            val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
            shown.forEach { println("dialog: ${it.javaClass.name}  texts: ${texts(it.window!!.decorView)}") }
            val root = screen.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            shown.map { it.window!!.decorView }.forEach { d ->
                canvas.save()
                canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
                d.draw(canvas)
                canvas.restore()
            }
            File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $file")
        }
    }

    /** Other start tests run in this sandbox after it: each builds its own App. */
    @After
    fun clearApp() {
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    @Test
    fun start() {
        val screens = run()
        screens.forEach { println("screen: ${it.javaClass.name}  texts: ${texts(it.window.decorView)}") }
        shoot(screens.last(), "target/start.png")
    }
}
