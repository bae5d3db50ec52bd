/*
 * Implements OwnerKeyCaseImpl by having ARouter open the QR code and password route.
 */
package zalratec.bridge

import app.callback.OwnerKeyCaseImpl
import com.alibaba.android.arouter.launcher.ARouter

class QrAndPswRouter : OwnerKeyCaseImpl {
    override fun startQrAndPsw() {
        ARouter.getInstance().build("/zalraTec/Owner/QrAndPswAct")
            .navigation()
    }
}
