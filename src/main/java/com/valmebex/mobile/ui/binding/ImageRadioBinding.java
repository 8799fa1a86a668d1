/*
 * Binds a layout with a ConstraintLayout root holding a title, an icon, and a RadioGroup with two
 * RadioButtons. bind looks up each view by id in a fixed order, then casts the root and builds the
 * instance. The inflate overloads build the resource and pass the new root to bind. The first view
 * that cannot be found ends the search with a NullPointerException naming its id.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class ImageRadioBinding {
    private final ConstraintLayout rootView;
    /**
     * The title and icon are found with ids specific to this layout, but the radio group and its
     * buttons share their ids with RadioGroupBinding.
     */
    public final TextView titleText;
    public final ImageView iconImage;
    public final RadioGroup radioGroup;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    private ImageRadioBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage,
                              RadioGroup radioGroup, RadioButton firstRadio,
                              RadioButton secondRadio) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    /**
     * When several views are absent, only the first in this order is named, because the block is
     * left at the first null.
     */
    public static ImageRadioBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.imageRadioTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.imageRadioIconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) break missingId;

            // The group and both buttons are each looked up from the root. findViewById searches
            // the whole subtree, so the buttons are found wherever they sit, not only inside the
            // group.
            id = ViewIds.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) break missingId;

            // Example: if the group exists but this button does not, the break happens with id
            // equal to ViewIds.firstRadio, and the second button is never searched.
            id = ViewIds.firstRadio;
            RadioButton firstRadio = rootView.findViewById(id);
            if (firstRadio == null) break missingId;

            id = ViewIds.secondRadio;
            RadioButton secondRadio = rootView.findViewById(id);
            if (secondRadio == null) break missingId;

            // The root must be a ConstraintLayout or this cast throws ClassCastException after all
            // lookups have succeeded.
            return new ImageRadioBinding((ConstraintLayout) rootView, titleText, iconImage, radioGroup,
                    firstRadio, secondRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageRadioBinding inflate(LayoutInflater inflater) {
        // Gives a detached tree, since the parent is null and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ImageRadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // false leaves attaching to the code below; a non-null parent only supplies layout params.
        View root = inflater.inflate(
                LayoutRes.imageRadio,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
