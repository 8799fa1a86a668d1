/*
 * Gives typed access to the action button, its label and its progress bar inside a layout whose
 * root is a ConstraintLayout, so callers use fields instead of repeated lookups. inflate builds
 * the view tree from LayoutRes.buttonProgress and passes it to bind. bind finds the three children
 * in a fixed order and stops at the first one that is absent.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class ButtonProgressBinding {
    private final ConstraintLayout root;
    public final Button actionButton;
    public final TextView label;
    public final ProgressBar progress;

    private ButtonProgressBinding(ConstraintLayout root, Button actionButton, TextView label, ProgressBar progress) {
        this.root = root;
        this.actionButton = actionButton;
        this.label = label;
        this.progress = progress;
    }

    /**
     * Each lookup sets id before it searches, so the exception names the first view that is
     * missing: a missing label reports ViewIds.actionLabel, not actionButton. The root is cast
     * only after all three lookups succeed, so a non-ConstraintLayout root fails with
     * ClassCastException.
     */
    public static ButtonProgressBinding bind(View view) {
        int id = ViewIds.actionButton;
        Button button = (Button) view.findViewById(id);
        if (button != null) {
            id = ViewIds.actionLabel;
            TextView label = (TextView) view.findViewById(id);
            if (label != null) {
                id = ViewIds.actionProgress;
                ProgressBar progress = (ProgressBar) view.findViewById(id);
                if (progress != null) {
                    return new ButtonProgressBinding((ConstraintLayout) view, button, label, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static ButtonProgressBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // Inflating with attach false still lets container supply layout params. The view is added
        // by hand only when attach is true, and that case needs a non-null container.
        View view = inflater.inflate(LayoutRes.buttonProgress, container, false);
        if (attach) {
            container.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
