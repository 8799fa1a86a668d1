/*
 * A Picasso transformation that shrinks bitmaps larger than a maximum width or height and keeps
 * their aspect ratio. Bitmaps already within the limits, or with a zero side, are returned
 * unchanged.
 */
package app.image

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import kotlin.math.min

class MaxSizeTransformation(
  private val maxWidth: Int,
  private val maxHeight: Int) : Transformation {

  override fun transform(source: Bitmap): Bitmap {
    if (source.getWidth() == 0 || source.getHeight() == 0) {
      return source;
    }

    val currentWidth = source.getWidth();
    val currentHeight = source.getHeight();
    if (currentWidth <= maxWidth && currentHeight <= maxHeight) {
      // Already within the limits, no need to resize it
      return source;
    }
    // The smaller ratio makes both sides fit: 2560x1440 with limits 1280x1280 gives min(0.5,
    // 0.889) = 0.5, so the result is 1280x720.
    val ratio = min(maxWidth.toFloat() / source.getWidth(), maxHeight.toFloat() / source.getHeight())
    val scaledWidth = (ratio * source.getWidth()).toInt()
    val scaledHeight = (ratio * source.getHeight()).toInt()
    val resized = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);

    // Only the new bitmap is returned, so the source is recycled here to free its memory.
    source.recycle();
    return resized;
  }

  /**
   * The key includes both limits, so results made with different limits are cached separately.
   */
  override fun key(): String = "maxWidth:${maxWidth}-maxHeight:${maxHeight}"
}
