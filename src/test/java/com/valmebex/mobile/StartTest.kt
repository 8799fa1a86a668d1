/*
 * Checks a fresh start from the launcher. The launch intent must name SplashActivity and the
 * first-run language dialog must appear. Picking its fourth entry must store ko, clear the
 * first-launch flag and open MainActivity with Korean resources, as the drawer's settings title
 * shows.
 */
package com.valmebex.mobile

import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun firstRunAsksForTheLanguageAndOpensMainInIt() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        launch(SplashActivity::class.java, launcher)
        waitUntil { latestDialog()?.isShowing == true }
        val list = shownDialog<AlertDialog>().listView
        // Index 3 is the fourth list row, which the assertions below expect to be ko.
        list.performItemClick(list.adapter.getView(3, null, list), 3, 3)

        val main = follow(MainActivity::class.java)
        assertEquals("ko", app.preferencesUtil.uiLocale)
        assertFalse(app.preferencesUtil.isFirstLaunch)
        assertEquals("ko", main.resources.configuration.locales[0].language)
        assertEquals("설정", main.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.drawer_settings).title)
    }
}
