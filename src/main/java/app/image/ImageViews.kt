/*
 * ImageView extensions that load a URL through Picasso, first allowing only cached data and, if
 * that fails, repeating the same request over the network from the error callback. A null or blank
 * URL loads nothing and shows an empty or placeholder drawable.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy.OFFLINE
import com.squareup.picasso.Picasso

/** Load & process images */

fun ImageView.loadImage(
    string: String?,
    maxWidth: Int = 1280,
    maxHeight: Int = 1280) {
  when {
    string.isNullOrBlank() -> setImageDrawable(null);

    else -> {
      // Downscales to at most 1280x1280 by default so that large bitmaps are shrunk before they
      // are shown.
      val transformation = MaxSizeTransformation(maxWidth, maxHeight);
      Picasso.get().load(string).networkPolicy(OFFLINE).transform(transformation);
      // OFFLINE restricts this attempt to cached data, and a cache miss reaches onError.
      Picasso.get().load(string).networkPolicy(OFFLINE).transform(transformation)
          .into(this,
              object : Callback {

                override  fun onSuccess() {
                  }

                override fun onError(e: Exception) {
                  // The retry keeps the same transformation, so the cached and downloaded results
                  // share one size limit and cache key.
                  Picasso.get().load(string).transform(transformation)
                      .into(this@loadImage);
                  }
                }
              )
      }
    }
}


/**
 * Works like loadImage but resizes to the view's bounds with fit and centerCrop, and shows the
 * given placeholder and error drawables instead of resizing by limits.
 */
fun ImageView.loadImageWithDrawables(
  string: String?,
  placeholder: Drawable? = null,
  error: Drawable? = null) {
  when {
    (string ?: "").isBlank() -> setImageDrawable(placeholder);
    else -> {
      val offline = Picasso.get().load(string).fit().centerCrop()
          .networkPolicy(OFFLINE)
      val online = Picasso.get().load(string).fit().centerCrop()
      // Both requests get the drawables, so the network fallback keeps them after the cache-only
      // attempt fails.
      placeholder?.run {
        offline.placeholder(this);
        online.placeholder(this);
        };
      error?.run {
        offline.error(this);
        online.error(this);
      };
      offline.into(this,
          object : Callback {
            override fun onError(e: Exception) {
              online.into(this@loadImageWithDrawables);
            }

            override fun onSuccess() {
            }
          }
      );
    }
  }
}
