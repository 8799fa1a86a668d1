/*
 * Binds a layout with a FrameLayout root holding a title, a subtitle, a RecyclerView and a
 * SwipeRefreshLayout. bind looks the four views up by id in a fixed order, then casts the root.
 * The single inflate method builds the resource, optionally attaches it, and calls bind. A missing
 * view raises a NullPointerException naming the first id not found.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class RefreshListBinding {
    private final FrameLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    /**
     * The refresh layout is its own field, separate from the root, because the root is a
     * FrameLayout.
     */
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding(FrameLayout rootView, TextView titleText, TextView subtitleText,
                               RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Lookups stop at the first null, so when several views are absent the title is checked first
     * and the refresh layout last.
     */
    public static RefreshListBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.refreshListTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.refreshListSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            // The list is looked up from the root, not from the refresh layout, so findViewById
            // finds it anywhere in the subtree.
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;

            // The generic findViewById casts to SwipeRefreshLayout, so a view with this id of
            // another class throws ClassCastException.
            id = ViewIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) break missingId;

            // The root must be a FrameLayout or this cast throws, even after all four lookups have
            // succeeded.
            return new RefreshListBinding((FrameLayout) rootView, titleText, subtitleText, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This class has only this three-argument form; pass a null parent and false to get a detached
     * tree.
     */
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // false stops the inflater from attaching; a non-null parent only supplies layout params.
        View root = inflater.inflate(
                LayoutRes.refreshList,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
