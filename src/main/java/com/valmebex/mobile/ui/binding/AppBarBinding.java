/*
 * Wraps an inflated layout whose root is a ConstraintLayout, keeping direct references to its app
 * bar, content frame, horizontal tab scroller, tab row and an included toolbar binding, so callers
 * need not repeat findViewById. inflate builds the view tree and hands it to bind. bind finds and
 * checks each child by ID, and only then creates the instance through the private constructor. An
 * absent child stops binding with a NullPointerException that names that child's ID.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final HorizontalScrollView tabScroll;

    @NonNull
    public final LinearLayout tabsLayout;

    /**
     * Built by FragmentToolbarBinding.bind from the view under ViewIds.includeToolbar rather than
     * looked up directly.
     */
    @NonNull
    public final FragmentToolbarBinding included;

    private AppBarBinding(@NonNull final ConstraintLayout root, @NonNull final AppBarLayout appBar, @NonNull final FrameLayout contentFrame, @NonNull final HorizontalScrollView tabScroll, @NonNull final LinearLayout tabsLayout, @NonNull final FragmentToolbarBinding included) {
        this.root = root;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.tabScroll = tabScroll;
        this.tabsLayout = tabsLayout;
        this.included = included;
    }

    /**
     * Looks up the children in a fixed order, each nested under the previous null check, and
     * stores the ID being tried in viewId before each lookup. When a lookup fails, viewId still
     * holds that ID at the throw. For example, with the app bar present but nothing under
     * ViewIds.containerButton, the message ends with containerButton's resource name.
     */
    @NonNull
    public static AppBarBinding bind(@NonNull View view) {
        int viewId = ViewIds.appBarLayout;
        AppBarLayout appBar = view.findViewById(viewId);
        if (appBar != null) {
            viewId = ViewIds.containerButton;
            FrameLayout contentFrame = view.findViewById(viewId);
            if (contentFrame != null) {
                viewId = ViewIds.scrollView;
                HorizontalScrollView tabScroll = view.findViewById(viewId);
                if (tabScroll != null) {
                    viewId = ViewIds.linearLayoutTab;
                    LinearLayout tabsLayout = view.findViewById(viewId);
                    if (tabsLayout != null) {
                        viewId = ViewIds.includeToolbar;
                        View includeToolbar = view.findViewById(viewId);
                        if (includeToolbar != null) {
                            FragmentToolbarBinding included = FragmentToolbarBinding.bind(includeToolbar);
                            // The root is the view passed in, not a looked-up child, so bind must
                            // receive the layout's ConstraintLayout root; any other root type
                            // throws ClassCastException here, after all lookups have passed.
                            return new AppBarBinding((ConstraintLayout) view, appBar, contentFrame, tabScroll, tabsLayout, included);
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup. getResourceName turns the int ID back into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));

    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, because inflating with attach true would return the parent,
        // and bind would then search from and cast the parent. The parent still supplies layout
        // params for the root.
        final View view = inflater.inflate(LayoutRes.appBar, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same view that bind received, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

}
