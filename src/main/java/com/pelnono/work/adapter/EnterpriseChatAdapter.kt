/*
 * Chat list adapter that adds business, external, homework-submit and device-status message
 * delegates to the shared ChatAdapter, registering them once at construction.
 */
package com.pelnono.work.adapter

import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.work.adapter.itemview.BusinessChatItemView
import com.pelnono.work.adapter.itemview.DeviceStatusChatItemView
import com.pelnono.work.adapter.itemview.ExternalChatItemView
import com.pelnono.work.adapter.itemview.HomeWorkSubmitItemView

class EnterpriseChatAdapter : ChatAdapter() {

    init {
        addItemViewDelegate(BusinessChatItemView())
        addItemViewDelegate(ExternalChatItemView())
        addItemViewDelegate(HomeWorkSubmitItemView())
        addItemViewDelegate(DeviceStatusChatItemView())
    }
}
