/*
 * Shows system rows (msgType 101 or 104) as a direct ItemViewDelegate and handles its own time
 * header from the datas list. convert parses systemRemark with the app Gson. With no model it
 * shows the plain message or collapses the row. With a model and users it shows a spannable with
 * clickable parts from ChatMenuUtils. It then shows the time header when this message lies more
 * than five minutes from the previous item in datas.
 */
package com.pelnono.imbase.adapter.itemView

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlin.math.abs

/**
 * 系统消息
 */
class ItemChatSystemView(private var datas: List<ChatMsgTable>) : ItemViewDelegate<ChatMsgTable> {
  override fun getItemViewLayoutId(): Int = R.layout.item_chat_system_for_link

  override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
    return item.msgType == 101 || item.msgType == 104
  }

  override fun convert(holder: ViewHolder, item: ChatMsgTable, position: Int) {
    // The link movement method is set on every bind so clickable spans get taps on recycled views.
    val tvSystemMsg = holder.getView(R.id.tv_system_msg_link) as TextView
    tvSystemMsg.movementMethod = LinkMovementMethod.getInstance()

    // Gson returns null for a null or empty systemRemark, which leads to the plain-message branch.
    val systemModel: ImSystemRemarkModel? = App.instance.getGson().fromJson(item.systemRemark, ImSystemRemarkModel::class.java)
    if (systemModel == null) {
      // With no text, the text view is hidden and container padding is zeroed, so the row takes
      // almost no space.
      if (TextUtils.isEmpty(item.message)) {
        tvSystemMsg.gone()
        (holder.getView(R.id.container) as RelativeLayout).setPadding(0, 0, 0, 0)
      } else {
        val padding = 6f.dp2px().toInt()
        (holder.getView(R.id.container) as RelativeLayout).setPadding(padding, padding, padding, padding)
        tvSystemMsg.text = item.message
        tvSystemMsg.visible()
      }
    } else {
      var userInfoList = systemModel.userInfoList
      var systemExtendMsg = systemModel.systemExtendMsg
      val padding = 6f.dp2px().toInt()
      (holder.getView(R.id.container) as RelativeLayout).setPadding(padding, padding, padding, padding)
      tvSystemMsg.visible()
      // userInfoList is read as non-null here, and only a non-empty list switches to the spannable
      // path.
      if (userInfoList.size > 0) {
        tvSystemMsg.movementMethod = LinkMovementMethod.getInstance()
        tvSystemMsg.setText(ChatMenuUtils.buildSpannable(systemExtendMsg, userInfoList), TextView.BufferType.SPANNABLE)
      } else {
        // With no users, systemExtendMsg is ignored and the raw message is shown.
        tvSystemMsg.text = item.message
      }
    }
    setIsNeedShowTimeView(holder, item, position)
  }

  private fun getItem(position: Int): ChatMsgTable? {
    // An index past the end of datas yields null rather than throwing.
    return if (position < datas.size) datas[position] else null
  }

  /**
   * Position 0 always shows the time. Otherwise it compares with the item at position - 1 in
   * datas, so positions must match that list.
   */
  private fun isShowTime(sendTime: Long, position: Int): Boolean {
    if (position == 0) {
      return true
    } else {
      val beforePosition: Int = position - 1
      val lastItem: ChatMsgTable? = getItem(beforePosition)
      // A missing previous item counts as time 0, so any positive send time shows the header.
      val lastTime: Long = lastItem?.time ?: 0
      // show the time when more than five minutes lie between two messages
      if (abs(sendTime - lastTime) > 300000L) {
        return true
      }
    }
    return false
  }

  private fun setIsNeedShowTimeView(holder: ViewHolder, item: ChatMsgTable, position: Int) {
    val tv: TextView = holder.getView(R.id.tv_chat_time) as TextView
    if (isShowTime(item.time, position)) {
      tv.visibility = View.VISIBLE
    } else {
      tv.visibility = View.GONE
    }
    // Text is formatted only when shown. A hidden header keeps its old text unseen.
    if (View.VISIBLE == tv.visibility) {
      tv.text = chatMsgTimeFormat(item.time)
    }
  }
}
