package com.valmebex.mobile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import com.valmebex.mobile.host.AppTestRunner
import com.valmebex.mobile.host.Host
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (background Rx work and the server answer meanwhile). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** Waits for the next activity the app starts, and starts it as Android would. */
    fun follow(): Activity {
        var next: Intent? = null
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

    /** The texts a user sees in [root], in screen order. */
    fun shownTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    fun screenTexts(activity: Activity) = shownTexts(activity.window.decorView)
}
