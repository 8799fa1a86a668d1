/*
 * Share and display utilities. shareText sends plain text through the system chooser.
 * normalizeSiteUrl rewrites links on the store's root onto SITE_URL. createInitialAvatar draws a
 * round label from a name's first character, coloured by AvatarColorPicker.
 */
package com.valmebex.mobile.bitmap

import android.app.Activity
import android.content.Intent
import com.valmebex.mobile.market.widget.LabelBuilder

object ShareHelper {

    fun shareText(activity: Activity, chooserTitle: String, subject: String = "", text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"

            // A blank subject is left out of the intent entirely.
            if (subject.isNotBlank()) {
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }

            putExtra(Intent.EXTRA_TEXT, text)
        }

        activity.startActivity(Intent.createChooser(intent, chooserTitle))
    }

    /** The app's link root; links on the store's site root are read as links on it. */
    const val SITE_URL = "https://valmebex.com/"

    fun normalizeSiteUrl(uri: String): String {
        val slash = if (!"https://market.example/".endsWith("/")) {
            "https://market.example/" + "/"
        } else {
            "https://market.example/"
        }

        // The hash-route form of the root is collapsed first. The second replace can then map both
        // forms onto SITE_URL.
        return uri.replace("$slash#/", slash).replace(slash, SITE_URL)
    }

    /**
     * An empty or null name gives an empty label text, but a colour is still picked from the empty
     * string.
     */
    fun createInitialAvatar(displayNameSafe: String?) = (displayNameSafe.orEmpty().firstOrNull()?.toString() ?: "").let { initialText ->
        LabelBuilder.builder()
                .setFixedCharacterSize()
                .setBorderWidth(4)
                .setFontBold()
                .setFontSize(10)
                .build(initialText, AvatarColorPicker.pick(displayNameSafe.orEmpty()))
    }

    private val PHONE_REGEX = Regex("010(\\d{8})")

    /**
     * Strips every non-digit character. Null input gives an empty string.
     */
    fun extractDigits(phone: String?) = (phone ?: "").replace(Regex("[^\\d]"), "")

}
