/*
 * Binds the call-history screen. inflate builds R.layout.activity_call_history and passes the root
 * to bind. bind finds the RecyclerView and the toolbar container, then wraps the container in a
 * ToolbarBinding. The root must be a LinearLayout. Lookups run in order, and the first id with no
 * view ends bind with a NullPointerException that names it.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmebex.mobile.R;

public final class CallHistoryBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView callRecyclerView;

    /**
     * A nested binding rather than a plain view, so toolbar children are reached through its
     * fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private CallHistoryBinding(@NonNull LinearLayout rootView,
                               @NonNull RecyclerView callRecyclerView, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.callRecyclerView = callRecyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams here; attaching is the separate addView
        // call, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_call_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.callRecyclerView;
            RecyclerView callRecyclerView = rootView.findViewById(id);
            if (callRecyclerView == null) {
                break missingId;
            }

            // The container view is null-checked before it is passed to ToolbarBinding.bind, so a
            // missing container is reported under R.id.toolbarContainer.
            id = R.id.toolbarContainer;
            View toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarContainer);

            return new CallHistoryBinding((LinearLayout) rootView, callRecyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
