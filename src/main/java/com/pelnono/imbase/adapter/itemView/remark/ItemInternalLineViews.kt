package com.pelnono.imbase.adapter.itemView.remark

import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.ItemChatNoticeView

/** 526: an internal line (customer-service group) was created. */
class ItemCreateInternalLineView : ItemChatNoticeView(R.string.create_internal_line, 526)

/** 24: a message pushed while the user was offline. */
class ItemOfflinePushView : ItemChatNoticeView(R.string.chat_notice_offline_push, 24)
