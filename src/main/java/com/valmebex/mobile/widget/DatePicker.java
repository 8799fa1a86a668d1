/*
 * Compound view that inflates three NumberPickers (day, month, year) and keeps the chosen date in
 * its own fields. Picker callbacks update the fields, clamp the day to the month's length, notify
 * the listener, then resize the day picker. The year can be optional: a year of 0 passed to
 * initWithYearOption hides the year picker and reports year 0. Day counts then use 2000, a leap
 * year. The view saves and restores its own fields through SavedState and keeps the child pickers
 * from restoring themselves, so the fields are the single source of truth that updatePickers
 * pushes back into the pickers.
 */
package com.valmebex.mobile.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.valmebex.mobile.R;

import java.util.Calendar;

public class DatePicker extends FrameLayout {

    /**
     * Static, so one formatter and its builder are shared by every DatePicker instance.
     */
    private static final DateFormatter TWO_DIGIT_FORMATTER = new DateFormatter();

    /**
     * Shown in place of the formatter for month values 1 to 12, so the month picker always shows
     * two-digit labels.
     */
    private static final String[] MONTH_STRINGS = {
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
    };

    private final NumberPicker dayPicker;

    private final NumberPicker monthPicker;

    private final NumberPicker yearPicker;

    /**
     * Zero-based like Calendar.MONTH. The month picker shows month + 1.
     */
    private int month;
    private int year;
    private int dayOfMonth;
    /**
     * yearOptional lets the year be absent. yearSet is false only when yearOptional was given a
     * year of 0.
     */
    private boolean yearOptional;
    private boolean yearSet;
    private OnDateChangedListener dateChangedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.date_picker, this, true);
        LinearLayout parent = (LinearLayout) findViewById(R.id.parent);
        dayPicker = (NumberPicker) findViewById(R.id.day);
        dayPicker.setFormatter(TWO_DIGIT_FORMATTER);
        dayPicker.setOnLongPressUpdateInterval(100);
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDayChanged(picker, oldVal, newVal));

        monthPicker = (NumberPicker) findViewById(R.id.month);
        monthPicker.setFormatter(TWO_DIGIT_FORMATTER);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTH_STRINGS);
        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMonthChanged(picker, oldVal, newVal));

        yearPicker = (NumberPicker) findViewById(R.id.year);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onYearChanged(picker, oldVal, newVal));
        yearPicker.setMinValue(1950);
        Calendar rightNow = Calendar.getInstance();
        // The year range runs from 1950 to the current year minus 14. The initial date is the
        // newest allowed year with today's month and day.
        yearPicker.setMaxValue(rightNow.get(Calendar.YEAR) - 14);
        init(yearPicker.getMaxValue(), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE),
                null);
        parent.setLayoutTransition(new LayoutTransition());
        // A disabled state from XML only reaches the FrameLayout itself. Calling setEnabled(false)
        // passes it on to the three pickers.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    /**
     * Lowers dayOfMonth to the month's last day. For example, February with day 31 becomes 29 when
     * no year is set (2000 is a leap year), or 28 with year 2001.
     */
    private void clampDayOfMonth() {
        Calendar tempCal = Calendar.getInstance();
        // start from the first day so that the month does not roll over
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        // Year 2000 stands in when the year is absent, so February allows the 29th.
        tempCal.set(Calendar.YEAR, yearSet ? year : 2000);
        tempCal.set(Calendar.MONTH, month);
        int max = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayOfMonth > max) {
            dayOfMonth = max;
        }
    }

    /**
     * Days need no clamping here, because the day picker's range is already the month's length.
     */
    private void onDayChanged(NumberPicker picker, int oldVal, int newVal) {
        dayOfMonth = newVal;
        notifyDateChanged();
    }

    private void onMonthChanged(NumberPicker picker, int oldVal, int newVal) {
        month = newVal - 1;  // months are indexed from 0 in calendar, from 1 in picker.
        // Clamping comes before notifying, so the listener never receives a day beyond the new
        // month's end. Then the day picker's range and value are brought in line.
        clampDayOfMonth();
        notifyDateChanged();
        updateDayPicker();
    }

    private int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    private void onYearChanged(NumberPicker picker, int oldVal, int newVal) {
        year = newVal;
        clampDayOfMonth();
        notifyDateChanged();
        updateDayPicker();
    }

    /**
     * With an optional year that is unset, the listener gets year 0 instead of the placeholder
     * stored in year.
     */
    private void notifyDateChanged() {
        if (dateChangedListener != null) {
            int dateYear = yearOptional && !yearSet ? 0 : year;
            dateChangedListener.onDateChanged(this, dateYear, month, dayOfMonth);
        }
    }

    /**
     * Resets the day range to 1..days in month, using the same 2000 fallback as clampDayOfMonth.
     * It expects dayOfMonth to have been clamped already.
     */
    private void updateDayPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(yearSet ? year : 2000, month, 1);
        int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(numDays);
        dayPicker.setValue(dayOfMonth);
    }

    /**
     * Pushes all fields into the pickers and shows the year picker only when a year is set.
     */
    private void updatePickers() {
        updateDayPicker();
        yearPicker.setValue(year);
        yearPicker.setVisibility(yearSet ? View.VISIBLE : View.GONE);
        monthPicker.setValue(month + 1);
    }

    public void init(int year, int month, int dayOfMonth, OnDateChangedListener dateChangedListener) {
        initWithYearOption(year, month, dayOfMonth, false, dateChangedListener);
    }

    /**
     * Year 0 together with yearOptional means "no year". The stored year then becomes the current
     * year and yearSet becomes false, which hides the year picker. For example, (0, 1, 29, true)
     * shows February with 29 days, and getYear returns 0. When yearOptional is false, yearSet is
     * always true.
     */
    public void initWithYearOption(int year, int month, int dayOfMonth, boolean yearOptional, OnDateChangedListener dateChangedListener) {
        this.year = yearOptional && year == 0 ? getCurrentYear() : year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.yearOptional = yearOptional;
        this.yearSet = !yearOptional || year != 0;
        this.dateChangedListener = dateChangedListener;
        updatePickers();
    }

    /**
     * Restores only this view's own state, not the children's. The NumberPickers therefore don't
     * restore stale values of their own, and onRestoreInstanceState sets them from the saved
     * fields.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Returns 0 for an optional, unset year, matching what the listener receives.
     */
    public int getYear() {
        return yearOptional && !yearSet ? 0 : year;
    }

    /**
     * The listener is not part of the saved state, so it keeps whatever was set before restoring.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        year = ss.getYear2();
        month = ss.getMonth2();
        dayOfMonth = ss.getDayOfMonth2();
        yearSet = ss.isYearSet();
        yearOptional = ss.isYearOptional();
        updatePickers();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, year, month, dayOfMonth, yearSet, yearOptional);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
    }

    interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Holds the date fields and both flags across state saving. The Parcel constructor must read
     * fields in the same order that writeToParcel writes them.
     */
    private static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final int year;
        private final int month;
        private final int dayOfMonth;
        private final boolean yearSet;
        private final boolean yearOptional;

        private SavedState(Parcelable superState, int year, int month, int dayOfMonth, boolean yearSet, boolean yearOptional) {
            super(superState);
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
            this.yearSet = yearSet;
            this.yearOptional = yearOptional;
        }

        private SavedState(Parcel in) {
            super(in);
            this.year = in.readInt();
            this.month = in.readInt();
            this.dayOfMonth = in.readInt();
            // Booleans travel as ints (1 or 0), and any nonzero value reads back as true.
            this.yearSet = in.readInt() != 0;
            this.yearOptional = in.readInt() != 0;
        }

        int getDayOfMonth2() {
            return dayOfMonth;
        }

        int getMonth2() {
            return month;
        }

        int getYear2() {
            return year;
        }

        boolean isYearSet() {
            return yearSet;
        }

        boolean isYearOptional() {
            return yearOptional;
        }

        /**
         * Write order: year, month, day, yearSet, yearOptional. It must match the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.year);
            dest.writeInt(this.month);
            dest.writeInt(this.dayOfMonth);
            dest.writeInt(yearSet ? 1 : 0);
            dest.writeInt(yearOptional ? 1 : 0);
        }
    }
}
