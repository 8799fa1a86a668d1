/*
 * Binds a list screen whose ConstraintLayout root holds a progress bar, a RecyclerView and an
 * included toolbar. bind looks them up in that order and wraps the toolbar view with
 * FragmentToolbarBinding.bind as a nested binding. It then casts the root and builds the instance.
 * The inflate overloads build the resource and then call bind. A missing view raises a
 * NullPointerException naming its id.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class RecyclerLoadingBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final FragmentToolbarBinding includedItem;

    private RecyclerLoadingBinding(ConstraintLayout rootView, ProgressBar progressBar,
                                   RecyclerView recyclerView, FragmentToolbarBinding includedItem) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.includedItem = includedItem;
    }

    /**
     * The first null in lookup order decides the reported id.
     */
    public static RecyclerLoadingBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            // The progressBar field is filled from ViewIds.loadingBar, the same id the home and
            // status-card bindings use for a progress bar.
            id = ViewIds.loadingBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            // This uses the shared ViewIds.recyclerView id, also used by the detail, home and
            // refresh bindings.
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;

            id = ViewIds.includedItem;
            // Only the included view's presence is checked here; its children are bound by the
            // nested call below.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;
            // An exception from this nested bind leaves the method directly, bypassing the
            // missing-id message.
            FragmentToolbarBinding includedItem = FragmentToolbarBinding.bind(toolbar);

            // The root must be a ConstraintLayout or this cast throws.
            return new RecyclerLoadingBinding((ConstraintLayout) rootView, progressBar, recyclerView,
                    includedItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerLoadingBinding inflate(LayoutInflater inflater) {
        // A null parent and false give a detached root.
        return inflate(inflater, null, false);
    }

    public static RecyclerLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // false defers attaching to the code below; a non-null parent only supplies layout params.
        View root = inflater.inflate(
                LayoutRes.recyclerLoading,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
