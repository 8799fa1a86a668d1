/*
 * Binds a detail screen whose ConstraintLayout root holds an action button, a title, a subtitle,
 * two RecyclerViews and an included toolbar. bind looks up each view in a fixed order. It wraps
 * the included toolbar view with FragmentToolbarBinding.bind, so the toolbar's own children sit in
 * a nested binding. The inflate overloads build the layout resource and then run bind. The first
 * missing view raises a NullPointerException naming its id.
 */
package com.valmebex.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.resources.LayoutRes;
import com.valmebex.mobile.resources.ViewIds;

public final class DetailBinding2 {
    private final ConstraintLayout rootView;
    public final Button actionButton;
    public final TextView titleText;
    public final RecyclerView firstList;
    public final TextView subtitleText;
    public final RecyclerView secondList;
    public final FragmentToolbarBinding includedItem;

    private DetailBinding2(ConstraintLayout rootView, Button actionButton, TextView titleText,
                           RecyclerView firstList, TextView subtitleText, RecyclerView secondList,
                           FragmentToolbarBinding includedItem) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.firstList = firstList;
        this.subtitleText = subtitleText;
        this.secondList = secondList;
        this.includedItem = includedItem;
    }

    /**
     * The order of the lookups below decides which id is named when more than one view is missing.
     */
    public static DetailBinding2 bind(View rootView) {
        int id;
        // Breaking out of this block means a required view is missing.
        missingId:
        {
            id = ViewIds.detailActionButton;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) break missingId;

            id = ViewIds.detailTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            // The first list uses the shared ViewIds.recyclerView id and the second list uses its
            // own id, so the two lists stay distinct views.
            id = ViewIds.recyclerView;
            RecyclerView firstList = rootView.findViewById(id);
            if (firstList == null) break missingId;

            id = ViewIds.detailSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            id = ViewIds.secondList;
            RecyclerView secondList = rootView.findViewById(id);
            if (secondList == null) break missingId;

            id = ViewIds.includedItem;
            // The included layout is fetched as a plain View because only its root is needed here;
            // its contents are bound by the nested call below.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;
            // If this nested call throws, the exception leaves bind directly and does not pass
            // through the missing-id message built below.
            FragmentToolbarBinding includedItem = FragmentToolbarBinding.bind(toolbar);

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new DetailBinding2((ConstraintLayout) rootView, actionButton, titleText, firstList,
                    subtitleText, secondList, includedItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DetailBinding2 inflate(LayoutInflater inflater) {
        // This overload yields a detached root, because the parent is null and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static DetailBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // false stops the inflater from attaching; a non-null parent only supplies layout params
        // here.
        View root = inflater.inflate(
                LayoutRes.detail2,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
