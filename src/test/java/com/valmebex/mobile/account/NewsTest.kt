/*
 * Robolectric tests that drive the news screens against the local test server: paging the list on
 * scroll, filling the detail template, opening a news item by its site slug, and retrying after a
 * failed load. Every test reaches the list through the main screen's drawer, and the detail
 * screen's HTML is read from the WebView shadow once the view is on screen.
 */
package com.valmebex.mobile.account

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.news.NewsDetailsActivity
import com.valmebex.mobile.activity.news.NewsListActivity
import com.valmebex.mobile.util.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsTest : AppTest() {

    private fun openNews(): NewsListActivity {
        val main = launch(MainActivity::class.java)
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_news, 0)
        return follow(NewsListActivity::class.java)
    }

    /**
     * Only rows currently attached to the RecyclerView are read, so a caller must scroll a
     * position into view before its title can appear here.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.nameView).text.toString() }

    private fun page(details: NewsDetailsActivity): String {
        // The detail HTML is loaded asynchronously; reading the shadow before the WebView is shown
        // could find nothing loaded yet.
        waitUntil { details.findViewById<View>(R.id.webView).isShown }
        return shadowOf(details.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
    }

    @Test
    fun newsPagesLoadOnScrollAndOpenInTheTemplate() {
        val list = openNews().findViewById<RecyclerView>(R.id.newListRecyclerView)
        // The first page holds at least 5 items; scrolling to the last one must request the next
        // page, bringing the total to exactly 7.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 5 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { list.adapter!!.itemCount == 7 }
        list.scrollToPosition(0)
        idle()
        assertEquals(listOf("Summer sale: up to 30% off", "Skin care and clothing on sale until the end of the month."), shownTexts(list.getChildAt(0)).take(2))
        // Each position is scrolled into view and the attached titles are collected; 7 distinct
        // titles across 7 items shows that no row was repeated or skipped across the page
        // boundary.
        val all = (0 until 7).map { list.scrollToPosition(it); idle(); titles(list) }.flatten().distinct()
        assertEquals(7, all.size)

        list.scrollToPosition(0)
        idle()
        list.getChildAt(0).performClick()
        val html = page(follow(NewsDetailsActivity::class.java))
        assertTrue(html, html.contains("<h1>Summer sale: up to 30% off</h1>"))
        // The absence of "{{" shows that every template placeholder was replaced, not only the
        // title and body.
        assertTrue(html, html.contains("<p>Skin care and clothing on sale until the end of the month.</p>") && !html.contains("{{"))
    }

    @Test
    fun siteLinkOpensNewsBySlug() {
        val main = launch(MainActivity::class.java)
        // A site URL carrying a slug rather than a numeric id still resolves to the detail screen
        // with the matching content.
        Navigator.navigateTo(main, main.appInstance.marketBinder, "https://valmebex.com/news/halal-meat-delivery")
        val html = page(follow(NewsDetailsActivity::class.java))
        assertTrue(html, html.contains("Halal meat now delivered to your door") && html.contains("Orders from 30,000 won"))
    }

    @Test
    fun failedPageOffersRetry() {
        // News requests fail until the filter is cleared with null, so the first load shows the
        // error view and tapping that view retries.
        server.failRequests("news")
        val news = openNews()
        val error = news.findViewById<TextView>(R.id.errorView)
        waitUntil { error.isShown }
        assertEquals(news.getString(R.string.unknown_error_occurred_try_later), error.text.toString())
        server.failRequests(null)
        error.performClick()
        waitUntil { (news.findViewById<RecyclerView>(R.id.newListRecyclerView).adapter?.itemCount ?: 0) >= 5 }
        assertFalse(error.isShown)
    }
}
