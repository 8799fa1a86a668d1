/*
 * Returns the contact channels as an already completed Single. Three fixed entries come first,
 * then extra social links chosen by the current UI locale, which is read each time getSocials is
 * called.
 */
package com.valmebex.mobile.profile

import com.valmebex.mobile.R
import com.valmebex.mobile.model.ContactUsSocial
import com.valmebex.mobile.util.AppPreferences
import io.reactivex.Single

class ContactUsRepository constructor(private val preferencesUtil: AppPreferences) {
    fun getSocials(): Single<List<ContactUsSocial>> {
        // These three entries come first and in this order for every locale.
        val socials = mutableListOf(
            ContactUsSocial(
                "tel",
                R.drawable.phone,
                "010-0000-0000",
                "010-0000-0000"
            ),
            ContactUsSocial(
                "telegram",
                R.drawable.telegram,
                "Telegram",
                "https://t.me/ExampleSupport"
            ),
            ContactUsSocial(
                "whatsapp",
                R.drawable.whatsapp,
                "WhatsApp",
                "010-0000-0000"
            )
        )

        // The locale is matched exactly. "uz" adds three entries for six in total, "ru" adds two
        // for five, and any other value adds only Facebook for four.
        when (preferencesUtil.uiLocale) {
            "uz" -> {
                socials.add(
                    ContactUsSocial(
                        "facebook",
                        R.drawable.facebook,
                        "Facebook",
                        "https://www.facebook.com/groups/example/"
                    )
                )
                // The Odnoklassniki entry and the group Facebook link appear only for "uz".
                socials.add(
                    ContactUsSocial(
                        "odnoklassniki",
                        R.drawable.ok,
                        "Одноклассники",
                        "https://ok.ru/example"
                    )
                )
                socials.add(
                    ContactUsSocial(
                        "youtube",
                        R.drawable.youtube,
                        "YouTube",
                        "https://www.youtube.com/playlist?list=EXAMPLE_PLAYLIST_UZ"
                    )
                )
            }
            "ru" -> {
                socials.add(
                    ContactUsSocial(
                        "instagram",
                        R.drawable.instagram,
                        "Instagram",
                        "https://www.instagram.com/example.ru/"
                    )
                )
                // YouTube appears for "uz" and "ru" with a different playlist for each, and not
                // for other locales.
                socials.add(
                    ContactUsSocial(
                        "youtube",
                        R.drawable.youtube,
                        "YouTube",
                        "https://www.youtube.com/playlist?list=EXAMPLE_PLAYLIST_RU"
                    )
                )
            }
            else -> {
                // This Facebook page differs from the group link used for "uz".
                socials.add(
                    ContactUsSocial(
                        "facebook",
                        R.drawable.facebook,
                        "Facebook",
                        "https://www.facebook.com/example/"
                    )
                )
            }
        }

        // toList copies the mutable list, so callers receive a list they cannot change through the
        // List interface.
        return Single.just(socials.toList())
    }
}
