// Stand-in for the app's backend (part of the in-process server in stubs/server): what the app
// sends is kept here as JSON records by resource family, and answers are read back from them in
// the shape of the model class the app reads (its field names and @SerializedName keys).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.atomic.AtomicLong

/** A value read from a record, case-insensitively by key. */
fun JsonObject.ci(key: String): JsonElement? = entrySet().firstOrNull { it.key.equals(key, true) }?.value

fun JsonElement?.text(): String? = if (this is JsonPrimitive) asString else null

/** Two values read alike: the same text, or the same number (1001 and 1001.0). */
fun same(a: String?, b: String?) = a != null && b != null && (a == b || a.toDoubleOrNull()?.let { it == b.toDoubleOrNull() } == true)

/** Records by resource family; ids are unique across all families. */
class Store {
    private val families = LinkedHashMap<String, MutableList<JsonObject>>()
    // the app's real ids lie above 100000000: ids up to it are the assistant's chats (isAssistantUser)
    private val ids = AtomicLong(100_001_000)

    fun nextId() = ids.incrementAndGet()

    @Synchronized fun family(name: String): MutableList<JsonObject> = families.getOrPut(name) { mutableListOf() }

    @Synchronized fun all(): List<JsonObject> = families.values.flatten()

    @Synchronized fun list(name: String): List<JsonObject> = family(name).toList()

    @Synchronized fun add(family: String, record: JsonObject): JsonObject {
        val id = record.ci("id")
        if (id == null || id.isJsonNull || id.text().let { it.isNullOrEmpty() || it == "0" } || id.text()?.let { find(family, listOf(it)) } != null) {
            // a taken id names another record (a path's {id}): kept as refId
            record.entrySet().removeIf { it.key.equals("id", true) }
            if (id != null && !id.isJsonNull) record.add("refId", id)
            record.addProperty("id", nextId())
        }
        family(family) += record
        return record
    }

    /** The record with one of these ids: in the family first, then in any family. */
    @Synchronized fun find(family: String, ids: List<String>): JsonObject? {
        for (pool in listOf(family(family), all())) for (id in ids) pool.firstOrNull { same(it.ci("id").text(), id) }?.let { return it }
        return null
    }

    @Synchronized fun remove(records: List<JsonObject>) = families.values.forEach { l -> l.removeAll { r -> records.any { it === r } } }

    /** Members of a chat group: user ids the group's record lists, and records joining a user to it. */
    @Synchronized fun membersOf(groupId: Long): Set<Long> {
        val out = HashSet<Long>()
        fun ids(e: JsonElement?) {
            when {
                e is JsonPrimitive && e.isNumber -> out += e.asLong
                e is JsonPrimitive -> e.asString.split(',').mapNotNull { it.trim().toLongOrNull() }.forEach { out += it }
                e is JsonArray -> e.forEach { if (it is JsonObject) ids(it.ci("userId") ?: it.ci("id")) else ids(it) }
            }
        }
        for (r in all()) {
            if (same(r.ci("id").text(), groupId.toString())) r.entrySet().filter { (k, _) ->
                listOf("user", "member", "creator", "owner", "invite").any { k.contains(it, true) }
            }.forEach { ids(it.value) }
            else if (same(r.ci("groupId").text(), groupId.toString())) r.entrySet().filter { (k, _) ->
                k.equals("userId", true) || k.equals("userIds", true) || k.contains("member", true)
            }.forEach { ids(it.value) }
        }
        return out
    }
}

/** Paging of a list answer. */
class Page(val total: Int, val index: Int, val size: Int)

/**
 * The JSON the app's Gson reads as [type], made from [value] (a record, a list of records or a
 * plain value). [nest] fills a nested model field that the record lacks from the record itself
 * (a sign-in answer carries the signed-in user at several levels).
 */
fun shape(value: JsonElement?, type: Type?, page: Page? = null, nest: Boolean = false): JsonElement {
    val v = value ?: JsonNull.INSTANCE
    val raw = rawClass(type) ?: return v
    return when {
        raw == java.lang.Boolean::class.java || raw == Boolean::class.javaPrimitiveType ->
            if (v is JsonPrimitive && v.isBoolean) v else JsonPrimitive(!v.isJsonNull)
        Number::class.java.isAssignableFrom(raw) || raw.isPrimitive -> when (v) {
            is JsonPrimitive -> if (v.isNumber || v.asString.toDoubleOrNull() != null) v else JsonPrimitive(0)
            is JsonObject -> v.ci("id") ?: JsonPrimitive(0)
            is JsonArray -> JsonPrimitive(page?.total ?: v.size())
            else -> JsonPrimitive(0)
        }
        CharSequence::class.java.isAssignableFrom(raw) -> when (v) {
            is JsonPrimitive -> JsonPrimitive(v.asString)
            is JsonObject -> JsonPrimitive(v.ci("id").text() ?: "")
            is JsonArray -> JsonPrimitive(v.joinToString(",") { (it as? JsonObject)?.ci("id").text() ?: it.toString() })
            else -> v
        }
        raw.isArray || Collection::class.java.isAssignableFrom(raw) -> {
            val elem = elementType(type)
            JsonArray().apply {
                when (v) {
                    is JsonArray -> v.forEach { add(shape(it, elem, nest = nest)) }
                    is JsonNull -> {}
                    else -> add(shape(v, elem, nest = nest))
                }
            }
        }
        raw == Any::class.java || Map::class.java.isAssignableFrom(raw) || JsonElement::class.java.isAssignableFrom(raw) ||
            raw.isEnum || raw.name.startsWith("java.") || raw.name.startsWith("kotlin.") -> v
        v is JsonArray -> {
            // A page model: its list field takes the records, its counters the paging.
            val listField = fields(raw).firstOrNull { rawClass(it.genericType).let { c -> c != null && (c.isArray || Collection::class.java.isAssignableFrom(c)) } }
                ?: return if (v.size() > 0) shape(v[0], type, nest = nest) else JsonNull.INSTANCE
            val p = page ?: Page(v.size(), 1, v.size())
            JsonObject().apply {
                for (f in fields(raw)) {
                    val n = f.name.lowercase()
                    val key = names(f)[0]
                    when {
                        f == listField -> add(key, shape(v, resolve(f.genericType, type)))
                        rawClass(f.genericType)?.kotlin?.javaObjectType?.let { Number::class.java.isAssignableFrom(it) } != true -> {}
                        "total" in n && "page" in n -> addProperty(key, if (p.size > 0) (p.total + p.size - 1) / p.size else 1)
                        "total" in n || "count" in n -> addProperty(key, p.total)
                        "size" in n -> addProperty(key, p.size)
                        "page" in n || "index" in n || "curr" in n -> addProperty(key, p.index)
                    }
                }
            }
        }
        v is JsonObject -> JsonObject().apply {
            for (f in fields(raw)) {
                val names = names(f)
                val found = v.entrySet().firstOrNull { e -> names.any { it.equals(e.key, true) } }?.value
                val ft = resolve(f.genericType, type)
                when {
                    found != null -> add(names[0], shape(found, ft, nest = nest))
                    nest && rawClass(ft)?.let { it.name.startsWith("com.") || it.name.startsWith("app.") } == true ->
                        add(names[0], shape(v, ft))
                }
            }
        }
        else -> v
    }
}

private fun fields(c: Class<*>) = generateSequence(c) { it.superclass }.takeWhile { it != Any::class.java }
    .flatMap { it.declaredFields.asSequence() }
    .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }.toList()

private fun names(f: java.lang.reflect.Field): List<String> =
    f.getAnnotation(SerializedName::class.java)?.let { listOf(it.value) + it.alternate } ?: listOf(f.name)

fun rawClass(t: Type?): Class<*>? = when (t) {
    is Class<*> -> t
    is ParameterizedType -> t.rawType as Class<*>
    is GenericArrayType -> java.lang.reflect.Array.newInstance(rawClass(t.genericComponentType) ?: Any::class.java, 0).javaClass
    else -> null
}

private fun elementType(t: Type?): Type? = when (t) {
    is ParameterizedType -> t.actualTypeArguments[0]
    is GenericArrayType -> t.genericComponentType
    is Class<*> -> t.componentType
    else -> null
}

/** A field's type with the owner's type arguments put in for its type variables. */
private fun resolve(t: Type, owner: Type?): Type? {
    if (t is TypeVariable<*> && owner is ParameterizedType) {
        val i = (owner.rawType as Class<*>).typeParameters.indexOfFirst { it.name == t.name }
        return if (i >= 0) owner.actualTypeArguments[i] else null
    }
    if (t is ParameterizedType && t.actualTypeArguments.any { it is TypeVariable<*> }) {
        val args = t.actualTypeArguments.map { resolve(it, owner) ?: Any::class.java }.toTypedArray()
        return object : ParameterizedType {
            override fun getRawType() = t.rawType
            override fun getOwnerType() = t.ownerType
            override fun getActualTypeArguments() = args
        }
    }
    return if (t is TypeVariable<*>) null else t
}
