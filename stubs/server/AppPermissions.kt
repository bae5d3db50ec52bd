// Stand-in for the enterprise's app permissions (enterprise/appPermission/add), part of the in-process
// server in stubs/server: a permission added for several users (its UserIds) is kept once for each of
// them, with that user as its UserId, the shape the permission list (…/appPermission/get) answers and
// the app reads one member per row. A permission naming no users is kept as sent; the list, change
// and removal by id are the generic family's.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AppPermissions {
    /** Keeps the permission sent in [family], once per user it names, the caller its creator; answers the records kept. */
    fun add(store: Store, family: String, params: JsonObject, me: JsonObject?): JsonArray = JsonArray().apply {
        val users = (params.ci("userIds") as? JsonArray)?.takeIf { it.size() > 0 } ?: JsonArray().apply { add(params.ci("userId")) }
        users.forEach { user ->
            add(store.add(family, params.deepCopy().apply {
                keySet().filter { it.equals("userIds", true) || it.equals("userId", true) || it.equals("segment", true) }.forEach { remove(it) }
                if (!user.isJsonNull) add("userId", user)
                me?.let { add("creator", it.ci("id")) }
            }))
        }
    }
}
