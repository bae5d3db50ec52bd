/*
 * Picks a QuickLoginHelper by the app's platform string: one named platform gets an enterprise
 * helper built from its class name through reflection, so that class must exist at runtime; every
 * other platform gets LoginHelper.
 */
package app.login

import com.pelnono.base.App
import com.pelnono.base.utils.ReflectUtils
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.helper.QuickLoginHelper

class LoginHelperFactory {

    fun createLoginHelper(): QuickLoginHelper {
        return if (App.instance.platform == "HugouWork") {
            val loginHelperReflect = ReflectUtils.reflect("com.pelnono.work.helper.EnterpriseLoginHelper")
            loginHelperReflect.newInstance().get()
        } else {
            LoginHelper()
        }

    }
}
