// Stand-in for the community server's owner paths (deviceservice/…), part of the in-process server
// in stubs/server: what an owner asks about is the caller's own. The caller's houses are the
// resident records naming it (its user id or its number); its door passwords and codes are the
// records of the password family naming it, one per house, a change giving the house a new
// password; its registration, asked for with no id, is the latest it sent. A community's buildings
// are its house numbers of the top level (no parentId).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object Community {
    private const val RESIDENTS = "deviceservice/resident"
    /** ownerController/register: the owners' registrations. */
    private const val REGISTRATIONS = "deviceservice/ownercontroller"
    /** ownerController/passWordCode/list: each house's door password and code. */
    private const val PASSWORDS = "deviceservice/ownercontroller/passwordcode"

    /** The answer to an owner path, or null for a path the generic families answer. */
    fun answer(store: Store, t: String, params: JsonObject, me: JsonObject?): JsonElement? {
        if (me == null) return null
        return when {
            t.endsWith("housenum/building/list") -> JsonArray().apply {
                store.list("deviceservice/housenum").filter { same(it.ci("communityId").text(), params.ci("communityId").text()) && it.ci("parentId").text().isNullOrEmpty() }.forEach { add(it) }
            }
            t.endsWith("housenum/ownerhousenum/list") -> mine(store, RESIDENTS, me)
            t.endsWith("ownercontroller/passwordcode/list") -> mine(store, PASSWORDS, me)
            t.endsWith("ownercontroller/registerinfo/get") && params.ci("id").text().isNullOrEmpty() ->
                mine(store, REGISTRATIONS, me).lastOrNull() ?: JsonObject()
            // a new password for the caller's house: six digits
            t.endsWith("ownercontroller/password/update") -> mine(store, PASSWORDS, me)
                .filterIsInstance<JsonObject>().firstOrNull { same(it.ci("houseNumId").text(), params.ci("houseNumId").text()) }
                ?.apply { addProperty("passWord", (100000 + (Math.random() * 900000).toInt()).toString()) } ?: JsonObject()
            else -> null
        }
    }

    /** The family's records naming the caller: its user id (as userId or creator) or its number (phone). */
    private fun mine(store: Store, family: String, me: JsonObject) = JsonArray().apply {
        store.list(family).filter { r ->
            same(r.ci("userId").text(), me.ci("id").text()) || same(r.ci("creator").text(), me.ci("id").text()) ||
                same(r.ci("phone").text(), me.ci("mobile").text())
        }.forEach { add(it) }
    }
}
