/*
 * Helpers to start activities from a Context or Fragment with an optional block that fills in the
 * Intent, plus a permission check. The @JvmName top-level wrappers let Java callers pass the
 * receiver as an ordinary first argument.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** Intent extensions. */

fun Context.startActivity (
  activityClass: KClass<out Activity>,
  init:  ((Intent) -> Unit)? = null) =
    startActivity(Intent(this, activityClass.java).also { init?.invoke(it) })

/**
 * The reified type gives the activity class, and init receives the intent as both receiver and
 * argument.
 */
inline fun <reified T : Activity> Context.startActivity(noinline init: (Intent.(Intent) -> Unit)? = null) =
    startActivity(Intent(this, T::class.java).also { init?.invoke(it, it) })

/**
 * Passes the intent to init as its receiver, so Java and Kotlin callers can write init as an
 * Intent extension lambda.
 */
@JvmName("startActivityOf") fun startActivity(context: Context, activityClass: KClass<out Activity>, init: (Intent.() -> Unit)? = null) =
    context.startActivity(activityClass) { init?.invoke(it) }


/**
 * Any exception from the check is treated as not granted, so the result is false.
 */
fun Context.isPermissionGranted(permission: String): Boolean =
  try {
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
  } catch (e: Throwable) { false }

@JvmName("isPermissionGrantedOf") fun isPermissionGranted(context: Context, permission: String) = context.isPermissionGranted(permission)

fun Fragment.startFragmentActivity(
  activityClass: KClass<out Activity>,
  init:  ((Intent) -> Unit)? = null) {
    // activity is checked first, and when it is null no activity is started and the call does nothing.
    if (activity == null) {
      return
    }
    // Uses the Fragment's own startActivity, which goes through its host rather than a Context.
    startActivity(Intent(activity, activityClass.java).also { init?.invoke(it) })
}

/**
 * Passes init through unchanged, and, like the extension, does nothing when the fragment has no
 * activity.
 */
@JvmName("startFragmentActivityOf") fun startFragmentActivity(fragment: Fragment, activityClass: KClass<out Activity>, init: ((Intent) -> Unit)? = null) =
    fragment.startFragmentActivity(activityClass, init)
