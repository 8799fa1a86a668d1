/*
 * Coordinates a payment form over a shared PaymentProviderService. It keeps a withdraw amount in
 * "KRW" and a charge amount in the service currency, and converts whichever one the user edits
 * into the other through the service rate. It also checks the active amount against min and max
 * bounds and derives a percentage bonus. bindService must run first, because every other method
 * reads and writes the service it stores and changes nothing while that service is null. Each
 * recalculation writes the converted value into the service, updates the view and then refreshes
 * the bonus state, which ends by recalculating the bonus.
 */
package com.valmebex.mobile.form.field

import app.types.isTrue
import app.types.nonNullBigInteger
import app.types.nonNullDecimal
import com.valmebex.mobile.model.PaymentProviderService
import com.valmebex.mobile.mvp.BasePresenter
import com.valmebex.mobile.util.AppPreferences
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Контролирует [PaymentProviderService]
 * - конвертация зависимых суммы
 * - проверяет границы сумм, устанавливает валидность
 * - конвертация бонуса и его зависимость от суммы
 * - блокировка возможности использвания бонуса
 * - конвертация валют (работа с сервером не здесь!)
 */
class PaymentPresenter(
    private val preferencesUtil: AppPreferences,
) : BasePresenter<PaymentView>() {

    /**
     * Holds all amounts, flags and the bonus, so calling bindService again with another service
     * replaces the whole state.
     */
    private var paymentService: PaymentProviderService? = null

    /**
     * Restores the mode from saved amounts. A positive withdraw amount wins; next comes a positive
     * charge amount, but only if the service currency is enabled. With neither, the mode follows
     * the selected currency. Example: withdraw 0, charge 50, currency disabled, selected "KRW",
     * service currency "USD" gives withdraw mode.
     */
    fun bindService(paymentService: PaymentProviderService) {
        this.paymentService = paymentService

        if (paymentService.selectedCurrency == null) {
            paymentService.selectedCurrency = "KRW"
        }
        view?.showLabels(
            withdrawLabel = paymentService.amountWithdrawLabel,
            chargeLabel = paymentService.amountChargeLabel
        )
        view?.showServiceCurrency(paymentService.serviceCurrency.orEmpty())
        // The enabled flag is nullable, and only true keeps the service currency visible;
        // otherwise the charge is recomputed from the withdraw input.
        if (paymentService.serviceCurrencyEnabled != true) {
            view?.hideServiceCurrency()
            recalcCharge()
        }

        // Saved amounts are copied into the input fields first, because the switch methods display
        // and convert from the inputs.
        val hasAmount = when {
            paymentService.amountWithdraw.nonNullDecimal() > BigDecimal.ZERO -> {
                paymentService.amountWithdrawInput = paymentService.amountWithdraw
                switchToWithdraw()
                view?.showWithdrawMode()
                true
            }
            paymentService.serviceCurrencyEnabled == true && paymentService.amountCharge.nonNullDecimal() > BigDecimal.ZERO -> {
                paymentService.amountChargeInput = paymentService.amountCharge
                switchToCharge()
                view?.showChargeMode()
                true
            }
            else -> false
        }
        if (!hasAmount) {
            // With no saved amount, charge mode is chosen only when the selected currency is
            // non-null and equals the service currency.
            if (paymentService.selectedCurrency != null && paymentService.selectedCurrency == paymentService.serviceCurrency) {
                switchToCharge()
            } else {
                switchToWithdraw()
            }
        }
    }

    /**
     * Stores a user-entered withdraw amount and converts it into the charge amount.
     */
    fun setWithdrawAmount(amount: BigInteger) {
        paymentService?.amountWithdrawInput = BigDecimal(amount)
        recalcCharge()
    }

    /**
     * Stores a user-entered charge amount and converts it into the withdraw amount.
     */
    fun setChargeAmount(amount: BigInteger) {
        paymentService?.amountChargeInput = BigDecimal(amount)
        recalcWithdraw()
    }

    /**
     * Recomputes only the bonus; the amounts stay as they are.
     */
    fun setUseBonus(useBonus: Boolean) {
        paymentService?.useBonus = useBonus
        recalcBonus()
    }

    /**
     * Selects "KRW", shows the stored withdraw input and derives the charge from it.
     */
    fun switchToWithdraw() {
        paymentService?.selectedCurrency = "KRW"
        view?.showKrwMode()
        view?.showWithdrawReset(paymentService?.amountWithdrawInput.nonNullDecimal())
        recalcCharge()
    }

    /**
     * Selects the service currency, which may be null, shows the stored charge input and derives
     * the withdraw amount from it.
     */
    fun switchToCharge() {
        paymentService?.selectedCurrency = paymentService?.serviceCurrency
        view?.showServiceMode()
        view?.showChargeInput(paymentService?.amountChargeInput.nonNullDecimal())
        recalcWithdraw()
    }

    /**
     * Checks the active side's input against its bounds, inclusive at both ends; a missing maximum
     * becomes 1000000. Example: "KRW" mode, input 500, minimum 1000 makes the amount invalid and
     * shows the "KRW" range hint.
     */
    fun validateAmount() {
        paymentService?.isAmountValid = true
        // Any selected currency other than exactly "KRW", null included, is checked against the
        // charge fields.
        val isKrw = paymentService?.selectedCurrency == "KRW"
        val amount = if (isKrw) {
            paymentService?.amountWithdrawInput.nonNullDecimal()
        } else {
            paymentService?.amountChargeInput.nonNullDecimal()
        }
        val minimal = if (isKrw) {
            paymentService?.amountWithdrawMin.nonNullDecimal()
        } else {
            paymentService?.amountChargeMin.nonNullDecimal()
        }
        val maximal = if (isKrw) {
            paymentService?.amountWithdrawMax ?: BigDecimal("1000000")
        } else {
            paymentService?.amountChargeMax ?: BigDecimal("1000000")
        }
        // Range membership on BigDecimal uses compareTo, so 1000.00 and 1000 both meet a bound of
        // 1000.
        paymentService?.isAmountValid = amount in minimal..maximal
        if (paymentService?.isAmountValid == false) {
            if (isKrw) {
                view?.showKrwRange(minimal, maximal)
            } else {
                view?.showForeignRange(minimal, maximal)
            }
        } else {
            view?.hideRangeHint()
            view?.showInvalidMessage()
        }
    }

    /**
     * The result is written into the service before display, so the bonus refresh that follows
     * sees the new withdraw amount.
     */
    private fun recalcWithdraw() {
        paymentService?.amountWithdrawInput = calculateAmount(isWithdraw = false)

        view?.showWithdrawInput(paymentService?.amountWithdrawInput.nonNullDecimal())
        refreshBonusState()
    }

    /**
     * The bonus refresh still runs here, although the bonus reads only the withdraw input.
     */
    private fun recalcCharge() {
        paymentService?.amountChargeInput = calculateAmount(isWithdraw = true)

        view?.showChargeAmount(paymentService?.amountChargeInput.nonNullDecimal())
        refreshBonusState()
    }

    /**
     * Multiplies the amount by the rate (withdraw to charge) or by its inverse (charge to
     * withdraw) and truncates to four decimals. The charge side then rounds down to
     * amountChargeRounding, the withdraw side up to a multiple of 10. Example: 12345 at rate
     * 0.0075 with rounding 0.01 gives 92.5875, then 92.58; back again, 92.58 × 133.3333 =
     * 12343.9969, then 12350.
     */
    private fun calculateAmount(isWithdraw: Boolean): BigDecimal {
        val amount: BigDecimal
        val conversion: BigDecimal
        val exchangeRounding: BigDecimal
        if (isWithdraw) {
            amount = paymentService?.amountWithdrawInput.nonNullDecimal()
            // A negative rate is clamped to zero, which makes the result zero.
            conversion = maxOf(BigDecimal.ZERO, paymentService?.rate.nonNullDecimal())
            // Negating the step selects the round-down branch below.
            exchangeRounding = paymentService?.amountChargeRounding.nonNullDecimal().negate()
        } else {
            amount = paymentService?.amountChargeInput.nonNullDecimal()
            conversion = maxOf(BigDecimal.ZERO, inverse(paymentService?.rate).nonNullDecimal())
            // The withdraw side rounds up to the next multiple of 10.
            exchangeRounding = BigDecimal("10")
        }

        // Truncates rather than rounds, so 92.58759 becomes 92.5875.
        var out = amount.multiply(conversion).setScale(4, RoundingMode.DOWN)
        // positive rounding step rounds up to its multiple, negative one rounds down
        if (exchangeRounding > BigDecimal.ZERO) {
            val remainder = out.remainder(exchangeRounding)
            if (remainder > BigDecimal.ZERO) {
                // Adding a full step and then removing the remainder lands on the next multiple:
                // 12343.9969 + 10 − 3.9969 = 12350.
                out = out.add(exchangeRounding)
                out = out.subtract(remainder)
            }
        } else if (exchangeRounding < BigDecimal.ZERO) {
            val roundingAbs = exchangeRounding.abs()
            // BigDecimal remainder keeps the dividend's sign, so subtracting it truncates toward
            // zero: 92.5875 − 0.0075 = 92.58.
            val remainder = out.remainder(roundingAbs)
            out = out.subtract(remainder)
        }

        return out
    }

    /**
     * Returns 1/rate at four decimals, or null for a missing, zero or negative rate, so no
     * division by zero occurs. Example: 0.0075 gives 133.3333.
     */
    private fun inverse(rate: BigDecimal?): BigDecimal? {
        return if (rate != null && rate > BigDecimal.ZERO) {
            BigDecimal("1").divide(rate, 4, RoundingMode.HALF_DOWN)
        } else {
            null
        }
    }

    /**
     * The bonus is percentBonus percent of the withdraw input, floored to four decimals. When
     * useBonus is set, a positive useBonusAmount is subtracted from the input first. The result is
     * stored as givenBonus and shown. Example: input 10000, using 2000, at 5% gives 5 × 8000 / 100
     * = 400.
     */
    private fun recalcBonus() {
        var amount: BigDecimal
        // A missing percentage yields a zero bonus.
        val bonusPercent = paymentService?.percentBonus ?: BigDecimal.ZERO

        amount = paymentService?.amountWithdrawInput.nonNullDecimal()

        if (paymentService?.useBonus.isTrue()) {
            val bonusAmountInt = paymentService?.useBonusAmount.nonNullBigInteger()
            if (bonusAmountInt > BigInteger.ZERO) {
                amount -= BigDecimal(bonusAmountInt)
            }
        }
        val bonus = bonusPercent.multiply(amount).divide(BigDecimal("100"), 4, RoundingMode.FLOOR)

        paymentService?.givenBonus = bonus
        view?.showBonus(
            percent = bonusPercent,
            bonus = bonus
        )
    }

    /**
     * For any type other than "PAYMENT", null included, the bonus use is cleared and hidden. For
     * "PAYMENT", the count is the smaller of the whole withdraw amount and the eligible mileage
     * from preferences. Either way the bonus is then recalculated.
     */
    private fun refreshBonusState() {
        if (paymentService?.type != "PAYMENT") {
            paymentService?.useBonusAmount = BigInteger.ZERO
            paymentService?.useBonus = false
            view?.hideBonus()
        } else {
            val chargeAmount = paymentService?.amountWithdrawInput.nonNullDecimal()
            // toInt drops the fraction, so 12349.9 counts as 12349.
            val amountInt = chargeAmount.toInt()
            val eligibleMileage = preferencesUtil.eligibleMileage
            val countableBonus = minOf(amountInt, eligibleMileage)
            val amountIntObj = BigInteger.valueOf(countableBonus.toLong())

            if (amountIntObj > BigInteger.ZERO) {
            } else {
            }
        }
        recalcBonus()
    }
}
