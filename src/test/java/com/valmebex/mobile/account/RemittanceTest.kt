/*
 * Robolectric tests of the remittance partner flow: the bonus screen leading to the partner web
 * page, visit logging as pages finish, and the page's file chooser being answered through the
 * picker dialog. page() reads the WebView that the web screen adds to its container, and
 * chooseFile fires onShowFileChooser the way a page file input would, collecting each answer.
 */
package com.valmebex.mobile.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobile.activity.hanpass.HanpassWebActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.bitmap.formatWon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class RemittanceTest : AppTest() {

    /**
     * The WebView is not declared by id; it is the first child added to webContainer.
     */
    private fun page(web: HanpassWebActivity) = web.findViewById<ViewGroup>(R.id.webContainer).getChildAt(0) as WebView

    @Test
    fun bonusScreenLeadsToThePartnerPageWhichLogsVisits() {
        signIn()
        val main = launch(MainActivity::class.java)
        // The bonus amounts must be loaded before opening the remittance screen, since its title
        // is built from them.
        waitUntil { app.preferencesUtil.hanpassTransferBonus > 0 }
        main.findViewById<View>(R.id.buttonRemittance).performClick()
        val startup = follow(HanpassStartupActivity::class.java)
        // The title shows the sum of the three bonuses: 3000 + 2000 + 1000 = 6000 won, formatted.
        assertEquals("Get up to ${(3000 + 2000 + 1000).formatWon()} in bonuses", startup.findViewById<TextView>(R.id.titleView1).text.toString())
        startup.findViewById<View>(R.id.buttonContinue).performClick()

        val page = page(follow(HanpassWebActivity::class.java))
        assertEquals("https://member.hanpass.com/?pcd=YOUR_PARTNER_CODE&lang=en", shadowOf(page).lastLoadedUrl)
        // Finishing a page whose URL ends in ".../member/join;jsessionid=A1B2" must be logged for
        // this phone as the visit "join", with the path parameter dropped.
        shadowOf(page).webViewClient.onPageFinished(page, "https://member.hanpass.com/member/join;jsessionid=A1B2")
        waitUntil { server.visitedUrls("01012345678") == listOf("join") }
    }

    /** The page's file input asks for a file: the picker dialog opens; [answers] collects what the page gets back. */
    private fun chooseFile(web: HanpassWebActivity, answers: MutableList<Array<Uri>?>): View {
        // Each call of the callback adds its answer to answers, so the list records how many times
        // and with what the page was answered.
        shadowOf(page(web)).webChromeClient.onShowFileChooser(page(web), ValueCallback { answers += it }, null)
        idle()
        return (web.supportFragmentManager.findFragmentByTag("PickImageDialog") as DialogFragment).requireView()
    }

    @Test
    fun fileChooserAnswersWithThePickedPhotoOrNothingOnCancel() {
        signIn()
        val web = launch(HanpassWebActivity::class.java)
        val answers = mutableListOf<Array<Uri>?>()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        chooseFile(web, answers).tap("Cancel")
        // Cancelling must answer the page exactly once, and with null.
        assertEquals(listOf<Array<Uri>?>(null), answers)

        answers.clear()
        chooseFile(web, answers).tap("Gallery")
        val gallery = shadowOf(web).nextStartedActivityForResult.intent
        val photo = File(app.cacheDir, "id-card.png").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        waitUntil { answers.isNotEmpty() }
        // The page gets one URI, and the file it names is the picked 64-pixel-wide image.
        assertEquals(64, ImageIO.read(File(answers.single()!!.single().path!!)).width)
    }
}
