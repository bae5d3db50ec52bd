package zalratec.bridge

import android.content.Context
import app.callback.ContextCallback

/**
 * Maps the context callback to the fixed community-list path; no extras are attached.
 */
class CommunityListRouter : ContextCallback {
    override fun execute(context: Context) {

        g0.a_2.c().a("/zalraTec/Owner/CommunityListAct")
            .B()
    }

}
