/*
 * Binds the home menu's controls, found under ids such as buttonCall and buttonHistory, into
 * fields with other names. bind is the only entry point; there is no inflate or getRoot, so the
 * caller supplies an already inflated tree whose root is a ConstraintLayout. Six lookups run in
 * order, and the first missing id ends bind with a NullPointerException naming it.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class HomeMenuBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout callButton;

    /**
     * Found under R.id.buttonHistory.
     */
    @NonNull
    public final FrameLayout paymentHistoryButton;

    @NonNull
    public final FrameLayout marketButton;

    /**
     * Found under R.id.buttonPayments and typed AppCompatTextView, unlike the FrameLayout buttons.
     */
    @NonNull
    public final AppCompatTextView paymentButton;

    @NonNull
    public final FrameLayout remittanceButton;

    /**
     * Holds the view found under R.id.centerGuide, typed as plain View.
     */
    @NonNull
    public final View paymentShortcutButton;

    /**
     * The parameter names follow the layout ids while the fields use other names. The assignments
     * below map them one to one in the same order.
     */
    private HomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout buttonCall,
                            @NonNull FrameLayout buttonHistory, @NonNull FrameLayout buttonMarket,
                            @NonNull AppCompatTextView buttonPayments, @NonNull FrameLayout buttonRemittance,
                            @NonNull View centerGuide) {
        this.rootView = rootView;
        this.callButton = buttonCall;
        this.paymentHistoryButton = buttonHistory;
        this.marketButton = buttonMarket;
        this.paymentButton = buttonPayments;
        this.remittanceButton = buttonRemittance;
        this.paymentShortcutButton = centerGuide;
    }

    @NonNull
    public static HomeMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonCall;
            FrameLayout buttonCall = rootView.findViewById(id);
            if (buttonCall == null) {
                break missingId;
            }

            id = R.id.buttonHistory;
            FrameLayout buttonHistory = rootView.findViewById(id);
            if (buttonHistory == null) {
                break missingId;
            }

            id = R.id.buttonMarket;
            FrameLayout buttonMarket = rootView.findViewById(id);
            if (buttonMarket == null) {
                break missingId;
            }

            id = R.id.buttonPayments;
            AppCompatTextView buttonPayments = rootView.findViewById(id);
            if (buttonPayments == null) {
                break missingId;
            }

            id = R.id.buttonRemittance;
            FrameLayout buttonRemittance = rootView.findViewById(id);
            if (buttonRemittance == null) {
                break missingId;
            }

            id = R.id.centerGuide;
            View centerGuide = rootView.findViewById(id);
            if (centerGuide == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters. Four of them share the
            // FrameLayout type, so a swap would still compile and bind a button to the wrong
            // field.
            return new HomeMenuBinding((ConstraintLayout) rootView, buttonCall, buttonHistory, buttonMarket,
                    buttonPayments, buttonRemittance, centerGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
