/*
 * Collects the four child views of an expandable section under a root that was inflated elsewhere:
 * a switch container, its label, a title and a grid. The only entry point is bind. A missing child
 * makes bind throw before any instance exists, so every field of a built object is non-null.
 */
package com.valmebex.mobile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import com.valmebex.mobile.R;

public final class ExpandableSectionBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout expandSwitch;

  public final GridLayout gridLayout;

  public final TextView switchTextView;

  public final TextView titleView;

  private ExpandableSectionBinding(ConstraintLayout rootView,
      FrameLayout expandSwitch, GridLayout gridLayout,
      TextView switchTextView, TextView titleView) {
    this.rootView = rootView;
    this.expandSwitch = expandSwitch;
    this.gridLayout = gridLayout;
    this.switchTextView = switchTextView;
    this.titleView = titleView;
  }

  /**
   * Lookups run in field order, and that order decides which id the error names when several are
   * absent; for example, a root lacking both expandSwitch and titleView reports expandSwitch.
   */
  public static ExpandableSectionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandSwitch;
      FrameLayout expandSwitch = rootView.findViewById(id);
      if (expandSwitch == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.switchTextView;
      TextView switchTextView = rootView.findViewById(id);
      if (switchTextView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ExpandableSectionBinding((ConstraintLayout) rootView, expandSwitch, gridLayout,
          switchTextView, titleView);
    }
    // Reached only through a break, with id still holding the failing lookup's id, which is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
