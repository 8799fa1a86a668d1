/*
 * Holds typed references to one country list row: name, duration and face value text views inside
 * a LinearLayout root. Only bind is provided, so the caller supplies the inflated row. bind looks
 * up the three texts by id and exposes the root twice, as getRoot and as container.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmebex.mobile.R;

public final class CountryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView faceValue;

  /**
   * Not looked up by id. It is the root view itself, so container and getRoot() always return the
   * same object.
   */
  @NonNull
  public final LinearLayout container;

  private CountryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countryName,
      @NonNull TextView duration, @NonNull TextView faceValue, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.duration = duration;
    this.faceValue = faceValue;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The first missing text view breaks out with id set to it. For example, if countryName is
    // found but duration is not, the message names duration and faceValue is never searched.
    missingId: {
      id = R.id.countryName;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.faceValue;
      TextView faceValue = rootView.findViewById(id);
      if (faceValue == null) {
        break missingId;
      }

      // The root is reused here rather than searched for. The cast throws ClassCastException if
      // the row root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new CountryItemBinding((LinearLayout) rootView, countryName, duration, faceValue,
          container);
    }
    // Converts the id left by the break into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
