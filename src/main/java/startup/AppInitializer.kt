package startup

import app.logging.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App

/** Prepares the runtime the app's screens rest on when the application starts: the page router. */
object AppInitializer {
    fun initialize(app: App) {
        if (app.isDevelop()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        try {
            ARouter.init(app)
        } catch (e: Exception) {
            // the router reads its route tables from the installed package; without them it stays unset
            Logger.logWtf("router init: ${e.message}")
        }
    }
}
