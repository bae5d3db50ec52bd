/*
 * Restricts marked Ints to six bubble kinds numbered 2 through 7.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(
        VideoBubbleType.LEAVE_ROOM, VideoBubbleType.PERSON_LEAVE, VideoBubbleType.CHAT_DISMISS, VideoBubbleType.CHAT_INVITE_SEND, VideoBubbleType.CHAT_INVITE_RECEIVE, VideoBubbleType.CHAT_ADD_PERSON
)
annotation class VideoBubbleType{
    companion object{
        /**
         * Numbering starts at 2, so lint flags 0 or 1 when either is passed where this annotation
         * is required.
         */
        const val LEAVE_ROOM = 2
        const val PERSON_LEAVE = 3
        const val CHAT_DISMISS = 4
        const val CHAT_INVITE_SEND = 5
        const val CHAT_INVITE_RECEIVE = 6
        const val CHAT_ADD_PERSON = 7
    }
}
