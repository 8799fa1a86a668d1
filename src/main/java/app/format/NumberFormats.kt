/*
 * Turns a nullable BigDecimal into display text: null becomes zero, digits past the chosen count
 * are dropped by flooring, thousands are grouped with non-breaking spaces, and an optional suffix
 * is joined with another non-breaking space.
 */
package app.format

import app.types.nonNullDecimal
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Formats numbers for display. */

fun formatDecimal(
  decimal: BigDecimal?,
  maxDigitsAfterDecimalPoint: Int = 2,
  suffix: String = ""
): String {
  val fmt: DecimalFormat = DecimalFormat("###,###.########");
  val symbols = DecimalFormatSymbols();
  symbols.setGroupingSeparator('\u00A0')
  symbols.setDecimalSeparator('.')
  fmt.decimalFormatSymbols = symbols
  fmt.groupingSize = 3
  // Flooring rounds toward negative infinity, and the pattern drops trailing zeros, so 1234.567
  // with 2 digits gives "1 234.56", 5 gives "5", and -1.001 gives "-1.01".
  val number = fmt.format(decimal.nonNullDecimal().setScale(maxDigitsAfterDecimalPoint, BigDecimal.ROUND_FLOOR))
  return if (suffix.isNotBlank()) { "$number\u00A0$suffix" } else { number }
}
