/*
 * Tests the PIN app lock from the settings screens to the unlock screen. The screens are kept as
 * ActivityControllers so the tests can pause, stop, restart and resume them as Android would.
 * managePin opens one PIN screen, types the given PINs and checks that it closed.
 * backgroundAndBack sends a screen away and back so the app may start PinUnlockActivity. The
 * stored PIN is checked through its hash in the app's preferences.
 */
package com.valmebex.mobile.account

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.valmebex.mobile.AppTest
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobile.activity.applock.PinLockManageActivity
import com.valmebex.mobile.activity.applock.PinUnlockActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

class AppLockTest : AppTest() {

    private fun Activity.typePin(pin: String) = pin.forEach {
        // Each digit picks the key view named by it, e.g. '7' taps buttonKey7.
        findViewById<View>(resources.getIdentifier("buttonKey$it", "id", packageName)).performClick()
    }

    /** Main → drawer → Settings → PIN lock row, as the user opens the app-lock settings. */
    private fun openLockSettings(main: Activity): ActivityController<AppLockPreferencesActivity> {
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_settings, 0)
        follow(SettingsActivity::class.java).findViewById<View>(R.id.pinLock).performClick()
        // next is used instead of follow because it returns the controller, so managePin can drive
        // its lifecycle.
        return next(AppLockPreferencesActivity::class.java)
    }

    private fun <T : Activity> next(type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        // Fails at once if the app started a different screen than expected.
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Taps [row] of the lock settings and enters [pins] on the PIN screen it opens, of [type]. */
    private fun managePin(settings: ActivityController<AppLockPreferencesActivity>, row: Int, type: String, vararg pins: String) {
        settings.get().findViewById<View>(row).performClick()
        // The settings screen is paused while the PIN screen runs and resumed after it, as when
        // one activity covers another.
        settings.pause()
        val manage = next(PinLockManageActivity::class.java)
        assertEquals(type, manage.get().intent.getStringExtra("type"))
        pins.forEach { manage.get().typePin(it) }
        // The PIN screen must have closed itself after the last PIN.
        assertTrue(manage.get().isFinishing)
        manage.pause()
        settings.resume()
    }

    /** The app leaves the foreground for more than 2 s and comes back to [screen]. */
    private fun backgroundAndBack(screen: ActivityController<*>) {
        screen.pause().stop()
        // A real-time sleep just past 2 s; the shadow clock is not moved here.
        Thread.sleep(2100)
        screen.restart().resume()
        idle()
    }

    @Test
    fun aSetPinIsAskedForAfterTheAppWasAway() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        managePin(openLockSettings(main.get()), R.id.buttonPinLock, "enable_pin", "1234", "1234")
        // The stored value is String.hashCode of the PIN, which enabling is given twice.
        assertEquals("1234".hashCode(), app.preferencesUtil.passwordHash)

        backgroundAndBack(main)
        val unlock = follow(PinUnlockActivity::class.java)
        unlock.typePin("4321")
        assertFalse(unlock.isFinishing)
        // A wrong PIN leaves the screen open and sets an animation on the indicator.
        assertNotNull(unlock.findViewById<View>(R.id.indicator).animation)
        unlock.typePin("1234")
        assertTrue(unlock.isFinishing)

        // The login screen is exempt.
        backgroundAndBack(Robolectric.buildActivity(LoginActivity::class.java).setup())
        // null means the return started no unlock screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pinChangeBiometricAndRemoval() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Reports biometrics as available, which the biometric row's check below needs.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val settings = openLockSettings(main.get())
        managePin(settings, R.id.buttonPinLock, "enable_pin", "1234", "1234")
        // Changing takes the current PIN, then the new one twice, after which the hash follows
        // 5678.
        managePin(settings, R.id.buttonChangePin, "change_pin", "1234", "5678", "5678")
        assertEquals("5678".hashCode(), app.preferencesUtil.passwordHash)

        assertTrue(settings.get().findViewById<View>(R.id.buttonBiometricUnlock).isShown)
        managePin(settings, R.id.buttonBiometricUnlock, "enable_biometric", "5678")
        assertTrue(app.preferencesUtil.isBiometricEnabled)
        backgroundAndBack(main)
        val unlock = follow(PinUnlockActivity::class.java)
        // Completes the prompt the unlock screen opened.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertTrue(unlock.isFinishing)

        // Turning the lock off takes the current PIN once.
        managePin(settings, R.id.buttonPinLock, "disable_pin", "5678")
        assertFalse(app.preferencesUtil.isPasswordLockSet)
        backgroundAndBack(main)
        // With the lock off, coming back starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
