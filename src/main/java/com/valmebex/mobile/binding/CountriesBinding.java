/*
 * Binds the countries screen: a nested balance card, a refresh control, a ProgressBar and a
 * RecyclerView. inflate builds R.layout.activity_countries and passes the root to bind. bind finds
 * the balanceContainer view and hands it to BalanceBinding2.bind before checking the remaining
 * ids. The root must be a ConstraintLayout. Any missing view, whether here or inside the balance
 * card, stops bind with a NullPointerException.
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

public final class CountriesBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for the included balance card; its fields reach the views inside that card.
     */
    @NonNull
    public final BalanceBinding2 balanceContainer;

    @NonNull
    public final View refreshButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private CountriesBinding(@NonNull ConstraintLayout rootView, @NonNull BalanceBinding2 balanceContainer,
                             @NonNull View refreshButton, @NonNull ProgressBar progressBar,
                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.balanceContainer = balanceContainer;
        this.refreshButton = refreshButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams; attaching is the separate addView call
        // below.
        View root = inflater.inflate(R.layout.activity_countries, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountriesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.balanceContainer;
            View balanceContainer = rootView.findViewById(id);
            if (balanceContainer == null) {
                break missingId;
            }
            // BalanceBinding2.bind searches only inside the container and throws on its own
            // missing children. A card lacking its bonus view fails here with the bonus id in the
            // message, before buttonRefresh is ever checked. It also casts the container to
            // ConstraintLayout. The local is named balanceContainer2 because balanceContainer
            // already holds the raw container view.
            BalanceBinding2 balanceContainer2 = BalanceBinding2.bind(balanceContainer);

            id = R.id.buttonRefresh;
            View buttonRefresh = rootView.findViewById(id);
            if (buttonRefresh == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed.
            return new CountriesBinding((ConstraintLayout) rootView, balanceContainer2, buttonRefresh, progressBar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
