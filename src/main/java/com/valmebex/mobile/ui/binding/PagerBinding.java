/*
 * Keeps typed references to the pager layout: a ViewPager2, two HorizontalScrollView and
 * LinearLayout pairs, a progress bar and a nested toolbar binding. bind resolves the six views by
 * ID and throws on the first one missing. It then requires the toolbar view and wraps it through
 * FragmentToolbarBinding. inflate builds the layout and ends in bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class PagerBinding {
    /**
     * The root here is a CoordinatorLayout, unlike the ConstraintLayout roots of the other
     * multi-view bindings, and bind casts to it.
     */
    private final CoordinatorLayout rootView;
    public final ViewPager2 pager;
    public final HorizontalScrollView topScroll;
    public final LinearLayout topContainer;
    public final ProgressBar progressBar;
    public final HorizontalScrollView bottomScroll;
    public final LinearLayout bottomContainer;
    public final FragmentToolbarBinding toolbar;

    private PagerBinding(CoordinatorLayout rootView, ViewPager2 pager, HorizontalScrollView topScroll,
            LinearLayout topContainer, ProgressBar progressBar,
            HorizontalScrollView bottomScroll, LinearLayout bottomContainer,
            FragmentToolbarBinding toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.topScroll = topScroll;
        this.topContainer = topContainer;
        this.progressBar = progressBar;
        this.bottomScroll = bottomScroll;
        this.bottomContainer = bottomContainer;
        this.toolbar = toolbar;
    }

    /**
     * Every lookup searches the given view's subtree; view must be non-null and be the
     * CoordinatorLayout root of the layout.
     */
    public static PagerBinding bind(View view) {
        ViewPager2 pager = view.findViewById(ViewIds.contentPager);
        HorizontalScrollView topScroll = view.findViewById(ViewIds.topScroll);
        LinearLayout topContainer = view.findViewById(ViewIds.topContainer);
        ProgressBar progress = view.findViewById(ViewIds.progressBar);
        HorizontalScrollView bottomScroll = view.findViewById(ViewIds.bottomScroll);
        LinearLayout bottomContainer = view.findViewById(ViewIds.bottomContainer);
        // All six views are required; one null aborts the bind before the toolbar is looked up.
        if (pager == null
                || topScroll == null
                || topContainer == null
                || progress == null
                || bottomScroll == null
                || bottomContainer == null) {
            // Names the first missing view in check order. For instance, with the pager and top
            // scroll present but topContainer absent, the message carries the resource name of
            // ViewIds.topContainer, whatever else is missing after it.
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(pager == null ? ViewIds.contentPager
                            : topScroll == null ? ViewIds.topScroll
                                    : topContainer == null ? ViewIds.topContainer
                                            : progress == null ? ViewIds.progressBar
                                                    : bottomScroll == null ? ViewIds.bottomScroll
                                                            : ViewIds.bottomContainer));
        }
        // The toolbar is checked after the six views, so it is reported only when they were all
        // found.
        View toolbarView = view.findViewById(ViewIds.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(ViewIds.toolbar));
        }
        FragmentToolbarBinding toolbar = FragmentToolbarBinding.bind(toolbarView);
        // The cast throws ClassCastException when the root is not a CoordinatorLayout.
        return new PagerBinding((CoordinatorLayout) view, pager, topScroll, topContainer, progress,
                bottomScroll, bottomContainer, toolbar);
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static PagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagerBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attach) {
        // Inflates with attachToRoot false, letting parent supply only layout parameters so that
        // bind receives the layout's own root.
        View v = inflater.inflate(LayoutRes.pager, parent, false);
        // With attach true, parent must be non-null; the root is added as its last child.
        if (attach) {
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Returns the view that bind received, not any parent it was added to.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
