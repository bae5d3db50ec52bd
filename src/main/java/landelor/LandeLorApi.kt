/*
 * Gives the rest of the app one shared object for the group and media-room HTTP calls, built once
 * from the app-wide Retrofit client. Each override hands its arguments in the same order to the
 * generated proxy and returns the proxy's Observable, so results, headers and paths are exactly
 * those the service interface declares.
 */
package landelor

import com.pelnono.base.App
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Singleton that forwards every call unchanged to the Retrofit proxy of LandeLorService.
 */
class LandeLorApi private constructor() : LandeLorService{

    /**
     * instance is created when the companion is first touched, which also builds api, so
     * App.instance and its httpManager must be ready before then.
     */
    companion object {
        //单例入口
        val instance = LandeLorApi()
    }

    /**
     * Built once per LandeLorApi; every override below delegates to this proxy and adds no error
     * handling, retry or threading of its own.
     */
    private val api: LandeLorService = App.instance.httpManager.retrofit().create(LandeLorService::class.java)

    /**
     * Retrofit reads the annotations from LandeLorService, not from these overrides. Changing a
     * header name or path here alters no request.
     */
    override fun getRoomStatus(@Header(value = "Authorization") token: String,@Body body: RequestBody) = api.getRoomStatus(token,body)

    /**
     * Shares PublishMediaEntity as its result type with p2pConnect.
     */
    override fun publishMedia(@Header(value = "Authorization") token: String,@Body body: RequestBody) =
            api.publishMedia(token,body)

    override fun subscribeTrack(@Header(value = "Authorization") token: String,@Body body: RequestBody) = api.subscribeTrack(token,body)

    override fun checkExists(@Header(value = "Authorization") token: String,@Path("id") id:Long) = api.checkExists(token, id)

    override fun removeMember(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody) =
            api.removeMember(token,id,body)

    override fun setManage(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody) =
            api.setManage(token,id,body)

    /**
     * The only call here with neither an id nor a body; it returns the allocated number as
     * HttpResult<Int>.
     */
    override fun allocateRoomNum(@Header(value = "Authorization") token: String) = api.allocateRoomNum(token)

    override fun listUsers(@Header(value = "Authorization") token: String,@Path("id") id:Long) = api.listUsers(token,id)

    /**
     * scenes is sent as a request header; here it follows body, while joinRoom takes it before
     * body, so positional callers must match each signature.
     */
    override fun addMember(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody,@Header("scenes") scenes:Int) =
            api.addMember(token,id,body,scenes)

    override fun raiseHand(@Header(value = "Authorization") token: String,@Path("id") id:Long) =
            api.raiseHand(token,id)

    override fun getRaiseHandList(@Header(value = "Authorization") token: String,@Path("id") id:Long) =
            api.getRaiseHandList(token, id)

    override fun updateConfig(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody) =
            api.updateConfig(token,id,body)

    /**
     * Both id and userId fill path segments, so transferring ownership sends no body.
     */
    override fun transferOwner(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Path("userId") userId:Long) =
            api.transferOwner(token,id,userId)

    override fun createRoom(@Header(value = "Authorization") token: String,@Body body: RequestBody,@Header("scenes") scenes:Int) =
            api.createRoom(token,body,scenes)

    override fun updateUsers(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody) =
            api.updateUsers(token,id,body)

    override fun handleRaiseHand(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody) =
            api.handleRaiseHand(token,id,body)

    override fun joinRoom(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Header("scenes") scenes:Int,@Body body: RequestBody) =
            api.joinRoom(token,id,scenes,body)

    override fun getDuration(@Header(value = "Authorization") token: String,@Path("id") id:Long) =
            api.getDuration(token, id)

    override fun p2pConnect(@Header(value = "Authorization") token: String,@Body body: RequestBody) =
            api.p2pConnect(token,body)

    override fun subscribe(@Header(value = "Authorization") token: String,@Body body: RequestBody) =
            api.subscribe(token,body)

    /**
     * Exit goes to the media-room endpoint, not the group endpoints, and yields an ExitRoomEntity.
     */
    override fun exitRoom(@Header(value = "Authorization") token: String,@Body body: RequestBody) =
            api.exitRoom(token,body)

    /**
     * Result payload is Void, as with getRoomStatus and subscribeTrack.
     */
    override fun iceCandidate(@Header(value = "Authorization") token: String,@Body body: RequestBody) =
            api.iceCandidate(token,body)

}
