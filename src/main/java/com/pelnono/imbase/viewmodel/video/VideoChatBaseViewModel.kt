package com.pelnono.imbase.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.buildCreateGroupDao
import com.pelnono.imbase.kurento.model.dto.StatusDto
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import landelor.LandeLorApi

/**
 * The call page's server calls: the own microphone/camera status, inviting members, raising a
 * hand. The room's join result (its members, or null when joining failed) is handed on through
 * roomJoinLiveData.
 */
class VideoChatBaseViewModel : BaseViewModel() {

    private val roomJoin = MutableLiveData<ArrayList<RoomJoinEntity>?>()

    fun roomJoinLiveData(): LiveData<ArrayList<RoomJoinEntity>?> = roomJoin

    fun updateStatus(status: StatusDto) {
        add(LandeLorApi.instance.getRoomStatus(App.instance.getUserInfo.key, status.getBody())
            .io_main().subscribeBy({}, { ToastUtils.error(it) }))
    }

    /** Invites the chosen users into the room (nothing without the room's config or users). */
    fun addPerson(roomId: Long, chatType: Int, users: ArrayList<ImGroupUser>?) {
        val config = VideoChatManager.instance().getCallConfig(roomId) ?: return
        if (users.isNullOrEmpty()) return
        add(LandeLorApi.instance.addMember(App.instance.getUserInfo.key, roomId, buildCreateGroupDao(users, config).getBody(), config.scenes)
            .io_main().subscribeBy({}, { ToastUtils.error(it) }))
    }

    /** Raises this user's hand in the room (the raise-hand menu entry). */
    fun shareAndRecord(roomId: Long) {
        add(LandeLorApi.instance.raiseHand(App.instance.getUserInfo.key, roomId)
            .io_main().subscribeBy({}, { ToastUtils.error(it) }))
    }
}
