/*
 * Exercises four service clients against Backend, reading what its store holds after each call.
 * Before each test, the app gets user info for user 7 with key and a Gson from ConstantModule.
 * After each test, AppSandbox drops the App instance so the tests share no state. Each call blocks
 * on its first emission, and the checks compare reply codes or the records the store now lists.
 */
package app

import app.captcha.CaptchaTypeRequest
import app.captcha.CaptchaVerifyRequest
import app.captcha.Point2
import app.device.api.CaptchaApi
import app.device.api.DefaultHeaders
import app.identify.IdentifyServiceClient
import app.monitor.api.GaitMonitorApi
import app.permission.PermissionClient
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.getBody
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.ImViolationRecordParams
import com.pelnono.user.model.auth.AppPermissionEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/** The monitor, captcha, identify and permission clients against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ServiceClientsTest {
    /**
     * Used both as the signed-in user's key and as the explicit key argument of the identify and
     * permission calls.
     */
    private val key = "Bearer t"

    @Before
    fun signIn() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = this@ServiceClientsTest.key }
        // The clients' bodies and the captcha point are written with App.instance.gson, so it is
        // set before any call.
        App.instance.gson = ConstantModule().provideGson()
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun anAddedVideoProcessIsListed() {
        // Counting first keeps the check valid whatever processes the server already lists.
        val before = GaitMonitorApi.listVideoProcesses(DefaultHeaders.create()).blockingFirst().data.size
        assertEquals(200, GaitMonitorApi.addVideoProcess(mapOf("monitorId" to "m1").getBody(), DefaultHeaders.create()).blockingFirst().code)
        assertEquals(before + 1, GaitMonitorApi.listVideoProcesses(DefaultHeaders.create()).blockingFirst().data.size)
    }

    @Test
    fun aCaptchaPassesOnceWithThePieceAtItsHole() {
        fun issue() = CaptchaApi.getCaptcha(CaptchaTypeRequest("blockPuzzle")).blockingFirst().data
        fun check(token: String, x: Double) = CaptchaApi.checkCaptcha(
            CaptchaVerifyRequest("blockPuzzle", App.instance.gson.toJson(Point2(x, 5.0)), token)).blockingFirst().code
        // Reads the hole's x that the server stored for this token, so the piece can be placed
        // relative to it.
        fun hole(token: String) = Backend.store.list("captcha").first { it.ci("token").text() == token }.ci("x")!!.asDouble

        val wrong = issue()
        assertTrue(wrong.getOriginalImageBase64()!!.isNotEmpty() && wrong.getJigsawImageBase64()!!.isNotEmpty())
        // A piece 30 units right of the hole is refused with 400.
        assertEquals(400, check(wrong.getToken()!!, hole(wrong.getToken()!!) + 30))
        val right = issue().getToken()!!
        // A piece 2 units off passes. A second check with the same token, here at x 0, is refused.
        assertEquals(200, check(right, hole(right) + 2))
        assertEquals(400, check(right, 0.0))
    }

    @Test
    fun aViolationRecordReachesTheServer() {
        val record = ImViolationRecordParams().apply { content = "bad words"; fromId = 7; toId = 9; type = 7; sensitiveWords = "bad" }
        assertEquals(200, IdentifyServiceClient.addViolationRecord(record.getBody(), key).blockingFirst().code)
        // last() picks the record just added under the identify service path.
        assertEquals("bad", Backend.store.list("identifyservice/stg/imviolationrecord").last().ci("sensitiveWords").text())
    }

    @Test
    fun aPermissionIsListedUnderItsTypeUntilDeleted() {
        val grant = AppPermissionEntity().apply { permissionType = 801; userId = "9"; appPermissionTypeList = arrayListOf(1, 2) }
        // The add reply carries the new grant's id in its first data item.
        val id = PermissionClient.addPermission(grant.getBody(), key).blockingFirst().data[0].id!!
        fun listed(type: Int) = PermissionClient.getPermissions(type, key).blockingFirst().data.filter { it.id == id }
        assertEquals(listOf(1, 2), listed(801).single().appPermissionTypeList)
        // Listing another type (1001) must not show a grant of type 801.
        assertTrue(listed(1001).isEmpty())
        PermissionClient.deletePermission(801, id, key).blockingFirst()
        assertTrue(listed(801).isEmpty())
    }
}
