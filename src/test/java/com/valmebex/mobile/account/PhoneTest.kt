/*
 * Robolectric tests of phone verification and phone change against the local server. One flow is
 * gated by an unverified number: payments open the verify screen, a wrong code is refused, and the
 * right code sets the verified flag and resumes the payment path. The other flow changes the
 * profile number, first to one the server already holds, then to a free one, and checks what ends
 * up in stored preferences. Codes are read back from the server with lastCode, so no SMS is
 * involved.
 */
package com.valmebex.mobile.account

import android.content.Context
import android.view.View
import android.widget.EditText
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.profile.verify.ProfileRequestSmsActivity
import com.valmebex.mobile.activity.profile.verify.ProfileVerifyActivity
import com.valmebex.mobile.activity.verify.PhoneVerifyActivity
import com.valmebex.mobile.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PhoneTest : AppTest() {

    /**
     * The dialog is dismissed after reading so that a later wait on latestDialog()?.isShowing
     * needs a newly shown dialog instead of passing on this one.
     */
    private fun dialogTexts() = shownTexts(latestDialog()!!.window!!.decorView).also { latestDialog()!!.dismiss() }

    @Test
    fun anUnverifiedPhoneIsVerifiedBeforePaying() {
        // With the number marked unverified, the payments button has to route through
        // PhoneVerifyActivity first.
        server.setPhoneVerified("01012345678", false)
        signIn()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.buttonPayments).performClick()
        val verify = follow(PhoneVerifyActivity::class.java)
        // The stored number 01012345678 is shown in the grouped form 010-1234-5678.
        assertTrue(screenTexts(verify).any { "010-1234-5678" in it })
        verify.findViewById<View>(R.id.buttonGetCode).performClick()
        waitUntil { verify.findViewById<View>(R.id.codeInput).isShown }
        val code = verify.findViewById<EditText>(R.id.codeInput)
        // The code entered always differs from the one the server sent: "1111" when the sent code
        // is "0000", otherwise "0000".
        code.setText(if (server.lastCode("01012345678") == "0000") "1111" else "0000")
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        waitUntil { latestDialog()?.isShowing == true }
        assertTrue(app.getString(R.string.alert_message_invalid_verification_code) in dialogTexts())
        // A wrong code must leave the screen open and the verified flag unset.
        assertFalse(verify.isFinishing || app.preferencesUtil.isPhoneVerified)

        code.setText(server.lastCode("01012345678"))
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        waitUntil { verify.isFinishing }
        assertTrue(app.preferencesUtil.isPhoneVerified)
        // After verification the payment flow continues where it was stopped, which here is the
        // country list.
        returnTo(main, verify)
        follow(CountriesActivity::class.java)
    }

    @Test
    fun phoneChangeStoresTheNewNumberAndToken() {
        // Setting a balance on the server for 01011112222 makes that number known there, so the
        // first change attempt is refused as already existing.
        server.setBalance("01011112222", 0, 0)
        signIn()
        val edit = launch(ProfileEditActivity::class.java)
        waitUntil { screenTexts(edit).contains("010-1234-5678") }
        edit.window.decorView.withText("010-1234-5678")!!.performClick()

        val request = follow(ProfileRequestSmsActivity::class.java)
        val input = request.findViewById<EditText>(R.id.phoneInput)
        // Digits are appended to whatever prefix the field already holds; the second attempt
        // resets the field to "010-" before appending.
        input.text.append("11112222")
        request.findViewById<View>(R.id.buttonLogin).performClick()
        waitUntil { latestDialog()?.isShowing == true }
        assertTrue(app.getString(R.string.error_number_already_exists) in dialogTexts())

        input.setText("010-")
        input.text.append("55556666")
        request.findViewById<View>(R.id.buttonLogin).performClick()
        val verify = follow(ProfileVerifyActivity::class.java)
        assertTrue(upArrow(verify) != null)
        verify.findViewById<EditText>(R.id.codeInput).setText(server.lastCode("01055556666"))
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        waitUntil { verify.isFinishing }

        // A separate AppPreferences over the named shared-preferences file checks what was stored,
        // rather than only what the app's own instance holds.
        val stored = AppPreferences(app, app.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE), "com.valmebex.mobile_preferences")
        assertEquals("01055556666", stored.phone)
        // The token saved with the new number must match the one the app is using.
        assertEquals(app.preferencesUtil.authToken, stored.authToken)
        val profile = follow(ProfileActivity::class.java)
        // Returning from verification must also close the request screen beneath it.
        returnTo(request, verify)
        assertTrue(request.isFinishing)
        waitUntil { screenTexts(profile).contains("010-5555-6666") }
        idle()
        // The auth token must survive the profile screen reloading with the new number.
        assertTrue(app.preferencesUtil.hasAuthToken)
    }
}
