/*
 * Robolectric tests of session and entry-point behaviour: logout clearing the session and the call
 * history, logging out when the server rejects the token, app links and in-app navigation to news,
 * and push messages opening their target. The push helper feeds a RemoteMessage to
 * MessagingService, reads the notification it posted and launches MainActivity with the
 * notification's saved intent, as a tap would.
 */
package com.valmebex.mobile.account

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import androidx.room.Room
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.news.NewsDetailsActivity
import com.valmebex.mobile.activity.settings.SettingsActivity
import com.valmebex.mobile.database.CallHistoryDatabase
import com.valmebex.mobile.firebase.MessagingService
import com.valmebex.mobile.model.CallHistoryItem
import com.valmebex.mobile.util.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SessionTest : AppTest() {

    private fun drawer(main: MainActivity): Menu = main.findViewById<NavigationView>(R.id.navigationView).menu

    @Test
    fun logoutClearsTheSessionAndTheCallHistory() {
        signIn()
        // The test opens the same Room database file the call history uses; main-thread queries
        // are allowed so it can insert and read synchronously.
        val db = Room.databaseBuilder(app, CallHistoryDatabase::class.java, "call_history.db").allowMainThreadQueries().build()
        val calls = db.callHistoryDao()
        calls.insert(CallHistoryItem(code = "+998", phone = "901234567", date = "2024-05-01"))
        val main = launch(MainActivity::class.java)
        waitUntil { drawer(main).findItem(R.id.drawer_logout).isVisible }
        drawer(main).performIdentifierAction(R.id.drawer_logout, 0)
        // Logout only goes ahead after the confirm dialog's positive button.
        shownDialog<AlertDialog>().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // the toast comes once the call history is cleared too, after the drawer has changed
        waitUntil { drawer(main).findItem(R.id.drawer_login).isVisible && ShadowToast.getTextOfLatestToast() == app.getString(R.string.logout_success) }
        // Logout must clear both the token and the stored phone.
        assertTrue(!app.preferencesUtil.hasAuthToken && app.preferencesUtil.phone.isEmpty())
        // The row inserted before logout must be gone after it.
        assertTrue(calls.getAll().blockingGet().isEmpty())
        db.close()
    }

    @Test
    fun aTokenTheServerRejectsLogsOut() {
        signIn()
        // With the server ending this phone's sessions, the app's token is rejected on launch and
        // the drawer must switch to its logged-out state.
        server.endSessions("01012345678")
        val main = launch(MainActivity::class.java)
        waitUntil { drawer(main).findItem(R.id.drawer_login).isVisible }
        assertTrue(!app.preferencesUtil.hasAuthToken && app.preferencesUtil.phone.isEmpty())
    }

    @Test
    fun anAppLinkOpensItsScreen() {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://valmebex.com/news/4")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = app.packageManager.queryIntentActivities(view, 0).map { it.activityInfo.name }
        // Only MainActivity may declare a browsable filter matching the news link.
        assertEquals(listOf(MainActivity::class.java.name), handlers)
        // The link is dispatched by MainActivity, which then opens the news screen.
        launch(MainActivity::class.java, view.setClassName(app, handlers[0]))
        val news = follow(NewsDetailsActivity::class.java)
        val page = news.findViewById<WebView>(R.id.webView)
        waitUntil { page.isShown && "Pay Tashkent electricity bills" in shadowOf(page).lastLoadDataWithBaseURL.data }

        // the store's site root with its "#/" is the same site
        Navigator.navigateTo(news, app.marketBinder, "https://market.example/#/news/4")
        // In-app navigation passes the news id as the string "4"; the push path below passes it as
        // a long.
        assertEquals("4", follow(NewsDetailsActivity::class.java).intent.getStringExtra("news_id"))
    }

    @Test
    fun aPushOpensWhatItAnnounces() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun push(vararg data: Pair<String, String>) {
            val bundle = Bundle()
            data.forEach { (k, v) -> bundle.putString(k, v) }
            // FCM hands messages to the service on a worker thread.
            Thread { service.onMessageReceived(RemoteMessage(bundle)) }.apply { start(); join() }
            // Both pushes are read from notification id 0, so the second push's title check also
            // shows it replaced the first.
            val shown = notifications.getNotification(0)
            assertEquals(bundle.getString("gcm.notification.title"), shadowOf(shown).contentTitle)
            // The intent saved in the notification's PendingIntent is launched directly, standing
            // for the user's tap.
            launch(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent)
        }

        push("gcm.notification.title" to "New shop", "gcm.notification.body" to "Halal meat", "news_id" to "2",
            "banner_url" to server.baseUrl() + "img/640x320/banner.png")
        // A banner_url served by the local server must become the notification's big picture.
        assertNotNull(notifications.getNotification(0).extras.get(Notification.EXTRA_PICTURE))
        // A news_id of "2" in the push reaches the news screen as the long 2.
        assertEquals(2L, follow(NewsDetailsActivity::class.java).intent.getLongExtra("news_id", 0))
        push("gcm.notification.title" to "Settings", "deep_link" to "https://valmebex.com/settings")
        // A deep_link to the settings page must open SettingsActivity.
        follow(SettingsActivity::class.java)
    }
}
