package com.pelnono.imbase.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig
import kotlin.concurrent.thread

/** A failed move of users into a message group: the server's text as an error toast. */
internal object MoveUsersErrorCallback : (String) -> Unit {
    override fun invoke(msg: String) = ToastUtils.error(msg)
}

/** A created message group is stored. */
internal object AddSessionCallback : (SessionConfig) -> Unit {
    override fun invoke(config: SessionConfig) {
        thread { ImDb.instance().userSessionConfigDao().saveOrInsertAll(listOf(config)) }
    }
}

internal object AddSessionErrorCallback : (String) -> Unit {
    override fun invoke(msg: String) = ToastUtils.error(msg)
}

/** The server took the changed message group: it is stored; a refusal shows a toast. */
internal class UpdateSessionCallback(private val config: SessionConfig) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) thread { ImDb.instance().userSessionConfigDao().saveOrInsertAll(listOf(config)) }
        else ToastUtils.error(R.string.operation_failed)
    }
}

internal object UpdateSessionErrorCallback : (String) -> Unit {
    override fun invoke(msg: String) = ToastUtils.error(msg)
}

internal object LoadSessionsErrorCallback : (String) -> Unit {
    override fun invoke(msg: String) = ToastUtils.error(msg)
}

/** The server removed the message group [sessionId]: its row and its chats' relations go too. */
internal class RemoveSessionCallback(private val sessionId: Long) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) thread {
            ImDb.instance().userSessionConfigDao().deleteById(sessionId)
            ImDb.instance().userSessionConfigRelationDao().deleteBySessionId(sessionId)
        } else ToastUtils.error(R.string.operation_failed)
    }
}

internal object RemoveSessionErrorCallback : (String) -> Unit {
    override fun invoke(msg: String) = ToastUtils.error(msg)
}

/**
 * A chat moved into (or out of) the message group [sessionId]: the groups the server answers are
 * stored with the chats in each, and the group's id is posted.
 */
internal class MoveSessionCallback(
    private val sessionId: Long,
    private val viewModel: MessageSessionGroupViewModel
) : (List<SessionConfig>) -> Unit {
    override fun invoke(configs: List<SessionConfig>) {
        thread {
            ImDb.instance().userSessionConfigDao().saveOrInsertAll(configs)
            viewModel.saveRelations(configs, ImDb.instance())
            viewModel.idLiveData.postValue(sessionId)
        }
    }
}

internal object MoveSessionErrorCallback : (String) -> Unit {
    override fun invoke(msg: String) = ToastUtils.error(msg)
}
