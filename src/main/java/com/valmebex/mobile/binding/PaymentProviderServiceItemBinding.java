/*
 * Binds a card whose only required child is a title text view. inflate builds the card from its
 * layout and hands it to bind, and getRoot returns the card for placement.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class PaymentProviderServiceItemBinding {
  private final CardView rootView;

  public final TextView titleView;

  private PaymentProviderServiceItemBinding(CardView rootView,
      TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passing parent while leaving attachment to the later addView gives the card layout parameters
   * that fit that parent. The card, not the parent, is still what gets bound.
   */
  public static PaymentProviderServiceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_provider_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentProviderServiceItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // titleView is the sole lookup, so any failure names it. The cast needs the root to be a
      // CardView.
      return new PaymentProviderServiceItemBinding((CardView) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
