package server

import com.google.gson.Gson
import app.config.DriveConfig
import app.enterprise.EnterpriseApi2
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.StoragePaths
import com.pelnono.base.hilt.NetworkModule
import com.pelnono.base.model.HttpResult
import com.pelnono.base.repository.Service as BaseService
import com.pelnono.base.model.ListPaged
import client.UploadClient
import com.pelnono.base.model.UploadFileEntity
import io.tus.java.client.TusUpload
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.repository.Service as UserService
import com.pelnono.im.repository.Service as ImService
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.extensions.decode
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.nio.ByteBuffer

/**
 * The stand-in answering the app's paths through the app's own Retrofit stack, envelope and
 * models. Until the rest of the app's Retrofit interfaces compile, Api repeats their paths and
 * answer types (location LocationService, tus/repository/Service, app/remote GroupApi).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BackendTest {
    companion object {
        /** Before the app starts, as the start command does: App's start reads the addresses. */
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    interface Api {
        @POST("ativityservice/colladdress/save")
        fun saveAddress(@Body body: RequestBody): Call<HttpResult<Boolean>>

        @POST("ativityservice/colladdress/delete")
        fun deleteAddress(@Query("locationId") id: Long): Call<HttpResult<Boolean>>

        @POST("ativityservice/colladdress/list")
        fun addresses(@Query("page") page: Int, @Query("limit") limit: Int): Call<HttpResult<ListPaged<Map<String, Any>>>>

        @POST("Upload/UploadPrefixFile")
        fun uploadPrefixFile(@Body body: MultipartBody): Call<UploadFileEntity>

        @POST("im/Groups/Create")
        fun createGroup(@Header("Authorization") authorization: String, @Body body: RequestBody): Call<HttpResult<GroupTable>>

    }

    private val url = Backend.url
    private val net = NetworkModule()
    /** The app's own Retrofit stack, as NetworkModule builds it. */
    private val retrofit = net.provideRetrofit(net.createOkHttpClient(net.createLoggingInterceptor(), net.createInterceptor(),
        net.createCookieJar(net.createCookiePersistor(App.instance))))
    private val api = retrofit.create(Api::class.java)
    /** The app's own sign-in calls (UserApiClient's Service). */
    private val users = retrofit.create(UserService::class.java)
    private fun json(vararg kv: Pair<String, Any>) = body(mapOf(*kv))
    private fun body(any: Any) = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(any))

    private fun signIn(phone: String): UserLoginEntity {
        users.sendSmsCode(body(SendSmsCodeParam(phone, 0, 1))).blockingFirst()
        return users.login("account", json("account" to phone, "value" to Backend.codeFor(phone)!!, "type" to 1)).blockingFirst().data
    }

    @Test
    fun theSettingPointsTheAppsAddressesAtTheStandIn() {
        assertEquals(url, StoragePaths.apiBaseUrl)
        assertEquals(url, StoragePaths.downBaseUrl)
        assertEquals(url, StoragePaths.uploadUrl)
        assertEquals("127.0.0.1", DriveConfig.fileServerHost)
        val answer = retrofit.create(BaseService::class.java).addViolationRecord(json("content" to "spam"), "").blockingFirst()
        assertTrue(answer.data)
        assertTrue(Backend.store.all().any { it.ci("content").text() == "spam" })
    }

    @Test
    fun anIssuedCodeSignsItsAccountInAndAnyOtherIsRefused() {
        assertEquals(false, users.checkAccount("account", json("account" to "13800000001", "accountType" to 0)).blockingFirst().data.isExist)
        assertEquals(200, users.sendSmsCode(body(SendSmsCodeParam("13800000001", 0, 1))).blockingFirst().code)
        val code = Backend.codeFor("13800000001")!!
        assertEquals(400, users.login("account", json("account" to "13800000001", "value" to code + "1")).blockingFirst().code)
        assertEquals(400, users.login("account", json("account" to "13800000002", "value" to code)).blockingFirst().code)

        val user = users.login("account", json("account" to "13800000001", "value" to code)).blockingFirst().data
        assertTrue(user.key.isNotEmpty())
        assertEquals(user.userId, signIn("13800000001").userId)
        val me = users.getUserWholeInfo("account/", "Bearer ${user.key}").blockingFirst().data
        assertEquals(user.userId, me.id)
        assertEquals("13800000001", me.account)
        assertEquals(true, users.checkAccount("account", json("account" to "13800000001", "accountType" to 0)).blockingFirst().data.isExist)

        // the work app's sign-in (EnterpriseLoginViewModel): the bare token, to which the app adds "Bearer "
        val enterprise = retrofit.create(EnterpriseApi2::class.java)
        val login = enterprise.enterpriseLogin("", json("account" to "13800000001", "value" to Backend.codeFor("13800000001")!!, "type" to 1))
            .blockingFirst().data
        assertEquals("13800000001", users.getUserWholeInfo("account/", "Bearer ${login.key}").blockingFirst().data.account)
        assertEquals(400, enterprise.enterpriseLogin("", json("account" to "13800000001", "value" to "0")).blockingFirst().code)
    }

    @Test
    fun aFamilyKeepsWhatIsAddedAndAnswersListsUpdatesAndDeletesFromIt() {
        val enterprise = retrofit.create(EnterpriseApi2::class.java)
        val config = enterprise.addGroupConfig("", json("groupLimit" to 50, "groupType" to 1)).blockingFirst().data
        assertEquals(100, enterprise.modifyGroupConfig("", json("id" to config.id!!, "groupLimit" to 100)).blockingFirst().data.groupLimit)
        assertEquals(listOf(100), enterprise.getGroupConfigs("").blockingFirst().data.map { it.groupLimit })
        assertEquals(200, enterprise.deleteGroupConfig("", config.id!!).blockingFirst().code)
        assertEquals(0, enterprise.getGroupConfigs("").blockingFirst().data.size)

        for (name in listOf("home", "office", "gym")) assertTrue(api.saveAddress(json("name" to name)).execute().body()!!.data)
        val page = api.addresses(1, 2).execute().body()!!.data
        assertEquals(listOf(3, 2, 2), listOf(page.totalCount, page.totalPage, page.list.size))
        assertTrue(api.deleteAddress((page.list[0]["id"] as Number).toLong()).execute().body()!!.data)
        assertEquals(listOf("office", "gym"), api.addresses(1, 10).execute().body()!!.data.list.map { it["name"] })
    }

    @Test
    fun uploadsKeepTheBytesAndDownloadsReturnThem() {
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val part = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "a.bin", RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build()
        val file = api.uploadPrefixFile(part).execute().body()!!
        assertEquals("a.bin", file.name)
        assertEquals(3000L, file.size)
        val client = OkHttpClient()
        assertArrayEquals(bytes, client.newCall(Request.Builder().url(file.url!!).build()).execute().body()!!.bytes())

        // tus, through the app's tus client: created, sent in pieces, downloaded by its id
        val source = java.io.File.createTempFile("upload", ".bin").apply { writeBytes(bytes); deleteOnExit() }
        val uploader = UploadClient().apply { uploadUrl = java.net.URL(url + "files/") }.createUpload(TusUpload(source))
        uploader.chunkSize = 1000
        while (uploader.uploadChunk() > 0) { }
        uploader.finish()
        val at = url + "File/Download/" + UploadClient.fileIdOf(uploader.uploadURL)
        assertArrayEquals(bytes, client.newCall(Request.Builder().url(at).build()).execute().body()!!.bytes())
        val rest = client.newCall(Request.Builder().url(at).header("RANGE", "bytes=2000-").build()).execute()
        assertEquals(206, rest.code())
        assertArrayEquals(bytes.sliceArray(2000 until 3000), rest.body()!!.bytes())
    }

    /** One chat connection: frames as the app's PacketEncoder writes them. */
    private class Client(address: String) {
        val socket = Socket(address.substringBefore(':'), address.substringAfter(':').toInt()).apply { soTimeout = 5000 }
        val out = DataOutputStream(socket.getOutputStream())
        val input = DataInputStream(socket.getInputStream())

        fun send(cmd: Int, uk: Long, from: Long, to: List<Long>, body: ByteArray) =
            out.write(ChatSocket.Frame(cmd, uk, from, to, emptyList(), body, 0).bytes())

        /** cmd, fromId, toIds, body (or for cmd 1, the status), read as the app's decodePacket reads them. */
        fun read(): List<Any> {
            assertEquals(58, input.readByte().toInt())
            val len = input.readInt(); val cmd = input.readByte().toInt(); input.readLong(); val from = input.readLong()
            val to = input.readByte().toInt(); val filter = input.readByte().toInt()
            if (cmd == 1) return listOf<Any>(cmd, from, input.readUnsignedByte().also { input.readByte(); input.readByte() })
            val ids = List(to + filter) { input.readLong() }
            val body = ByteArray(len - 8 * (to + filter)).also { input.readFully(it); input.readByte(); input.readByte() }
            return listOf<Any>(cmd, from, ids.take(to), String(body, Charsets.ISO_8859_1))
        }
    }

    @Test
    fun theAppsChatClientSignsInAndChatsWithUsersAndGroups() {
        val address = retrofit.create(ImService::class.java).loadBalanceServer(mutableMapOf()).blockingFirst().data
        val a = signIn("13900000001"); val b = signIn("13900000002")
        val stranger = Client(address)
        stranger.send(1, 0, 5, emptyList(), "forged".toByteArray())
        assertEquals(201, stranger.read()[2])

        // a: the app's own chat client, signed in as the app keeps its user
        App.instance.getUserInfo = GetUserInfo().apply { id = a.userId; key = "Bearer ${a.key}" }
        App.instance.gson = Gson()  // injected by Hilt in the running app
        val manager = YhMessageManager.instance
        val signedIn = CountDownLatch(1)
        val prior = manager.authorizeHandle.authSuccess
        manager.authorizeHandle.authSuccess = { prior?.invoke(); signedIn.countDown() }
        val received = LinkedBlockingQueue<Packet>()
        manager.registerHandle(object : IMessageHandle {
            override fun businessHandle(msg: Packet): Boolean = received.add(msg)
        }, 2, 5)
        val client = NettyTcpClient().apply { upNettyTcpClient(address); init() }
        try {
            assertTrue(signedIn.await(20, TimeUnit.SECONDS))

            // a to b before b is connected: b gets it on signing in
            Packet().apply { cmd = 2; fromId = a.userId; toIds = arrayListOf(b.userId); uk = App.instance.serverTime.toUkLong(2) }
                .encodePacket(mapOf("cont" to "hello"))
            val cb = Client(address)
            cb.send(1, 0, b.userId, emptyList(), b.key.toByteArray())
            assertEquals(200, cb.read()[2])
            val got = cb.read()
            assertEquals(listOf(2, a.userId, listOf(b.userId)), got.take(3))
            assertEquals("hello", decode((got[3] as String).toByteArray(Charsets.ISO_8859_1))["cont"])
            cb.send(4, 0, b.userId, emptyList(), ByteArray(0))
            assertEquals(4, cb.read()[0])

            // b to a, and b to a group made through the app's create call with b as its member
            cb.send(2, 7L shl 13, b.userId, listOf(a.userId), "hi".toByteArray())
            assertEquals(b.userId, received.poll(20, TimeUnit.SECONDS)!!.fromId)
            val param = CreateGroupParam().apply { name = "g"; imGroupUsers = arrayListOf(GroupUserBean().apply { userId = b.userId }) }
            val group = api.createGroup("Bearer ${a.key}", body(param)).execute().body()!!.data
            assertEquals(a.userId, group.creator)
            cb.send(5, (8L shl 13) or Long.MIN_VALUE, b.userId, listOf(group.id), "all".toByteArray())
            assertEquals(listOf(group.id), received.poll(20, TimeUnit.SECONDS)!!.toIds)
        } finally {
            client.disConnect()
        }
    }
}
