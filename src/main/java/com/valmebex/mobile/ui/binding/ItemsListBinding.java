/*
 * Wraps the items list layout: an empty-state text, a progress bar, a RecyclerView and a nested
 * toolbar binding. bind finds the three views and fails on the first missing one. It then requires
 * the toolbar view and wraps it with FragmentToolbarBinding. inflate creates the layout and calls
 * bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class ItemsListBinding {
    private final ConstraintLayout rootView;
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final FragmentToolbarBinding toolbar;

    private ItemsListBinding(ConstraintLayout rootView, TextView emptyText, ProgressBar progressBar,
            RecyclerView recyclerView, FragmentToolbarBinding toolbar) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ItemsListBinding bind(View view) {
        // The empty text comes from ViewIds.itemsEmptyText, while the progress bar and list use
        // the progressBar and recyclerView IDs also used by other bindings here.
        TextView emptyText = view.findViewById(ViewIds.itemsEmptyText);
        ProgressBar progress = view.findViewById(ViewIds.progressBar);
        RecyclerView recycler = view.findViewById(ViewIds.recyclerView);
        if (emptyText == null || progress == null || recycler == null) {
            // The message picks the first null in check order. If only recycler is missing, both
            // earlier tests are false and ViewIds.recyclerView is named.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(emptyText == null ? ViewIds.itemsEmptyText
                            : progress == null ? ViewIds.progressBar : ViewIds.recyclerView));
        }
        // The toolbar check runs second, so it is reported only when the three views above were
        // all found.
        View toolbarView = view.findViewById(ViewIds.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(ViewIds.toolbar));
        }
        FragmentToolbarBinding toolbar = FragmentToolbarBinding.bind(toolbarView);
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemsListBinding((ConstraintLayout) view, emptyText, progress, recycler, toolbar);
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static ItemsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemsListBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind. Attaching
        // happens below and needs a non-null parent.
        View v = inflater.inflate(LayoutRes.itemsList, parent, false);
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
