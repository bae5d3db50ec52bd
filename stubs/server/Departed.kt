// Stand-in for the app's enterprise server, its departed staff (part of the in-process server in
// stubs/server): a member who leaves the enterprise (QuitEnterpriseByKey) or whom it removes
// (DimissionPersonnels: the member records of those users in the caller's enterprises go) is kept
// as departed, with the member record that left. The resignation list (enterprise/ResignationList/
// GetResignationList) gives those of the caller's enterprises; DeleteAccount/{userId} deletes one;
// AssignedAccount hands one's account to a number and a department: its member record comes back
// with that mobile and department, and it leaves the list. An empty number is refused.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object Departed {
    const val DEPARTED = "enterprise/resignation"
    private const val PERSONNEL = "enterprise/personnel"

    /** Keeps the member records that [left] as departed staff of their enterprises. */
    fun keep(store: Store, left: List<JsonObject>) = left.forEach { member ->
        val account = store.list("account").firstOrNull { same(it.ci("id").text(), member.ci("userId").text()) }
        store.add(DEPARTED, JsonObject().apply {
            add("userId", member.ci("userId")); add("enterpriseId", member.ci("enterpriseId"))
            (member.ci("name") ?: account?.ci("nickname"))?.let { add("nickName", it) }
            member.ci("position")?.let { add("position", it) }
            account?.ci("avatar")?.let { add("avatar", it) }; account?.ci("hgNumber")?.let { add("hgNumber", it) }
            add("personnel", member)
        })
    }

    /** The answer to a departed-staff path (JsonNull: refused), or null for another path. */
    fun answer(store: Store, t: String, params: JsonObject, me: JsonObject?): JsonElement? {
        if (!t.startsWith("enterprise/resignationlist/") && !t.endsWith("enterprise/dimissionpersonnels")) return null
        val user = me ?: return JsonNull.INSTANCE
        // the caller's enterprises: those it holds a member record in
        val enterprises = store.list(PERSONNEL).filter { same(it.ci("userId").text(), user.ci("id").text()) }.mapNotNull { it.ci("enterpriseId").text() }
        val ours = { r: JsonObject -> enterprises.any { same(it, r.ci("enterpriseId").text()) } }
        val departed = { store.list(DEPARTED).filter(ours).firstOrNull { same(it.ci("userId").text(), params.ci("userId").text()) } }
        return when {
            t.endsWith("/dimissionpersonnels") -> {
                val ids = (params.ci("userIds") as? JsonArray)?.mapNotNull { it.text() } ?: emptyList()
                val left = store.list(PERSONNEL).filter(ours).filter { m -> ids.any { same(it, m.ci("userId").text()) } }
                store.remove(left)
                keep(store, left)
                JsonPrimitive(left.isNotEmpty())
            }
            t.endsWith("/getresignationlist") -> JsonArray().apply { store.list(DEPARTED).filter(ours).forEach { add(it) } }
            t.endsWith("/deleteaccount/{userid}") -> departed()?.let { store.remove(listOf(it)); JsonPrimitive(true) }
            t.endsWith("/assignedaccount") -> {
                val mobile = params.ci("mobile").text()?.takeIf { it.isNotBlank() }
                departed()?.takeIf { mobile != null }?.let { gone ->
                    store.remove(listOf(gone))
                    store.add(PERSONNEL, (gone.ci("personnel") as JsonObject).apply {
                        addProperty("mobile", mobile); params.ci("departmentId")?.let { add("departmentId", it) }
                    })
                    JsonPrimitive(true)
                }
            }
            else -> null
        } ?: JsonNull.INSTANCE
    }
}
