/*
 * Builds a quiet Notification for a foreground service, with a different path depending on the API
 * level. From Android O on, it creates a high-importance channel with no sound or vibration and a
 * private lockscreen view, and adds a PendingIntent that starts keepAliveClass as a foreground
 * service. Below O, it builds a plain notification with sound and vibration cleared on the
 * builder. After that, the body is either a custom RemoteViews layout, when content is null, or
 * content used as the title.
 */
package org.altbeacon.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import org.altbeacon.beacon.R

object NotificationHelper {
    /**
     * 构建通知
     *
     * @param content       通知体内容
     * @param keepAliveClass 前台服务 PendingIntent 启动的类
     * @return 通知实例
     */
    fun buildNotification(
        context: Context,
        content: String?,
        keepAliveClass: Class<*>
    ): Notification {
        val notification: Notification
        var builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val imp = NotificationManager.IMPORTANCE_HIGH
            val id = "beacon-sample-notification-id"
            val description = "beacon-sample-notification-name"
            // Creating a channel whose id already exists is allowed, so repeated builds don't
            // fail; only its name and description can change.
            val mChannel = NotificationChannel(id, description, imp)
            // getForegroundService needs API 26, which is why it sits in this branch.
            // FLAG_IMMUTABLE is required for PendingIntents from Android 12, and
            // FLAG_UPDATE_CURRENT refreshes a matching intent with request code 1.
            val pendingIntent: PendingIntent = PendingIntent.getForegroundService(
                context,
                1,
                Intent(context, keepAliveClass),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            mChannel.setSound(null, null)
            mChannel.vibrationPattern = null
            // VISIBILITY_PRIVATE hides the notification's content on a secure lockscreen.
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                mChannel
            )
            // The builder starts with one channel id, and setChannelId then replaces it with
            // mChannel's id, so the channel created above is the one used.
            builder = NotificationCompat.Builder(context, "beacon-ref-notification-id")
                .setContentIntent(pendingIntent)
                .setChannelId(mChannel.getId())
        } else {
            // Channels do not exist below O, so this id is ignored there.
            builder = NotificationCompat.Builder(context, "beacon-sample-notification-id")
                .setSound(null)
                .setVibrate(null)
        }
        // The small icon is set on both paths, because the system requires one for a notification
        // to be shown.
        if (content == null) {
            val contentView = RemoteViews(
                context.getPackageName(),
                R.layout.custom_notif
            )
            builder.setContent(contentView)
            builder.setSmallIcon(R.mipmap.hugou_logo)
        } else {
            builder.setSmallIcon(R.mipmap.hugou_logo)
            builder.setContentTitle(content)
        }
        notification = builder.build()
        return notification
    }
}
