/*
 * Binds one label-and-value row whose root is a CustomTextPairLayout. inflate builds
 * R.layout.confirmation_form_field, and bind finds the two TextViews inside it. inflate requires a
 * non-null parent and has no single-argument form, so each row is created against the container
 * that will hold it. A missing label or value view makes bind throw a NullPointerException naming
 * that id.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobile.R;
import com.valmebex.mobile.widget.CustomTextPairLayout;

public final class ConfirmationFieldBinding {
    @NonNull
    private final CustomTextPairLayout rootView;

    @NonNull
    public final TextView fieldLabel;

    @NonNull
    public final TextView fieldValue;

    private ConfirmationFieldBinding(@NonNull CustomTextPairLayout rootView, @NonNull TextView fieldLabel,
                                     @NonNull TextView fieldValue) {
        this.rootView = rootView;
        this.fieldLabel = fieldLabel;
        this.fieldValue = fieldValue;
    }

    @NonNull
    public CustomTextPairLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmationFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here. If attachToParent is true, addView appends
        // the row after the parent's existing children.
        View root = inflater.inflate(R.layout.confirmation_form_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmationFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout ids fieldLabelView and fieldValueView feed the fields fieldLabel and
            // fieldValue.
            id = R.id.fieldLabelView;
            TextView fieldLabel = rootView.findViewById(id);
            if (fieldLabel == null) {
                break missingId;
            }

            id = R.id.fieldValueView;
            TextView fieldValue = rootView.findViewById(id);
            if (fieldValue == null) {
                break missingId;
            }

            return new ConfirmationFieldBinding((CustomTextPairLayout) rootView, fieldLabel, fieldValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
