/*
 * Gathers the attribute arrays and attribute indices of two custom views, AspectRatioImageView and
 * CornerLabelView, under one class by copying them from R.styleable. View code passes an array to
 * obtainStyledAttributes and reads each value from the returned TypedArray at the matching index.
 * An index is only valid against its own view's array.
 */
package com.valmebex.mobile.resources;

import com.valmebex.mobile.R;

public final class Styleables {

    /**
     * Attribute arrays and indices of the custom views, read with obtainStyledAttributes. aapt sorts
     * a styleable's attributes by id, so the indices come from R.
     */
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

    public static final int AspectRatioImageView_widthRatio = R.styleable.AspectRatioImageView_widthRatio;

    public static final int AspectRatioImageView_heightRatio = R.styleable.AspectRatioImageView_heightRatio;

    public static final int AspectRatioImageView_adjustToDrawable = R.styleable.AspectRatioImageView_adjustToDrawable;

    public static final int[] CornerLabelView = R.styleable.CornerLabelView;

    public static final int CornerLabelView_corner = R.styleable.CornerLabelView_corner;

    public static final int CornerLabelView_autoSize = R.styleable.CornerLabelView_autoSize;

    public static final int CornerLabelView_text = R.styleable.CornerLabelView_text;

    public static final int CornerLabelView_textSize = R.styleable.CornerLabelView_textSize;

    public static final int CornerLabelView_textColor = R.styleable.CornerLabelView_textColor;

    public static final int CornerLabelView_backgroundColor = R.styleable.CornerLabelView_backgroundColor;

}
