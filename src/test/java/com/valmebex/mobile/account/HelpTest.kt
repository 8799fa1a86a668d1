/*
 * Tests the help screen. The FAQ list and contact rows load from the local server, a question
 * expands to its answer, and contacts start link and dial intents. A failed FAQ load shows a
 * refresh button that reloads the list.
 */
package com.valmebex.mobile.account

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.help.ContactUsActivity
import com.valmebex.mobile.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HelpTest : AppTest() {

    private fun openHelp(): ContactUsActivity {
        val main = launch(MainActivity::class.java)
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_help, 0)
        return follow(ContactUsActivity::class.java)
    }

    private fun faq(help: ContactUsActivity) = help.findViewById<RecyclerView>(R.id.faqRecyclerView)

    @Test
    fun faqAndContactsAreShownAndOpen() {
        val help = openHelp()
        // The adapter may not exist yet, hence the default of 0 until the FAQ items arrive.
        waitUntil { (faq(help).adapter?.itemCount ?: 0) > 0 }
        val screen = help.window.decorView
        assertEquals(4, faq(help).adapter!!.itemCount)
        assertTrue(screenTexts(help).containsAll(listOf("010-0000-0000", "Telegram", "WhatsApp", "Facebook", "How do I top up my balance?")))

        screen.tap("How do I top up my balance?")
        // idle runs the work the tap posted before the answer is looked for.
        idle()
        assertTrue(screenTexts(help).any { it.startsWith("Open Balance, choose Card top-up") })

        // Clears earlier starts so each tap below is checked against its own intent.
        forgetStarts()
        screen.tap("Telegram")
        assertEquals("https://t.me/ExampleSupport", shadowOf(app).nextStartedActivity.dataString)
        screen.tap("010-0000-0000")
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:010-0000-0000", it.action to it.dataString) }
    }

    @Test
    fun failedLoadOffersRetry() {
        // From here, requests matching the FAQ path fail until failRequests(null) below.
        server.failRequests("valmebex/faq")
        val help = openHelp()
        waitUntil { help.findViewById<View>(R.id.buttonRefresh).isShown }
        assertEquals(0, faq(help).adapter!!.itemCount)
        server.failRequests(null)
        help.findViewById<View>(R.id.buttonRefresh).performClick()
        waitUntil { faq(help).adapter!!.itemCount == 4 }
        // The refresh button hides once the load succeeds.
        assertFalse(help.findViewById<View>(R.id.buttonRefresh).isShown)
    }
}
