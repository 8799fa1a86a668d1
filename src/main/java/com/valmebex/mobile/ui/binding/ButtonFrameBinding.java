/*
 * Gives typed access to a layout whose root is a FrameLayout holding one Button. A caller either
 * inflates the layout through an inflate overload, which then hands the new tree to bind, or
 * passes a tree it already has straight to bind. bind looks up the button, casts the root, and
 * builds the instance; if the button is absent it throws with the button id's resource name.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class ButtonFrameBinding {
    private final FrameLayout rootView;
    public final Button button;

    private ButtonFrameBinding(FrameLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    /**
     * The variable id keeps the last id looked up, so after a break it still names the view that
     * could not be found.
     */
    public static ButtonFrameBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.actionButton;
            Button button = rootView.findViewById(id);
            if (button == null) break missingId;

            // The root passed in must be a FrameLayout; any other root type makes this cast throw
            // ClassCastException.
            return new ButtonFrameBinding((FrameLayout) rootView, button);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name, which is
        // more readable in the exception message than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ButtonFrameBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is built with no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    public static ButtonFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Passing false stops the inflater from attaching the view; the parent only supplies
        // layout params, and attaching happens below instead.
        View root = inflater.inflate(
                LayoutRes.buttonFrame,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
