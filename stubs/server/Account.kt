// Stand-in for the app's account-safety server (part of the in-process server in stubs/server):
// each sign-in that names its phone (the login's deviceInfo) keeps that phone as one of the
// account's devices, signed in again it is the same device with a later time; the device list
// ({segment}/Device/GetDevicedList) gives the caller's own, ModifyTitle renames one of them and
// DeleteDevicedById forgets one. ChangeAccount moves the caller's account to a new number, with
// the code the SMS stand-in sent to that number; the next sign-in with that number is the same
// account.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object Account {
    /** The devices' family (…/Device/GetDevicedList, …/Device/DeleteDevicedById/{id}). */
    const val DEVICES = "device/deviced"

    /** Keeps the phone a sign-in of [user] names (its deviceId, else its title, tells it apart). */
    fun signedIn(store: Store, user: JsonObject, params: JsonObject) {
        val phone = params.ci("deviceInfo") as? JsonObject ?: return
        val deviceId = phone.ci("deviceId").text() ?: phone.ci("title").text() ?: return
        val held = devices(store, user).firstOrNull { it.ci("deviceId").text() == deviceId }
            ?: store.add(DEVICES, JsonObject().apply {
                add("userId", user.ci("id")); addProperty("deviceId", deviceId)
                listOf("title", "osType", "osVersion").forEach { k -> phone.ci(k)?.let { add(k, it) } }
            })
        held.addProperty("updateTime", System.currentTimeMillis())
    }

    private fun devices(store: Store, user: JsonObject) = store.list(DEVICES).filter { same(it.ci("userId").text(), user.ci("id").text()) }

    /** The answer to an account-safety path (JsonNull: refused), or null for another path; [issued] checks a code sent. */
    fun answer(store: Store, t: String, params: JsonObject, me: JsonObject?, issued: (JsonObject) -> Boolean): JsonElement? {
        val mine = { me?.let { devices(store, it) }?.firstOrNull { same(it.ci("id").text(), params.ci("id").text()) } }
        return when {
            t.endsWith("/device/getdevicedlist") -> me?.let { JsonArray().apply { devices(store, it).sortedByDescending { d -> d.ci("updateTime")!!.asLong }.forEach { d -> add(d) } } }
            t.endsWith("/device/modifytitle") -> mine()?.let { d -> params.ci("title").text()?.takeIf { it.isNotBlank() }?.let { d.addProperty("title", it); JsonPrimitive(it) } }
            t.endsWith("/device/deletedevicedbyid/{id}") -> mine()?.let { store.remove(listOf(it)); JsonPrimitive(true) }
            // the new number (account) with the code sent to it; a number another account holds is refused
            t.endsWith("/account/changeaccount") -> {
                val number = params.ci("account").text()
                if (me == null || number.isNullOrBlank() || !issued(params) || store.list("account").any { it !== me && it.ci("account").text() == number }) null
                else { me.addProperty("account", number); me.addProperty("mobile", number); JsonPrimitive(number) }
            }
            else -> return null
        } ?: JsonNull.INSTANCE
    }
}
