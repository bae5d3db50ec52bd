package zalratec.bridge

import app.callback.OwnerKeyCaseImpl

class QrAndPswRouter : OwnerKeyCaseImpl {
    /**
     * Takes no arguments, so the fixed path is used without extras.
     */
    override fun startQrAndPsw() {
        g0.a_2.c().a("/zalraTec/Owner/QrAndPswAct")
            .B()
    }
}
