/*
 * Describes one social contact entry with an id, title, data and an icon.
 */
package com.valmebex.mobile.model

import androidx.annotation.DrawableRes

data class ContactUsSocial(
    val id: String,
    @DrawableRes
    val iconRes: Int,
    val title: String,
    val data: String
)
