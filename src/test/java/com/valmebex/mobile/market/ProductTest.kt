/*
 * Drives the product page end to end through the shop helpers. Each test reaches a product either
 * by tapping through the main and category screens or by opening a deep link with openLink, then
 * waits for server-fed text before asserting on views. The first test covers sale pricing, the
 * similar list, favourites, the photo viewer and the share link. The second walks the variant
 * spinners through price, sold-out state and the hand-off to the add-to-cart screen, and the third
 * checks the unit and shipping notice.
 */
package com.valmebex.mobile.market

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.bitmap.formatWon
import com.valmebex.mobile.market.activity.CategoryActivity
import com.valmebex.mobile.market.activity.PhotoViewerActivity
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs every test on a screen 1100dp tall, so more of the long product page is laid out at once.
 */
@Config(qualifiers = "h1100dp")
class ProductTest : ShopTest() {

    @Test
    fun productPageShowsSaleSimilarPhotosFavouriteAndShare() {
        val main = launch(MainActivity::class.java)
        tap(main, "Beauty")
        val beauty = follow(CategoryActivity::class.java)
        tap(beauty, "Snail repair cream")
        val info = follow(ProductInfoActivity::class.java)
        waitForText(info, 12600.formatWon())
        val old = info.find(18000.formatWon()) as TextView
        // The original price is drawn struck through beside the sale price; masking paintFlags
        // with the strike flag ignores any other flags set on the view.
        assertTrue(old.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        waitForText(info, "Sunscreen SPF50")
        val similar = info.findViewById<RecyclerView>(R.id.secondList)
        // Maps the price view's bounds into the similar list's coordinates:
        // offsetDescendantRectToMyCoords adds each parent's offset up to the list, so a price 40px
        // into a card at y=200 comes out with top 240.
        val price = waitForText(info, 15000.formatWon()).let { Rect(0, 0, it.width, it.height).apply { similar.offsetDescendantRectToMyCoords(it, this) } }
        // A non-empty rect that ends within the list's height means the similar card's price is
        // laid out inside the list, not clipped below it; the message carries both values for a
        // failure.
        assertTrue("$price in ${similar.height}", price.height() > 0 && price.bottom <= similar.height)
        info.findViewById<CheckBox>(R.id.checkBox).performClick()
        // Tapping the favourite box must persist product 9 to the favourites database, which
        // storedFavourites reads back.
        waitUntil { storedFavourites() == setOf(9L) }

        // the photos open in the viewer, at the tapped one
        val pager = info.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2 holds its pages in an inner RecyclerView as child 0, and that list has
        // children only once the adapter has bound the first photo.
        waitUntil { (pager.getChildAt(0) as RecyclerView).childCount > 0 }
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val photos = follow(PhotoViewerActivity::class.java)
        // The viewer pages over both of the product's photos.
        assertEquals(2, photos.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
        assertTrue(photos.findViewById<View>(R.id.pagerRecyclerView).isShown)
        val page = (photos.findViewById<ViewPager2>(R.id.pager).getChildAt(0) as RecyclerView).getChildAt(0) as ImageView
        // Gets 5000 ms, since the image is loaded into the page asynchronously.
        waitUntil(5_000) { page.drawable != null }   // the photo arrives

        // share hands the product's link to the chooser; the link opens the same product
        val menu = info.window.decorView.childOf(Toolbar::class.java).menu
        // The share item is visible only after the product has loaded, so the test waits before
        // invoking it.
        waitUntil { menu.findItem(R.id.action_share).isVisible }
        menu.performIdentifierAction(R.id.action_share, 0)
        // Share starts a chooser; the actual share intent is nested in it as EXTRA_INTENT and
        // carries the link as EXTRA_TEXT.
        val chooser = shadowOf(app).nextStartedActivity
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals("https://valmebex.com/products/snail-cream", link)
        // openLink takes a path, so the host is removed before the link is reopened through the
        // main screen.
        val shared = openLink(link.removePrefix("https://valmebex.com"))
        waitForText(shared, 12600.formatWon())
    }

    @Test
    fun variantChoiceSetsPriceAndHidesBuyWhenSoldOut() {
        val info = openLink("/products/phone-case")
        waitForText(info, 9000.formatWon())
        val buy = info.findViewById<View>(R.id.detailActionButton)
        val unavailable = info.findViewById<View>(R.id.detailTitleText)
        // The phone case has two option spinners, which appear only after its variants load.
        waitUntil { spinners(info).size == 2 }
        choose(spinners(info)[0], "iPhone 15")
        // Choosing a model alone reprices the page from 9000 to 11000.
        waitForText(info, 11000.formatWon())
        assertTrue(buy.isShown)

        choose(spinners(info)[0], "Galaxy S23")
        choose(spinners(info)[1], "Black")
        // This model and colour together are sold out: the buy button hides and detailTitleText,
        // held here as unavailable, shows instead.
        waitUntil { !buy.isShown }
        assertTrue(unavailable.isShown)

        choose(spinners(info)[1], "Clear")
        waitUntil { buy.isShown }
        assertFalse(unavailable.isShown)

        // the chosen variant goes on to the add-to-cart screen
        choose(spinners(info)[0], "iPhone 15")
        buy.performClick()
        val add = follow(AddToCartActivity::class.java)
        waitForText(add, 11000.formatWon())
        // The add-to-cart screen opens with the same two choices preselected in its own spinners,
        // in the same order.
        assertEquals(listOf("iPhone 15", "Clear"), spinners(add).map { it.selectedItem.toString() })
    }

    @Test
    fun productPageShowsUnitAndFreeShippingNotice() {
        val info = openLink("/products/basmati-rice")
        // Waiting for the unit text ensures the product has loaded before the shipping notice is
        // looked up.
        waitForText(info, "(5 kg)")
        assertNotNull(info.find("Free shipping from 3 items"))
    }
}
