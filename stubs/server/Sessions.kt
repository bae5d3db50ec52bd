// Stand-in for the contacts server's message groups (contacts/UserSession/…), part of the
// in-process server in stubs/server: each user's groups (session folders) are its own. A group is
// added with no chats; an update changes the name, type, pin and alert of one of the caller's
// groups; a removal drops it; a move puts a chat (or, batched, several) into one group and out of
// the caller's others (group 0: out of all) and answers the caller's groups as they now are.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object Sessions {
    private const val GROUPS = "contacts/usersession"

    /** The answer to a message-group path, or null for another path. */
    fun answer(store: Store, t: String, params: JsonObject, me: JsonObject?): JsonElement? {
        if (me == null || !t.startsWith("$GROUPS/")) return null
        val mine = store.list(GROUPS).filter { same(it.ci("creator").text(), me.ci("id").text()) }
        val held = { id: String? -> mine.firstOrNull { same(it.ci("id").text(), id) } }
        return when {
            t.endsWith("/list") -> JsonArray().apply { mine.forEach { add(it) } }
            t.endsWith("/add") -> store.add(GROUPS, JsonObject().apply {
                listOf("name", "type", "top", "disturb").forEach { k -> params.ci(k)?.let { add(k, it) } }
                add("sessionIds", JsonArray()); add("notInSessionIds", JsonArray()); add("creator", me.ci("id"))
            })
            t.endsWith("/update") -> JsonPrimitive(held(params.ci("id").text())?.also { g ->
                listOf("name", "type", "top", "disturb").forEach { k -> params.ci(k)?.let { g.add(k, it) } }
            } != null)
            t.endsWith("/remove/{id}") -> JsonPrimitive(held(params.ci("id").text())?.also { store.remove(listOf(it)) } != null)
            "/move/" in t -> {
                val chats = (params.ci("ids") as? JsonArray)?.mapNotNull { it.text() } ?: listOfNotNull(params.ci("sessionId").text())
                val into = params.ci("configId").text()
                mine.forEach { g ->
                    val ids = g.ci("sessionIds") as? JsonArray ?: JsonArray().also { g.add("sessionIds", it) }
                    ids.removeAll { id -> chats.any { same(it, id.text()) } }
                    if (same(g.ci("id").text(), into)) chats.forEach { ids.add(it.toLong()) }
                }
                JsonArray().apply { mine.forEach { add(it) } }
            }
            else -> null
        }
    }
}
