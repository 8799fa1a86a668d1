/*
 * Checks that favourites are kept on the device for a guest and merged with the server when signed
 * in. They must also be wiped on logout and brought back on the next sign-in. Each change is
 * waited for in two places, the stored favourite ids and the main screen's menu icon, since both
 * update after the tap rather than at once. openFavorites opens the favourites screen from the
 * menu each time. favouritesIconFilled tells the filled icon from the other by its resource id.
 */
package com.valmebex.mobile.market

import android.content.DialogInterface
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.market.favorite.FavoritesActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FavoritesTest : ShopTest() {

    private fun MainActivity.openFavorites(): FavoritesActivity {
        val menu = window.decorView.childOf(Toolbar::class.java).menu
        // The favourites item shows only after the main screen has set up its menu, so the click
        // waits for it.
        waitUntil { menu.findItem(R.id.i_action_favorites)?.isVisible == true }
        forgetStarts()
        menu.findItem(R.id.i_action_favorites).actionView!!.performClick()
        return follow(FavoritesActivity::class.java)
    }

    /** The favourites icon of the main screen's menu is the filled one (there are favourites). */
    private fun MainActivity.favouritesIconFilled(): Boolean {
        val shown = window.decorView.childOf(Toolbar::class.java).menu.findItem(R.id.i_action_favorites)?.actionView as TextView?
        val icon = shown?.compoundDrawables?.get(0) ?: return false
        // Compares the resource the left drawable was created from, which the shadow records.
        return shadowOf(icon).createdFromResId == R.drawable.ic_favorites_white
    }

    @Test
    fun guestFavouritesAreKeptOnTheDevice() {
        val main = launch(MainActivity::class.java)
        scrollTo(main, main.findViewById(R.id.recyclerView), "Snail repair cream")
        favourite(main, "Snail repair cream").performClick()
        // Product 9 is the snail cream. The stored set and the menu icon both change only after
        // the tap.
        waitUntil { storedFavourites() == setOf(9L) && main.favouritesIconFilled() }
        val favorites = main.openFavorites()
        waitForText(favorites, "Snail repair cream")
        assertTrue(favourite(favorites, "Snail repair cream").isChecked)

        favourite(favorites, "Snail repair cream").performClick()
        // Unchecking the last favourite empties the store and turns the icon back.
        waitUntil { storedFavourites().isEmpty() && !main.favouritesIconFilled() }
        val empty = main.openFavorites()
        waitForText(empty, "No items yet")
        upArrow(empty)!!.performClick()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun favouritesSyncWithTheServerOnLoginAndAreWipedOnLogout() {
        val teaSearch = openLink("/search?q=tea")
        favourite(teaSearch, "Uzbek green tea").performClick()
        waitUntil { storedFavourites() == setOf(7L) }
        signIn()
        val cream = openLink("/search?q=snail")
        favourite(cream, "Snail repair cream").performClick()
        // The guest's favourite 7 survives signing in and is joined by 9.
        waitUntil { storedFavourites() == setOf(7L, 9L) }

        // the server's list (the signed-in favourites screen reads it) has both
        val main = launch(MainActivity::class.java)
        val favorites = main.openFavorites()
        waitForText(favorites, "Uzbek green tea")
        waitForText(favorites, "Snail repair cream")

        // logging out wipes them from the device
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_logout, 0)
        waitUntil { latestDialog()?.isShowing == true }
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logout removes the token and the stored favourites together, and the icon follows.
        waitUntil { !app.preferencesUtil.hasAuthToken && storedFavourites().isEmpty() && !main.favouritesIconFilled() }
        waitForText(main.openFavorites(), "No items yet")

        // signing in again brings them back from the server
        signIn()
        val again = openLink("/search?q=tea")
        // Signed in again, the tea shows as a favourite once the list comes back from the server.
        waitUntil { favourite(again, "Uzbek green tea").isChecked }
    }
}
