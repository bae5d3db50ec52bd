/*
 * Keeps a configuration table for each call room, plus WebRTC entities, in memory, and persists
 * them as one CallConfigMapEntity through saveCallConfig and loadCallConfigMap. Most reads reload
 * from storage first, which replaces tableMap and webRtcEntityMap with the stored copies, so
 * unsaved edits to them are dropped. Writes go through saveTable, saveWebRtcEntity or removeTable,
 * which change the in-memory entry and then persist the whole map. The joined-user list lives only
 * in memory and is copied into a table's users by syncUsers before saving. A separate chat-message
 * map ties message keys to room ids.
 */
package com.pelnono.imbase.utils

import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.imbase.db.table.CallConfigMapEntity
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.loadCallConfigMap
import com.pelnono.imbase.kurento.extensions.loadChatMsgTableMap
import com.pelnono.imbase.kurento.extensions.saveCallConfig
import com.pelnono.imbase.kurento.extensions.saveChatMsgTableMap
import com.pelnono.imbase.kurento.model.entity.WebRtcEntity
import com.pelnono.imbase.kurento.utils.VideoRingUtil
import com.pelnono.imbase.kurento.utils.VideoUtils
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import java.util.concurrent.ConcurrentHashMap

open class CallConfigUtils constructor() {
    private val tag = "CallConfigUtilsTAG"
    /**
     * This object is kept for the life of the instance, and loadConfig only swaps its map, so it
     * is always the container handed to saveCallConfig.
     */
    private var configMap = CallConfigMapEntity()
    private var scenes =0
    private var creating =false

    private var chatType = 2
    /**
     * loadConfig never touches this list; it is rebuilt by createCallConfigByOperater and
     * initJoinedUsers, and getJoinedUsers and initJoinedUsers hand out this same list rather than
     * a copy.
     */
    private var joinedUsers = ArrayList<RoomJoinEntity>()//通话用户list
    private var webRtcEntityMap:HashMap<Long,WebRtcEntity> = HashMap()
    /**
     * Keyed by roomId. After loadConfig this is the same object as configMap.map, so a map set
     * through setTableMap is replaced on the next reload.
     */
    private var tableMap: ConcurrentHashMap<Long, CallConfigTable> =
        ConcurrentHashMap<Long, CallConfigTable>()
    private val imMessageTag = "IM消息"
    private val ringTag = "RINGTAG"

    private var callTitle:String? = null

    init {
        loadConfig()
    }

    /**
     * Replaces the table's users with the current joinedUsers, so the saved table mirrors the
     * in-memory list at save time.
     */
    private fun syncUsers(callConfig: CallConfigTable){
        callConfig.users.clear()
        callConfig.users.addAll(joinedUsers)
    }

    /**
     * Reloads stored state and resets joinedUsers to the local user, adding userId only for
     * chatType 2 or scenes 1. The new table is then saved under roomId. Example: chatType 2 with
     * userId equal to the local id adds a single entry but still starts the ring.
     */
    open fun createCallConfigByOperater(roomId: Long, chatId: Long, landeLorType: Int, userId: Long, chatType: Int,callTitle:String,scenes:Int = 0) {
        VideoChatManager.instance().setInCall(true)
        VideoChatManager.instance().chatType = chatType
        //通话流程开始
        refresh()
        joinedUsers.clear()

        this.creating =true
        this.scenes =scenes

        val localUserId = getCurrentUserId()
        val callConfig = CallConfigTable().create(
            roomId,
            chatId,
            chatType,
            localUserId,
            landeLorType,
            App.getInstance().serverTime,scenes
        )
        callConfig.createUserId = getCurrentUserId()
        callConfig.callTitle = callTitle
        //加入自己
        joinedUsers.add(
            RoomJoinEntity().create(
                localUserId,
                1,
                callConfig.time,
                2,
                mapGroupType(landeLorType)
            )
        )
        if (chatType == 2 || scenes ==1) {
            if (userId != localUserId) {//打给自己时不需要重复添加
                joinedUsers.add(
                    RoomJoinEntity().create(
                        userId,
                        0,
                        callConfig.time,
                        0,
                        mapGroupType(landeLorType)
                    )
                )
            }
        }
        // chatType 5 tables start with isVideoInvite set, which checkVideoInvite reads later.
        if(chatType == 5){
            callConfig.isVideoInvite =true
        }
        syncUsers(callConfig)
        saveTable(callConfig)
        VideoUtils.instance().prepare()

        if (chatType == 2) {
            Logger.logWarn(ringTag, "startRing====")
            VideoRingUtil.instance().startRing()
        }
    }

    private fun ensureLoaded(){
        loadConfig()
    }

    private fun refresh(){
        loadConfig()
    }

    /**
     * 合并相关房间默认配置
     */
    fun updateTable(roomId: Long,roomNum: Int,ableInvite: Boolean,noSendMsg: Boolean,turnOffVideo: Boolean,psw:String?){
        // A missing room is skipped; otherwise the five settings are overwritten and the table is
        // persisted.
        getTable(roomId)?.apply {
            this.roomNum =roomNum
            this.ableInvite =ableInvite
            this.noSendMsg =noSendMsg
            this.turnOffVideo =turnOffVideo
            this.password =psw
            saveTable(this)
        }
    }

    fun setCallTitle(title: String?) {
        callTitle =title
    }

    fun setScenes(scenes: Int) {
        this.scenes =scenes
    }

    fun setTableMap(map: ConcurrentHashMap<Long, CallConfigTable>) {
        tableMap = map
    }

    fun setJoinedUsers(users: java.util.ArrayList<RoomJoinEntity>) {
        joinedUsers = users
    }

    fun setChatType(type: Int) {
        chatType =type
    }

    /**
     * 更新视频配置
     */
    fun inviteVideo(roomId: Long, masterGroupId: Long) {
        ensureLoaded()
        if(0L == masterGroupId){
            return
        }
        // Inside apply, chatType resolves to the stored table's property, not to this object's
        // field. Only tables with chatType 5 are marked and saved, and an unknown roomId does
        // nothing.
        tableMap[roomId]?.apply {
            if(chatType == 5){
                this.isVideoInvite =true
                Logger.logWarn("sgl", "-----------"+"config.isVideoInvite:${this.isVideoInvite}")
                saveTable(this)
            }

        }
    }

    /**
     * Scans every room and returns true as soon as any table with this chatId has isVideoInvite
     * equal to true.
     */
    private fun hasVideoInvite(chatId: Long):Boolean{
        tableMap.entries.forEach {
            if(it.value.chatId == chatId && it.value.isVideoInvite==true){
                return true
            }
        }
        return false
    }

    fun checkVideoInvite(chatId: Long, chatType: Int): Boolean {
        // chatType 2 answers false without reloading or reading any table.
        if (chatType == 2) {
            return false
        }
        ensureLoaded()
        val invited = hasVideoInvite(chatId)
        Logger.logWarn("sgl", "-----------chatId:$chatId, isVideoInvite:$invited")
        return invited
    }


    /**
     * 初始化配置
     */
    fun initJoinedUsers(callConfig:CallConfigTable, alertUserList: List<RoomJoinEntity>?): List<RoomJoinEntity> {
        refresh()
        scenes = callConfig.scenes
        joinedUsers.clear()
        creating =false
        callConfig.isStartActivity =false
        // A null or empty list leaves callConfig.users as stored; only a non-empty list overwrites
        // it.
        if(!alertUserList.isNullOrEmpty()){
            joinedUsers.addAll(alertUserList)
            syncUsers(callConfig)
        }
        saveTable(callConfig)
        return joinedUsers
    }

    /**
     * 修改聊天类型
     */
    fun updateChatType(roomId: Long) {
        getTable(roomId)?.apply {
            // Example: three joined users set the field to 5. Nothing here sets it back, so it
            // stays 5 later; with two or fewer users the field's current value is copied as is.
            if(joinedUsers.size > 2){//多人时更新为多人
                this@CallConfigUtils.chatType = 5
            }
            this.chatType = this@CallConfigUtils.chatType
            syncUsers(this)
            saveTable(this)
        }
    }

    /**
     * The three writers share this instance's lock, so their updates to the maps and the persisted
     * copy do not interleave.
     */
    @Synchronized
    fun saveTable(table: CallConfigTable){
        tableMap[table.roomId] =table
        configMap.webRtcEntities = webRtcEntityMap
        configMap.map =tableMap
        saveCallConfig(configMap)
    }

    //存储WebRtcEntity
    @Synchronized
    fun saveWebRtcEntity(groupId :Long,webRtcEntity: WebRtcEntity){
        webRtcEntityMap[groupId] =webRtcEntity
        configMap.webRtcEntities = webRtcEntityMap
        configMap.map =tableMap
        saveCallConfig(configMap)
    }

    /**
     *  清理房间信息
     */
    @Synchronized
    fun removeTable(roomId: Long, chatType: Int) {
        if(0L == roomId){
            return
        }
        // After removing and persisting, a later reload no longer finds the room; roomId 0 was
        // ignored above.
        tableMap.remove(roomId)
        configMap.webRtcEntities = webRtcEntityMap
        configMap.map =tableMap
        saveCallConfig(configMap)
        MapUtils.getInstance().removeByRoomId(roomId,5)
    }

    fun loadConfig(){
        var callConfigMap: CallConfigMapEntity = loadCallConfigMap()
        // Only the table map is moved into configMap here; configMap.webRtcEntities is refreshed
        // from webRtcEntityMap on the next save.
        configMap.map =callConfigMap.map
        tableMap =configMap.map
        webRtcEntityMap = callConfigMap.webRtcEntities
    }

    fun getTable(roomId: Long) : CallConfigTable?{
        ensureLoaded()
        return tableMap[roomId]
    }

    fun findTableByRoomNum(roomNum:Int) : CallConfigTable?{
        ensureLoaded()
        // Returns the first table with a matching roomNum in ConcurrentHashMap iteration order,
        // which is not fixed, so a duplicate roomNum gives any one of the matches; returns null if
        // there is none.
        tableMap.values.forEach {
            if(it.roomNum ==roomNum){
                return it
            }
        }
        return null
    }

    fun getChatMsgUniqueKeys(roomId: Long) : ArrayList<String>{
        val loadCallConfigMap = loadChatMsgTableMap()
        val chatMsgKeys = java.util.ArrayList<String>()
        // Values are room ids bound by bindChatMsgKey; every key whose value equals roomId is
        // collected, and the list is empty if none match.
        loadCallConfigMap.chatMsgTableMap.forEach {
            if(it.value.toLong()==roomId){
                chatMsgKeys.add(it.key)
            }
        }
        return chatMsgKeys
    }

    fun getChatType(): Int {
        return chatType
    }

    fun findJoinEntity(userId: Long): RoomJoinEntity? {
        // The reload leaves joinedUsers unchanged, and joinedUsers is what this search reads.
        ensureLoaded()
        joinedUsers.forEach {
            if(it.userId ==userId){
                return it
            }
        }
        return null
    }

    fun getCurrentUserId(): Long {
        return App.getInstance().getUserInfo.id
    }

    fun getCallTitle(): String? {
        return callTitle
    }

    fun getJoinedUsers(): ArrayList<RoomJoinEntity> {
        return joinedUsers
    }

    fun getScenes(): Int {
        return scenes
    }

    fun mapGroupType(groupType: Int) :Int{
        // Example: 10002 maps to 2; any other value, including 0, maps to 1.
        return if(groupType ==10002){
            2
        }else{
            1
        }
    }

    fun getWebRtcEntityMap(): HashMap<Long, WebRtcEntity> {
        return webRtcEntityMap
    }

    fun getImMessageTag(): String {
        return imMessageTag
    }

    fun getChatIdByRoom(roomId: Long):Long{
        ensureLoaded()
        // Compares each table's own roomId and returns 0 when no table matches.
        tableMap.entries.forEach {
            val value = it.value
            if(roomId ==value.roomId){
                return value.chatId
            }
        }
        return 0
    }

    fun bindChatMsgKey(roomId: Long, chatMsgUniqueKey: String?) {
        chatMsgUniqueKey?.let {
            val loadCallConfigMap = loadChatMsgTableMap()
            // A key that is already bound is rebound to the newest roomId; a null key stores
            // nothing.
            loadCallConfigMap.chatMsgTableMap.put(chatMsgUniqueKey,roomId)
            saveChatMsgTableMap(loadCallConfigMap)
        }
    }

    fun getWebRtcEntity(groupId: Long): WebRtcEntity?{
        return webRtcEntityMap[groupId]
    }

    fun containsUser(userId: Long): Boolean {
        ensureLoaded()
        joinedUsers.iterator().forEach {
            if(it.userId ==userId){
                return true
            }
        }
        return false
    }

    fun updateJoinEntity(roomId: Long, entity: RoomJoinEntity): Boolean {
        // Only the first user with a matching id is updated, and updateChatType then re-syncs and
        // saves that room; with no match nothing is saved and false is returned.
        joinedUsers.forEach {
            if(it.userId ==entity.userId){
                it.update(entity)
                updateChatType(roomId)
                return true
            }
        }
        return false
    }
}
