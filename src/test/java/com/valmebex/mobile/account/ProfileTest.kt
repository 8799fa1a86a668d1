/*
 * Tests the profile screens in Robolectric: reaching the profile from the main screen's drawer
 * header, editing and saving it, uploading an avatar, the server refusing a save, the bank bonus
 * prompt, and retrying a failed load. Each test starts from a signed-in app and the mock server
 * inherited from AppTest. openProfile and openEdit walk the real navigation, and each waits for
 * text that only appears after data loads. Assertions on the profile after an edit rely on resume
 * pausing and resuming the screen, so the profile shows the saved data again.
 */
package com.valmebex.mobile.account

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO

class ProfileTest : AppTest() {

    /** Signs in and opens the profile from the drawer header of the main screen. */
    private fun openProfile(): ProfileActivity {
        signIn()
        val main = launch(MainActivity::class.java)
        val header = main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        // Waits for both the header phone and a positive bank bonus percent, so the profile opens
        // with the header data and the bonus percent already loaded.
        waitUntil { header.findViewById<TextView>(R.id.headerPhone).text.isNotBlank() && app.preferencesUtil.bankBonusPercent.signum() > 0 }
        header.findViewById<View>(R.id.container).performClick()
        val profile = follow(ProfileActivity::class.java)
        // The profile counts as loaded only once the text 010-1234-5678 appears on it.
        waitUntil { screenTexts(profile).contains("010-1234-5678") }
        return profile
    }

    private fun openEdit(profile: ProfileActivity): ProfileEditActivity {
        // Clicks the options menu item with id 1, then waits for the edit screen's Save button and
        // its Gender field before returning it.
        shadowOf(profile).clickMenuItem(1)
        val edit = follow(ProfileEditActivity::class.java)
        waitUntil { edit.findViewById<View>(R.id.buttonSave).isShown && screenTexts(edit).contains("Gender") }
        return edit
    }

    /**
     * Runs a pause followed by a resume through the instrumentation, as if the user came back to
     * the screen, so the profile's resume handling runs again.
     */
    private fun resume(activity: ProfileActivity) =
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }

    @Test
    fun editedProfileIsSavedAndShown() {
        val profile = openProfile()
        val edit = openEdit(profile)
        edit.type("Full name", "Aziz Karimov")
        edit.type("E-mail", "aziz@example.com")
        edit.choose("Nationality", "Uzbekistan")
        edit.choose("Gender", "Male")
        edit.choose("Bank", "Shinhan Bank [088]")
        edit.findViewById<View>(R.id.buttonSave).performClick()
        // The edit screen finishing is the sign that the save succeeded; the profile is checked
        // only after that.
        waitUntil { edit.isFinishing }

        // The profile is still the same instance, so without this resume it would keep showing the
        // data from before the edit.
        resume(profile)
        waitUntil { screenTexts(profile).contains("Aziz Karimov") }
        val texts = screenTexts(profile)
        assertTrue(texts.toString(), texts.containsAll(listOf("aziz@example.com", "Uzbekistan", "Male")))
        // The bank line must be 088 followed by more digits, two spaces, then the bank name, e.g.
        // "0881234  Shinhan Bank".
        assertTrue(texts.toString(), texts.any { it.matches(Regex("088\\d+  Shinhan Bank")) })
    }

    @Test
    fun avatarFromThePickerIsUploadedWithTheProfile() {
        val edit = openEdit(openProfile())
        edit.type("Full name", "Aziz Karimov")
        // Grants the storage permission before the click, so the click can reach the picker
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.findViewById<View>(R.id.profileImageView).performClick()
        idle()
        (edit.supportFragmentManager.findFragmentByTag("PickImageDialog") as DialogFragment).requireView().tap("Gallery")
        val gallery = shadowOf(edit).nextStartedActivityForResult.intent
        // Writes a real 64 by 48 PNG to the cache directory, so the returned URI points at a
        // decodable image.
        val photo = File(app.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The image view counts as updated once its drawable is a bitmap 64 pixels wide, the width
        // of the picked photo.
        waitUntil { (edit.findViewById<ImageView>(R.id.profileImageView).drawable as? BitmapDrawable)?.bitmap?.width == 64 }

        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { edit.isFinishing }
        // The saved image URL must lie under the mock server's uploads/avatar- path; the first
        // argument puts the actual value in the failure message.
        assertTrue(app.preferencesUtil.profileImage, app.preferencesUtil.profileImage.orEmpty().startsWith(server.baseUrl() + "uploads/avatar-"))
    }

    @Test
    fun refusedSaveShowsTheServersReasonAndKeepsTheForm() {
        val edit = openEdit(openProfile())
        edit.type("Full name", "Aziz Karimov")
        edit.field("Date of birth").findViewById<View>(R.id.textInput).performClick()
        val picker = shownDialog<DatePickerDialog>()
        // Month 0 is January, so this sets January 1 of next year, a date that is always in the
        // future.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        edit.findViewById<View>(R.id.buttonSave).performClick()
        waitUntil { latestDialog() is AlertDialog && latestDialog()!!.isShowing }
        // Only the dialog's first shown text is compared, and it must be the server's reason.
        assertEquals(listOf("The date of birth is in the future"), shownTexts(latestDialog()!!.window!!.decorView).take(1))
        // A refused save must leave the edit screen open with its Save button visible, so the user
        // can correct the form.
        assertFalse(edit.isFinishing)
        assertTrue(edit.findViewById<View>(R.id.buttonSave).isShown)
    }

    @Test
    fun bankBonusPromptStopsOnceTicked() {
        val profile = openProfile()
        dialogOf(profile, "bankBonusDialog")
        val prompt = profile.supportFragmentManager.findFragmentByTag("bankBonusDialog") as DialogFragment
        assertEquals("Get a 3% bonus when you pay by bank transfer", shownTexts(prompt.requireView()).first())
        // Ticks the dialog's checkbox before dismissing it; after the next resume the prompt must
        // not be added again.
        prompt.requireView().findViewById<CheckBox>(R.id.checkBox).performClick()
        prompt.dismiss()
        resume(profile)
        idle()
        assertNull(profile.supportFragmentManager.findFragmentByTag("bankBonusDialog"))
    }

    @Test
    fun aRebuiltProfileShowsTheBankBonusPromptOnce() {
        signIn()
        launch(MainActivity::class.java)
        waitUntil { app.preferencesUtil.bankBonusPercent.signum() > 0 }
        // Built through Robolectric rather than by navigation, so the test holds a controller
        // whose recreate rebuilds the same screen.
        val page = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        dialogOf(page.get(), "bankBonusDialog")
        // Recreates the activity while the prompt is showing; the restored fragment and any new
        // prompt must not both survive.
        page.recreate()
        waitUntil { screenTexts(page.get()).contains("010-1234-5678") }
        val prompts = page.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        // single() fails if there are zero or several dialog fragments, so this checks the prompt
        // exists exactly once after the rebuild.
        assertEquals("Get a 3% bonus when you pay by bank transfer", shownTexts(prompts.single().requireView()).first())
    }

    @Test
    fun failedLoadOffersRetry() {
        signIn()
        // Makes the mock server fail the profile/me request, so the first load shows the refresh
        // button.
        server.failRequests("profile/me")
        val profile = launch(ProfileActivity::class.java)
        waitUntil { profile.findViewById<View>(R.id.buttonRefresh).isShown }
        // Passing null stops the failures, so the retry can succeed and hide the refresh button
        // again.
        server.failRequests(null)
        profile.findViewById<View>(R.id.buttonRefresh).performClick()
        waitUntil { screenTexts(profile).contains("010-1234-5678") }
        assertFalse(profile.findViewById<View>(R.id.buttonRefresh).isShown)
    }
}
