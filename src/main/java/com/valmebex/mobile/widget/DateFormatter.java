/*
 * NumberPicker formatter that renders values zero-padded to two digits, using the default locale's
 * digits. It reuses one StringBuilder and Formatter across calls.
 */
package com.valmebex.mobile.widget;

import android.widget.NumberPicker;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

class DateFormatter implements NumberPicker.Formatter {

    private final StringBuilder builder = new StringBuilder();
    private Formatter formatter;
    private char zeroDigit;

    DateFormatter() {
        updateLocale(Locale.getDefault());
    }

    private Formatter createFormatter(Locale locale) {
        return new Formatter(builder, locale);
    }

    private static char zeroDigitOf(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale).getZeroDigit();
    }

    private void updateLocale(Locale locale) {
        formatter = createFormatter(locale);
        zeroDigit = zeroDigitOf(locale);
    }

    @Override
    public String format(int value) {
        final Locale currentLocale = Locale.getDefault();
        // The formatter is rebuilt only when the default locale's zero digit changes. A locale
        // switch that keeps the same digits reuses the old formatter.
        if (zeroDigit != zeroDigitOf(currentLocale)) {
            updateLocale(currentLocale);
        }
        // Clears the shared builder, since Formatter appends to it. Without this, 5 then 7 would
        // yield "05" and then "0507".
        builder.delete(0, builder.length());
        formatter.format("%02d", value);
        return formatter.toString();
    }
}
