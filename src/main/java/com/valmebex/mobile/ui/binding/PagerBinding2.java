/*
 * Binds a layout with a ConstraintLayout root holding a ViewPager2 and a RecyclerView. bind looks
 * up the pager first and the list second, then casts the root. The inflate overloads build the
 * resource and then call bind. A missing view throws a NullPointerException naming the id of the
 * first one not found.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class PagerBinding2 {
    private final ConstraintLayout rootView;
    public final ViewPager2 pager;
    public final RecyclerView recyclerView;

    private PagerBinding2(ConstraintLayout rootView, ViewPager2 pager, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.pager = pager;
        this.recyclerView = recyclerView;
    }

    /**
     * If both views are absent, only the pager's id is reported, because the search stops at the
     * first null.
     */
    public static PagerBinding2 bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.pager;
            // The generic findViewById casts to ViewPager2, so a view with this id of another
            // class throws ClassCastException.
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) break missingId;

            // This list uses its own pager-specific id rather than the shared
            // ViewIds.recyclerView.
            id = ViewIds.pagerRecyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;

            // The root must be a ConstraintLayout or this cast throws.
            return new PagerBinding2((ConstraintLayout) rootView, pager, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PagerBinding2 inflate(LayoutInflater inflater) {
        // A null parent and false give a detached root.
        return inflate(inflater, null, false);
    }

    public static PagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        // false stops the inflater from attaching; a non-null parent only supplies layout params.
        View root = inflater.inflate(
                LayoutRes.pager2,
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
