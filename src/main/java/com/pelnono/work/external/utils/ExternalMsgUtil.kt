/*
 * Applies incoming IM messages about external contacts and their groups to the local enterprise
 * database. Each method returns immediately and does its database work on the IO dispatcher inside
 * MainThreadScopes' scope. After the writes, every method sets the "external_update" MMKV flag so
 * that other code can see the local data changed. One shared instance is reached through
 * getInstance.
 */
package com.pelnono.work.external.utils

import com.pelnono.base.App
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSendMessageBase
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.model.AddExternalMsgModel
import com.pelnono.work.external.model.parm.AddExternalGroupParam
import com.pelnono.work.utils.im.BaseManagerUtils
import app.model.entity.EnterpriseGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MainThreadScopes

class ExternalMsgUtil private constructor() :
    BaseManagerUtils() {

    /**
     * 插入账号
     */
    fun insertCustomer(imSend: ImSendMessage<AddExternalMsgModel>) {
        imSend.content?.let {
            // If the content has no customer, nothing is launched.
            val insert = it.customer ?: return
            MainThreadScopes.scope().launch(Dispatchers.IO) {
                EnterpriseDb.instance().externalDao().insert(insert)
                App.instance.mmkv.encode("external_update", true)
            }
        }
    }

    /**
     * 插入分组
     */
    fun insertGroup(imSend: ImSendMessage<EnterpriseGroup>) {
        imSend.content?.let {
            MainThreadScopes.scope().launch(Dispatchers.IO) {
                EnterpriseDb.instance().externalGroupDao().insert(it)
                App.instance.mmkv.encode("external_update", true)
            }
        }
    }

    /**
     * 删除账号
     */
    fun deleteMessage(imSend: ImSendMessageBase) {
        MainThreadScopes.scope().launch(Dispatchers.IO) {
            // The row is found by contentId converted to a string, and content is not read.
            EnterpriseDb.instance().externalDao().deleteById(imSend.contentId.toString())
            App.instance.mmkv.encode("external_update", true)
        }
    }

    /**
     * 通过名字删除分组
     */
    fun deleteGroupsByName(imSend: ImSendMessage<String>, callBack: (() -> Unit)? = null) {
        imSend.content?.let {
            MainThreadScopes.scope().launch(Dispatchers.IO) {
                // The trailing % asks for groups whose path starts with the name, not only an
                // exact match. A null result becomes an empty list, so both deletes still run,
                // with no ids.
                val groupIds =
                    EnterpriseDb.instance().externalGroupDao().findByPath("$it%")
                        ?.map { item -> item.id } ?: ArrayList<Long>()
                EnterpriseDb.instance().externalGroupDao().deleteByIds(groupIds)
                EnterpriseDb.instance().externalDao().deleteByGroupIds(groupIds)
                App.instance.mmkv.encode("external_update", true)
                // The callback runs on the IO thread, after all the writes.
                callBack?.invoke()
            }
        }
    }

    /**
     * 保存分组
     */
    fun saveGroup(imSend: ImSendMessage<AddExternalGroupParam>) {
        imSend.content?.let {
            MainThreadScopes.scope().launch(Dispatchers.IO) {
                // An empty name means the contacts in addList move to group id, or to 0 if id is
                // null. The ids are sent in chunks of 998, so 2500 ids become batches of 998, 998
                // and 504.
                if (it.name.isNullOrEmpty()){
                    (it.addList ?: ArrayList()).chunked(998).forEach { ids ->
                        EnterpriseDb.instance().externalDao().updateGroupIds(ArrayList(ids), it.id ?: 0L)
                    }
                }else{
                    // Otherwise this is a rename, keyed by contentId rather than by the content's
                    // own id.
                    EnterpriseDb.instance().externalGroupDao().updateName(imSend.contentId, it.name ?: "")
                }
                App.instance.mmkv.encode("external_update", true)
            }
        }
    }


    /**
     * The holder is first loaded when getInstance runs, and that is when the single instance is
     * created.
     */
    private object InstanceHolder {
        val instance: ExternalMsgUtil = ExternalMsgUtil()
    }

    companion object {
        fun getInstance(): ExternalMsgUtil =
            InstanceHolder.instance
    }
}
