/*
 * Wraps an already inflated layout with a check box and a note label, giving typed access to both.
 * bind is the only way in: it finds both children under the given root and either builds the
 * holder or throws naming the missing one.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class CheckboxNoteBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView noteTextView;

    private CheckboxNoteBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
        @NonNull TextView noteTextView) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.noteTextView = noteTextView;
    }

    @NonNull
    public static CheckboxNoteBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // The checkbox is looked up first, so when both views are missing the error names the
        // checkbox id.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.noteTextView;
            TextView noteTextView = (TextView) rootView.findViewById(id);
            if (noteTextView == null) {
                break missingId;
            }

            // The root is cast without a check, so a root other than a ConstraintLayout throws
            // ClassCastException.
            return new CheckboxNoteBinding((ConstraintLayout) rootView, checkbox, noteTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
