/*
 * Extension helpers for the market screens. The product helpers read and change a Product in
 * place: they clamp its order quantity, pick the price, image and unit label to show, and resolve
 * its selected variant. selectVariant must run before variantPrice can reflect the chosen options.
 * Other helpers read a long intent extra, load images through the API's thumbnail endpoint with
 * Picasso, format amounts as whole units with a currency sign, and call a paging callback near the
 * end of a grid list.
 */
package com.valmebex.mobile.bitmap

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.util.formatDecimal
import app.types.isTrue
import app.types.nonNullDecimal
import app.types.toIntOrZero
import app.types.toLongOrZero
import com.valmebex.mobile.di.providers.AppComponent
import com.valmebex.mobile.market.model.Product
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

fun Product.adjustQuantity(delta: Int) {
    quantity = if (isQuantityTrackable == true) {
        // For a tracked product the new quantity is kept between minOrderQuantity and the
        // inventory, and the upper bound never drops below 1 or minOrderQuantity. Example: with
        // minimum 2, quantity 3, delta 5 and inventory 6, this gives min(8, 6) = 6. With inventory
        // 0 the ceiling becomes max(1, 2) = 2.
        min(max(minOrderQuantity, quantity + delta), max(1, max(minOrderQuantity, inventoryQuantity.toIntOrZero())))
    } else {
        // Untracked stock has no upper bound, only the minimum.
        max(minOrderQuantity, quantity + delta)
    }
}

val Product.displayPrice: Int
    get() = if (isSale) {
        salePrice
    } else {
        variantPrice
    }

val Product.variantPrice: Int
    get() = when {
        // A sale price, or ignoreVariantPrice, makes the variant's own amount irrelevant.
        isSale || ignoreVariantPrice.isTrue() -> price
        else -> selectedVariant?.amount.nonNullDecimal().toInt().let { if (it <= 0) price else it }
    }

/**
 * A blank primary URL counts as missing, so the first gallery image is used. The result is empty
 * if there are no images.
 */
val Product.primaryImage: String get() = primaryImageUrl?.takeIf { it.isNotBlank() } ?: images?.firstOrNull().orEmpty()

val Product.unitLabel: String get() {
    return when {
        // A label is produced only when unit is positive and unitType is not blank. Otherwise it
        // is empty.
        unit.nonNullDecimal() > BigDecimal.ZERO -> if (!unitType.orEmpty().isBlank()) {
            "(${unit.formatDecimal(suffix = unitType.orEmpty())})"
        } else {
            ""
        }
        else -> ""
    }
}

@JvmName("unitLabelOf") fun Product.getUnitLabel() = unitLabel

fun Product.selectVariant() {
    // The variant key is the option value ids joined with "-", in option order. For example, ids
    // 12 and 7 give "12-7".
    val id = optionsGroups.orEmpty().filterNotNull().joinToString("-") { it.value?.id.toLongOrZero().toString() }
    selectedVariant = variants.orEmpty()[id]
    if (selectedVariant == null) {
        // In-stock variants take priority. Out-of-stock ones are checked only when no in-stock
        // variant matches.
        selectedVariant = outOfStockVariants.orEmpty()[id]
    }
}

fun Intent.getLongExtra(name: String): Long {
    // Accepts the extra stored either as a Long or as any value whose string form parses as a
    // long.
    return when (val value = getSerializableExtra(name)) {
        is Long -> value.toLongOrZero()
        else -> value?.toString()?.toLongOrNull().toLongOrZero()
    }
}

fun ImageView.loadThumbnail(
        url: String?,
        width: Int,
        height: Int,
        placeholder: Drawable? = null,
        error: Drawable? = null
) {
    val baseUrl = (context.applicationContext as AppComponent).marketBinder.baseApiEndpoint()

    // A blank URL shows the placeholder without making any request.
    if (url.orEmpty().isBlank()) {
        setImageDrawable(placeholder)
        return
    }

    val builder = Uri.parse("${baseUrl}thumbor/image/${width}x$height").buildUpon()
    builder.appendQueryParameter("sourceUrl", url)

    val localUrl = builder.build().toString()
    // Both requests target the same thumbnail URL, but this one is restricted to Picasso's offline
    // cache.
    val from = Picasso.get().load(localUrl).networkPolicy(NetworkPolicy.OFFLINE)
    val fromServer = Picasso.get().load(localUrl)

    if (placeholder != null) {
        from.placeholder(placeholder)
        fromServer.placeholder(placeholder)
    }

    if (error != null) {
        from.error(error)
        fromServer.error(error)
    }

    // Try the offline cache first and fall back to the network on failure.
    from.into(this, object : Callback {
        override fun onError(e: Exception) {
            // Runs only on a cache miss or failure, and repeats the load over the network.
            fromServer.into(this@loadThumbnail)
        }

        override fun onSuccess() {

        }
    })
}

fun ImageView.loadImage(url: String?, placeholder: Drawable?, error: Drawable?) {
    loadThumbnail(url, 320, 400, placeholder, error)
}

fun TextView.setWonText(value: Int) {
    text = value.formatWon()
}

val Boolean?.orFalse get() = this ?: false

fun Int?.formatWon(): String = (this ?: 0)
        .let { (if (it < 0) "-" else "") + BigDecimal.valueOf(abs(it).toLong()).formatDecimal(0, "\u20a9") }

@JvmName("formatWonOf") fun formatWon(value: Int?) = value.formatWon()

/**
 * Drops the fraction toward zero before formatting, so 1234.9 becomes 1234.
 */
fun BigDecimal?.formatWon(): String = this?.setScale(0, BigDecimal.ROUND_DOWN)?.toInt().toIntOrZero().formatWon()

fun RecyclerView.addLoadMoreListener(threshold: Int = 8, action: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            // The list must use a GridLayoutManager. Any other layout manager throws a
            // ClassCastException here.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Example: with 40 items and a threshold of 8, this fires once the last visible
            // position reaches 32. It fires again on every later downward scroll event, so the
            // action must tolerate repeated calls.
            if (lastVisibleItem >= totalItemCount - threshold) {
                action()
            }
        }
    }
})
