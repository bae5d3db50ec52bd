/*
 * Shows a call invite as a system overlay window and takes it down once the user answers or
 * ignores. onStartCommand looks up the call config by the RoomId extra. With a config it builds
 * the view and registers this service as the view's listener; without one it stops at once. The
 * config field is shared state: answer reads it to start the call, so each new start command
 * replaces the invite being answered. Every exit goes through closeInvite, which removes the view
 * before stopSelf.
 */
package com.pelnono.imbase.kurento.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import app.call.CallActionListener
import app.logging.Logger
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.widget.InviteVideoFloatingView
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.user.utils.UserCheckUtils

/**
 * The floating card of an incoming call invite (the room of the "RoomId" extra, whose config is
 * kept): the inviter's avatar and name, and the answers. Answer muted, Voice and Video set the
 * call's mode and open the call screen, where this user joins the room; Ignore only takes the
 * card away.
 */
class InviteVideoFloatingService : Service(), CallActionListener {
    /**
     * Set in onCreate, which runs before any onStartCommand, so showInviteView and
     * removeInviteView can use it.
     */
    private lateinit var windowManager: WindowManager

    /**
     * The view currently added to the window manager, or null; it is kept so that a second invite
     * replaces the first instead of stacking.
     */
    private var inviteView: InviteVideoFloatingView? = null
    /**
     * Config of the latest start command; answer reads it.
     */
    private var config: CallConfigTable? = null

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent and an absent extra both look up room 0L.
        config = VideoChatManager.instance().getCallConfig(intent?.getLongExtra("RoomId", 0L) ?: 0L)
        // A local copy lets the null check smart-cast, which a mutable property does not allow.
        val invite = config
        if (invite == null) closeInvite() else showInviteView(invite)
        // NOT_STICKY: if the process is killed, the system does not restart the service without a
        // new start intent.
        return START_NOT_STICKY
    }

    private fun showInviteView(invite: CallConfigTable) {
        // Drops any earlier card first, so two invites never show together.
        removeInviteView()
        val view = InviteVideoFloatingView(this)
        // The view's button callbacks come back to onCloseMic, onVoice, onVideo and onIgnore here.
        view.listener = this
        UserCheckUtils.instance.loadUserOrDefault(invite.operationId) { user ->
            view.avatarIv.loadAvatar(user.avatar)
            view.titleTv.text = user.uiShowName
        }
        val layoutParams = WindowManager.LayoutParams()
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26; TYPE_PHONE is used on older
        // releases.
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // Not focusable, so keys and the keyboard stay with the app below; not touch-modal, so
        // touches outside the card reach the windows behind it.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With TOP gravity, y is the card's offset down from the top edge.
        layoutParams.y = baseContext.resources.getDimension(R.dimen.dp_20).toInt()
        windowManager.addView(view, layoutParams)
        inviteView = view
    }

    /** Answers as the chat's invite bar does: the mode first, then the call screen with the call's config. */
    private fun answer(mode: () -> Unit) {
        // If no config is held, the card just closes.
        val invite = config ?: return closeInvite()
        mode()
        VideoChatManager.instance().isStarting = true
        VideoChatManager.instance().startCall(
            invite.operationId,
            invite.roomId,
            invite.chatType,
            invite.users,
            invite.callType,
            invite.scenes
        )
        // The card is removed only after startCall has been asked to open the call screen.
        closeInvite()
    }

    override fun onCloseMic() = answer { VideoChatManager.instance().closeMic() }

    override fun onVoice() = answer { VideoChatManager.instance().switchToVoice() }

    override fun onVideo() = answer { VideoChatManager.instance().switchToVideo() }

    override fun onIgnore() = closeInvite()

    private fun closeInvite() {
        removeInviteView()
        stopSelf()
    }

    /**
     * removeViewImmediate throws when the view is not attached; that is logged, and the field is
     * cleared either way, so repeated calls do nothing.
     */
    private fun removeInviteView() {
        try {
            inviteView?.let { windowManager.removeViewImmediate(it) }
        } catch (e: Exception) {
            Logger.logWtf(e.toString())
        }
        inviteView = null
    }

    /**
     * Covers the system stopping the service without closeInvite.
     */
    override fun onDestroy() {
        removeInviteView()
        super.onDestroy()
    }
}
