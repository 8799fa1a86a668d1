/*
 * Binds the payment-details dialog: a title, four label-and-value pairs for amount, date and time,
 * payment info and status, an error message, two action TextViews, and two inner
 * ConstraintLayouts. inflate builds R.layout.dialog_payment_details and passes the root to bind.
 * bind looks up fourteen ids in alphabetical order and builds the binding only if all are found.
 * The constructor takes the root plus these fourteen views in the same order, so a new view must
 * be added in step to the fields, the constructor and bind. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class PaymentDetailsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.actionsContainer; a ConstraintLayout distinct from the root.
     */
    @NonNull
    public final ConstraintLayout actionsContainer;

    @NonNull
    public final TextView amountView;

    /**
     * Found under R.id.content; a ConstraintLayout inside the tree, not the rootView itself, so
     * changing its visibility leaves the root in place.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView dateTimeView;

    @NonNull
    public final TextView errorMessageView;

    /**
     * The four label fields pair with amountView, dateTimeView, paymentInfoView and statusView.
     */
    @NonNull
    public final TextView labelAmount;

    @NonNull
    public final TextView labelDateTime;

    @NonNull
    public final TextView labelPaymentInfo;

    @NonNull
    public final TextView labelStatus;

    @NonNull
    public final TextView paymentInfoView;

    /**
     * receiptButton and repeatButton are typed TextView, so click handling is set on plain
     * TextViews.
     */
    @NonNull
    public final TextView receiptButton;

    @NonNull
    public final TextView repeatButton;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView titleView;

    /**
     * Most of the fifteen positional parameters share the TextView type. A reordered argument in
     * bind would compile and silently bind a view to the wrong field.
     */
    private PaymentDetailsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout actionsContainer, @NonNull TextView amountView,
                                  @NonNull ConstraintLayout content, @NonNull TextView dateTimeView,
                                  @NonNull TextView errorMessageView, @NonNull TextView labelAmount,
                                  @NonNull TextView labelDateTime, @NonNull TextView labelPaymentInfo,
                                  @NonNull TextView labelStatus, @NonNull TextView paymentInfoView,
                                  @NonNull TextView receiptButton, @NonNull TextView repeatButton,
                                  @NonNull TextView statusView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.amountView = amountView;
        this.content = content;
        this.dateTimeView = dateTimeView;
        this.errorMessageView = errorMessageView;
        this.labelAmount = labelAmount;
        this.labelDateTime = labelDateTime;
        this.labelPaymentInfo = labelPaymentInfo;
        this.labelStatus = labelStatus;
        this.paymentInfoView = paymentInfoView;
        this.receiptButton = receiptButton;
        this.repeatButton = repeatButton;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies LayoutParams; attaching is the separate addView
        // call, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_payment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDetailsBinding bind(@NonNull View rootView) {
        // id trails the lookups. For example, if labelStatus is absent, the first eight checks
        // pass, id is R.id.labelStatus when the break fires, and the message names it.
        int id;
        missingId: {
            id = R.id.actionsContainer;
            ConstraintLayout actionsContainer = rootView.findViewById(id);
            if (actionsContainer == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = rootView.findViewById(id);
            if (amountView == null) {
                break missingId;
            }

            // findViewById searches the whole tree below the root, so nested views are found too.
            // An id used twice yields whichever match the search reaches first.
            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dateTimeView;
            TextView dateTimeView = rootView.findViewById(id);
            if (dateTimeView == null) {
                break missingId;
            }

            id = R.id.errorMessageView;
            TextView errorMessageView = rootView.findViewById(id);
            if (errorMessageView == null) {
                break missingId;
            }

            id = R.id.labelAmount;
            TextView labelAmount = rootView.findViewById(id);
            if (labelAmount == null) {
                break missingId;
            }

            id = R.id.labelDateTime;
            TextView labelDateTime = rootView.findViewById(id);
            if (labelDateTime == null) {
                break missingId;
            }

            id = R.id.labelPaymentInfo;
            TextView labelPaymentInfo = rootView.findViewById(id);
            if (labelPaymentInfo == null) {
                break missingId;
            }

            id = R.id.labelStatus;
            TextView labelStatus = rootView.findViewById(id);
            if (labelStatus == null) {
                break missingId;
            }

            id = R.id.paymentInfoView;
            TextView paymentInfoView = rootView.findViewById(id);
            if (paymentInfoView == null) {
                break missingId;
            }

            id = R.id.receiptButton;
            TextView receiptButton = rootView.findViewById(id);
            if (receiptButton == null) {
                break missingId;
            }

            id = R.id.repeatButton;
            TextView repeatButton = rootView.findViewById(id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs only after all fourteen lookups succeed.
            return new PaymentDetailsBinding((ConstraintLayout) rootView, actionsContainer, amountView, content,
                    dateTimeView, errorMessageView, labelAmount, labelDateTime, labelPaymentInfo, labelStatus,
                    paymentInfoView, receiptButton, repeatButton, statusView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
