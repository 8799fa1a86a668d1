/*
 * Holds typed references to the views of an amount input form, so callers can reach them without
 * repeated lookups. inflate builds the layout, optionally attaches it to a parent and passes the
 * root to bind. bind finds each required child in a fixed order and either returns a filled holder
 * or throws naming the first view that is missing. The root ConstraintLayout is also stored as
 * layout, so both fields refer to the same object.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class AmountInputBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText amountInput;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private AmountInputBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatEditText amountInput, @NonNull ConstraintLayout layout,
        @NonNull TextView errorView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.layout = layout;
        this.errorView = errorView;
        this.titleView = titleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so attaching happens only through addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.form_amount_input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmountInputBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.amountInput;
            AppCompatEditText amountInput = (AppCompatEditText) rootView.findViewById(id);
            if (amountInput == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is reused, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.errorView;
            TextView errorView = (TextView) rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            return new AmountInputBinding((ConstraintLayout) rootView, amountInput,
                    layout, errorView, titleView);
        }
        // id still holds the failing lookup, for example R.id.titleView when the first two views
        // exist but titleView does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
