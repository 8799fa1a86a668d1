/*
 * Binds an existing ConstraintLayout-rooted view to its logo image and two plain View references,
 * footerStart and headerStart. bind is the only entry point and throws, naming the first of the
 * three IDs it cannot find.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class LogoHeaderFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class with this ID is accepted; only its absence fails.
   */
  @NonNull
  public final View footerStart;

  @NonNull
  public final View headerStart;

  @NonNull
  public final ImageView logo;

  private LogoHeaderFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View footerStart,
      @NonNull View headerStart, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.footerStart = footerStart;
    this.headerStart = headerStart;
    this.logo = logo;
  }

  @NonNull
  public static LogoHeaderFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.footer_start;
      View footerStart = rootView.findViewById(id);
      if (footerStart == null) {
        break missingId;
      }

      id = R.id.header_start;
      View headerStart = rootView.findViewById(id);
      if (headerStart == null) {
        break missingId;
      }

      // The ID is this_logo while the field is logo, and underscored IDs such as footer_start map
      // to camel-case field names.
      id = R.id.this_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      return new LogoHeaderFooterBinding((ConstraintLayout) rootView, footerStart, headerStart,
          logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
