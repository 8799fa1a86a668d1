/*
 * Shared base for the app's Robolectric tests. Each test gets the real App from RuntimeEnvironment
 * and the local server from Host, and the @Before step registers Picasso's provider and fixes the
 * UI language. The helpers drive screens as a user would: launch builds an activity through its
 * full setup, follow picks up the activity the app started, waitUntil pumps the main looper while
 * time passes, and shownTexts reads what is visible. Robolectric records activity starts in a
 * queue, and follow and forgetStarts both consume it.
 */
package com.valmebex.mobile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valmebex.mobile.activity.login.AuthVerifyActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.squareup.picasso.PicassoProvider
import com.valmebex.mobile.host.AppTestRunner
import com.valmebex.mobile.host.Host
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Base of the app's tests: the app runs as Android would start it (App, Picasso's provider), talks
 * to the local server in [server], and the helpers below drive its screens the way a user does.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {

    val server get() = Host.server
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUpProviders() {
        // Robolectric doesn't create manifest providers before Application.onCreate.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.valmebex.mobile.com.squareup.picasso")
        // The tests read the screens as a user who chose English; the first run's dialog asks otherwise.
        app.preferencesUtil.setUiLocale("en")
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (background Rx work and the server answer meanwhile). */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            // The condition is checked before the deadline, so one that holds on the last pass
            // still passes; otherwise check throws IllegalStateException.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
            // The clock moves only when told; delayed work of the app's loopers (Picasso delivers
            // its loads 200 ms after they finish) comes due as the wait goes on, as on a device.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
    }

    /**
     * setup carries the activity through create, start and resume; with no intent it gets an
     * explicit one for [type].
     */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** Waits for the next activity the app starts, and starts it as Android would. */
    fun follow(): Activity {
        var next: Intent? = null
        // nextStartedActivity removes the start it returns, so each call consumes one recorded
        // start and the next follow sees the one after.
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    fun <T : Activity> follow(type: Class<T>): T {
        val activity = follow()
        check(type.isInstance(activity)) { "expected ${type.simpleName}, got ${activity.javaClass.simpleName}" }
        return type.cast(activity)!!
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The dialog of [activity]'s dialog fragment [tag], once it shows (another screen's dialog may show later). */
    fun dialogOf(activity: Activity, tag: String): Dialog {
        val fragments = (activity as FragmentActivity).supportFragmentManager
        waitUntil { (fragments.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        // The fragment is looked up again after the wait; requireDialog throws if it has none.
        return (fragments.findFragmentByTag(tag) as DialogFragment).requireDialog()
    }

    /** The newest showing dialog of type [T], once there is one. */
    inline fun <reified T : Dialog> shownDialog(): T {
        waitUntil { ShadowDialog.getShownDialogs().any { it is T && it.isShowing } }
        return ShadowDialog.getShownDialogs().last { it is T && it.isShowing } as T
    }

    /** The up arrow [activity]'s action bar shows, if any. */
    fun upArrow(activity: Activity): View? {
        val found = ArrayList<View>()
        val label = app.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        activity.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Only a view that is shown counts, so an up arrow hidden in the hierarchy is passed over.
        return found.firstOrNull { it.isShown }
    }

    /** Drops the activity starts nobody followed. */
    fun forgetStarts() {
        // Each call removes one recorded start, so the loop ends once the queue is empty.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * Signs in through the app's own login screens as [phone] (digits, 010...), with the code the
     * server sent; the name-setup screen a new user is sent to is left unopened.
     */
    fun signIn(phone: String = "01012345678") {
        val login = launch(LoginActivity::class.java)
        // The digits are typed as 3-4-rest, e.g. 01012345678 becomes 010-1234-5678; fewer than 7
        // characters make substring throw.
        login.findViewById<EditText>(R.id.phoneInput).setText("${phone.take(3)}-${phone.substring(3, 7)}-${phone.substring(7)}")
        login.findViewById<View>(R.id.buttonLogin).performClick()
        val verify = follow(AuthVerifyActivity::class.java)
        verify.findViewById<EditText>(R.id.codeInput).setText(server.lastCode(phone))
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        waitUntil { verify.isFinishing }
        check(app.preferencesUtil.hasAuthToken)
        // Drops the name-setup start and any other, so the caller's next follow sees only its own
        // starts.
        forgetStarts()
    }

    /** The texts a user sees in [root], in screen order. */
    fun shownTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown also checks the ancestors, so a hidden group skips its whole subtree.
            if (!view.isShown) return
            // Blank texts are left out, and the order is depth-first, children in index order.
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    fun screenTexts(activity: Activity) = shownTexts(activity.window.decorView)
}
