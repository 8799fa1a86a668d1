/*
 * Tests BrowserActivity as the login links, an HTML extra and Navigator open it. It also checks
 * that the WebView client sends tel: links to the dialer instead of loading them.
 */
package com.valmebex.mobile.account

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.util.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BrowserTest : AppTest() {

    private fun web(browser: BrowserActivity) = browser.findViewById<ViewGroup>(R.id.webContainer).getChildAt(0) as WebView

    private fun shownHtml(browser: BrowserActivity): String {
        // Waits until loadDataWithBaseURL has been called, which is how both the bundled pages and
        // the html extra reach the WebView.
        waitUntil { shadowOf(web(browser)).lastLoadDataWithBaseURL != null }
        return shadowOf(web(browser)).lastLoadDataWithBaseURL.data
    }

    @Test
    fun loginLinksOpenTermsAndPrivacy() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<android.view.View>(R.id.termsView).performClick()
        assertTrue(shownHtml(follow(BrowserActivity::class.java)).startsWith("<h2>Terms of use</h2>"))
        login.findViewById<android.view.View>(R.id.privacyView).performClick()
        assertTrue(shownHtml(follow(BrowserActivity::class.java)).startsWith("<h2>Privacy policy</h2>"))
    }

    @Test
    fun givenHtmlAndLinksLoadAndTelLinksGoToTheDialer() {
        // The html type with html_data shows the given markup unchanged.
        val html = launch(BrowserActivity::class.java, Intent(app, BrowserActivity::class.java).putExtra("type", "html").putExtra("html_data", "<p>Paid</p>"))
        assertEquals("<p>Paid</p>", shownHtml(html))

        val main = launch(MainActivity::class.java)
        // An https link handed to Navigator opens in BrowserActivity with JavaScript on.
        Navigator.navigateTo(main, main.appInstance.marketBinder, "https://partner.example/help")
        val page = web(follow(BrowserActivity::class.java))
        assertEquals("https://partner.example/help", shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)

        // Clears older starts so the next recorded start is the dial intent.
        forgetStarts()
        // true means the WebView does not load the link itself; the client started an ACTION_DIAL
        // with the same URI instead.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "tel:010-0000-0000"))
        shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:010-0000-0000", it.action to it.dataString) }
    }
}
