/*
 * Turns app links and contact actions into Android intents and launches them. Most helpers build
 * one intent and pass it to startActivitySafely, which turns a failed launch into a short toast.
 * navigateTo strips the site address from a link and checks the resulting path against a fixed
 * route table, then against routes from the MarketBinder. It opens the first screen that matches
 * and copies a captured path value into an extra when the route names one. Links that match no
 * route are dialled if they start with tel: and opened in the in-app browser if they start with
 * https.
 */
package com.valmebex.mobile.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.core.net.toUri
import app.intent.startActivity
import com.valmebex.mobile.R
import com.valmebex.mobile.activity.BrowserActivity
import com.valmebex.mobile.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobile.activity.dialpad.DialPadActivity
import com.valmebex.mobile.activity.dialpad.RatesListActivity
import com.valmebex.mobile.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobile.activity.hanpass.HanpassWebActivity
import com.valmebex.mobile.activity.help.ContactUsActivity
import com.valmebex.mobile.activity.history.CallHistoryActivity
import com.valmebex.mobile.activity.history.PaymentHistoryActivity
import com.valmebex.mobile.activity.login.LoginActivity
import com.valmebex.mobile.activity.main.MainActivity
import com.valmebex.mobile.activity.news.NewsDetailsActivity
import com.valmebex.mobile.activity.news.NewsListActivity
import com.valmebex.mobile.activity.payment.PaymentCategoriesActivity
import com.valmebex.mobile.activity.payment.PaymentServiceActivity
import com.valmebex.mobile.activity.payment.country.CountriesActivity
import com.valmebex.mobile.activity.profile.ProfileActivity
import com.valmebex.mobile.activity.profile.ProfileEditActivity
import com.valmebex.mobile.activity.settings.SettingsActivity
import com.valmebex.mobile.activity.topup.OrderPaymentActivity
import com.valmebex.mobile.bitmap.ShareHelper
import com.valmebex.mobile.di.providers.MarketBinder
import com.valmebex.mobile.market.model.UrlRoute

object Navigator {

    /**
     * Puts the first capture group of the route pattern, URL-decoded, into the intent under the
     * route's parameter name. It does nothing when the route has no parameter name, the path does
     * not fully match, or the pattern has no group.
     */
    private fun applyRouteParam(route: UrlRoute, path: String, intent: Intent) {
        if (route.paramName.isNullOrBlank()) return
        val match = route.matcher.matchEntire(path) ?: return
        val value = match.groupValues.getOrNull(1) ?: return
        intent.putExtra(route.paramName, Uri.decode(value))
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to the caller's intent so a non-activity context can start it,
     * and shows the app_is_not_installed toast for any exception from the launch, such as no app
     * handling the intent.
     */
    private fun Context.startActivitySafely(intent: Intent) {
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.app_is_not_installed, Toast.LENGTH_SHORT).show()
        }
    }

    fun openPlayStore(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        // MATCH_DEFAULT_ONLY checks whether a store app can take the market: link, and when none
        // can, the same intent is pointed at the web page.
        intent.data = "market://details?id=com.valmebex.mobile".toUri()
        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            intent.data = "https://play.google.com/store/apps/details?id=com.valmebex.mobile".toUri()
        }
        context.startActivitySafely(intent)
    }

    fun dialNumber(context: Context, phone: String) {
        // Both "123" and "tel:123" give "tel:123"; ACTION_DIAL only fills in the dialer and does
        // not place the call.
        val phoneUri = if (phone.startsWith("tel:")) phone else "tel:$phone"
        context.startActivitySafely(Intent(Intent.ACTION_DIAL, phoneUri.toUri()))
    }

    fun openHanpass(context: Context) {
        val pm = context.packageManager
        // Three targets are tried in turn, reusing one intent: the app's own scheme if it
        // resolves, then its store page in a store app, then the store web page.
        val intent = Intent(Intent.ACTION_VIEW, "hanpassapp://hanpass".toUri())
        if (intent.resolveActivity(pm) != null) {
            context.startActivitySafely(intent)
            return
        }
        intent.data = "market://details?id=com.hanpass.remittance".toUri()
        if (intent.resolveActivity(pm) == null) {
            intent.data = "https://play.google.com/store/apps/details?id=com.hanpass.remittance".toUri()
        }
        context.startActivitySafely(intent)
    }

    fun navigateTo(context: Context, marketBinder: MarketBinder, deepLink: String?) {
        if (deepLink.isNullOrBlank()) return

        // The first route whose regex matches the whole path wins, so order matters. "/news/42"
        // fits the digit pattern and passes "42" as news_id, while the slug pattern needs at least
        // one non-digit, so "/news/spring-sale" passes "spring-sale" as slug.
        // "/payment/countries/7" passes "7" as id to the categories screen. "/paynet/providers/15"
        // and "/payment/3/15" pass "15" to the service screen. Patterns with the optional tail
        // also accept a trailing slash or a query.
        val routes = mutableListOf(
            UrlRoute("/".toRegex(), MainActivity::class),
            UrlRoute("/main".toRegex(), MainActivity::class),
            UrlRoute("/home".toRegex(), MainActivity::class),

            UrlRoute("/call".toRegex(), DialPadActivity::class),
            UrlRoute("/call/rates".toRegex(), RatesListActivity::class),
            UrlRoute("/call/history".toRegex(), CallHistoryActivity::class),

            UrlRoute("/help".toRegex(), ContactUsActivity::class),

            UrlRoute("/login".toRegex(), LoginActivity::class),
            UrlRoute("/profile".toRegex(), ProfileActivity::class),
            UrlRoute("/profile/edit".toRegex(), ProfileEditActivity::class),
            UrlRoute("/settings/app-lock".toRegex(), AppLockPreferencesActivity::class),
            UrlRoute("/topup".toRegex(), OrderPaymentActivity::class),

            UrlRoute("/news".toRegex(), NewsListActivity::class),
            UrlRoute("/news/(\\d+)(?:/|\\?.*)?".toRegex(), NewsDetailsActivity::class, "news_id"),
            UrlRoute("/news/([^?/]*[^\\d?/]+[^?/]*)(?:/|\\?.*)?".toRegex(), NewsDetailsActivity::class, "slug"),

            UrlRoute("/(?:payment|paynet)(?:/|\\?.*)?".toRegex(), CountriesActivity::class),
            UrlRoute("/(?:payment|paynet)/countries/(\\d+)(?:/|\\?.*)?".toRegex(), PaymentCategoriesActivity::class, "id"),
            UrlRoute("/(?:payment|paynet)/(?:providers|\\d+)/(\\d+)(?:/|\\?.*)?".toRegex(), PaymentServiceActivity::class, "id"),
            UrlRoute("/payment-history".toRegex(), PaymentHistoryActivity::class),

            UrlRoute("/settings".toRegex(), SettingsActivity::class),

            UrlRoute("/hanpass/?".toRegex(), HanpassStartupActivity::class),
            UrlRoute("/hanpass/web".toRegex(), HanpassWebActivity::class)
        )

        // Market routes come after the fixed ones, so a path that both can match picks the fixed
        // route.
        routes.addAll(marketBinder.getUrlRoutes())

        // The site address is removed from the normalized link and a leading slash is added,
        // giving a site-relative path; a link from elsewhere keeps its full text and normally
        // falls through to the scheme checks below.
        val path = "/" + ShareHelper.normalizeSiteUrl(deepLink).replace(ShareHelper.SITE_URL, "")
        val route = routes.firstOrNull { it.matcher.matches(path) }

        if (route != null) {
            // Nothing to do when the main screen is requested from the main screen itself
            if (route.activityClass == MainActivity::class && context::class == MainActivity::class) {
                return
            }
            // This launch uses the context's own startActivity, not startActivitySafely, so no
            // flag is added and no exception is caught here.
            val intent = Intent(context, route.activityClass.java)
            applyRouteParam(route, path, intent)
            context.startActivity(intent)
        } else if (deepLink.startsWith("tel:")) {
            dialNumber(context, deepLink)
        } else if (deepLink.startsWith("https")) {
            context.startActivity(BrowserActivity::class) {
                it.putExtra("url", deepLink)
            }
        }
    }

    fun openLink(context: Context, url: String) {
        context.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openWhatsApp(context: Context, phone: String) {
        // After PhoneUtils.stripNonDigits, a number starting with 010 has only its first 0
        // replaced by 82, so 01012345678 becomes 821012345678.
        var formattedNumber = PhoneUtils.stripNonDigits(phone)
        if (formattedNumber.startsWith("010")) {
            formattedNumber = formattedNumber.replaceFirst("0", "82")
        }
        Intent(Intent.ACTION_VIEW).apply {
            component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
            putExtra("jid", "$formattedNumber@s.whatsapp.net")
        }.also { context.startActivitySafely(it) }
    }

    fun callNumber(context: Context, phone: String) {
        Intent(Intent.ACTION_CALL).apply {
            // A raw # would begin the URI fragment and be dropped from the number, so "*100#" is
            // sent as "tel:*100%23"; ACTION_CALL places the call at once.
            val uri = "tel:${phone.replace("#", Uri.encode("#"))}"
            data = Uri.parse(uri)
        }.also { context.startActivitySafely(it) }
    }

    fun sendEmail(context: Context, address: String, subject: String) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        context.startActivitySafely(intent)
    }

    fun shareText(context: Context, chooserTitle: String, subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (subject.isNotBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A chooser makes the system ask for a target every time instead of reusing a default app.
        val chooser = Intent.createChooser(intent, chooserTitle)
        context.startActivitySafely(chooser)
    }
}
