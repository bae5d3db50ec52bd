// Stand-in for the app server's record of the workbench applications a user keeps in the chat log
// (commonservice/minimarket/addOrdelUserBingingSession), part of the in-process server in
// stubs/server: an add binds the application to the caller's sessions, a removal unbinds it. The
// bindings are the family commonservice/minimarket/userbingingsession, which its list path reads.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object ChatLogApps {
    const val FAMILY = "commonservice/minimarket/userbingingsession"

    /** Binds (isAdd) or unbinds the application sent to the caller [me]; answers true. */
    fun bind(store: Store, params: JsonObject, me: JsonObject?): JsonPrimitive {
        store.remove(store.list(FAMILY).filter {
            same(it.ci("applicationId").text(), params.ci("applicationId").text()) && same(it.ci("userId").text(), me?.ci("id").text())
        })
        if (params.ci("isAdd")?.asBoolean == true) store.add(FAMILY, params.deepCopy().apply { remove("segment"); add("userId", me?.ci("id")) })
        return JsonPrimitive(true)
    }
}
