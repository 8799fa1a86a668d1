/*
 * Connects the web screen to stored preferences, the bitmap loader and the API. It hands the view
 * the saved phone and a start URL tagged with the UI locale. It turns a picked image URI into a
 * downscaled JPEG file and returns that file's URI to the view. It also reports each visited
 * page's path to the API, with any ";jsessionid" suffix removed. Image and network work run off
 * the main thread, results arrive on the main thread, and every view call is skipped while no view
 * is attached.
 */
package com.valmebex.mobile.activity.hanpass

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.valmebex.mobile.api.ApiService
import com.valmebex.mobile.bitmap.BitmapLoader
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

class HanpassPresenter(
    private val context: Context,
    private val preferencesUtil: AppPreferences,
    private val bitmapUtils: BitmapLoader,
    private val api: ApiService
) : BasePresenter<HanpassView>() {

    fun loadInitialUrl() {
        // setPhone runs before loadUrl, so the phone is already stored when the page finishes and
        // the activity's page client writes it into the form.
        view?.setPhone(preferencesUtil.phone)

        val url = "https://member.hanpass.com/?pcd=YOUR_PARTNER_CODE&lang=${preferencesUtil.uiLocale}"
        view?.loadUrl(url)
    }

    fun processImage(uri: Uri) {
        // The loader gets 1080 by 1080 as bounds, and the JPEG write runs on the computation
        // scheduler. On any error only the stack trace is printed and onImageSelected is never
        // called.
        bitmapUtils.loadBitmap(uri, 1080, 1080)
            .map { this.saveBitmapToFile(it) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::notifyImageReady, this::logError)
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {
        // The file goes in the app's external files directory and is named after the current time
        // in milliseconds. It is then written as a JPEG at quality 85.
        val file = File(context.getExternalFilesDir(null), System.currentTimeMillis().toString() + ".jpg")
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, FileOutputStream(file))
        return Uri.fromFile(file)
    }

    private fun notifyImageReady(uri: Uri) {
        view?.onImageSelected(uri)
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    fun onMarketButtonClick() {
        view?.openMarket()
    }

    fun saveSession(urlPath: String) {
        var urlPath = urlPath
        // Drop the ";jsessionid" path parameter before sending the path
        val idx = urlPath.indexOf(";jsessionid", 0, true)
        if (idx >= 0) {
            urlPath = urlPath.substring(0, idx)
        }
        api.postActivityLog(urlPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSessionSaved() },
                { it: Throwable -> onSessionSaveError(it) })
    }

    /**
     * Both handlers are empty, so neither the outcome of the log request nor its failure changes
     * anything on screen.
     */
    private fun onSessionSaved() {}
    private fun onSessionSaveError(it: Throwable) {}
}
