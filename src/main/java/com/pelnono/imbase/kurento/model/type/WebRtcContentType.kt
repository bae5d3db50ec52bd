/*
 * Restricts marked Ints to fourteen content codes: eleven consecutive values from 8001 to 8011,
 * then 8017 and 8018, and the separate value 945. Only lint checks this, since SOURCE retention
 * removes the annotation from bytecode.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(
        WebRtcContentType.PARTICIPANT_JOINED, WebRtcContentType.PARTICIPANT_LEAVED, WebRtcContentType.PARTICIPANT_EVICT, WebRtcContentType.PARTICIPANT_PUBLISH_MEDIA,
        WebRtcContentType.PARTICIPANT_STATUS, WebRtcContentType.PARTICIPANT_SUBSCRIBETRACK, WebRtcContentType.PARTICIPANT_UPDATE_SDP, WebRtcContentType.PARTICIPANT_ROOM_CLOSE,
        WebRtcContentType.PARTICIPANT_INVITED, WebRtcContentType.PARTICIPANT_ROOM_CREATED, WebRtcContentType.PARTICIPANT_P2P, WebRtcContentType.PARTICIPANT_MONITOR_P2P,
        WebRtcContentType.PARTICIPANT_MONITOR_UPDATE_SDP, WebRtcContentType.IM_MONITOR_ADD_SUCCESS
)
annotation class WebRtcContentType{
    companion object{
        /**
         * Each constant here is also listed in the IntDef above. A code added here must be added
         * there too, or lint will reject it at annotated sites.
         */
        const val PARTICIPANT_JOINED = 8001
        const val PARTICIPANT_LEAVED = 8002
        const val PARTICIPANT_EVICT = 8003
        const val PARTICIPANT_PUBLISH_MEDIA = 8004
        const val PARTICIPANT_STATUS = 8005
        const val PARTICIPANT_SUBSCRIBETRACK = 8006
        const val PARTICIPANT_UPDATE_SDP = 8007
        const val PARTICIPANT_ROOM_CLOSE = 8008
        const val PARTICIPANT_INVITED = 8009
        const val PARTICIPANT_ROOM_CREATED = 8010
        const val PARTICIPANT_P2P = 8011
        /**
         * 8012 to 8016 are not defined, so lint flags those literals wherever this annotation
         * applies.
         */
        const val PARTICIPANT_MONITOR_P2P = 8017
        const val PARTICIPANT_MONITOR_UPDATE_SDP = 8018
        const val IM_MONITOR_ADD_SUCCESS = 945
    }
}
