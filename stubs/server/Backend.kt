// Stand-in for the app's backend servers (API, file upload/download, chat address), which cannot
// be had here: an HTTP server in this process on 127.0.0.1 and a free port. It keeps what the app
// sends in memory (Store) and answers reads, lists, details, updates and deletes from it, in the
// HttpResult envelope the app reads. Sign-in: a code it issued for an account signs that account
// in, with a session cookie that names the caller where no token is sent; any other is refused.
// A captcha check passes once, for the token issued, with the piece at its hole.
// Uploads (tus and multipart) keep the bytes; downloads return them.
// start() also sets the setting that points the app's server addresses here (StoragePaths).
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object Backend {
    /** The setting (a system property) that StoragePaths reads for every server address. */
    const val SETTING = "work.server"

    val store = Store()
    val chat = ChatSocket(store)
    private val codes = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val bytes = ConcurrentHashMap<String, ByteArray>()
    private var http: HttpServer? = null
    private var endpoints: List<Endpoint> = emptyList()
    lateinit var url: String
        private set

    /** Starts both servers once per process and points the setting at them; gives the base URL. */
    @JvmStatic @Synchronized
    fun start(): String {
        if (http != null) return url.also { System.setProperty(SETTING, it) }
        endpoints = Endpoint.scan(Backend::class.java.classLoader)
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex ->
            try { handle(ex) } catch (t: Throwable) { t.printStackTrace(); send(ex, 500, envelope(500, t.toString(), null)) }
        }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.start()
        http = s
        chat.start(tokens)
        url = "http://127.0.0.1:${s.address.port}/"
        System.setProperty(SETTING, url)
        return url
    }

    /** A JSON value as plain maps, lists and values, the form a chat packet's msgpack body carries. */
    private fun plain(v: JsonElement?): Any? = when {
        v is JsonObject -> v.entrySet().mapNotNull { (k, x) -> plain(x)?.let { k to it } }.toMap()
        v is JsonArray -> v.mapNotNull { plain(it) }
        v is JsonPrimitive && v.isNumber -> v.asNumber.toString().let { it.toLongOrNull() ?: it.toDouble() }
        v is JsonPrimitive && v.isBoolean -> v.asBoolean
        v is JsonPrimitive -> v.asString
        else -> null
    }

    /** The code last issued for an account, as the text message would carry it. */
    @JvmStatic fun codeFor(account: String): String? = codes[account]

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trimStart('/').split('/').joinToString("/") { URLDecoder.decode(it, "UTF-8") }
        // tus-java-client sends PATCH as POST with this header
        val verb = ex.requestHeaders.getFirst("X-HTTP-Method-Override") ?: ex.requestMethod
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val params = JsonObject()
        query(ex.requestURI.rawQuery, params)

        // tus: create an upload, append to it, ask how much arrived
        if (ex.requestHeaders.containsKey("Tus-Resumable") || verb == "PATCH" || verb == "HEAD") return tus(ex, path, verb, body)

        var json: JsonElement? = null
        when {
            type.startsWith("multipart/") -> multipart(body, type, params)
            type.startsWith("application/x-www-form-urlencoded") -> query(String(body), params)
            body.isNotEmpty() -> json = try { JsonParser.parseString(String(body)) } catch (e: Exception) { null }
        }
        (json as? JsonObject)?.entrySet()?.forEach { (k, v) -> params.add(k, v) }
        if (json is JsonArray && json.all { it is JsonPrimitive }) params.add("ids", json)

        val hit = endpoints.filter { it.verb == verb }.mapNotNull { e -> e.match(path)?.let { e to it } }.maxByOrNull { it.first.literal }
        if (hit == null) {
            val file = path.split('/').asReversed().firstNotNullOfOrNull { bytes[it] }
            if (verb != "GET" || file == null) return send(ex, 404, envelope(404, "no such path: $path", null))
            // a download, whole or from the byte the Range header names (app/download RangeDownloadApi)
            val range = Regex("bytes=(\\d+)-(\\d*)").find(ex.requestHeaders.getFirst("Range") ?: "")?.groupValues
                ?: return send(ex, 200, file, "application/octet-stream")
            val from = range[1].toInt().coerceAtMost(file.size)
            val to = range[2].toIntOrNull()?.plus(1)?.coerceAtMost(file.size) ?: file.size
            ex.responseHeaders.add("Content-Range", "bytes $from-${to - 1}/${file.size}")
            return send(ex, 206, file.copyOfRange(from, to), "application/octet-stream")
        }
        val (e, vars) = hit
        vars.filterKeys { !it.equals("segment", true) }.forEach { (k, v) -> if (!params.has(k)) params.addProperty(k, v) }
        // the caller: by the token of the Authorization header, else by the session cookie of its sign-in
        val me = (ex.requestHeaders.getFirst("Authorization") ?: ex.requestHeaders.getFirst("Cookie")?.let { Regex("session=(\\w+)").find(it)?.groupValues?.get(1) })
            ?.let { tokens[it.replace("Bearer ", "")] }
            ?.let { id -> store.find("account", listOf(id.toString())) }
        val t = e.template.lowercase()
        // the drive's zones, resources and recycle bin (Drive.kt)
        if (t.startsWith("favorites-ep/")) Drive.answer(store, t, params, me)?.let { return if (it.isJsonNull) refuse(ex, e, "not held") else answer(ex, e, it) }
        // an owner's houses, door passwords and registration (Community.kt)
        if (t.startsWith("deviceservice/")) Community.answer(store, t, params, me)?.let { return answer(ex, e, it) }
        // the audio library's groups with their audios, and the audios' order (Audio.kt)
        if (t.startsWith("device/audio/")) Audio.answer(store, t, params)?.let { return answer(ex, e, it) }
        // each user's message groups (Sessions.kt)
        if (t.startsWith("contacts/usersession/")) Sessions.answer(store, t, params, me)?.let { return answer(ex, e, it) }
        // each user's own name cards (NameCards.kt)
        NameCards.answer(store, e, params, me)?.let { return answer(ex, e, it) }
        // the account's devices and change of number (Account.kt), the enterprise's departed staff (Departed.kt)
        (Account.answer(store, t, params, me, ::issued) ?: Departed.answer(store, t, params, me))?.let { return if (it.isJsonNull) refuse(ex, e, "refused") else answer(ex, e, it) }

        // the device status list and a charge pile by its code (Devices.kt)
        if (t.startsWith("device/")) Devices.answer(store, t, params, me)?.let { return if (it.isJsonNull) refuse(ex, e, "not held") else answer(ex, e, it) }

        if (enterprises(ex, e, t, params, me)) return

        // sign-in and the chat server's address
        when {
            // a group's members (its record's imGroupUsers): those added join it and are answered as added; one removed leaves it,
            // and the members and the one removed are told (content type 503: the remover, the user removed, the group as GroupTable reads it)
            t.endsWith("im/user/addgroupuser") || t.endsWith("im/user/remove") -> {
                val group = store.list("im/group").firstOrNull { same(it.ci("id").text(), params.ci("groupId").text()) } ?: return refuse(ex, e, "no such group")
                val users = (group.ci("imGroupUsers") as? JsonArray ?: JsonArray().also { group.add("imGroupUsers", it) })
                val added = params.ci("userList") as? JsonArray ?: JsonArray()
                if (!t.endsWith("remove")) users.addAll(added)
                else if (me != null) params.ci("userId").text()?.toDoubleOrNull()?.toLong()?.let { gone ->
                    val told = store.membersOf(group.ci("id")!!.asLong) + gone
                    users.removeAll { same((it as JsonObject).ci("userId").text(), gone.toString()) }
                    group.entrySet().filter { it.key.contains("invite", true) }.forEach { (_, v) -> (v as? JsonArray)?.removeAll { same(it.text(), gone.toString()) } }
                    val shaped = shape(group, endpoints.first { it.template.lowercase().endsWith("im/groups/create") }.type)
                    val cont = mapOf("iu" to me.ci("id")!!.asLong, "us" to listOf(gone), "gi" to plain(shaped))
                    told.forEach { chat.tell(it, mapOf("ct" to 503, "oid" to me.ci("id")!!.asLong, "cont" to cont)) }
                }
                return answer(ex, e, JsonObject().apply { add("success", added) })
            }
            // a group's admins set (im/User/SetAdmin): the members of addList become admins (role 1), those of removeList members
            // (role 0); the owner keeps its role
            t.endsWith("im/user/setadmin") -> {
                val group = store.find("im/group", listOfNotNull(params.ci("groupId").text())) ?: return refuse(ex, e, "no such group")
                val listed = { key: String -> (params.ci(key) as? JsonArray)?.mapNotNull { it.text() } ?: emptyList() }
                (group.ci("imGroupUsers") as? JsonArray)?.filterIsInstance<JsonObject>()?.filter { it.ci("role").text() != "2" }?.forEach { u ->
                    if (listed("addList").any { same(it, u.ci("userId").text()) }) u.addProperty("role", 1)
                    else if (listed("removeList").any { same(it, u.ci("userId").text()) }) u.addProperty("role", 0)
                }
                return answer(ex, e, JsonPrimitive(true))
            }
            // a call room (im/LandeLor/Create): its users (imGroupUsers) become the room's groupUsers, the creator joined (status 1)
            // and owner (role 2); each other user is invited over the chat server (content type 8009, PARTICIPANT_INVITED) with the
            // call's config as the app keeps it: the room, its chat (a group call's masterGroupId, else the creator) and type, the
            // call type and the members (the creator, the operation id, is the packet's oid)
            t.endsWith("landelor/create") -> {
                val room = store.add(e.family, params.deepCopy().apply { remove("segment"); me?.let { add("creator", it.ci("id")) } })
                val creator = me?.ci("id").text()
                room.add("groupUsers", JsonArray().apply {
                    (room.ci("imGroupUsers") as? JsonArray)?.filterIsInstance<JsonObject>()?.forEach { u ->
                        val mine = same(u.ci("userId").text(), creator)
                        add(JsonObject().apply { add("userId", u.ci("userId")); addProperty("status", if (mine) 1 else 0); addProperty("role", if (mine) 2 else 0) })
                    }
                })
                val group = (room.ci("otherParam") as? JsonObject)?.ci("masterGroupId").text()
                val config = JsonObject().apply {
                    add("roomId", room.ci("id")); addProperty("chatId", (group ?: creator)?.toLongOrNull()); addProperty("chatType", if (group != null) 5 else 2)
                    room.ci("type")?.let { add("callType", it) }; add("users", room.ci("groupUsers"))
                }
                (room.ci("groupUsers") as JsonArray).map { (it as JsonObject).ci("userId")!!.asLong }.filter { it.toString() != creator }.forEach { user ->
                    chat.tell(user, mapOf("ct" to 8009, "oid" to (creator?.toLong() ?: 0L), "cid" to room.ci("id")!!.asLong, "cont" to plain(config)!!))
                }
                return answer(ex, e, room)
            }
            // a member joins a call room (im/LandeLor/Jonin/{id}): joined (status 1) among its groupUsers; answered with the room
            t.endsWith("landelor/jonin/{id}") && me != null -> {
                val room = store.find(e.family, listOfNotNull(params.ci("id").text())) ?: return refuse(ex, e, "no such room")
                val users = room.ci("groupUsers") as? JsonArray ?: JsonArray().also { room.add("groupUsers", it) }
                val mine = users.filterIsInstance<JsonObject>().firstOrNull { same(it.ci("userId").text(), me.ci("id").text()) }
                    ?: JsonObject().apply { add("userId", me.ci("id")); addProperty("role", 0) }.also { users.add(it) }
                mine.addProperty("status", 1)
                return answer(ex, e, room)
            }
            t.endsWith("sms/sendsmscode") -> {
                val account = params.ci("account").text() ?: params.ci("mobile").text() ?: return refuse(ex, e, "no account")
                codes[account] = (100000 + (Math.random() * 900000).toInt()).toString()
                return answer(ex, e, JsonPrimitive(account))
            }
            t.endsWith("verifysmscode") -> return if (issued(params)) answer(ex, e, JsonPrimitive(true)) else refuse(ex, e, "wrong code")
            // a sign-out ends the app's session only: the keys the number holds for its enterprises stay valid, as the switch of
            // "My other accounts" signs into them with the keys kept on the phone
            t.endsWith("login/loginout") -> return answer(ex, e, JsonPrimitive(true))
            "/login/" in "/$t" -> {
                val user = if (issued(params)) signIn(params.ci("account").text()!!).also { Account.signedIn(store, it, params) }
                else params.entrySet().firstNotNullOfOrNull { (_, v) -> v.text()?.let { tokens[it.replace("Bearer ", "")] } }
                    ?.let { store.find("account", listOf(it.toString())) }
                if (user != null) ex.responseHeaders.add("Set-Cookie", "session=${user.ci("key").text()}; Path=/; Max-Age=86400")
                return if (user == null) refuse(ex, e, "wrong code") else send(ex, 200, envelope(200, "OK", shape(withIdentities(user), e.type, nest = true), e.enveloped))
            }
            // Upload/Check (UploadFileManager.uploadFile): status 1 = a whole file of this hash and size is held
            // (the app sends no bytes and takes its Id), 3 = not held or not whole (the app uploads or resumes by tus)
            t.endsWith("upload/check") -> {
                val held = store.list("upload").firstOrNull { r ->
                    val md5 = r.ci("md5").text(); val size = r.ci("size").text()
                    size == params.ci("size").text() && size == (r.ci("length") ?: r.ci("size")).text() &&
                        params.ci("hash").text().let { it == md5 || it == md5 + size?.toLongOrNull()?.toString(16) }
                }
                return send(ex, 200, envelope(200, "OK", JsonObject().apply { held?.let { add("Id", it.ci("id")) } }, status = if (held != null) 1 else 3))
            }
            // block-puzzle captcha: get issues a background with a hole and the piece; check passes once, for that token, a piece moved to the hole
            t.endsWith("captcha/get") -> return answer(ex, e, captcha())
            t.endsWith("captcha/check") -> {
                val issued = store.list("captcha").firstOrNull { it.ci("token").text() == params.ci("token").text() }?.also { store.remove(listOf(it)) }
                val x = params.ci("pointJson").text()?.let { try { JsonParser.parseString(it) as? JsonObject } catch (_: Exception) { null } }?.ci("x").text()?.toDoubleOrNull()
                return if (issued != null && x != null && Math.abs(x - issued.ci("x")!!.asDouble) <= 5) answer(ex, e, JsonObject()) else refuse(ex, e, "captcha not passed")
            }
            // users by id (…user/Users/GetUserByIds, the user service): the accounts of those ids, without their sign-in keys,
            // each with its state as status (1: signed up and in use; the sign-in's own status means something else)
            t.endsWith("users/getuserbyids") -> return answer(ex, e, JsonArray().apply {
                val ids = (params.ci("ids") as? JsonArray)?.mapNotNull { it.text() } ?: emptyList()
                store.list("account").filter { a -> ids.any { same(it, a.ci("id").text()) } }.forEach { add(it.deepCopy().apply { remove("key"); addProperty("status", 1) }) }
            })
            // remarks on a contact (contacts/friend/…otherremark): the signed-in user's own, on a user (userId) within a group (groupId, 0 none);
            // one sent with its id replaces it, one without is added; the answer is its id (a delete by id takes the generic path)
            t.endsWith("friend/setotherremark") -> {
                val held = store.list(REMARK).firstOrNull { same(it.ci("id").text(), params.ci("id").text()) }
                val kept = held?.let { overwrite(it, params) } ?: store.add(REMARK, params.deepCopy().apply { add("creator", me?.ci("id")) })
                return answer(ex, e, kept.ci("id")!!)
            }
            t.endsWith("friend/{friendid}/{groupid}/getotherremark") -> return answer(ex, e, JsonArray().apply {
                store.list(REMARK).filter { r -> same(r.ci("creator").text(), me?.ci("id").text()) && same(r.ci("userId").text(), params.ci("friendId").text()) &&
                    same(r.ci("groupId").text() ?: "0", params.ci("groupId").text()) }.forEach { add(it) }
            })
            // the phone book's numbers, each marked with the account that holds it, if any
            t.endsWith("users/getuserbymobiles") -> return answer(ex, e, JsonArray().apply {
                (params.ci("mobiles") as? JsonArray)?.filterIsInstance<JsonObject>()?.forEach { asked ->
                    val user = store.list("account").firstOrNull { same(it.ci("mobile").text(), asked.ci("mobile").text()) }
                    add(asked.deepCopy().apply { addProperty("isExist", user != null); user?.let { add("userInfo", it) } })
                }
            })
            // the application market: its applications are the family "commonservice/minimarket" (each with its appTypeId),
            // the workbench's are "commonservice/minimarket/app" (applist); addlist/{type} gives the market's of a type
            // and, as bindingIds, those on the workbench; addordel puts one of them on the workbench or takes one off
            t.endsWith("minimarket/applist") -> return answer(ex, e, JsonArray().apply { store.list("commonservice/minimarket/app").forEach { add(it) } })
            t.endsWith("minimarket/addlist/{type}") -> return answer(ex, e, JsonObject().apply {
                add("applicationInfoList", JsonArray().apply { store.list("commonservice/minimarket").filter { same(it.ci("appTypeId").text(), params.ci("type").text()) }.forEach { add(it) } })
                add("bindingIds", JsonArray().apply { store.list("commonservice/minimarket/app").forEach { add(it.ci("id")) } })
            })
            // an application kept in the chat log, or taken out of it (ChatLogApps.kt)
            t.endsWith("minimarket/addordeluserbingingsession") -> return answer(ex, e, ChatLogApps.bind(store, params, me))
            // an app permission added, kept once per member (AppPermissions.kt)
            t.endsWith("apppermission/add") -> return answer(ex, e, AppPermissions.add(store, e.family, params, me))
            t.endsWith("minimarket/addordel") -> {
                val id = params.ci("applicationId").text()
                val on = store.list("commonservice/minimarket/app").filter { same(it.ci("id").text(), id) }
                if (params.ci("isAdd")?.asBoolean != true) { store.remove(on); return answer(ex, e, JsonPrimitive(on.isNotEmpty())) }
                val app = store.list("commonservice/minimarket").firstOrNull { same(it.ci("id").text(), id) } ?: return refuse(ex, e, "no such application")
                // the workbench's copy keeps the market application's id (Store.add would renumber it), so bindingIds and removal name it
                if (on.isEmpty()) store.family("commonservice/minimarket/app") += app.deepCopy()
                return answer(ex, e, JsonPrimitive(true))
            }
            t.endsWith("loadbalance/server") -> return answer(ex, e, JsonPrimitive("127.0.0.1:${chat.port}"))
            // moments (MomentsApi): a published moment is numbered (dynamicNo, its id); findUser lists a user's
            // moments newest first; get reads one by its number; a like (momdissetup) is taken back by the moment's number
            t.endsWith("dynamic/batchsave") -> return answer(ex, e, JsonArray().apply {
                (json as? JsonArray ?: JsonArray().apply { add(json) }).filterIsInstance<JsonObject>().forEach { m ->
                    add(store.add("ativityservice/dynamic", m).also { it.addProperty("dynamicNo", it.ci("id").text()) })
                }
            })
            t.endsWith("dynamic/finduser") -> return answer(ex, e, JsonArray().apply {
                store.list("ativityservice/dynamic").filter { same(it.ci("userId").text(), params.ci("userId").text()) }.asReversed().forEach { add(it) }
            })
            t.endsWith("dynamic/get") -> return store.list("ativityservice/dynamic").firstOrNull { it.ci("dynamicNo").text() == params.ci("dynamicNo").text() }
                ?.let { answer(ex, e, it) } ?: refuse(ex, e, "no such moment")
            t.endsWith("momdissetup/remove") -> return answer(ex, e, JsonArray().apply {
                store.list("ativityservice/api/momdissetup").filter { it.ci("dynamicNo").text() == params.ci("dynamicNo").text() }
                    .also { store.remove(it) }.forEach { add(it) }
            })
            // a group made (im/Groups/Create) by the caller: its creator, owner (role 2) and first member; each member is told (content type 501,
            // the group in the shape the app's GroupTable reads)
            t.endsWith("im/groups/create") && me != null -> {
                val users = JsonArray().apply {
                    add(JsonObject().apply { add("userId", me.ci("id")); addProperty("role", 2); me.ci("nickname")?.let { add("nickName", it) } })
                    (params.ci("imGroupUsers") as? JsonArray)?.filterIsInstance<JsonObject>()?.filter { !same(it.ci("userId").text(), me.ci("id").text()) }?.forEach { add(it) }
                }
                val group = store.add(e.family, params.deepCopy().apply {
                    entrySet().removeIf { it.key.equals("imGroupUsers", true) }
                    add("imGroupUsers", users); add("creator", me.ci("id")); addProperty("total", users.size())
                })
                users.forEach { u -> chat.tell((u as JsonObject).ci("userId")!!.asLong, mapOf("ct" to 501, "oid" to me.ci("id")!!.asLong, "cont" to plain(shape(group, e.type))!!)) }
                return answer(ex, e, group)
            }
            // the caller's groups (im/Groups/GroupList): those it is a member of
            t.endsWith("groups/grouplist") && me != null -> return answer(ex, e, JsonArray().apply {
                store.list("im/group").filter { me.ci("id")!!.asLong in store.membersOf(it.ci("id")!!.asLong) }.forEach { add(it) }
            })
            // the caller's internal lines (im/InternalLine/GroupList): each line (im/internalline) whose members hold a number for it, with that number
            t.endsWith("internalline/grouplist") && me != null -> return answer(ex, e, JsonArray().apply {
                store.list("im/internalline").forEach { line ->
                    (line.ci("members") as? JsonArray)?.filterIsInstance<JsonObject>()?.firstOrNull { same(it.ci("userId").text(), me.ci("id").text()) }?.let { mine ->
                        add(JsonObject().apply {
                            add("groupId", line.ci("id")); add("groupName", line.ci("name")); add("shortNumb", mine.ci("shortNumb")); mine.ci("extNumb")?.let { add("extNumb", it) }
                        })
                    }
                }
            })
            // a group's code (the id of its …/AddQRCode record): GetInfoByCode gives the group; AddUserByCode asks to join it,
            // a request (im/groupuserapply, status 0) its owner or admins answer, so no group is given yet
            t.endsWith("groups/getinfobycode") || t.endsWith("user/adduserbycode") -> {
                val code = store.list("im/group/qrcode").firstOrNull { same(it.ci("id").text(), params.ci("code").text()) }
                val group = code?.let { store.find("im/group", listOfNotNull(it.ci("groupid").text())) } ?: return refuse(ex, e, "no such code")
                if (t.endsWith("getinfobycode")) return answer(ex, e, group)
                store.add("im/groupuserapply", JsonObject().apply {
                    add("groupId", group.ci("id")); me?.let { add("userId", it.ci("id")) }; addProperty("status", 0); params.ci("addType")?.let { add("addType", it) }
                })
                return send(ex, 200, envelope(200, "OK", null, e.enveloped))
            }
            // a group handed over (im/User/TransferGroup): the member named becomes the held group's creator and owner (role 2), its owner till now a member
            t.endsWith("user/transfergroup") -> {
                val group = store.find("im/group", listOfNotNull(params.ci("groupId").text())) ?: return refuse(ex, e, "no such group")
                val to = params.ci("userId").text()
                (group.ci("imGroupUsers") as? JsonArray)?.filterIsInstance<JsonObject>()?.forEach { u ->
                    if (same(u.ci("userId").text(), to)) u.addProperty("role", 2) else if (same(u.ci("userId").text(), group.ci("creator").text())) u.addProperty("role", 0)
                }
                group.add("creator", params.ci("userId"))
                return answer(ex, e, JsonPrimitive(true))
            }
        }

        // a batch update ("…/update/batch"): each record sent updates the stored record of its id
        if (json is JsonArray && "/update/" in "/$t/") return answer(ex, e, JsonArray().apply {
            json.filterIsInstance<JsonObject>().forEach { r ->
                store.all().firstOrNull { same(it.ci("id").text(), r.ci("id").text()) }?.let { held ->
                    add(overwrite(held, r))
                }
            }
        })
        if (json is JsonArray && e.op == Op.CREATE) {
            return answer(ex, e, JsonArray().apply { json.forEach { if (it is JsonObject) add(store.add(e.family, it)) } })
        }
        val idKeys = params.entrySet().filter { (k, _) -> k.equals("id", true) } + vars.filterKeys { !it.equals("segment", true) }
            .map { java.util.AbstractMap.SimpleEntry<String, JsonElement>(it.key, JsonPrimitive(it.value)) } +
            params.entrySet().filter { (k, _) -> k.endsWith("id", true) || k.endsWith("ids", true) }
        val ids = idKeys.flatMap { (_, v) -> if (v is JsonArray) v.mapNotNull { it.text() } else listOfNotNull(v.text()) }.distinct()
        val page = paging(params)
        when (e.op) {
            // a create naming the id of a record this family holds (an address edited and saved again) updates it
            Op.CREATE -> store.list(e.family).firstOrNull { same(it.ci("id").text(), params.ci("id").text()) }?.let { answer(ex, e, overwrite(it, params)) }
                ?: answer(ex, e, store.add(e.family, params.deepCopy().also {
                it.remove("segment")
                if (me != null && it.entrySet().none { (k, _) -> k.contains("creator", true) }) it.add("creator", me.ci("id"))
            }))
            Op.UPDATE -> {
                val target = store.find(e.family, ids) ?: (if (ids.isEmpty()) me else null)
                if (target == null) answer(ex, e, store.add(e.family, params.deepCopy()))
                else answer(ex, e, overwrite(target, params))
            }
            Op.DELETE -> {
                val gone = ids.mapNotNull { store.find(e.family, listOf(it)) }
                store.remove(gone)
                answer(ex, e, JsonArray().apply { gone.forEach { add(it) } })
            }
            Op.LIST, Op.DETAIL -> {
                // a read of a family nothing was added to reads the family above it ("…/Users/GetUserWholeInfo")
                var family = e.family
                while (store.list(family).isEmpty() && '/' in family) family = family.substringBeforeLast('/')
                val found = if (e.op == Op.DETAIL && ids.isNotEmpty()) listOfNotNull(store.find(family, ids))
                // a list under a path's record ("…/{groupId}/GetGroupUserApplys") holds that record's rows
                else filter(store.list(family) + (e.kindOf?.takeIf { family == e.family }?.let { store.list(it) } ?: emptyList()), params.deepCopy().apply {
                    vars.filterKeys { it.lowercase() !in setOf("segment", "id") }.forEach { (k, v) -> if (ci(k) == null) addProperty(k, v) }
                })
                if (e.check) {
                    val one = found.firstOrNull()
                    if (rawClass(e.type) == java.lang.Boolean::class.java) return answer(ex, e, JsonPrimitive(one != null))
                    return answer(ex, e, (one?.deepCopy() ?: JsonObject()).apply { addProperty("isExist", one != null) })
                }
                if (e.op == Op.DETAIL) {
                    val one = found.firstOrNull() ?: (if (ids.isEmpty()) me else null) ?: return send(ex, 200, envelope(404, "not found", null, e.enveloped))
                    return answer(ex, e, one)
                }
                val from = ((page.index - 1) * page.size).coerceIn(0, found.size)
                val part = if (page.size > 0) found.subList(from, (from + page.size).coerceAtMost(found.size)) else found
                send(ex, 200, envelope(200, "OK", shape(JsonArray().apply { part.forEach { add(it) } }, e.type,
                    Page(found.size, page.index, if (page.size > 0) page.size else found.size)), e.enveloped))
            }
        }
    }

    private val PAGING = setOf("page", "pageindex", "pagenum", "pageno", "currpage", "current", "pagesize", "size", "limit", "rows", "segment")

    private fun paging(params: JsonObject): Page {
        fun n(vararg k: String) = k.firstNotNullOfOrNull { params.ci(it).text()?.toIntOrNull() }
        return Page(0, (n("currPage", "pageIndex", "page", "pageNum", "pageNo", "current") ?: 1).coerceAtLeast(1),
            n("pageSize", "size", "limit", "rows") ?: 0)
    }

    /** Records whose fields agree with every parameter they carry; a keyword matches any text. */
    private fun filter(records: List<JsonObject>, params: JsonObject): List<JsonObject> = records.filter { r ->
        params.entrySet().all { (k, v) ->
            val key = k.lowercase()
            if (key in PAGING || v.isJsonNull || v.text() == "") return@all true
            if (key.startsWith("keyword") || key == "search" || key == "searchkey") {
                return@all r.entrySet().any { it.value.text()?.contains(v.text() ?: "", true) == true }
            }
            val mine = r.ci(k) ?: r.ci(k.removeSuffix("s")) ?: if (key == "ids") r.ci("id") else null
                // a short id name (a path's houseId) reads the record's longer one (houseNumId)
                ?: if (key.length > 2 && key.endsWith("id")) r.entrySet().firstOrNull { (n, _) -> n.lowercase().let { it.startsWith(key.dropLast(2)) && it.endsWith("id") } }?.value else null
            when {
                mine == null -> true
                v is JsonArray -> v.any { same(it.text(), mine.text()) } || mine == v
                mine is JsonArray -> mine.any { same(it.text(), v.text()) }
                else -> same(mine.text(), v.text()) || mine == v
            }
        }
    }

    private fun issued(params: JsonObject): Boolean {
        val account = params.ci("account").text() ?: params.ci("mobile").text() ?: return false
        val code = listOf("value", "code", "smsCode", "verifyCode").firstNotNullOfOrNull { params.ci(it).text() }
        return code != null && codes[account] == code
    }

    /** The account's user (made at its first sign-in) with a new token. */
    @Synchronized
    private fun signIn(account: String): JsonObject {
        val user = store.list("account").firstOrNull { it.ci("account").text() == account }
            ?: store.add("account", JsonObject().apply {
                addProperty("account", account); addProperty("mobile", account); addProperty("nickname", account)
            }).also { u -> u.add("userId", u.ci("id")); u.addProperty("hgNumber", u.ci("id").text()) }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.ci("id")!!.asLong
        // the bare token: the app puts "Bearer " before it (EnterpriseLoginViewModel)
        user.addProperty("key", token)
        return user
    }

    /** The family of the remarks on contacts (friend/setotherremark, friend/{friendid}/{groupid}/getotherremark). */
    private const val REMARK = "contacts/friend/otherremark"

    // Enterprises (part routes): registration, a code login of an unregistered account, an
    // enterprise created (its owner's identity in it), signed into by key, searched by name, each account's identities,
    // a stored sign-in checked and an identity leaving its enterprise.
    private const val ENTERPRISE = "enterprise/enterprise"
    private const val PERSONNEL = "enterprise/personnel"

    /** Answers the enterprise paths above; false for any other path. */
    private fun enterprises(ex: HttpExchange, e: Endpoint, t: String, params: JsonObject, me: JsonObject?): Boolean {
        val account = params.ci("account").text()
        val held = account?.let { a -> store.list("account").firstOrNull { it.ci("account").text() == a } }
        when {
            // an account barred for violations is refused at sign-in with the code the app answers by its appeal pop
            "/login/" in "/$t" && held?.ci("banned")?.asBoolean == true -> send(ex, 200, envelope(20000, "account barred", null, e.enveloped))
            // a code login of an account that never registered: status 1, and the app asks it to register
            t.endsWith("login/enterpriselogin") && held == null && issued(params) ->
                answer(ex, e, JsonObject().apply { addProperty("Account", account); addProperty("Status", 1) })
            // registration (…/Login/Register, RegisterUser): the new account with the nickname and avatar sent, signed in
            t.endsWith("/login/{registerpath}") && params.ci("registerPath").text()?.startsWith("Register") == true -> when {
                !issued(params) -> refuse(ex, e, "wrong code")
                held != null -> refuse(ex, e, "account already registered")
                else -> {
                    val user = overwrite(signIn(account!!), JsonObject().apply {
                        params.ci("nickName")?.let { add("nickname", it) }; params.ci("avatar")?.let { add("avatar", it) }
                    })
                    ex.responseHeaders.add("Set-Cookie", "session=${user.ci("key").text()}; Path=/; Max-Age=86400")
                    answer(ex, e, withIdentities(user))
                }
            }
            // a sign-in into one of the account's enterprises (EnterpriseLoginByKey): the key one the stand-in issued at the account's
            // sign-in, the userId that of a member record of that account; answered as that enterprise's login, the member as the user
            t.endsWith("login/enterpriseloginbykey") -> {
                val user = params.ci("key").text()?.let { tokens[it.removePrefix("Bearer ")] }?.let { store.find("account", listOf(it.toString())) }
                val mine = user?.let { identities(it) }?.filterIsInstance<JsonObject>()?.firstOrNull { same((it.ci("personnel") as JsonObject).ci("userId").text(), params.ci("userId").text()) }
                val ent = (mine?.ci("enterprise") as? JsonObject)?.takeIf { it.size() > 0 }
                if (user == null || mine == null || ent == null) return refuse(ex, e, "not signed in").let { true }
                val member = mine.ci("personnel") as JsonObject
                val identity = store.find("account", listOfNotNull(member.ci("userId").text()))
                    ?: user.deepCopy().apply { add("id", member.ci("userId")); add("userId", member.ci("userId")); member.ci("name")?.let { add("nickname", it) } }
                answer(ex, e, enterpriseLogin(identity, ent, user.ci("account")))
            }
            // an enterprise created by the caller, who owns it and is its first member; answered as its login
            t.endsWith("enterprise/createenterprise") -> {
                val user = me ?: return refuse(ex, e, "not signed in").let { true }
                val sent = (params.ci("addEnterpriseParam") as? JsonObject)?.deepCopy() ?: JsonObject()
                sent.entrySet().removeIf { it.key.equals("id", true) }
                val ent = store.add(ENTERPRISE, sent.apply { add("owner", user.ci("id")); addProperty("status", 0); addProperty("createTime", System.currentTimeMillis().toString()) })
                store.add(PERSONNEL, JsonObject().apply {
                    add("userId", user.ci("id")); add("enterpriseId", ent.ci("id")); add("name", user.ci("nickname")); add("mobile", user.ci("mobile")); addProperty("status", 0)
                })
                answer(ex, e, enterpriseLogin(user, ent))
            }
            t.endsWith("enterprise/searchenterprisebykey/{key}") ->
                answer(ex, e, JsonArray().apply { store.list(ENTERPRISE).filter { it.ci("name").text()?.contains(params.ci("key").text() ?: "", true) == true }.forEach { add(it) } })
            t.endsWith("enterprise/listenterpriseidentities") && me != null -> answer(ex, e, identities(me))
            // a stored sign-in checked before switching to its enterprise: held while the stand-in knows its token
            t.endsWith("usertoken/verifytoken") -> if (me != null) answer(ex, e, JsonPrimitive(true)) else refuse(ex, e, "token not held")
            // an identity leaves its enterprise (QuitEnterpriseByKey): its member record goes, kept as departed staff
            t.endsWith("enterprise/quitenterprisebykey") -> {
                val gone = store.list(PERSONNEL).filter { same(it.ci("userId").text(), params.ci("userId").text()) }
                store.remove(gone)
                Departed.keep(store, gone)
                answer(ex, e, JsonPrimitive(gone.isNotEmpty()))
            }
            // departments added (AddDepartments {param: [...]}): each kept as a department of its own
            t.endsWith("department/adddepartments") ->
                answer(ex, e, JsonArray().apply { (params.ci("param") as? JsonArray)?.filterIsInstance<JsonObject>()?.forEach { add(store.add("enterprise/department", it.deepCopy())) } })
            else -> return false
        }
        return true
    }

    /** The account's identities: each enterprise it is a member of (a member record of its user id or its number), with its member record. */
    private fun identities(user: JsonObject) = JsonArray().apply {
        store.list(PERSONNEL).filter { same(it.ci("userId").text(), user.ci("id").text()) || same(it.ci("mobile").text(), user.ci("mobile").text()) }.forEach { p ->
            add(JsonObject().apply { add("personnel", p); add("enterprise", store.find(ENTERPRISE, listOfNotNull(p.ci("enterpriseId").text())) ?: JsonObject()) })
        }
    }

    private fun withIdentities(user: JsonObject) = user.deepCopy().apply { add("enterpriseIdentitys", identities(user)) }

    /** The user signed into the enterprise (AddEnterpriseEntity): its members and departments, the user, a new key; [account] the number signed in. */
    private fun enterpriseLogin(user: JsonObject, ent: JsonObject, account: JsonElement? = user.ci("account")): JsonObject {
        val mine = { family: String -> JsonArray().apply { store.list(family).filter { same(it.ci("enterpriseId").text(), ent.ci("id").text()) }.forEach { add(it) } } }
        val key = signIn(user.ci("account").text()!!).ci("key")
        return JsonObject().apply {
            add("enterpriseInfo", JsonObject().apply { add("enterprise", ent); add("personnels", mine(PERSONNEL)); add("departments", mine("enterprise/department")) })
            add("user", user.deepCopy().apply { add("enterpriseId", ent.ci("id")); add("account", account) })
            add("loginRsp", JsonObject().apply { add("userId", user.ci("id")); add("key", key); add("account", account); add("nickname", user.ci("nickname")) })
        }
    }

    private fun tus(ex: HttpExchange, path: String, verb: String, body: ByteArray) {
        ex.responseHeaders.add("Tus-Resumable", "1.0.0")
        val id = path.substringAfterLast('/')
        when (verb) {
            "POST" -> {
                val meta = (ex.requestHeaders.getFirst("Upload-Metadata") ?: "").split(',').mapNotNull {
                    val kv = it.trim().split(' ')
                    if (kv.size == 2) kv[0] to String(Base64.getDecoder().decode(kv[1])) else null
                }.toMap()
                val record = store.add("upload", file(ByteArray(0), meta["filename"] ?: meta["name"] ?: "file", meta["filetype"] ?: "application/octet-stream"))
                record.addProperty("length", ex.requestHeaders.getFirst("Upload-Length")?.toLongOrNull() ?: 0)
                ex.responseHeaders.add("Location", url + "files/" + record.ci("id").text())
                send(ex, 201, ByteArray(0))
            }
            "PATCH" -> {
                val all = (bytes[id] ?: return send(ex, 404, ByteArray(0))) + body
                bytes[id] = all
                store.find("upload", listOf(id))?.apply { addProperty("size", all.size); addProperty("md5", md5(all)) }
                ex.responseHeaders.add("Upload-Offset", all.size.toString())
                send(ex, 204, null)
            }
            "HEAD" -> {
                val have = bytes[id] ?: return send(ex, 404, null)
                ex.responseHeaders.add("Upload-Offset", have.size.toString())
                ex.responseHeaders.add("Upload-Length", store.find("upload", listOf(id))?.ci("length").text() ?: have.size.toString())
                ex.responseHeaders.add("Cache-Control", "no-store")
                send(ex, 200, null)
            }
            else -> send(ex, 204, null)
        }
    }

    /** Keeps an uploaded file's bytes; the record (not yet stored) tells where to download them. */
    private fun file(data: ByteArray, name: String, mime: String): JsonObject {
        val id = store.nextId().toString()
        val r = JsonObject().apply {
            addProperty("id", id.toLong()); addProperty("name", name); addProperty("mime", mime); addProperty("size", data.size); addProperty("md5", md5(data))
        }
        bytes[id] = data
        r.addProperty("url", url + "files/" + id)
        r.addProperty("path", "files/$id")
        return r
    }

    /** Sets each field sent (but the id) on the held record, whatever the case of its name; returns the record. */
    private fun overwrite(held: JsonObject, sent: JsonObject): JsonObject = held.apply {
        sent.entrySet().filter { !it.key.equals("id", true) }.forEach { (k, v) -> entrySet().removeIf { it.key.equals(k, true) }; add(k, v) }
    }

    /** A new captcha: where the piece belongs is kept with its token; the answer carries the two pictures. */
    private fun captcha(): JsonObject {
        val x = 60 + (Math.random() * 200).toInt()
        fun png(w: Int, hole: Int) = java.io.ByteArrayOutputStream().also { out ->
            val img = java.awt.image.BufferedImage(w, 155, java.awt.image.BufferedImage.TYPE_INT_RGB)
            img.createGraphics().apply { color = java.awt.Color.LIGHT_GRAY; fillRect(0, 0, w, 155); color = java.awt.Color.DARK_GRAY; fillRect(hole, 54, 47, 47) }
            javax.imageio.ImageIO.write(img, "png", out)
        }.toByteArray().let { Base64.getEncoder().encodeToString(it) }
        val record = store.add("captcha", JsonObject().apply { addProperty("token", UUID.randomUUID().toString()); addProperty("x", x) })
        return JsonObject().apply {
            add("token", record.ci("token")); addProperty("originalImageBase64", png(310, x)); addProperty("jigsawImageBase64", png(47, 0))
        }
    }

    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    /** Form fields become parameters; each file part is kept and its record's fields become parameters. */
    private fun multipart(body: ByteArray, type: String, params: JsonObject) {
        val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split(String(boundary, Charsets.ISO_8859_1)).drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) params.addProperty(name, String(content)) else {
                val mime = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1) ?: "application/octet-stream"
                file(content, fileName, mime).entrySet().forEach { (k, v) -> params.add(k, v) }
            }
        }
    }

    private fun query(q: String?, params: JsonObject) {
        q?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            val v = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            val old = params.get(k)
            if (old == null) params.addProperty(k, v) else params.add(k, (old as? JsonArray ?: JsonArray().apply { add(old) }).apply { add(v) })
        }
    }

    private fun answer(ex: HttpExchange, e: Endpoint, value: JsonElement) = send(ex, 200, envelope(200, "OK", shape(value, e.type), e.enveloped))

    private fun refuse(ex: HttpExchange, e: Endpoint, why: String) = send(ex, 200, envelope(400, why, null, e.enveloped))

    /** The HttpResult envelope (com.pelnono.base.model.HttpResult), or the bare data when the app reads no envelope. */
    private fun envelope(code: Int, message: String, data: JsonElement?, wrap: Boolean = true, status: Int = code): ByteArray {
        if (!wrap) return Gson().toJson(data ?: JsonNull.INSTANCE).toByteArray()
        return Gson().toJson(JsonObject().apply {
            addProperty("Code", code); addProperty("Success", code in 200..299); addProperty("Message", message)
            add("Data", data ?: JsonNull.INSTANCE); addProperty("Status", status)
        }).toByteArray()
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray?, type: String = "application/json; charset=utf-8") {
        if (body != null) ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (body == null || body.isEmpty()) -1 else body.size.toLong())
        body?.let { if (it.isNotEmpty()) ex.responseBody.write(it) }
        ex.close()
    }
}
