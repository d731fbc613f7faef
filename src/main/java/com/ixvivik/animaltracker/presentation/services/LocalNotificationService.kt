/*
 * Posts local notifications that open MainActivity when tapped. Construction registers two
 * channels on Android O and later. The sendNotification overloads chain from resource ids to
 * strings to a builder on the personal channel, and the builder overload attaches the tap intent
 * and posts. Ids come from a counter in the companion object that all instances share.
 */
package com.ixvivik.animaltracker.presentation.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity

import java.util.concurrent.atomic.AtomicInteger

class LocalNotificationService(private val context: Context) {
    private val notificationManager: NotificationManager

    companion object {
        const val DEFAULT_CHANNEL_ID = "default_notification_channel_id"
        const val PERSONAL_CHANNEL_ID = "personal_notification_channel_id"

        /**
         * The counter is process-wide and resets on restart. getAndIncrement is atomic, so
         * concurrent callers get distinct ids, and the first calls return 10, 11 and 12.
         */
        private val messageIdCounter = AtomicInteger(10)

        fun nextMessageId(): Int = messageIdCounter.getAndIncrement()
    }

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(DEFAULT_CHANNEL_ID, context.getString(R.string.default_notification_channel_title), NotificationManager.IMPORTANCE_DEFAULT))

            notificationManager.createNotificationChannel(
                NotificationChannel(PERSONAL_CHANNEL_ID, context.getString(R.string.personal_notification_channel_title), NotificationManager.IMPORTANCE_LOW))

            // MARK: - Cleanup
            notificationManager.deleteNotificationChannel("default")
        }
    }

    /**
     * A null fullMessage stays null rather than being looked up.
     */
    fun sendNotification(notificationId: Int,
                         @StringRes title: Int,
                         @StringRes shortMessage: Int,
                         @StringRes fullMessage: Int? = null,
                         priority: Int = Notification.PRIORITY_DEFAULT) =
            sendNotification(notificationId,
                             context.resources.getString(title),
                             context.resources.getString(shortMessage),
                             fullMessage?.let { context.resources.getString(it) },
                             priority)

    fun sendNotification(notificationId: Int,
                         title: String,
                         shortMessage: String,
                         fullMessage: String?,
                         priority: Int = Notification.PRIORITY_DEFAULT) {
        // This always uses the low-importance personal channel. From API 26 the channel's
        // importance, not the priority argument, decides how the notification is shown.
        val builder = NotificationCompat.Builder(context, PERSONAL_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
                .setContentTitle(title)
                .setContentText(shortMessage)
                .setPriority(priority)
        // Apply bigger message
        fullMessage?.also {
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                        .bigText(it))
        }
        sendNotification(notificationId, builder)
    }

    fun sendNotification(notificationId: Int, notificationBuilder: NotificationCompat.Builder) {
        val notification = notificationBuilder.build()

        // Inject activity to show
        val actionIntent = Intent(context, MainActivity::class.java).apply {
            // An existing MainActivity is brought forward and receives the intent, with the
            // activities above it closed, instead of a new instance starting.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // This is set on the built notification, so it overrides any content intent put on the
        // builder.
        notification.contentIntent = PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE)

        // And clean it
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // Reusing an id replaces the earlier notification instead of adding another.
        notificationManager.notify(notificationId, notification)
    }
}
