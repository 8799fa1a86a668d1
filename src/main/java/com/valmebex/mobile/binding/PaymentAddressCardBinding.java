/*
 * Wraps an existing tree rooted in a CardView and exposes its address, name, phone and title texts
 * plus a default indicator view. There is no inflate method, so callers always pass a view to
 * bind, which finds each of the five ids or throws.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class PaymentAddressCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addressView;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View defaultIndicator;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView titleView;

  private PaymentAddressCardBinding(@NonNull CardView rootView, @NonNull TextView addressView,
      @NonNull View defaultIndicator, @NonNull TextView nameView, @NonNull TextView phoneView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.defaultIndicator = defaultIndicator;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.titleView = titleView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAddressCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null, leaving id naming it. For example, a
    // card lacking phoneView reports phoneView, and titleView is never looked up.
    missingId: {
      id = R.id.addressView;
      TextView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.defaultIndicator;
      View defaultIndicator = rootView.findViewById(id);
      if (defaultIndicator == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new PaymentAddressCardBinding((CardView) rootView, addressView, defaultIndicator,
          nameView, phoneView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
