/*
 * Robolectric test that changing the language restarts the app in that language: the settings
 * screen opens from the drawer, the language list is tapped, SplashActivity starts on a cleared
 * task, and MainActivity comes back with the Russian locale. The server must then receive the new
 * language, the settings screen must show Russian text, and the profile form must take its
 * nationality list from the Russian asset.
 */
package com.valmebex.mobile.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.settings.SettingsActivity
import com.valmebex.mobile.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {

    private fun openSettings(main: MainActivity): SettingsActivity {
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_settings, 0)
        // Idling after the screen opens lets settings finish loading before the test reads its
        // views.
        return follow(SettingsActivity::class.java).also { idle() }
    }

    @Test
    fun languageChangeRestartsTheAppInIt() {
        signIn()
        // First launch is marked as done before the restart, which the test follows from
        // SplashActivity straight into MainActivity.
        app.preferencesUtil.setFirstLaunch(false)
        val settings = openSettings(launch(MainActivity::class.java))
        assertEquals(app.getString(R.string.locale_en), settings.findViewById<TextView>(R.id.currentLanguageView).text.toString())
        assertTrue(settings.findViewById<View>(R.id.myProfile).isShown)
        settings.findViewById<View>(R.id.myProfile).performClick()
        follow(ProfileActivity::class.java)

        settings.findViewById<View>(R.id.language).performClick()
        val list = shownDialog<AlertDialog>().listView
        // The item at position 1 is picked; the assertions that follow expect it to be Russian.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        val splash = follow(SplashActivity::class.java)
        // Only the two task flags are masked out of the intent, so any other flags on the intent
        // do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
            splash.intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        val main = follow(MainActivity::class.java)
        assertEquals("ru", main.resources.configuration.locales[0].language)
        // Requests sent after the restart must carry the new language.
        waitUntil { server.lastLang() == "ru" }
        val inRussian = openSettings(main)
        assertEquals("Настройки", inRussian.title)
        assertEquals(app.getString(R.string.locale_ru), inRussian.findViewById<TextView>(R.id.currentLanguageView).text.toString())
        // The nationality choices come from the Russian asset.
        val edit = launch(ProfileEditActivity::class.java)
        waitUntil { screenTexts(edit).contains("010-1234-5678") }
        // Walks the view tree recursively and collects the items of every AdapterView, such as
        // spinners, and returns an empty list for any other leaf view.
        fun choices(v: View): List<String> = when (v) {
            is AdapterView<*> -> (0 until (v.adapter?.count ?: 0)).map { v.adapter.getItem(it).toString() }
            is ViewGroup -> (0 until v.childCount).flatMap { choices(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue("Россия" in choices(edit.window.decorView))
    }
}
