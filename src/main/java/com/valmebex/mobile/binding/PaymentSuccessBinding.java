/*
 * Ties together the views of a full-screen result layout: a message, a confetti image and a button
 * for payment history. The one-argument inflate suits a caller with no parent at hand, while the
 * three-argument form and bind serve other hosts. Every path finishes in bind, which either
 * returns a complete set of views or throws.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class PaymentSuccessBinding {
  private final ConstraintLayout rootView;

  public final Button buttonPaymentHistory;

  public final ImageView confettiView;

  public final TextView messageView;

  private PaymentSuccessBinding(ConstraintLayout rootView,
      Button buttonPaymentHistory, ImageView confettiView,
      TextView messageView) {
    this.rootView = rootView;
    this.buttonPaymentHistory = buttonPaymentHistory;
    this.confettiView = confettiView;
    this.messageView = messageView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout_ attributes are not applied by the inflater. Passing
   * false keeps addView from being called on null.
   */
  public static PaymentSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentSuccessBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonPaymentHistory;
      Button buttonPaymentHistory = rootView.findViewById(id);
      if (buttonPaymentHistory == null) {
        break missingId;
      }

      id = R.id.confettiView;
      ImageView confettiView = rootView.findViewById(id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout.
      return new PaymentSuccessBinding((ConstraintLayout) rootView, buttonPaymentHistory,
          confettiView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
