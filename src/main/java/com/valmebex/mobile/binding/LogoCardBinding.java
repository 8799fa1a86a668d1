/*
 * Binds a card that shows a logo image and a title, taking a view already inflated elsewhere.
 * There is no inflate method here, so the caller owns inflation, and getRoot returns the card.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmebex.mobile.R;

public final class LogoCardBinding {
  private final CardView rootView;

  public final ImageView logoView;

  public final TextView titleView;

  private LogoCardBinding(CardView rootView, ImageView logoView,
      TextView titleView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.titleView = titleView;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * If both views are absent, the message names logoView because it is checked first. A root that
   * is not a CardView fails the cast at the return with ClassCastException.
   */
  public static LogoCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new LogoCardBinding((CardView) rootView, logoView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
