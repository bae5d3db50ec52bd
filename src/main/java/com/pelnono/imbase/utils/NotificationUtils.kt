package com.pelnono.imbase.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelnono.base.App
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * New-message alerts: a system notification per chat while the app runs in the background, the
 * notification sound for a message of another chat while it runs in the foreground. getInstance
 * is null while the user has turned the app's notifications off.
 */
class NotificationUtils private constructor(private val context: Context) {

    fun showNotification(msg: ChatMsgTable) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(msg.message.orEmpty())
            .setWhen(msg.time)
            .setAutoCancel(true)
            .setContentIntent(launch?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            })
            .build()
        // One notification per chat: a newer message replaces the older one.
        manager.notify(msg.chatId.toInt(), notification)
    }

    fun showUnread() {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    companion object {
        private const val CHANNEL_ID = "chat_message"
        private val shared by lazy { NotificationUtils(App.getInstance().applicationContext) }

        @JvmStatic
        fun getInstance(): NotificationUtils? =
            shared.takeIf { NotificationManagerCompat.from(it.context).areNotificationsEnabled() }
    }
}
