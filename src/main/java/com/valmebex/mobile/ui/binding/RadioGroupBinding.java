/*
 * Binds a layout with a LinearLayout root: title, subtitle and caption texts, a RadioGroup with
 * two RadioButtons, and footer text. bind looks up the seven views in a fixed order and casts the
 * root to LinearLayout. The inflate overloads build the resource and then pass the new root to
 * bind. The first missing view stops the search and raises a NullPointerException naming its id.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class RadioGroupBinding {
    /**
     * Unlike most of these bindings, the root here is a LinearLayout, and getRoot returns that
     * type.
     */
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final RadioGroup radioGroup;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final TextView footerText;

    private RadioGroupBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
                              TextView captionText, RadioGroup radioGroup, RadioButton firstRadio,
                              RadioButton secondRadio, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.footerText = footerText;
    }

    /**
     * The lookup order decides which id is reported; later views are not checked once one is
     * missing.
     */
    public static RadioGroupBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            // The title and subtitle use ids specific to this layout, so they do not collide with
            // the same-named fields of other bindings.
            id = ViewIds.radioGroupTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.radioGroupSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            id = ViewIds.captionText;
            TextView captionText = rootView.findViewById(id);
            if (captionText == null) break missingId;

            // The group and button ids are the same ones ImageRadioBinding uses. The buttons are
            // found from the root, wherever they sit in the subtree.
            id = ViewIds.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) break missingId;

            id = ViewIds.firstRadio;
            RadioButton firstRadio = rootView.findViewById(id);
            if (firstRadio == null) break missingId;

            id = ViewIds.secondRadio;
            RadioButton secondRadio = rootView.findViewById(id);
            if (secondRadio == null) break missingId;

            // Example: if every view but this one is present, the break happens with id equal to
            // ViewIds.footerText, and that name is what appears in the message.
            id = ViewIds.footerText;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) break missingId;

            // The root must be a LinearLayout; a ConstraintLayout or any other root makes this
            // cast throw ClassCastException.
            return new RadioGroupBinding((LinearLayout) rootView, titleText, subtitleText, captionText,
                    radioGroup, firstRadio, secondRadio, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so the tree is returned detached.
        return inflate(inflater, null, false);
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // false keeps the inflater from attaching; the parent, if given, only supplies layout
        // params.
        View root = inflater.inflate(
                LayoutRes.radioGroup,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The returned root is the same view that was passed to bind, typed as a LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
