package com.pelnono.work.ui.activity

import app.feedback.UserIdHolder
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.EventBus

/** Stores a changed contact, then tells listeners its id so they reload the saved record. */
object ContactEvent {
    fun handleUser(user: User, eventBus: EventBus) {
        UserCheckUtils.instance.saveUser(user)
        eventBus.post(UserIdHolder(user.id))
    }
}
