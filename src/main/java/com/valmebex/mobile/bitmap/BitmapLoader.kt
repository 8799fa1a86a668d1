/*
 * Decodes an image from a content Uri into a bitmap shrunk by a power of two to fit the given
 * bounds. It then rotates or mirrors the bitmap to match its EXIF orientation. All of this runs
 * inside an Observable that emits one bitmap and completes, or reports an error. decodeInto opens
 * the Uri three times in turn, once each for the bounds, the pixels and the EXIF tags, because
 * each stream is read through once. toBase64 separately turns a bitmap into JPEG text.
 */
package com.valmebex.mobile.bitmap

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.ByteArrayOutputStream
import java.io.IOException

class BitmapLoader(private val contentResolver: ContentResolver) {

    // Smallest power of two that brings the image within the given bounds
    private fun calculateInSampleSizeByMaxSize(options: BitmapFactory.Options, maxWidth: Int, maxHeight: Int): Int {
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        var inSampleSize = 1

        if (imageWidth > maxWidth || imageHeight > maxHeight) {
            while (imageWidth / inSampleSize > maxWidth || imageHeight / inSampleSize > maxHeight) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun decodeInto(uri: Uri, maxWidth: Int, maxHeight: Int, emitter: ObservableEmitter<Bitmap>) {
        try {
            // First pass only reads the image bounds
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight, which the sample size is computed from.
            options.inJustDecodeBounds = true
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            options.inSampleSize = calculateInSampleSizeByMaxSize(options, maxWidth, maxHeight)
            // Must be cleared before the second pass, or that pass would also return no bitmap.
            options.inJustDecodeBounds = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                options.inMutable = true
            }

            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }

            val orientation = try {
                contentResolver.openInputStream(uri)!!.use { stream ->
                    val exifInterface: ExifInterface = ExifInterface(stream)
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                }
            } catch (ioe: IOException) {
                // An unreadable EXIF block gives 0, which matches none of the handled
                // orientations, so the bitmap is left as decoded.
                0
            }
            if (bitmap != null) {
                emitter.onNext(fixExifOrientation(bitmap, orientation))
                emitter.onComplete()
            } else {
                // A decode that yields no bitmap, including one where no stream could be opened,
                // becomes an error that the catch below reports through onError.
                throw NullPointerException("")
            }
        } catch (t: Throwable) {
            emitter.onError(t)
        }
    }

    private fun fixExifOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()

        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)

            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }

            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }

            else -> return bitmap
        }

        // The transformed copy replaces the original, which is recycled. If memory runs out, the
        // unrotated original is returned instead.
        return try {
            Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                .apply { bitmap.recycle() }

        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
            bitmap
        }
    }

    /**
     * Decoding runs once per subscription on whichever thread subscribes, so callers pick the
     * thread with subscribeOn.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun loadBitmap(uri: Uri, maxWidth: Int, maxHeight: Int): Observable<Bitmap> =
        Observable.create { decodeInto(uri, maxWidth, maxHeight, it) }

    /**
     * Compresses at JPEG quality 70 and encodes with Base64.DEFAULT, whose output contains line
     * breaks.
     */
    fun toBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
        return  Base64
            .encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }
}
