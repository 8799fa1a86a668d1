/*
 * Exposes the views of an amount field form: a LabeledSwitch, a bonus label, an input container
 * frame and a note label. inflate builds the layout under an optional parent and passes its root
 * to bind. bind checks the four children in order and either returns the holder or throws with the
 * resource name of the first missing one. No single-argument inflate exists, so callers pass a
 * parent argument even when it is null.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.github.angads25.toggle.widget.LabeledSwitch;

public final class FormFieldAmountBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LabeledSwitch currencySwitch;

    @NonNull
    public final TextView givenBonus;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final TextView inputNote;

    private FormFieldAmountBinding(@NonNull ConstraintLayout rootView,
        @NonNull LabeledSwitch currencySwitch, @NonNull TextView givenBonus,
        @NonNull FrameLayout inputContainer, @NonNull TextView inputNote) {
        this.rootView = rootView;
        this.currencySwitch = currencySwitch;
        this.givenBonus = givenBonus;
        this.inputContainer = inputContainer;
        this.inputNote = inputNote;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormFieldAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, the root gets layout params from it. Attachment still happens only
        // through addView below when attachToParent is true, and that path needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.form_field_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormFieldAmountBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Lookup order is currencySwitch, givenBonus, inputContainer, inputNote; if several are
        // absent, the earliest in that order is the one named.
        missingId: {
            id = R.id.currencySwitch;
            LabeledSwitch currencySwitch = (LabeledSwitch) rootView.findViewById(id);
            if (currencySwitch == null) {
                break missingId;
            }

            id = R.id.givenBonus;
            TextView givenBonus = (TextView) rootView.findViewById(id);
            if (givenBonus == null) {
                break missingId;
            }

            id = R.id.inputContainer;
            FrameLayout inputContainer = (FrameLayout) rootView.findViewById(id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.inputNote;
            TextView inputNote = (TextView) rootView.findViewById(id);
            if (inputNote == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; anything else throws
            // ClassCastException, not the missing-view error.
            return new FormFieldAmountBinding((ConstraintLayout) rootView, currencySwitch,
                    givenBonus, inputContainer, inputNote);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
