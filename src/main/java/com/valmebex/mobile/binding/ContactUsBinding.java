/*
 * Binds the contact screen, which holds a refresh control, two RecyclerViews, a ProgressBar and an
 * included toolbar. inflate builds R.layout.activity_contact_us and passes the root to bind. bind
 * checks five ids in the order buttonRefresh, contactUsRecyclerView, faqRecyclerView, progressBar,
 * toolbarContainer, and builds the binding only if all are found. The toolbar container is then
 * bound through ToolbarBinding.bind, so callers reach toolbar views through that nested binding.
 * The first missing id ends bind with a NullPointerException naming it.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.R;

public final class ContactUsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.buttonRefresh and typed as plain View. Listeners and visibility work
     * directly, but subclass methods need a cast.
     */
    @NonNull
    public final View refreshButton;

    @NonNull
    public final RecyclerView contactUsRecyclerView;

    @NonNull
    public final RecyclerView faqRecyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ToolbarBinding toolbar;

    private ContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull View refreshButton,
                             @NonNull RecyclerView contactUsRecyclerView, @NonNull RecyclerView faqRecyclerView,
                             @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.contactUsRecyclerView = contactUsRecyclerView;
        this.faqRecyclerView = faqRecyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams; attaching is the separate addView call
        // below.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactUsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. If both RecyclerViews are absent, the search stops at
        // contactUsRecyclerView, and the message names only that one.
        int id;
        missingId: {
            id = R.id.buttonRefresh;
            View buttonRefresh = rootView.findViewById(id);
            if (buttonRefresh == null) {
                break missingId;
            }

            id = R.id.contactUsRecyclerView;
            RecyclerView contactUsRecyclerView = rootView.findViewById(id);
            if (contactUsRecyclerView == null) {
                break missingId;
            }

            id = R.id.faqRecyclerView;
            RecyclerView faqRecyclerView = rootView.findViewById(id);
            if (faqRecyclerView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbarContainer;
            View toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarContainer);

            // The root is cast to ConstraintLayout only after every lookup succeeds, so a wrong
            // root type surfaces as ClassCastException rather than the missing-view message.
            return new ContactUsBinding((ConstraintLayout) rootView, buttonRefresh, contactUsRecyclerView,
                    faqRecyclerView, progressBar, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
