/*
 * Binds a search layout with a LinearLayout root, a SearchView and a ListView. bind is the only
 * entry point, so the tree must already be inflated. listView is looked up before searchView, and
 * the first missing one ends bind with a NullPointerException naming its id.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;

import com.valmebex.mobile.R;

public final class SearchListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SearchView searchView;

    private SearchListBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.listView = listView;
        this.searchView = searchView;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.searchView;
            // Uses the platform android.widget.SearchView type. The view under this id must be
            // that class or a subclass, or the assignment throws ClassCastException.
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            // A root other than LinearLayout throws ClassCastException here, after both lookups
            // succeed.
            return new SearchListBinding((LinearLayout) rootView, listView, searchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
