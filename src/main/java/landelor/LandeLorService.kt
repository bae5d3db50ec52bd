package landelor

import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.kurento.model.entity.LandeLorUserEntity
import com.pelnono.imbase.kurento.model.entity.CreateRoomEntity
import com.pelnono.imbase.kurento.model.entity.ExistRoomEntity
import com.pelnono.imbase.kurento.model.entity.ExitRoomEntity
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity
import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every call sends the token as the Authorization header. Paths are relative, so Retrofit resolves
 * them against the base URL of the shared client. Methods with {id} or {userId} put those values
 * into the path. The im/LandeLor endpoints manage the group: create, join, members, managers,
 * raised hands, configuration and duration. The yihuawebrtc/room endpoints carry the media and
 * connection exchange: publish, subscribe, p2p, ICE and exit. createRoom, addMember and joinRoom
 * also send a scenes header. Each result is an HttpResult inside Observable, and Void marks calls whose
 * payload is not read.
 */
interface LandeLorService {
    /**
     * 获取聊天状态
     *
     * @param token 请求头Token
     */
    @POST("im/LandeLor/room/status")
    fun getRoomStatus(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * 媒体流连接
     *
     * @param token 请求头Token
     */
    @POST("yihuawebrtc/room/publishMedia")
    fun publishMedia(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<PublishMediaEntity>>

    /**
     * 订阅媒体流
     *
     * @param token 请求头Token
     */
    @POST("yihuawebrtc/room/subscribetrack")
    fun subscribeTrack(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * 检查房间简聊组id是否存在
     * @param token 请求头Token
     */
    @POST("im/LandeLor/Exists/{id}")
    fun checkExists(@Header(value = "Authorization") token: String,@Path("id") id:Long): Observable<HttpResult<ExistRoomEntity>>

    /**
     * 踢人
     * id 简聊组id
     */
    @POST("im/LandeLor/Remove/{id}")
    fun removeMember(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * 授管理员
     * id 简聊组id
     */
    @POST("im/LandeLor/SetManage/{id}")
    fun setManage(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 分配房号
     */
    @GET("im/LandeLor/AllocateRoomNum")
    fun allocateRoomNum(@Header(value = "Authorization") token: String): Observable<HttpResult<Int>>

    /**
     * 获取用户列表
     * id 简聊组id
     */
    @POST("im/LandeLor/ListLandeLorUsers/{id}")
    fun listUsers(@Header(value = "Authorization") token: String,@Path("id") id:Long): Observable<HttpResult<ArrayList<LandeLorUserEntity>>>

    /**
     * 添加成员
     * scenes 场景
     * id 简聊组id
     */
    @POST("im/LandeLor/Add/{id}")
    fun addMember(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody,@Header("scenes") scenes:Int): Observable<HttpResult<Void>>

    /**
     * 举手
     * id 简聊组id
     */
    @POST("im/LandeLor/RaiseHand/{id}")
    fun raiseHand(@Header(value = "Authorization") token: String,@Path("id") id:Long): Observable<HttpResult<Boolean>>

    /**
     * 获取举手列表
     * id 简聊组id
     */
    @GET("im/LandeLor/GetRaiseHandList/{id}")
    fun getRaiseHandList(@Header(value = "Authorization") token: String,@Path("id") id:Long): Observable<HttpResult<List<Long>>>

    /**
     * 修改简聊组配置
     *
     * id 简聊组id
     */
    @POST("im/LandeLor/UpdateLandeLorConfig/{id}")
    fun updateConfig(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 转移拥有者
     * id 简聊组id
     */
    @POST("im/LandeLor/Transfer/{id}/{userId}")
    fun transferOwner(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Path("userId") userId: Long): Observable<HttpResult<Boolean>>

    /**
     * 创建简聊组
     * scenes 场景
     */
    @POST("im/LandeLor/Create")
    fun createRoom(@Header(value = "Authorization") token: String,@Body body: RequestBody,@Header("scenes") scenes:Int): Observable<HttpResult<CreateRoomEntity>>

    /**
     * 修改简聊组用户配置
     * id 简聊组id
     */
    @POST("im/LandeLor/UpdateLandeLorUsers/{id}")
    fun updateUsers(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 处理举手
     * id 简聊组id
     */
    @POST("im/LandeLor/HandleRaiseHand/{id}")
    fun handleRaiseHand(@Header(value = "Authorization") token: String,@Path("id") id:Long,@Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 加进简单聊天室
     *  scenes 场景
     * id 简聊组id
     */
    @POST("im/LandeLor/Jonin/{id}")
    fun joinRoom(@Header(value = "Authorization") token: String,
                 @Path("id") id:Long,
                 @Header("scenes") scenes:Int,
                 @Body body: RequestBody): Observable<HttpResult<JoinRoomEntity>>

    /**
     * 获取 时长
     * id 简聊组id
     */
    @GET("im/LandeLor/GetDuration/{id}")
    fun getDuration(@Header(value = "Authorization") token: String,@Path("id") id:Long): Observable<HttpResult<Long>>

    /**
     * p2p连接
     *
     * @param token 请求头Token
     */
    @POST("yihuawebrtc/room/p2p")
    fun p2pConnect(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<PublishMediaEntity>>

    /**
     * 订阅媒体流
     *
     * @param token 请求头Token
     */
    @POST("yihuawebrtc/room/subscribe")
    fun subscribe(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * 退出简聊组
     *
     * @param token 请求头Token
     */
    @POST("yihuawebrtc/room/exit")
    fun exitRoom(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<ExitRoomEntity>>

    /**
     * iceCandidate建立连接
     *
     * @param token 请求头Token
     */
    @POST("yihuawebrtc/room/ice")
    fun iceCandidate(@Header(value = "Authorization") token: String,@Body body: RequestBody): Observable<HttpResult<Void>>
}
