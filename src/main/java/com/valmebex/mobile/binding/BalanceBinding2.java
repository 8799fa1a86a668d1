/*
 * Holds typed references to the views of a balance card so callers can reach them without repeated
 * lookups. The static bind method is the only way to get an instance. It searches the given root
 * and its descendants for seven ids in a fixed order and passes the results to the private
 * constructor. The first id that yields no view ends the search with a NullPointerException naming
 * that id, so a returned binding never has a null field.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valmebex.mobile.R;

public final class BalanceBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView bonus;

    @NonNull
    public final TextView buttonAddMore;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View iconBalance;

    @NonNull
    public final View iconBonus;

    private BalanceBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView balance, @NonNull TextView bonus,
                            @NonNull TextView buttonAddMore, @NonNull CardView cardView, @NonNull Guideline guideline,
                            @NonNull View iconBalance, @NonNull View iconBonus) {
        this.rootView = rootView;
        this.balance = balance;
        this.bonus = bonus;
        this.buttonAddMore = buttonAddMore;
        this.cardView = cardView;
        this.guideline = guideline;
        this.iconBalance = iconBalance;
        this.iconBonus = iconBonus;
    }

    @NonNull
    public static BalanceBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, and the error message below reads it.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw. For example, if bonus is absent, id stays R.id.bonus and the later
        // checks never run.
        missingId: {
            id = R.id.balance;
            TextView balance = rootView.findViewById(id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.bonus;
            TextView bonus = rootView.findViewById(id);
            if (bonus == null) {
                break missingId;
            }

            id = R.id.buttonAddMore;
            TextView buttonAddMore = rootView.findViewById(id);
            if (buttonAddMore == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.icon_balance;
            View iconBalance = rootView.findViewById(id);
            if (iconBalance == null) {
                break missingId;
            }

            id = R.id.icon_bonus;
            View iconBonus = rootView.findViewById(id);
            if (iconBonus == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all seven child lookups succeed, so
            // a root of another type throws ClassCastException here rather than the missing-view
            // message.
            return new BalanceBinding2((ConstraintLayout) rootView, balance, bonus, buttonAddMore, cardView, guideline,
                    iconBalance, iconBonus);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
