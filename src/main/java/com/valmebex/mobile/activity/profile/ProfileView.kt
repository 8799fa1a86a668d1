/*
 * Callbacks ProfilePresenter drives: besides progress overlay handling, it receives the avatar,
 * the name, labelled info rows with possibly null values, the bonus banner and the currency.
 */
package com.valmebex.mobile.activity.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valmebex.mobile.activity.ProgressOverlayView
import java.math.BigDecimal

interface ProfileView : ProgressOverlayView {

    fun setAvatar(avatarUrl: String?)

    fun showInfoRow(@DrawableRes iconRes: Int, @StringRes label: Int, value: String?)

    fun setFullName(fullName: String)

    fun showBalance(bankBonusPercent: BigDecimal)

    fun hideBalance()

    fun setCurrency(phone: String)

    fun hideNotice()
}
