/*
 * Tests phone login as a payment sends a signed-out user through it. LoginActivity takes the
 * number, and AuthVerifyActivity takes the code from an SMS or the keyboard. After success the
 * token and settings are stored and the name setup opens. The second test covers a too-short
 * number, a wrong code and the three-minute timeout, with results between screens handed back by
 * returnTo.
 */
package com.valmebex.mobile.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.login.AuthVerifyActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginTest : AppTest() {

    private fun login(digits: String): LoginActivity {
        val login = follow(LoginActivity::class.java)
        // Digits are appended to the field's existing text; the assertion below shows 98765432
        // ending up as 010-9876-5432.
        login.findViewById<EditText>(R.id.phoneInput).text.append(digits)
        login.findViewById<View>(R.id.buttonLogin).performClick()
        return login
    }

    @Test
    fun paymentAsksANewUserToLogInThenGoesOn() {
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.buttonPayments).performClick()
        val login = login("98765432")
        assertEquals("010-9876-5432", login.findViewById<EditText>(R.id.phoneInput).text.toString())

        val verify = follow(AuthVerifyActivity::class.java)
        assertEquals("010-9876-5432", verify.findViewById<TextView>(R.id.phoneTextView).text.toString())
        // The regex allows 02:00 to 03:59, so the countdown may already have moved.
        assertTrue(verify.findViewById<TextView>(R.id.timer).text.matches(Regex("0[23]:[0-5]\\d")))
        // The code comes in by SMS and is read through the SMS retriever, which sends it with its
        // permission. A text without a period holds no code and is passed over.
        val sms = { text: String ->
            app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text), SmsRetriever.SEND_PERMISSION)
            idle()
        }
        sms("Your Valmebex code follows")
        assertFalse(verify.isFinishing)
        // The code leads the message, ended by the period.
        sms("${server.lastCode("01098765432")}. Valmebex verification code, valid for 3 minutes.")
        waitUntil { verify.isFinishing }
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())

        // The token is in the secure store, where a restarted app finds it, and so is the opt-out
        // of the pre-login topic that the app follows on every start.
        val stored = AppPreferences(app, app.getSharedPreferences("ValmebexPrefs", Context.MODE_PRIVATE), "com.valmebex.mobile_preferences")
        assertTrue(stored.hasAuthToken)
        assertEquals(app.preferencesUtil.authToken, stored.authToken)
        assertEquals("01098765432", stored.phone)
        assertTrue(stored.isUnsubscribed)
        // A new user has no name yet: the name setup opens.
        assertEquals("name_setup", follow(ProfileEditActivity::class.java).intent.getStringExtra("type"))

        // Hands the verify result to login, then login's to main, which lets the payment flow go
        // on to the countries screen.
        returnTo(login, verify)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        returnTo(main, login)
        follow(CountriesActivity::class.java)
    }

    @Test
    fun wrongNumberWrongCodeAndTimeOut() {
        launch(MainActivity::class.java).findViewById<View>(R.id.buttonPayments).performClick()
        // Seven digits after 010 are one short, so the error shows, no code is sent and no screen
        // starts.
        val login = login("9876543")
        idle()
        assertEquals(app.getString(R.string.invalid_korean_phone_error_message),
            login.findViewById<TextInputLayout>(R.id.phoneInputLayout).error)
        assertNull(server.lastCode("0109876543"))
        assertNull(shadowOf(app).nextStartedActivity)

        // Appending one digit makes the 11-digit 01098765432 that the server has a code for.
        login.findViewById<EditText>(R.id.phoneInput).text.append("2")
        login.findViewById<View>(R.id.buttonLogin).performClick()
        val verify = follow(AuthVerifyActivity::class.java)
        // Picks a code that surely differs from the real one.
        val wrong = if (server.lastCode("01098765432") == "0000") "1111" else "0000"
        verify.findViewById<EditText>(R.id.codeInput).setText(wrong)
        verify.findViewById<View>(R.id.buttonVerify).performClick()
        waitUntil { latestDialog()?.isShowing == true }
        assertTrue(shownTexts(latestDialog()!!.window!!.decorView).contains(app.getString(R.string.code_does_not_match)))
        // The mismatch dialog leaves the screen open and no token stored.
        assertFalse(verify.isFinishing || app.preferencesUtil.hasAuthToken)

        // When the three minutes run out the screen closes without a login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertTrue(verify.isFinishing)
        returnTo(login, verify)
        // The login screen stays open and still has no token.
        assertFalse(login.isFinishing || app.preferencesUtil.hasAuthToken)
    }
}
