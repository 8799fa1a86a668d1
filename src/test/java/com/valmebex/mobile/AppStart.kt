/*
 * Runs the whole app start once as a manual check rather than an assertion test. It resolves the
 * launcher activity from the package manager, launches it, answers the first-run language dialog
 * if one appears, and follows into whatever activity the splash starts. After a fixed wait for the
 * server it prints the visible texts of that screen and renders its decor view into a PNG. The
 * waits and clock advances come from AppTest.
 */
package com.valmebex.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, Robolectric, as Android would from the launcher, against the local
 * server: `mvn -q test -Dtest=AppStart` (README). On a first run it answers the language dialog
 * with -Dlang (uz, ru, en or ko; en by default). It prints what each screen shows and saves a
 * screenshot of the last one to target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        show(splash)
        // A later run has no dialog and the splash just moves on, so finishing also ends the wait.
        waitUntil { latestDialog()?.isShowing == true || splash.isFinishing }
        (latestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { dialog ->
            val list = dialog.listView
            val items = (0 until list.count).map { list.adapter.getItem(it).toString() }
            println("Language dialog: $items")
            // An unknown -Dlang gives index -1, which coerceAtLeast turns into 0, the first entry,
            // uz.
            val index = listOf("uz", "ru", "en", "ko").indexOf(System.getProperty("lang", "en")).coerceAtLeast(0)
            list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        }
        val main = follow()
        // Lets the first screen load from the server.
        val end = System.currentTimeMillis() + 3000
        // Real time bounds the loop at 3 s, while each pass moves the shadow clock 50 ms, so
        // delayed work comes due about as on a device.
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(50); ShadowSystemClock.advanceBy(Duration.ofMillis(50)) }
        show(main)
        screenshot(main, File("target/app-start.png"))
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        screenTexts(activity).forEach { println("   $it") }
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
