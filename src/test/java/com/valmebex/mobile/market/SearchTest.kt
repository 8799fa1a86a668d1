/*
 * Checks how market links reach their screens and how the search screen reacts to queries. The
 * first test opens a search through Navigator and keeps the activity controller, so later queries
 * can be delivered as new intents to that same instance. The second test checks a table of link
 * shapes against the screen class and extras each one starts. It then follows a link from a
 * product description's web view, and a category link by slug.
 */
package com.valmebex.mobile.market

import android.app.SearchManager
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.search.SearchActivity
import com.valmebex.mobile.util.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URI

class SearchTest : ShopTest() {

    @Test
    fun searchShowsMatchesAndTogglesFavourites() {
        val main = launch(MainActivity::class.java)
        // Clears intents queued by the main screen's launch, so followController picks up the one
        // started by navigateTo.
        forgetStarts()
        Navigator.navigateTo(main, app.marketBinder, "https://valmebex.com/search?q=tea")
        // The controller is kept so that newIntent below reaches this same activity instead of a
        // new one.
        val screen = followController()
        val search = screen.get()
        waitForText(search, "Uzbek green tea")
        waitForText(search, 4500.formatWon())
        // The query becomes the screen title.
        assertEquals("tea", search.title)
        favourite(search, "Uzbek green tea").performClick()
        // Product 7 is the green tea hit; toggling the checkbox on its card stores it.
        waitUntil { storedFavourites() == setOf(7L) }

        // a new query from the search field, as the platform delivers it to the open screen
        screen.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Fergana"))
        // The new query replaces the previous results rather than adding to them.
        waitForText(search, "Uzbek melon")
        assertNull(search.find("Uzbek green tea"))
        screen.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "caviar"))
        // A query with no match shows the empty message, which quotes the query.
        waitForText(search, "Nothing found for \"caviar\"")
        // The toolbar's up arrow finishes the search screen.
        upArrow(search)!!.performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun linksOpenTheirMarketScreens() {
        val main = launch(MainActivity::class.java)
        // Each path maps to the screen it must start and to every extra on that intent, compared
        // as strings, so an unlisted extra fails and an empty map means no extras. Other query
        // parameters are dropped. A numeric category segment becomes category_id and any other
        // becomes slug. A trailing /products changes nothing, and sc supplies the category_id.
        val routes = listOf(
            "/search?q=melon" to (SearchActivity::class.java to mapOf("query" to "melon")),
            "/search?from=home&q=rice&x=1" to (SearchActivity::class.java to mapOf("query" to "rice")),
            "/search?q=%D1%80%D0%B8%D1%81" to (SearchActivity::class.java to mapOf("query" to "рис")),
            "/market" to (MarketActivity::class.java to emptyMap()),
            "/categories/12" to (CategoryActivity::class.java to mapOf("category_id" to "12")),
            "/categories/12/products" to (CategoryActivity::class.java to mapOf("category_id" to "12")),
            "/categories/meat" to (CategoryActivity::class.java to mapOf("slug" to "meat")),
            "/categories/meat/products" to (CategoryActivity::class.java to mapOf("slug" to "meat")),
            "/categories/food/products?sc=13" to (CategoryActivity::class.java to mapOf("category_id" to "13")),
            "/products/12" to (ProductInfoActivity::class.java to mapOf("product_id" to "12")),
            "/products/12?utm=1" to (ProductInfoActivity::class.java to mapOf("product_id" to "12")),
            "/products/phone-case" to (ProductInfoActivity::class.java to mapOf("slug" to "phone-case")),
            "/share/products?id=9" to (ProductInfoActivity::class.java to mapOf("product_id" to "9")),
            "/my-cart" to (MyCartActivity::class.java to emptyMap()),
        )
        for ((path, expected) in routes) {
            // Without clearing, nextStartedActivity could return an intent left over from the
            // previous route.
            forgetStarts()
            Navigator.navigateTo(main, app.marketBinder, "https://valmebex.com$path")
            val started = shadowOf(app).nextStartedActivity
            // The path is the assertion message, so a failure names its route.
            assertEquals(path, expected.first.name, started?.component?.className)
            // Extras are flattened to their toString values, so a numeric id and a text id both
            // compare as "12"; a null bundle gives an empty map.
            val extras = started.extras?.let { b -> b.keySet().associateWith { b.get(it).toString() } }.orEmpty()
            assertEquals(path, expected.second, extras)
        }

        // a link in a product's description opens its screen, and searches for the decoded words
        val info = openLink("/products/green-tea")
        val details = info.findViewById<RecyclerView>(R.id.recyclerView)
        val link = Regex("href=\"([^\"]+)\"")
        // Rows of the details list are recycled, so this searches only the attached rows for a
        // description web view whose loaded HTML contains an href.
        fun description() = (0 until details.childCount).mapNotNull { details.getChildAt(it).findViewById<WebView>(R.id.webView2) }
            .firstOrNull { link.containsMatchIn(shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty()) }
        var row = 0
        // Scrolls one row further on each poll, wrapping with the modulo, until the description
        // row is attached; coerceAtLeast(1) avoids a modulo by zero while the adapter is still
        // empty.
        waitUntil { details.scrollToPosition(row++ % details.adapter!!.itemCount.coerceAtLeast(1)).let { description() } != null }
        val description = description()!!
        val page = shadowOf(description).lastLoadDataWithBaseURL
        // Takes the first href in the HTML, which may be relative.
        val href = link.find(page.data)!!.groupValues[1]
        forgetStarts()
        // Resolves the href against the page's base URL and hands it to the web view client, as a
        // tap on the link would.
        shadowOf(description).webViewClient.shouldOverrideUrlLoading(description, URI(page.baseUrl).resolve(href).toString())
        val search = follow(SearchActivity::class.java)
        waitForText(search, "Uzbek green tea")
        assertEquals("green tea", search.title)

        // a category link by slug lists the category's products under its name
        forgetStarts()
        Navigator.navigateTo(main, app.marketBinder, "https://valmebex.com/categories/skin-care")
        val bySlug = follow(CategoryActivity::class.java)
        waitForText(bySlug, "Sunscreen SPF50")
        // The title comes from the category's name and is waited for separately from the product
        // rows.
        waitUntil { bySlug.title == "Skin care" }
        assertTrue(bySlug.find("Snail repair cream") != null)
    }
}
