/*
 * Binds a form layout whose root is a ConstraintLayout. It holds title, subtitle and caption
 * texts, six value texts, a radio group and two radio buttons. inflate builds the tree from
 * LayoutRes.radioForm and delegates to bind. bind resolves all twelve children by ID in a fixed
 * order, then casts the root and returns an immutable holder. Callers read the public fields and
 * get the root from getRoot.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class RadioFormBinding {
    private final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final RadioButton optionOne;
    public final TextView valueOneView;
    public final TextView valueTwoView;
    public final TextView valueThreeView;
    public final TextView valueFourView;
    public final TextView valueFiveView;
    public final TextView valueSixView;
    /**
     * The group and both buttons are found separately by ID. findViewById searches the whole
     * subtree, so the buttons are found wherever they sit under the root.
     */
    public final RadioGroup optionGroup;
    public final RadioButton optionTwo;

    private RadioFormBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView captionView, RadioButton optionOne, TextView valueOneView, TextView valueTwoView, TextView valueThreeView, TextView valueFourView, TextView valueFiveView, TextView valueSixView, RadioGroup optionGroup, RadioButton optionTwo) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.optionOne = optionOne;
        this.valueOneView = valueOneView;
        this.valueTwoView = valueTwoView;
        this.valueThreeView = valueThreeView;
        this.valueFourView = valueFourView;
        this.valueFiveView = valueFiveView;
        this.valueSixView = valueSixView;
        this.optionGroup = optionGroup;
        this.optionTwo = optionTwo;
    }

    /**
     * The twelve lookups run in this order: title, subtitle, caption, first option, six values,
     * group, second option. Each step reassigns id, so the exception names the first child that is
     * absent. If only optionTwo is missing, the first eleven lookups pass and the message uses
     * ViewIds.optionTwo.
     */
    public static RadioFormBinding bind(View view) {
        int id = ViewIds.formTitle;
        TextView titleView = (TextView) view.findViewById(id);
        if (titleView != null) {
            id = ViewIds.formSubtitle;
            TextView subtitleView = (TextView) view.findViewById(id);
            if (subtitleView != null) {
                id = ViewIds.formCaption;
                // The local caption becomes the captionView field through the constructor.
                TextView caption = (TextView) view.findViewById(id);
                if (caption != null) {
                    // The first radio button is looked up before the value texts. The group and
                    // the second button are looked up only after all six values.
                    id = ViewIds.optionOne;
                    RadioButton optionOne = (RadioButton) view.findViewById(id);
                    if (optionOne != null) {
                        id = ViewIds.formValueOne;
                        TextView valueOne = (TextView) view.findViewById(id);
                        if (valueOne != null) {
                            id = ViewIds.formValueTwo;
                            TextView valueTwo = (TextView) view.findViewById(id);
                            if (valueTwo != null) {
                                id = ViewIds.formValueThree;
                                TextView valueThree = (TextView) view.findViewById(id);
                                if (valueThree != null) {
                                    id = ViewIds.formValueFour;
                                    TextView valueFour = (TextView) view.findViewById(id);
                                    if (valueFour != null) {
                                        id = ViewIds.formValueFive;
                                        TextView valueFive = (TextView) view.findViewById(id);
                                        if (valueFive != null) {
                                            id = ViewIds.formValueSix;
                                            TextView valueSix = (TextView) view.findViewById(id);
                                            if (valueSix != null) {
                                                id = ViewIds.optionGroup;
                                                RadioGroup optionGroup = (RadioGroup) view.findViewById(id);
                                                if (optionGroup != null) {
                                                    id = ViewIds.optionTwo;
                                                    RadioButton optionTwo = (RadioButton) view.findViewById(id);
                                                    if (optionTwo != null) {
                                                        // The arguments follow the constructor's parameter
                                                        // order, not the lookup order: captionView comes
                                                        // third and optionOne fourth. The many TextView
                                                        // parameters would accept a swap without a compile
                                                        // error.
                                                        return new RadioFormBinding((ConstraintLayout) view, titleView, subtitleView, caption, optionOne, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, optionGroup, optionTwo);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attach false, container only shapes layout params. With attach true, it must be
        // non-null so the view can be added.
        View view = inflater.inflate(LayoutRes.radioForm, container, false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
