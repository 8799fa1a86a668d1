/*
 * Binds the bank-bonus dialog layout. inflate builds the view tree from
 * R.layout.dialog_bank_bonus_percent and hands its root to bind, which looks up four child views
 * by id and wraps them together with the root. Callers that already have an inflated tree can call
 * bind directly. getRoot returns the same view bind received, cast to ConstraintLayout, so it can
 * be set as dialog content. A missing child stops bind with a NullPointerException naming the
 * first absent id.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BankBonusDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bankBonusPercent;

    @NonNull
    public final ShapeableImageView bonusImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView labelBonus;

    private BankBonusDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankBonusPercent,
                                   @NonNull ShapeableImageView bonusImage, @NonNull ImageView closeButton,
                                   @NonNull TextView labelBonus) {
        this.rootView = rootView;
        this.bankBonusPercent = bankBonusPercent;
        this.bonusImage = bonusImage;
        this.closeButton = closeButton;
        this.labelBonus = labelBonus;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankBonusDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankBonusDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, a non-null parent only supplies LayoutParams and inflate
        // returns the inflated root itself. Attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_bank_bonus_percent, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankBonusDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bankBonusPercent;
            TextView bankBonusPercent = rootView.findViewById(id);
            if (bankBonusPercent == null) {
                break missingId;
            }

            id = R.id.bonusImage;
            ShapeableImageView bonusImage = rootView.findViewById(id);
            if (bonusImage == null) {
                break missingId;
            }

            // The layout id closeBtn feeds the closeButton field.
            id = R.id.closeBtn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.labelBonus;
            TextView labelBonus = rootView.findViewById(id);
            if (labelBonus == null) {
                break missingId;
            }

            return new BankBonusDialogBinding((ConstraintLayout) rootView, bankBonusPercent, bonusImage, closeBtn,
                    labelBonus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
