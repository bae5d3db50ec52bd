// Stand-in for the app's name-card server (account/NameCard/…), part of the in-process server in
// stubs/server: a card belongs to the user who adds it (its UserId), and a user's card list holds
// that user's own cards. A card's detail, change and removal by its id are the generic family's.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object NameCards {
    /** The cards' family (AddUserNameCard, GetUserNameCardList, {id}/GetUserNameCard). */
    const val FAMILY = "account/namecard/usernamecard"

    /** The answer to a card added or the caller's card list, or null for any other path. */
    fun answer(store: Store, e: Endpoint, params: JsonObject, me: JsonObject?): JsonElement? {
        if (e.family != FAMILY || me == null) return null
        return when (e.op) {
            Op.CREATE -> store.add(FAMILY, params.deepCopy().apply {
                keySet().filter { it.equals("userId", true) || it.equals("segment", true) }.forEach { remove(it) }
                add("userId", me.ci("id"))
            })
            Op.LIST -> JsonArray().apply { store.list(FAMILY).filter { same(it.ci("userId").text(), me.ci("id").text()) }.forEach { add(it) } }
            else -> null
        }
    }
}
