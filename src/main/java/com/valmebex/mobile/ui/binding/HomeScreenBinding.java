/*
 * Binds the home screen layout: a ConstraintLayout root with a content area, two progress bars,
 * three buttons in a button bar, a divider, many text views, an icon, a list and an included
 * toolbar. bind walks the ids in a fixed order and casts the root partway through. It passes the
 * included toolbar to FragmentToolbarBinding.bind as a nested binding. The cast root goes into
 * both the private root field and the public footerLayout field, so code outside reaches the root
 * through footerLayout. The inflate overloads build the resource and then call bind.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class HomeScreenBinding {
    /**
     * After bind, this field and footerLayout refer to the same object.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final View divider;
    public final Button tertiaryButton;
    public final LinearLayout buttonBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    /**
     * This bar is looked up with ViewIds.loadingBar, while progressBar uses ViewIds.progressBar,
     * so they are two separate views.
     */
    public final ProgressBar secondProgressBar;
    public final RecyclerView recyclerView;
    /**
     * This is not a child view: bind stores the cast root here.
     */
    public final ConstraintLayout footerLayout;
    public final TextView emptyText;
    public final TextView errorText;
    public final ImageView iconImage;
    /**
     * Holds the nested binding for the included toolbar rather than a raw view.
     */
    public final FragmentToolbarBinding includedItem;
    public final TextView actionText;
    public final TextView statusText;
    public final TextView hintText;

    private HomeScreenBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
                              ProgressBar progressBar, Button primaryButton, Button secondaryButton, View divider,
                              Button tertiaryButton, LinearLayout buttonBar, TextView titleText, TextView subtitleText,
                              TextView descriptionText, ProgressBar secondProgressBar, RecyclerView recyclerView,
                              ConstraintLayout footerLayout, TextView emptyText, TextView errorText, ImageView iconImage,
                              FragmentToolbarBinding includedItem, TextView actionText, TextView statusText, TextView hintText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.tertiaryButton = tertiaryButton;
        this.buttonBar = buttonBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.secondProgressBar = secondProgressBar;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.iconImage = iconImage;
        this.includedItem = includedItem;
        this.actionText = actionText;
        this.statusText = statusText;
        this.hintText = hintText;
    }

    /**
     * The lookup order fixes which id the exception names when several views are missing. The root
     * cast to ConstraintLayout sits between the list lookup and the empty-text lookup, so a root
     * of another type throws ClassCastException there, before the later views are checked.
     */
    public static HomeScreenBinding bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            // contentLayout is a ConstraintLayout child found by id, separate from the root, which
            // is also a ConstraintLayout.
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) break missingId;

            id = ViewIds.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            id = ViewIds.primaryButton;
            Button primaryButton = rootView.findViewById(id);
            if (primaryButton == null) break missingId;

            id = ViewIds.secondaryButton;
            Button secondaryButton = rootView.findViewById(id);
            if (secondaryButton == null) break missingId;

            id = ViewIds.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) break missingId;

            id = ViewIds.tertiaryButton;
            Button tertiaryButton = rootView.findViewById(id);
            if (tertiaryButton == null) break missingId;

            // The bar is bound on its own even though the three buttons are each looked up
            // separately from the root, since findViewById searches the whole subtree.
            id = ViewIds.buttonBar;
            LinearLayout buttonBar = rootView.findViewById(id);
            if (buttonBar == null) break missingId;

            // The title and subtitle use ids specific to this screen, which keeps them apart from
            // the title and subtitle ids of other layouts.
            id = ViewIds.homeTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.homeSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            id = ViewIds.descriptionText;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) break missingId;

            id = ViewIds.loadingBar;
            ProgressBar secondProgressBar = rootView.findViewById(id);
            if (secondProgressBar == null) break missingId;

            // ViewIds.recyclerView is the same id the detail, loading and refresh bindings use for
            // their lists.
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;

            // The root view itself
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;

            // This is reached only once the root cast just above has succeeded.
            id = ViewIds.emptyText;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) break missingId;

            id = ViewIds.errorText;
            TextView errorText = rootView.findViewById(id);
            if (errorText == null) break missingId;

            id = ViewIds.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) break missingId;

            id = ViewIds.includedItem;
            // The toolbar is found as a plain View; only its presence is checked before it is
            // bound as a nested binding.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;
            // An exception from this nested bind leaves the method directly and skips the
            // missing-id message.
            FragmentToolbarBinding includedItem = FragmentToolbarBinding.bind(toolbar);

            id = ViewIds.actionText;
            TextView actionText = rootView.findViewById(id);
            if (actionText == null) break missingId;

            id = ViewIds.statusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) break missingId;

            id = ViewIds.hintText;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) break missingId;

            // footerLayout is passed twice, first as the root and then as the footerLayout field,
            // so both fields hold the same object.
            return new HomeScreenBinding(footerLayout, contentLayout, progressBar, primaryButton,
                    secondaryButton, divider, tertiaryButton, buttonBar, titleText, subtitleText,
                    descriptionText, secondProgressBar, recyclerView, footerLayout, emptyText,
                    errorText, iconImage, includedItem, actionText, statusText, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated tree stays detached.
        return inflate(inflater, null, false);
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // false keeps the inflater from attaching, and the parent, if given, only supplies layout
        // params.
        View root = inflater.inflate(
                LayoutRes.homeScreen,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
