/*
 * Binds the spinner layout: a ConstraintLayout root holding a Spinner and its label TextView.
 * inflate builds the layout, and bind looks up both views and throws on the first missing one. No
 * toolbar is involved.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class SpinnerBinding {
    private final ConstraintLayout rootView;
    public final Spinner spinner;
    public final TextView label;

    private SpinnerBinding(ConstraintLayout rootView, Spinner spinner, TextView label) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.label = label;
    }

    public static SpinnerBinding bind(View view) {
        Spinner s = view.findViewById(ViewIds.spinner);
        TextView l = view.findViewById(ViewIds.spinnerLabel);
        if (s == null || l == null) {
            // If both views are missing, s is tested first, so the message names ViewIds.spinner.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(s == null ? ViewIds.spinner : ViewIds.spinnerLabel));
        }
        // The root must be a ConstraintLayout or the cast throws, even with both views found.
        return new SpinnerBinding((ConstraintLayout) view, s, l);
    }

    public static SpinnerBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // parent only lends layout parameters here; with attach true it must be non-null for the
        // addView below.
        View v = inflater.inflate(LayoutRes.spinner, parent, false);
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
