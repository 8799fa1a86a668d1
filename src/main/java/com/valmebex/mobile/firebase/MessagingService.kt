/*
 * Receives Firebase Cloud Messaging pushes and turns their notification payload into a system
 * notification that opens MainActivity. onMessageReceived passes the title, body and data map to
 * showNotification. showNotification reads the optional banner_url, news_id and deep_link keys and
 * forwards the last two as intent extras. It picks icon, color and channel by API level and
 * attaches the banner as a big picture when the banner loads. Every notification is posted under
 * the same id.
 */
package com.valmebex.mobile.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import java.io.IOException

class MessagingService : FirebaseMessagingService() {

  /**
   * Called if a new registration token assigned to the app.
   */
  override fun onNewToken(token: String) {
    sendRegistrationToServer(token)
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // Only messages with a notification payload are shown; data-only messages produce nothing
    // here.
    remoteMessage.notification?.also { notification ->
      showNotification(notification.title, notification.body, remoteMessage.data)
    }
  }


  private fun showNotification(title: String?, message: String?, data: Map<String, String>?) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val imageUrl: String?
    val notificationId: String?
    val deepLink: String?
    if (data.isNullOrEmpty()) {
      imageUrl = null
      notificationId = null
      deepLink = null
    } else {
      imageUrl = data.get("banner_url")
      notificationId = data.get("news_id")
      deepLink = data.get("deep_link")
    }
    val intent = Intent(this, MainActivity::class.java).apply {
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      putExtra("news_id", notificationId)
      putExtra("deep_link", deepLink)
    }
    val pendingIntent =
        PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    val channelId = FCM_CHANNEL_ID
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val notificationBuilder = NotificationCompat.Builder(this, channelId)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentText(message)
        .setSound(defaultSoundUri)
        .setDefaults(Notification.DEFAULT_SOUND)
        .setContentIntent(pendingIntent)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

    val apiLevel = Build.VERSION.SDK_INT
    // Below Lollipop the launcher icon is used; later versions get a separate small icon tinted
    // with the primary color.
    if (apiLevel < Build.VERSION_CODES.LOLLIPOP) {
      notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
    } else {
      notificationBuilder.setSmallIcon(R.drawable.ic_whatshot_white)
      if (apiLevel < Build.VERSION_CODES.M) {
        // getColor(int) is used before Marshmallow because the overload taking a theme exists only
        // from API 23.
        notificationBuilder.setColor(resources.getColor(R.color.color_primary))
      } else {
        notificationBuilder.setColor(resources.getColor(R.color.color_primary, null))
      }
      // Since android Oreo notification channel is needed.
      if (apiLevel >= Build.VERSION_CODES.O) {
        val channel =
            NotificationChannel(channelId, getString(R.string.app_title), NotificationManager.IMPORTANCE_DEFAULT).apply {
              enableVibration(false)
            }
        // Registering a channel that already exists changes nothing, so repeating this on every
        // message is harmless.
        notificationManager.createNotificationChannel(channel)
      }
    }
    if (!imageUrl.isNullOrEmpty()) {
      try {
        // Picasso's get() loads the bitmap synchronously on the current thread; any of the caught
        // failures leaves the notification without the picture.
        val bigPicture = Picasso.get().load(imageUrl).get()
        notificationBuilder.setStyle(
            NotificationCompat.BigPictureStyle()
                .bigPicture(bigPicture)
                .setSummaryText(title)
        )
      } catch (expected: IllegalArgumentException) {
      } catch (expected: IllegalStateException) {
      } catch (expected: IOException) {
      }
    }
    // Because the id is fixed at 0, each new notification replaces the previous one instead of
    // stacking.
    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
  }

  private fun sendRegistrationToServer(registrationToken: String?) {
    // TODO: Implement this method to send token to your app server.
  }

  companion object {
    private const val FCM_CHANNEL_ID = "fcm_default_channel"
  }
}
