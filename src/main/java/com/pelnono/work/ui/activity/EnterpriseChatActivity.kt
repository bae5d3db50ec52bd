/*
 * Enterprise chat screen built on ChatActivity: it swaps in an enterprise adapter, an enterprise
 * settings screen and a back title naming the business. It also controls entry to the
 * external-contact management screen. That entry needs a customer record matched to the chat id,
 * looked up on an IO coroutine in initToolbar, plus either owner status or permission 3104.
 * Permissions cached in mmkv are posted to the view model, so the check has data before anything
 * fresh arrives. The EventBus handlers carry their own @Subscribe main-thread annotations and
 * delegate to the base class.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import chat.state.ChatMsgDeletion
import chat.state.MultiSelectEvent
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.R
import com.pelnono.work.adapter.EnterpriseChatAdapter
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.ui.ExternalSetManageActivity
import com.pelnono.work.external.viewmodel.ExternalViewModel
import com.pelnono.work.utils.BusinessUtil
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import app.room.RoomHolder

class EnterpriseChatActivity : ChatActivity() {
    companion object {
        /**
         * This launcher passes isBackHome; the other passes isAssistant instead. Neither sets the
         * other's extra.
         */
        fun startActivity(
            context: Context,
            chatId: Long,
            name: String?,
            avatar: String?,
            chatType: Int,
            isBackHome: Boolean
        ) {
            val intent = Intent(context, EnterpriseChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("chatType", chatType)
            intent.putExtra("isBackHome", isBackHome)
            context.startActivity(intent)
        }

        fun startActivity(
            context: Context,
            name: String?,
            avatar: String?,
            chatType: Int,
            isAssistantUser: Boolean,
            chatId: Long
        ) {
            val intent = Intent(context, EnterpriseChatActivity::class.java)
            intent.putExtra("extra_user_id", chatId)
            intent.putExtra("name", name)
            intent.putExtra("avatar", avatar)
            intent.putExtra("chatType", chatType)
            intent.putExtra("isAssistant", isAssistantUser)
            context.startActivity(intent)
        }
    }

    @Volatile
    var customerInfo: EnterpriseCustomerInfo? = null

    /**
     * Obtained lazily through ViewModelProvider, so it belongs to this activity's ViewModelStore.
     */
    private val externalViewModel: ExternalViewModel by lazy {
        ViewModelProvider(this).get(ExternalViewModel::class.java)
    }

    /**
     * Read once at construction; isBoss returns this snapshot for the life of the screen.
     */
    private val isOwner = BusinessUtil.getInstance().isOwner()

    val isBoss: Boolean
        get() = isOwner
    val viewModel: ExternalViewModel
        get() = externalViewModel

    override fun adapter(): ChatAdapter {
        return EnterpriseChatAdapter()
    }

    override fun chatSetSingle() {
        EnterpriseChatSettingActivity.startActivity(this, chatId, isFromSearch)
    }

    override fun hasExternalPermission(): Boolean {
        // Both parts must hold. For example, a customer found for a user who is not the owner and
        // lacks 3104 gives false.
        return customerInfo != null && (isBoss || viewModel.hasPermission(3104))
    }

    override fun gotoExternal() {
        customerInfo?.let {
            // The contact is fetched first; the manage screen opens only from the callback, using
            // the customer's id.
            viewModel.fetchExternalContact(it.id) {
                ExternalSetManageActivity.startActivity(context, it.id)
            }
        }
    }

    override fun initToolbar() {
        menuMore()
        // The cached JSON is optional; when present, postValue delivers it to observers
        // asynchronously.
        val lastKnownPermission = App.getInstance().mmkv.decodeString("external_permissions")
        lastKnownPermission?.let {
            val fromJson = it.fromJson(AppPermissionEntity::class.java)
            externalViewModel.permission.postValue(fromJson)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The chat id is used as the IM group id for the customer lookup.
            customerInfo = EnterpriseDb.instance().externalDao().findByImGroupId(chatId)
        }
    }

    override fun setbackName() {
        // The subtitle is set only when a business table exists.
        val businessTable = BusinessUtil.getInstance().businessTable
        if (businessTable != null) {
            val backTitle = getString(R.string.back_title_format, businessTable.name)
            setSubTitle(backTitle)
        }
    }

    /**
     * These handlers do nothing beyond calling the base handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(multiSelect: MultiSelectEvent) {
        super.event(multiSelect)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(beHalfClearEven: ChatMsgDeletion) {
        super.event(beHalfClearEven)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun event(event: RoomHolder) {
        super.event(event)
    }
}
