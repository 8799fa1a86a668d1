/*
 * Base for the market tests, built on AppTest's launch, follow, waitUntil and idle. It finds views
 * by their visible text by walking the window's view tree, then climbs from that text to the
 * nearest clickable view or grid card; spinners and views of a given type are found by the same
 * kind of walk. Other helpers follow the next started screen, open deep links through the main
 * screen, and read the favourites database and the saved cart straight from storage, so tests can
 * check what the app persisted.
 */
package com.valmebex.mobile.market

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.activity.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Helpers of the market tests: find and tap what a user sees, follow screens, read the saved cart. */
abstract class ShopTest : AppTest() {

    private fun String.spaced() = replace('\u00a0', ' ').replace('\u202f', ' ')

    /** The shown view under this one whose text is [text] (any kind of space matches a space). */
    fun View.withText(text: String): View? {
        // A hidden view never matches, and neither does anything below it, so text in an invisible
        // layout is skipped.
        if (!isShown) return null
        if (this is TextView && this.text.toString().spaced() == text.spaced()) return this
        // Depth-first in child order, so the first match in layout order wins.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    fun Activity.find(text: String): View? = window.decorView.withText(text)

    fun waitForText(activity: Activity, text: String): View {
        var view: View? = null
        // Keeps the match from the last poll, so the view is returned without walking the tree
        // again.
        waitUntil { activity.find(text).also { view = it } != null }
        return view!!
    }

    /** Taps [text] (or the nearest clickable view around it) once it is shown. */
    fun tap(activity: Activity, text: String) {
        var v: View? = waitForText(activity, text)
        // Climbs the parents until one takes clicks, since a label inside a clickable row does
        // not; the climb ends at the root, whose parent is not a View.
        while (v != null && !v.isClickable) v = v.parent as? View
        checkNotNull(v) { "nothing clickable around $text" }.performClick()
        // Lets the click's work and any screen start run before the caller follows it.
        idle()
    }

    /** Scrolls [list] row by row until [text] is shown. */
    fun scrollTo(activity: Activity, list: RecyclerView, text: String) {
        // Waits for data first, because an empty adapter would end the loop at once and fail.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // Each scroll binds new rows, and idle lays them out before the text is looked up.
            idle()
            if (activity.find(text) != null) return
        }
        throw AssertionError("$text not in the list")
    }

    /** The grid card (a RecyclerView row) that shows [text]. */
    fun card(activity: Activity, text: String): View {
        var v: View = waitForText(activity, text)
        // The direct child of a RecyclerView is the row; the cast throws if the text is not inside
        // a list.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun favourite(activity: Activity, name: String) = card(activity, name).childOf(CheckBox::class.java)

    fun <T : View> View.childOf(type: Class<T>): T {
        if (type.isInstance(this)) return type.cast(this)!!
        // When the search in one child throws, the exception is swallowed and the walk moves on to
        // the next child; the first match in depth-first order is returned.
        if (this is ViewGroup) for (i in 0 until childCount) runCatching { return getChildAt(i).childOf(type) }
        throw NoSuchElementException(type.simpleName)
    }

    fun spinners(activity: Activity): List<Spinner> {
        val out = mutableListOf<Spinner>()
        fun walk(v: View) {
            // Only shown spinners are collected, in layout order, so index 0 is the first visible
            // option.
            if (v is Spinner && v.isShown) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Picks the option [label] in [spinner] as a user does. */
    fun choose(spinner: Spinner, label: String) {
        // Matches the option by its toString; a missing label makes first throw
        // NoSuchElementException.
        val position = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == label }
        spinner.setSelection(position)
        // The selection listener runs during idle, as it would after a user's pick.
        idle()
    }

    /** Follows the next started screen and keeps its controller, to drive its lifecycle. */
    fun followController(): ActivityController<Activity> {
        var next: Intent? = null
        // Polls until some screen has been started and keeps that intent.
        waitUntil { shadowOf(app).nextStartedActivity.also { next = it } != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next!!.component!!.className) as Class<Activity>
        // setup takes the screen through create, start, resume and visible, leaving it ready to
        // drive.
        return Robolectric.buildActivity(type, next).setup()
    }

    /** Opens a link in the app, as a notification's "deep_link" opens the main screen with it. */
    fun openLink(path: String): Activity {
        // The main screen reads the deep_link extra and starts the matching market screen, which
        // follow returns.
        launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("deep_link", "https://valmebex.com$path"))
        return follow()
    }

    /** The product ids kept in the favourites database on the device. */
    fun storedFavourites(): Set<Long> {
        val file = app.getDatabasePath("fav_products.db")
        // Before any favourite is saved the file does not exist, and the method returns an empty
        // set instead of opening it.
        if (!file.exists()) return emptySet()
        // Opened read-only, so the check never changes what the app stored.
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        try {
            // Collects ids until the cursor runs out, and duplicates collapse into the set. use
            // closes the cursor and finally closes the database, even when the query throws.
            db.rawQuery("SELECT id FROM fav_products", null).use { c -> return generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toSet() }
        } finally {
            db.close()
        }
    }

    /** The saved cart: productId to (variantId, quantity). */
    fun savedCart(): Map<Long, Pair<Long, Int>> =
        JsonParser.parseString(app.preferencesUtil.marketCart.ifBlank { "{}" }).asJsonObject.getAsJsonArray("products")
            ?.associate { it.asJsonObject.let { p -> p["productId"].asLong to (p["variantId"].asLong to p["quantity"].asInt) } }.orEmpty()
}
