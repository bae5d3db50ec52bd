// Stand-in for the app's audio library server (the device/audio paths), part of the in-process
// server in stubs/server: the groups (device/audio/group) are listed each with its audios
// (device/audio, by their groupId) in the order the last sort gave them, audios never sorted after
// the others; a sort numbers the audios in the order of the ids sent. Adding, renaming and deleting
// an audio are the generic family's.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object Audio {
    private const val GROUPS = "device/audio/group"
    private const val AUDIOS = "device/audio"

    /** The answer to an audio path, or null for a path the generic families answer. */
    fun answer(store: Store, t: String, params: JsonObject): JsonElement? = when {
        t.endsWith("audio/groupandaudio/list") -> JsonArray().apply {
            val audios = store.list(AUDIOS).sortedBy { it.ci("sort")?.asInt ?: Int.MAX_VALUE }
            store.list(GROUPS).forEach { group ->
                add(group.deepCopy().apply {
                    add("audioList", JsonArray().apply { audios.filter { same(it.ci("groupId").text(), group.ci("id").text()) }.forEach { add(it) } })
                })
            }
        }
        t.endsWith("audio/sort") -> {
            (params.ci("ids") as? JsonArray)?.forEachIndexed { i, id -> store.list(AUDIOS).firstOrNull { same(it.ci("id").text(), id.text()) }?.addProperty("sort", i) }
            JsonPrimitive(true)
        }
        else -> null
    }
}
