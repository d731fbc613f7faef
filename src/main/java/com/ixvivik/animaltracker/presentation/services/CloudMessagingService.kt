package com.ixvivik.animaltracker.presentation.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.presenters.CloudMessagingPresenter
import com.ixvivik.animaltracker.presentation.ui.activities.MainActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Receives push messages. A new token is uploaded to the backend; a message that arrives while
 * the app runs is shown as a notification whose tap opens the linked object in MainActivity.
 */
class CloudMessagingService : FirebaseMessagingService(), CloudMessagingPresenter.View {

    /**
     * The service passes itself as the presenter's view, so presenter results arrive through the
     * view methods below.
     */
    private val presenter: CloudMessagingPresenter by inject { parametersOf(this) }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: %s", token)
        // Every refreshed token is sent to the backend.
        presenter.sendRegistrationToServer(token)
    }

    /**
     * Messages without a notification part carry nothing to show. The linked object travels in
     * the data part under the same keys MainActivity reads from a notification tapped while the
     * app was in the background.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification ?: return
        // Creates the notification channels.
        LocalNotificationService(this)

        // The same id serves as the notification id and as the PendingIntent request code below.
        val notificationId = LocalNotificationService.nextMessageId()
        val actionIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP hands the intent to an existing MainActivity through
            // onNewIntent instead of stacking a new one above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            remoteMessage.data[LINKED_OBJECT_TYPE]?.let { putExtra(LINKED_OBJECT_TYPE, it) }
            remoteMessage.data[LINKED_OBJECT_ID]?.let { putExtra(LINKED_OBJECT_ID, it) }
        }
        // The request code is the notification id, so every notification keeps its own extras.
        val contentIntent = PendingIntent.getActivity(
            this, notificationId, actionIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // A message without a channel id goes to the default channel.
        val builder = NotificationCompat.Builder(this, notification.channelId ?: LocalNotificationService.DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_toolbar_white_42dp)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        try {
            NotificationManagerCompat.from(this).notify(notificationId, builder.build())
        } catch (e: SecurityException) {
            // Without the notification permission the message is dropped.
            Timber.w(e)
        }
    }

    // region presenter view

    override fun fragmentAddedOnActivity(): Boolean = true

    /**
     * A service has no screen, so the progress calls do nothing.
     */
    override fun showProgress() {
    }

    override fun showProgress(message: Int, max: Int) {
    }

    override fun hideProgress() {
    }

    /**
     * Errors are only logged, since there is nothing to show them on.
     */
    override fun showError(errorMessage: String) {
        Timber.w(errorMessage)
    }

    /**
     * Runs inline on the calling thread; nothing is posted to the main thread.
     */
    override fun runOnMainThread(runnable: Runnable) {
        runnable.run()
    }

    override fun context(): Context = this

    // endregion

    companion object {
        private const val LINKED_OBJECT_TYPE = "linked_object_type"
        private const val LINKED_OBJECT_ID = "linked_object_id"
    }
}
