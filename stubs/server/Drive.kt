// Stand-in for the app's drive server (the favorites-ep paths), part of the in-process server in
// stubs/server: each enterprise's zone (its master space, quota and folder tree) and each staff
// member's zone (personal folder, recycle bin, share folder, private space) are made at their
// first initialize and kept with the resources the app adds. Every resource carries its id as its
// rid; a folder lists the resources whose parentRid is its rid; a resource moved to the recycle
// bin leaves its folder and comes back on recover; a share gets the signature of its link. The used
// space is the bytes of the files held.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object Drive {
    /** The resources' family (favorites-ep/resources/add, …/sublist). */
    const val RESOURCES = "favorites-ep/resource"
    private const val ZONES = "favorites-ep/zone"
    private const val RECYCLE_BIN = "favorites-ep/recyclebin"
    /** Each enterprise's drive holds 10 GB. */
    private const val QUOTA = 10L shl 30

    /** The answer to a drive path (JsonNull: refused), or null for a path the generic families answer. */
    fun answer(store: Store, t: String, params: JsonObject, me: JsonObject?): JsonElement? {
        val owner = params.ci("ownerId").text()?.toDoubleOrNull()?.toLong() ?: 0
        return when {
            t.endsWith("zones/initialize/company") -> company(store, owner)
            t.endsWith("zones/initialize/staff") -> staff(store, owner, params.ci("staffId").text() ?: me?.ci("id").text() ?: return JsonNull.INSTANCE, params.ci("name").text())
            t.endsWith("resources/add") -> resource(store, params.deepCopy().apply {
                remove("segment"); remove("rid"); remove("id")
                addProperty("status", 0)
                if (ci("creator") == null) me?.let { add("creator", it.ci("id")) }
            })
            t.startsWith("favorites-ep/resources/sublist/") -> JsonArray().apply {
                resources(store).filter { same(it.ci("parentRid").text(), params.ci("rid").text()) && (it.ci("status").text() ?: "0") == "0" }.forEach { add(it) }
            }
            t.endsWith("resources/totrash") -> {
                val res = resources(store).firstOrNull { same(it.ci("rid").text(), params.ci("rid").text()) } ?: return JsonNull.INSTANCE
                res.addProperty("status", 1)
                store.add(RECYCLE_BIN, JsonObject().apply {
                    listOf("rid", "ownerId", "scopeId", "spaceId", "isDir", "size", "mime", "icon", "mimeType").forEach { k -> res.ci(k)?.let { add(k, it) } }
                    addProperty("resourceName", res.ci("name").text()); add("path", res.ci("parentRid") ?: JsonNull.INSTANCE)
                    add("isPrivate", params.ci("isPrivate") ?: JsonNull.INSTANCE); add("deleteUserId", me?.ci("id") ?: JsonNull.INSTANCE)
                    addProperty("delDateLine", System.currentTimeMillis())
                }).also { it.addProperty("recycleId", it.ci("id").text()) }
                com.google.gson.JsonPrimitive(true)
            }
            t.endsWith("recyclebin/recover") -> {
                val bin = store.list(RECYCLE_BIN).firstOrNull { same(it.ci("recycleId").text(), params.ci("recycleId").text()) } ?: return JsonNull.INSTANCE
                store.remove(listOf(bin))
                val res = resources(store).firstOrNull { same(it.ci("rid").text(), bin.ci("rid").text()) }?.apply { addProperty("status", 0) }
                JsonObject().apply { add("rid", bin.ci("rid")); addProperty("isSuccess", true); add("newPath", res?.ci("parentRid") ?: JsonNull.INSTANCE) }
            }
            // a share of a resource: the signature its link ends with (DriveConfig.shareUrl + signature)
            t.endsWith("shared/create") -> store.add("favorites-ep/shared", params.deepCopy().apply {
                remove("segment"); addProperty("signature", java.util.UUID.randomUUID().toString().replace("-", ""))
                addProperty("status", 0); addProperty("dateline", System.currentTimeMillis())
            })
            else -> null
        }
    }

    /** The held resources, each with its id as its rid. */
    private fun resources(store: Store) = store.list(RESOURCES).onEach { if (it.ci("rid") == null) it.addProperty("rid", it.ci("id").text()) }

    private fun resource(store: Store, r: JsonObject): JsonObject = store.add(RESOURCES, r.apply {
        if (ci("createDate") == null) addProperty("createDate", System.currentTimeMillis())
        addProperty("updateDate", System.currentTimeMillis())
    }).also { it.addProperty("rid", it.ci("id").text()) }

    /** A system folder of a zone: [mimeType] under [parent], in the zone's space and scope. */
    private fun folder(store: Store, zone: JsonObject, owner: Long, mimeType: Int, parent: String?, scope: String, creator: String?, name: String?) =
        resource(store, JsonObject().apply {
            addProperty("ownerId", owner); addProperty("mimeType", mimeType); addProperty("isDir", true); addProperty("status", 0)
            addProperty("parentRid", parent); add("spaceId", zone.ci("sid")); addProperty("scopeId", scope); addProperty("name", name)
            addProperty("creator", creator?.toLongOrNull() ?: 0); addProperty("isHost", true); addProperty("type", 1)
            listOf("canDownload", "canShared", "canRead", "canEdit").forEach { addProperty(it, true) }
        })

    /** The enterprise's zone, made at its first initialize: the master space and the enterprise folder (1000) in it. */
    @Synchronized
    private fun zone(store: Store, owner: Long): JsonObject = store.list(ZONES).firstOrNull { same(it.ci("ownerId").text(), owner.toString()) }
        ?: store.add(ZONES, JsonObject().apply { addProperty("ownerId", owner); addProperty("quota", QUOTA) }).also { z ->
            z.addProperty("sid", "S" + z.ci("id").text()); z.addProperty("rid", "M" + z.ci("id").text()); z.addProperty("gdid", "G" + z.ci("id").text())
            folder(store, z, owner, 1000, z.ci("rid").text(), "D-0", null, null)
        }

    /** The enterprise's zone tree and drive: quota, used space (the bytes of its files) and master space. */
    private fun company(store: Store, owner: Long): JsonObject {
        val zone = zone(store, owner)
        val mine = resources(store).filter { same(it.ci("ownerId").text(), owner.toString()) }
        val files = mine.filter { it.ci("isDir").text() != "true" }
        val used = files.sumOf { it.ci("size").text()?.toDoubleOrNull()?.toLong() ?: 0L }
        val space = JsonObject().apply {
            add("sid", zone.ci("sid")); add("rid", zone.ci("rid")); addProperty("type", 2); addProperty("ownerId", owner)
            add("quota", zone.ci("quota")); addProperty("capacity", used); addProperty("filesCount", files.size); addProperty("folderCount", mine.size - files.size)
        }
        return JsonObject().apply {
            add("zenreZo", JsonObject().apply {
                addProperty("ownerId", owner); add("gdid", zone.ci("gdid")); add("quota", zone.ci("quota")); addProperty("capacity", used)
                add("internalSpaces", JsonArray().apply { add(space) })
            })
            add("storeSpace", space)
            add("resources", JsonArray().apply { mine.filter { (it.ci("mimeType").text()?.toDoubleOrNull() ?: 0.0) > 0 }.forEach { add(it) } })
        }
    }

    /** A staff member's zone (3000) with its recycle bin (3003), share folder (3005) and private space (3008). */
    @Synchronized
    private fun staff(store: Store, owner: Long, staff: String, name: String?): JsonArray {
        val zone = zone(store, owner)
        val held = resources(store).filter { same(it.ci("ownerId").text(), owner.toString()) && it.ci("scopeId").text() == staff }
        val home = held.firstOrNull { same(it.ci("mimeType").text(), "3000") } ?: folder(store, zone, owner, 3000, zone.ci("rid").text(), staff, staff, name).also { home ->
            listOf(3003, 3005, 3008).forEach { folder(store, zone, owner, it, home.ci("rid").text(), staff, staff, null) }
        }
        return JsonArray().apply {
            resources(store).filter { it === home || same(it.ci("parentRid").text(), home.ci("rid").text()) && (it.ci("mimeType").text()?.toDoubleOrNull() ?: 0.0) > 0 }.forEach { add(it) }
        }
    }
}
