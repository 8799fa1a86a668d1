/*
 * Gives typed access to a screen made of an edit text, image buttons, a floating action button,
 * labels and layouts, plus two nested view groups that are wrapped in their own holders. inflate
 * creates the layout and passes its root to bind. bind looks up each child in declaration order
 * and stops at the first one that is absent. The nested groups are found as plain views and then
 * bound by their own classes, so a failure inside them comes from those classes' bind methods
 * rather than from this one.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DialPadBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backSpace;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final FloatingActionButton callButton;

    @NonNull
    public final ImageView countryFlag;

    /**
     * Wrapper around the included card; its own bind ran on the view found under
     * R.id.dial_pad_card.
     */
    @NonNull
    public final LogoHeaderFooterBinding dialPadCard;

    @NonNull
    public final LinearLayout flagsLayout;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final LinearLayout layoutEditNumber;

    /**
     * Wrapper around the key grid; its lookups ran inside the numberPad view, not across the whole
     * screen.
     */
    @NonNull
    public final NumberPadBinding numberPad;

    @NonNull
    public final TextView rates;

    @NonNull
    public final TextView recharge;

    private DialPadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backSpace,
        @NonNull ConstraintLayout bottomView, @NonNull FloatingActionButton callButton,
        @NonNull ImageView countryFlag, @NonNull LogoHeaderFooterBinding dialPadCard,
        @NonNull LinearLayout flagsLayout, @NonNull EditText inputView,
        @NonNull LinearLayout layoutEditNumber, @NonNull NumberPadBinding numberPad,
        @NonNull TextView rates, @NonNull TextView recharge) {
        this.rootView = rootView;
        this.backSpace = backSpace;
        this.bottomView = bottomView;
        this.callButton = callButton;
        this.countryFlag = countryFlag;
        this.dialPadCard = dialPadCard;
        this.flagsLayout = flagsLayout;
        this.inputView = inputView;
        this.layoutEditNumber = layoutEditNumber;
        this.numberPad = numberPad;
        this.rates = rates;
        this.recharge = recharge;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates without a parent, so the root gets no parent-derived layout
     * params and is not attached.
     */
    @NonNull
    public static DialPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_dial_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialPadBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.backSpace;
            ImageButton backSpace = (ImageButton) rootView.findViewById(id);
            if (backSpace == null) {
                break missingId;
            }

            id = R.id.bottomView;
            ConstraintLayout bottomView = (ConstraintLayout) rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.callButton;
            FloatingActionButton callButton = (FloatingActionButton) rootView.findViewById(id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.countryFlag;
            ImageView countryFlag = (ImageView) rootView.findViewById(id);
            if (countryFlag == null) {
                break missingId;
            }

            // The included view is located first and only then handed to
            // LogoHeaderFooterBinding.bind. A missing include is reported here with this id, while
            // missing children inside it are reported by that bind.
            id = R.id.dial_pad_card;
            View dialPadCard = rootView.findViewById(id);
            if (dialPadCard == null) {
                break missingId;
            }
            LogoHeaderFooterBinding binding_dialPadCard = LogoHeaderFooterBinding.bind(dialPadCard);

            id = R.id.flagsLayout;
            LinearLayout flagsLayout = (LinearLayout) rootView.findViewById(id);
            if (flagsLayout == null) {
                break missingId;
            }

            id = R.id.inputView;
            EditText inputView = (EditText) rootView.findViewById(id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.layout_edit_number;
            LinearLayout layoutEditNumber = (LinearLayout) rootView.findViewById(id);
            if (layoutEditNumber == null) {
                break missingId;
            }

            id = R.id.numberPad;
            // Binding from this subview scopes NumberPadBinding's searches to it, so ids such as
            // R.id.buttonKey0 resolve to the keys inside the pad. If the pad lacks a key,
            // NumberPadBinding.bind throws naming that key, not R.id.numberPad.
            View numberPad = rootView.findViewById(id);
            if (numberPad == null) {
                break missingId;
            }
            NumberPadBinding binding_numberPad = NumberPadBinding.bind(numberPad);

            id = R.id.rates;
            TextView rates = (TextView) rootView.findViewById(id);
            if (rates == null) {
                break missingId;
            }

            id = R.id.recharge;
            TextView recharge = (TextView) rootView.findViewById(id);
            if (recharge == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The root is cast without a check, so
            // a root that is not a ConstraintLayout throws ClassCastException.
            return new DialPadBinding((ConstraintLayout) rootView, backSpace, bottomView,
                    callButton, countryFlag, binding_dialPadCard, flagsLayout, inputView,
                    layoutEditNumber, binding_numberPad, rates, recharge);
        }
        // id still holds the lookup that failed, so for a missing rates view the message names the
        // rates entry. getResourceName returns that entry in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
