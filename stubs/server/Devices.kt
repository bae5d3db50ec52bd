// Stand-in for the app's device server (part of the in-process server in stubs/server), the answers
// that are no plain read of one family: the device status list (the caller's device groups, each
// with its devices) and a charge pile read by its code (the device of that code, with the ports it keeps).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object Devices {
    /** The devices' family (device/device/list, …/v2/add) and their groups' (device/device/group/add, …/tree). */
    private const val DEVICES = "device/device"
    private const val GROUPS = "device/device/group"

    /** The answer to a device path (JsonNull: refused), or null for a path the generic families answer. */
    fun answer(store: Store, t: String, params: JsonObject, me: JsonObject?): JsonElement? = when (t) {
        // the groups of no belong or of the caller, each with the devices whose groupId names it
        "device/device/list/status" -> JsonArray().apply {
            store.list(GROUPS).filter { g -> g.ci("belongPk").text().let { it == null || same(it, me?.ci("id").text()) } }.forEach { g ->
                add(g.deepCopy().apply {
                    add("devices", JsonArray().apply { store.list(DEVICES).filter { same(it.ci("groupId").text(), g.ci("id").text()) }.forEach { add(it) } })
                })
            }
        }
        "device/charging/getcharging/{code}" -> store.list(DEVICES).firstOrNull { it.ci("code").text() == params.ci("code").text() } ?: JsonNull.INSTANCE
        else -> null
    }
}
