// Stand-in for the app's backend (part of the in-process server in stubs/server): the app's own
// Retrofit interfaces, found on the class path, tell it which paths exist, which resource family
// each path belongs to, what it does to that family, and the type the app reads from the answer.
package server

import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

enum class Op { LIST, DETAIL, CREATE, UPDATE, DELETE }

/** One method of a Retrofit interface: HTTP verb, path template, family, operation, answer type. */
class Endpoint(val verb: String, template: String, answer: Type?) {
    val template = template.substringBefore('?').trimStart('/')
    val vars = Regex("\\{([^}]*)\\}").findAll(this.template).map { it.groupValues[1] }.toList()
    private val regex = Regex(this.template.split(Regex("\\{[^}]*\\}"))
        .joinToString("(.*?)") { Regex.escape(it) }, RegexOption.IGNORE_CASE)
    val literal = this.template.replace(Regex("\\{[^}]*\\}"), "").length

    /** The type the app reads: for HttpResult<T> answers, T; enveloped says whether it is wrapped. */
    val type: Type?
    val enveloped: Boolean
    val family: String
    val op: Op
    /** A check ("CheckAccount"): answers whether a record matches, not the record alone. */
    val check: Boolean
    /** The family this one is a kind of (…/resident/ownerResident/list: residents): its lists hold that family's records too. */
    var kindOf: String? = null

    init {
        var t = answer
        // Observable, Single, Call, Deferred… wrap the answer; HttpResult is the envelope.
        while (t is ParameterizedType && (t.rawType as Class<*>).name.let { n -> WRAPPERS.any { n.startsWith(it) } }) {
            t = t.actualTypeArguments[0]
        }
        enveloped = t is ParameterizedType && (t.rawType as Class<*>).simpleName == "HttpResult" ||
            t is Class<*> && t.simpleName == "HttpResult"
        type = if (t is ParameterizedType && enveloped) t.actualTypeArguments[0] else if (enveloped) null else t

        // Family: the literal segments, the last one less its verb; operation: from the verb.
        // an API version inside a path ("device/device/v2/add") names no family of its own; a last one ("Dictionarie/GetList/v2") stays
        val segs = this.template.split('/').filter { it.isNotEmpty() }.let { all -> all.filterIndexed { i, it -> i == all.lastIndex || !Regex("v\\d+").matches(it) } }
        val lits = segs.map { norm(it.replace(Regex("\\{[^}]*\\}"), "")) }
        val lastLit = lits.indexOfLast { it.isNotEmpty() }
        val word = if (lastLit >= 0) lits[lastLit] else ""
        val action = VERBS.firstOrNull { word.startsWith(it.first) }
        check = action?.first == "check"
        val varBefore = segs.take(lastLit.coerceAtLeast(0)).indexOfLast { it.startsWith("{") && it.endsWith("}") && !it.equals("{segment}", true) }
        val prefix = lits.take(lastLit.coerceAtLeast(0)).filter { it.isNotEmpty() }
        val collection = type.isListLike()
        if (action == null && varBefore >= 0 && lastLit > varBefore) {
            // ".../{groupid}/Name": a field or action on the record named by the variable
            family = lits.take(varBefore).filter { it.isNotEmpty() }.joinToString("/")
            op = byVerb(collection)
        } else {
            var noun = if (action != null) word.removePrefix(action.first) else word
            if ("list" in noun) noun = noun.replace("list", "")
            noun = norm(noun.substringBefore("by"))
            family = (if (noun.isEmpty() || noun == prefix.lastOrNull()) prefix else prefix + noun).joinToString("/")
            if (noun.isEmpty() && prefix.size >= 2 && prefix.last() != prefix[prefix.size - 2] && prefix.last().endsWith(prefix[prefix.size - 2])) {
                kindOf = prefix.dropLast(1).joinToString("/")
            }
            op = when {
                "list" in word || "page" in word -> Op.LIST
                // "GetGroupUserApplys": a get of a plural noun reads a page of records
                action?.first == "get" && "by" !in word && segs[lastLit].lowercase().let { it.endsWith("s") && !it.endsWith("ss") } -> Op.LIST
                action != null -> if (action.second == Op.DETAIL && collection) Op.LIST else action.second
                else -> byVerb(collection)
            }
        }
    }

    /** The operation of a path whose last word names none: from the HTTP verb. */
    private fun byVerb(collection: Boolean) = when (verb) {
        "GET" -> if (collection) Op.LIST else Op.DETAIL
        "DELETE" -> Op.DELETE
        else -> if (collection) Op.LIST else if (vars.any { it.lowercase() != "segment" }) Op.UPDATE else Op.CREATE
    }

    /** The path variables' values when the path fits this template, else null. */
    fun match(path: String): Map<String, String>? {
        val m = regex.matchEntire(path) ?: return null
        return vars.zip(m.groupValues.drop(1)).toMap()
    }

    companion object {
        private val VERBS = listOf(
            "getlist" to Op.LIST, "getall" to Op.LIST, "list" to Op.LIST, "page" to Op.LIST, "search" to Op.LIST,
            "query" to Op.LIST, "tree" to Op.LIST,
            "get" to Op.DETAIL, "detail" to Op.DETAIL, "info" to Op.DETAIL, "find" to Op.DETAIL, "check" to Op.DETAIL,
            "add" to Op.CREATE, "create" to Op.CREATE, "save" to Op.CREATE, "insert" to Op.CREATE, "new" to Op.CREATE,
            "register" to Op.CREATE, "apply" to Op.CREATE, "invite" to Op.CREATE, "join" to Op.CREATE, "submit" to Op.CREATE,
            "upload" to Op.CREATE, "bind" to Op.CREATE, "send" to Op.CREATE, "publish" to Op.CREATE,
            "update" to Op.UPDATE, "modify" to Op.UPDATE, "edit" to Op.UPDATE, "set" to Op.UPDATE, "change" to Op.UPDATE,
            "move" to Op.UPDATE, "sort" to Op.UPDATE, "rename" to Op.UPDATE, "reset" to Op.UPDATE, "allot" to Op.UPDATE,
            "transfer" to Op.UPDATE, "confirm" to Op.UPDATE, "audit" to Op.UPDATE, "recover" to Op.UPDATE,
            "delete" to Op.DELETE, "del" to Op.DELETE, "remove" to Op.DELETE, "cancel" to Op.DELETE, "quit" to Op.DELETE,
            "clear" to Op.DELETE, "clean" to Op.DELETE, "unbind" to Op.DELETE, "totrash" to Op.DELETE, "dismiss" to Op.DELETE,
        )

        /** Library packages unpacked beside the app's classes: no app interface there. */
        private val LIBRARIES = setOf("androidx", "android", "kotlin", "kotlinx", "com/google", "io/reactivex", "okhttp3", "okio",
            "retrofit2", "com/bumptech", "dagger", "javax", "org/intellij", "org/jetbrains")

        private val WRAPPERS = listOf("io.reactivex.", "rx.", "retrofit2.", "kotlinx.coroutines.")

        /** Lower case, without a plural "s": "Groups" and "group" name one family. */
        fun norm(s: String) = s.lowercase().let { if (it.length > 2 && it.endsWith("s") && !it.endsWith("ss")) it.dropLast(1) else it }

        /** Every method of every Retrofit interface of the app on the class path. */
        fun scan(loader: ClassLoader): List<Endpoint> {
            val names = mutableListOf<String>()
            val path = listOf("java.class.path", "surefire.test.class.path").mapNotNull { System.getProperty(it) }.joinToString(File.pathSeparator) +
                File.pathSeparator + (Endpoint::class.java.protectionDomain?.codeSource?.location?.path ?: "")
            for (entry in path.split(File.pathSeparator).distinct()) {
                val f = File(entry)
                if (f.isDirectory) f.walkTopDown().onEnter { d -> d.relativeTo(f).path.replace(File.separatorChar, '/') !in LIBRARIES }
                    .filter { it.name.endsWith(".class") }.forEach { c ->
                    if (c.length() < 400_000 && c.readBytes().containsRetrofit()) names += c.relativeTo(f).path.removeSuffix(".class").replace(File.separatorChar, '.')
                }
            }
            val out = mutableListOf<Endpoint>()
            for (n in names.distinct()) {
                val c = try { Class.forName(n, false, loader) } catch (e: Throwable) { continue }
                if (!c.isInterface) continue
                for (m in c.declaredMethods) {
                    for (a in m.annotations) {
                        val k = a.annotationClass.java
                        if (k.name.startsWith("retrofit2.http.")) {
                            val verb = if (k.simpleName == "HTTP") k.getMethod("method").invoke(a) as String else k.simpleName
                            if (verb !in setOf("GET", "POST", "PUT", "DELETE", "PATCH", "HEAD")) continue
                            val path = k.getMethod(if (k.simpleName == "HTTP") "path" else "value").invoke(a) as String
                            out += Endpoint(verb, path, answerType(m))
                        }
                    }
                }
            }
            return out
        }

        /** What the method gives: the type argument of a suspend function's continuation, else its return type. */
        private fun answerType(method: Method): Type? {
            val last = method.genericParameterTypes.lastOrNull()
            if (last is ParameterizedType && (last.rawType as Class<*>).name == "kotlin.coroutines.Continuation") {
                return last.actualTypeArguments[0].let { if (it is WildcardType) it.lowerBounds.firstOrNull() ?: it.upperBounds[0] else it }
            }
            return method.genericReturnType
        }

        private val MARK = "retrofit2/http/".toByteArray()
        private fun ByteArray.containsRetrofit(): Boolean {
            outer@ for (i in 0..size - MARK.size) {
                for (j in MARK.indices) if (this[i + j] != MARK[j]) continue@outer
                return true
            }
            return false
        }
    }
}

/** Whether the app reads a list (or array) here. */
fun Type?.isListLike(): Boolean = when (this) {
    is ParameterizedType -> (rawType as Class<*>).let { Collection::class.java.isAssignableFrom(it) }
    is Class<*> -> isArray || Collection::class.java.isAssignableFrom(this)
    else -> false
}
