/*
 * Binds a PIN unlock screen: an indicator container, an enter-PIN label, a logo, a top panel image
 * and a keypad. The keypad is wrapped in its own KeypadBinding during bind, so its key views are
 * reached through numberPad. inflate and bind both produce a fully resolved instance or throw.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class PinUnlockBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout indicator;

  public final TextView labelEnterPin;

  public final ImageView logoView;

  public final KeypadBinding numberPad;

  public final ImageView topPanel;

  private PinUnlockBinding(ConstraintLayout rootView, LinearLayout indicator,
      TextView labelEnterPin, ImageView logoView, KeypadBinding numberPad,
      ImageView topPanel) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.labelEnterPin = labelEnterPin;
    this.logoView = logoView;
    this.numberPad = numberPad;
    this.topPanel = topPanel;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PinUnlockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PinUnlockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PinUnlockBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelEnterPin;
      TextView labelEnterPin = rootView.findViewById(id);
      if (labelEnterPin == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.numberPad;
      // Only presence is checked here; the view found is given to KeypadBinding.bind next.
      View numberPad = rootView.findViewById(id);
      if (numberPad == null) {
        break missingId;
      }
      // Runs before topPanel is looked up, so a failure inside the keypad binding escapes first
      // even when topPanel is also absent. That exception is not routed through missingId.
      KeypadBinding binding_numberPad = KeypadBinding.bind(numberPad);

      id = R.id.topPanel;
      ImageView topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new PinUnlockBinding((ConstraintLayout) rootView, indicator, labelEnterPin, logoView,
          binding_numberPad, topPanel);
    }
    // For instance, a root missing both labelEnterPin and logoView reports labelEnterPin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
