package com.pelnono.imbase.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity

/**
 * 名片分享: a bottom sheet whose one action lets the user pick contacts to send a name card to
 * (the card picker, SelectSendCardActivity).
 * The choice comes back to the activity's onActivityResult with request code 0 and the contacts
 * under "data"; the caller sends the card and dismisses this sheet there.
 */
class NameCardShare(private val activity: Activity) : PopupWindow(activity) {

    init {
        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_name_card_share, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        view.findViewById<TextView>(R.id.tv_name_card_share_friend).setOnClickListener {
            SelectSendCardActivity.startActivity(activity, 0, 9)
        }
        view.findViewById<TextView>(R.id.tv_name_card_share_cancel).setOnClickListener { dismiss() }
    }

    fun showAtBottom(parentView: View?) {
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
    }
}
