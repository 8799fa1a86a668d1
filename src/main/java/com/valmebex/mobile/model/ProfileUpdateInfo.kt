/*
 * Bundles a Profile with login state and whether it came remotely.
 */
package com.valmebex.mobile.model

data class ProfileUpdateInfo(
    val isLoggedIn: Boolean,
    val isRemoteData: Boolean,
    val profile: Profile
)
