// Stand-in for com.github.angads25:toggle's com.github.angads25.toggle.widget.LabeledSwitch (the
// library is not served by any registry here): a two-state switch that toggles on click, tells its
// OnToggledListener, and draws a rounded track with a knob and the current state's label.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends View {

    private static final int COLOR_ON = Color.parseColor("#1E88E5");
    private static final int COLOR_OFF = Color.parseColor("#9E9E9E");

    private boolean isOn;
    private String labelOn = "ON";
    private String labelOff = "OFF";
    private OnToggledListener onToggledListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    /**
     * Only the standard View attributes in attrs take effect here; the library also reads its own
     * toggle attributes, such as on, colorOn and textOn, which this stub ignores.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        knobPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
        setFocusable(true);
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setLabelOn(String label) {
        labelOn = label;
        requestLayout();
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        onToggledListener = listener;
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            isOn = !isOn;
            invalidate();
            if (onToggledListener != null) {
                onToggledListener.onSwitched(this, isOn);
            }
        }
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        float label = Math.max(textPaint.measureText(labelOn), textPaint.measureText(labelOff));
        int width = (int) (label + 32 * density + 24 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = track.height() / 2f;
        int alpha = isEnabled() ? 255 : 110;
        trackPaint.setColor(isOn ? COLOR_ON : COLOR_OFF);
        trackPaint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, trackPaint);

        float knobRadius = radius * 0.8f;
        float knobX = isOn ? track.right - radius : track.left + radius;
        knobPaint.setAlpha(alpha);
        canvas.drawCircle(knobX, track.centerY(), knobRadius, knobPaint);

        // The label sits on the side away from the knob.
        float textX = isOn ? (track.left + track.right - 2 * radius) / 2f : (track.left + 2 * radius + track.right) / 2f;
        float textY = track.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setAlpha(alpha);
        canvas.drawText(isOn ? labelOn : labelOff, textX, textY, textPaint);
    }
}
