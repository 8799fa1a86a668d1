/*
 * Static styling helpers that work across Android versions: setting backgrounds, darkening a
 * color, building a pressed-state background (a ripple on Lollipop and later, a state list before
 * that), toggling visibility, setting dialog dim and placing a compound drawable on one side of a
 * TextView.
 */
package ui.drawables;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Arrays;

public class ViewStyleUtils {

    @TargetApi(16)
    public static void setBackgroundCompat(View view, Drawable drawable) {

        // setBackgroundDrawable is the pre-API 16 name for setBackground; both apply the same
        // drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static int darkenColor(int color){
        // Scales each RGB channel by 0.9 and truncates, and drops alpha so the result is opaque;
        // for example red 200, green 100, blue 0 becomes 180, 90, 0.
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        return Color.rgb((int)(red*0.9), (int)( green*0.9), (int)(blue*0.9));
    }

    public static Drawable createRippleDrawable(int color) {

        Drawable compat;

        // On Lollipop and later, a ripple in the darkened color over a rounded rect in the base
        // color; earlier versions get a state list that switches to the darkened color when
        // pressed, focused or activated.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            compat = new RippleDrawable(ColorStateList.valueOf(darkenColor(color)), createRoundRectDrawable(color), null);

        } else {
            compat = createStateColorDrawable(color, darkenColor(color));
        }

        return compat;

    }

    private static Drawable createRoundRectDrawable(int pressedColor) {
        // Each of the four corners needs an x and a y radius, so eight entries of 3 pixels; with
        // no inner rect the shape is filled.
        float defaultRadius = 3;
        float[] radii = new float[8];
        Arrays.fill(radii, defaultRadius);
        RoundRectShape r = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(r);
        drawable.getPaint().setColor(pressedColor);
        return drawable;
    }

    private static StateListDrawable createStateColorDrawable(int color, int pressedColor) {

        // A StateListDrawable uses the first entry that matches, so pressed, focused and activated
        // must come before the empty and wildcard entries, which match any state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(pressedColor));
        stateListDrawable.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(pressedColor));
        stateListDrawable.addState(new int[]{}, new ColorDrawable(color));
        stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(color));

        return stateListDrawable;

    }

    public static void setViewGoneIf(View view, boolean condition){
        if(condition){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setDialogDimAmount(float dimAmount, Dialog dialog){

        // Both branches set the window's dim amount; below API 14 this goes through the window's
        // layout params.
        if(Build.VERSION.SDK_INT >= 14){

            dialog.getWindow().setDimAmount(dimAmount);

        }else {

            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.dimAmount = dimAmount;
            dialog.getWindow().setAttributes(layoutParams);

        }
    }


    /**
     * Place the drawable on the side of the view given by gravity.
     *
     * @param textView - view to operate with
     * @param drawableRes - drawable id
     * @param gravity - {@link Gravity}
     */
    public static void setCompoundDrawableGravity(TextView textView, int drawableRes, int gravity) {

        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        // Sides are matched by exact value, so combined values such as LEFT|CENTER_VERTICAL, or
        // START, place no drawable; zero or negative gravity leaves all four ids 0, which clears
        // the drawables.
        if (gravity > 0) {
            if (gravity == Gravity.LEFT) {
                left = drawableRes;
            }

            if (gravity == Gravity.RIGHT) {
                right = drawableRes;
            }

            if (gravity == Gravity.BOTTOM) {
                bottom = drawableRes;
            }

            if (gravity == Gravity.TOP) {
                top = drawableRes;
            }
        }

        // From API 17 the relative variant is used, where left and right mean start and end, so in
        // right-to-left layouts the drawable lands on the mirrored side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);

        } else {

            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        }

        // With a top or bottom drawable the text is centered; left or right placement keeps the
        // existing gravity.
        if (bottom + top != 0) {
            textView.setGravity(Gravity.CENTER);
        }
    }


}
