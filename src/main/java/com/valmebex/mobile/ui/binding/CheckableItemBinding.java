/*
 * Binds a list-item layout with a ConstraintLayout root holding an action button, a content frame,
 * a check box and a label. bind is its only factory, so the caller must supply a tree that is
 * already inflated. bind checks four ids in a fixed order and keeps the root privately. A missing
 * view ends the search and raises a NullPointerException that names the id of that view.
 */
package com.valmebex.mobile.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.ViewIds;

public final class CheckableItemBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton actionButton;
    public final FrameLayout contentFrame;
    public final CheckBox checkBox;
    public final TextView labelText;

    private CheckableItemBinding(ConstraintLayout rootView, AppCompatButton actionButton,
                                 FrameLayout contentFrame, CheckBox checkBox, TextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    /**
     * The first missing id in lookup order decides the message; the later ids are not checked.
     */
    public static CheckableItemBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.actionButton;
            // findViewById is generic and casts to the declared type, so a view with this id that
            // is not an AppCompatButton throws ClassCastException rather than returning null.
            AppCompatButton actionButton = rootView.findViewById(id);
            if (actionButton == null) break missingId;

            id = ViewIds.contentFrame;
            FrameLayout contentFrame = rootView.findViewById(id);
            if (contentFrame == null) break missingId;

            id = ViewIds.checkBox;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) break missingId;

            id = ViewIds.labelText;
            TextView labelText = rootView.findViewById(id);
            if (labelText == null) break missingId;

            // The root must be a ConstraintLayout; otherwise this cast throws after every child
            // lookup has succeeded.
            return new CheckableItemBinding((ConstraintLayout) rootView, actionButton, contentFrame,
                    checkBox, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
