/*
 * Locks the app behind a PIN screen by watching every activity's pause and resume through the
 * application's lifecycle callbacks. A non-exempt pause stamps the time. On the next non-exempt
 * resume, if a PIN is set and either no stamp exists or at least two seconds have passed,
 * PinUnlockActivity is started. A correct checkPin restamps the time so returning from the PIN
 * screen does not lock again, and setPin registers or unregisters the callbacks as a PIN is stored
 * or cleared.
 */
package com.valmebex.mobile.applock

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.biometric.BiometricManager

import com.valmebex.mobile.activity.applock.PinUnlockActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.util.AppPreferences

import kotlin.math.abs

class AppLockManager(
        private val application: Application,
        private val preferences: AppPreferences
) : Application.ActivityLifecycleCallbacks
{
    // Null means there is no usable pause stamp, which shouldLock treats as a reason to lock at
    // once.
    private var lastPausedAt: Long? = null
    // Milliseconds the app may stay paused before the next resume demands the PIN.
    private val timeoutMillis = 2000

    private var exemptClasses: Array<String> = arrayOf()
    private val pinActivityName = PinUnlockActivity::class.java.name
    private val mainActivityName = MainActivity::class.java.name

    private fun unregisterCallbacks()
    {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    private fun isExempt(name: String?): Boolean
    {
        if (name == null) return false
        // The PIN screen itself is always exempt, so showing it never triggers another lock.
        if (pinActivityName == name) return true
        return exemptClasses.contains(name)
    }

    private fun shouldLock(): Boolean
    {
        if (!isPinEnabled()) return false

        // A missing stamp, for example after MainActivity finished or after an earlier lock, locks
        // immediately.
        lastPausedAt ?: return true
        val elapsed = elapsedSinceBackground()
        // Example: paused at 10000 and resumed at 11500 gives 1500, under 2000, so no lock;
        // resumed at 13000 gives 3000, so the PIN is required.
        if (elapsed < timeoutMillis) return false

        // With the stamp cleared, every further non-exempt resume locks again until checkPin
        // succeeds.
        lastPausedAt = null
        return true
    }

    private fun elapsedSinceBackground(): Long {
        // abs keeps the difference positive if the clock moved backwards.
        return abs(System.currentTimeMillis() - (lastPausedAt ?: 0L))
    }

    private fun markPaused()
    {
        lastPausedAt = System.currentTimeMillis()
    }

    fun recordActivity()
    {
        markPaused()
    }

    fun isFingerprintAvailable(): Boolean
    {
        val bm = BiometricManager.from(application)
        // Only weak-class biometrics that report success right now count as available.
        return bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun disablePinLock()
    {
        preferences.setBiometricEnabled(false)
    }

    fun registerCallbacks()
    {
        if (!isPinEnabled()) return

        // Removing the callbacks first leaves a single registration when this method is called
        // more than once.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun enablePinLock()
    {
        preferences.setBiometricEnabled(true)
    }

    fun clearLastPaused()
    {
        lastPausedAt = null
    }

    // True only when the user opted in and the device can authenticate now.
    fun isBiometricEnabled(): Boolean = preferences.isBiometricEnabled && isFingerprintAvailable()

    fun isPinEnabled(): Boolean = preferences.isPasswordLockSet

    fun setExemptClasses(classes: Array<String>)
    {
        exemptClasses = classes
    }

    override fun onActivityPaused(activity: Activity)
    {
        if (!isExempt(activity.javaClass.name))
        {
            lastPausedAt = System.currentTimeMillis()
        }

        // When MainActivity finishes, the stored pause time is cleared
        if (activity.isFinishing && activity.javaClass.name == mainActivityName)
        {
            clearLastPaused()
        }
    }

    override fun onActivityResumed(activity: Activity)
    {
        if (isExempt(activity.javaClass.name)) return

        if (shouldLock())
        {
            val intent = Intent(activity.applicationContext, PinUnlockActivity::class.java)
            // NEW_TASK is required because the PIN screen is started from the application context
            // rather than from the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.application?.startActivity(intent)
        }
    }

    fun setPin(pinValue: String?): Boolean {
        val pin = pinValue ?: ""

        if (pin.isNotEmpty()) {
            // The PIN's String hashCode is stored, and checkPin compares a candidate's hashCode
            // against it.
            preferences.setPasswordHash(pin.hashCode())
            registerCallbacks()
        } else {
            // A null or empty PIN clears the lock settings and stops watching activities; either
            // branch returns true.
            preferences.clearLockSettings()
            unregisterCallbacks()
        }

        return true
    }

    // Null or empty input fails without touching the stamp; a match restamps the pause time, so
    // the resume that follows the PIN screen within two seconds does not lock.
    fun checkPin(value: String?): Boolean = (!value.isNullOrEmpty()) && (value.hashCode() == preferences.passwordHash).also { if (it) markPaused() }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        /* not used */
    }

    override fun onActivityStarted(activity: Activity)
    {
    }

    override fun onActivityStopped(activity: Activity)
    {
    }

    override fun onActivitySaveInstanceState(activity: Activity, p1: Bundle)
    {
    }

    override fun onActivityDestroyed(p0: Activity)
    {
    }
}
