package videoevent

import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity

/*
 * Events of a running call, posted on the EventBus by the call engine (VideoChatManager) and the
 * floating call window, and received by the call screen and the floating window service.
 */

/** Show this member in the big view; position is its place in the member list (-1 unknown). */
class ShowBigViewEvent(val entity: RoomJoinSurfaceViewEntity?, val position: Int = -1)

/** Swap this member with the small local view; position is its place in the member list. */
class SwapVideoEvent(val entity: RoomJoinSurfaceViewEntity?, val position: Int)

/** A member left the room. */
class MemberLeaveEvent(val roomId: Long, val userId: Long)

/** A member left while the call shows in the floating window. */
class FloatingMemberLeaveEvent(val roomId: Long, val userId: Long)

/** The members shown by the floating window changed. */
class FloatingVideoChangeEvent(val entities: ArrayList<RoomJoinSurfaceViewEntity>)

/** Whether the network of the call is poor. */
class NetworkPoorEvent(val isPoor: Boolean)

/** Who speaks: speakingInfo tells whether the member is speaking now. */
class SpeakingEvent(val userId: Long, val speakingInfo: SpeakingInfo) {
    class SpeakingInfo(private val speaking: Boolean) {
        fun isSpeaking(): Boolean = speaking
    }
}

/** The call is hung up on this device. */
class HangUpEvent

/** The videos of the members changed. */
class VideoChangeEvent

/** The room's configuration changed (title, rights). */
class CallConfigChangeEvent

/** The temporary group's member settings changed. */
class TemporaryGroupConfigEvent

/** The head bar of the call is to be built again. */
class RefreshHeadEvent

/** The head bar changed. */
class ChangeHeadEvent

/** The own view is shown again in the small window. */
class RefreshSelfViewEvent

/** A command of the call engine answered. */
class VideoCallbackCommandEvent

/** The own stream started pushing. */
class PushVideoEvent

/** The time before the callee answers, pushed by the server. */
class PushPreAnswerTimeEvent

/** Activity lifecycle of the call screen synced to the engine. */
class LifecycleSyncEvent

/** The call screen started. */
class VideoStartEvent

/** The floating window is hidden (the call screen is in front). */
class FloatingHideEvent

/** The floating window is to be drawn again. */
class FloatingRefreshEvent
