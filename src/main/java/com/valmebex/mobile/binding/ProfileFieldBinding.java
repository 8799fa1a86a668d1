/*
 * Binds the three views of the profile-field item layout. inflate builds
 * R.layout.item_profile_field and passes the root to bind. bind finds the value text, the icon and
 * the label by id in that order, and throws with the resource name of the first missing id. Only
 * the three-argument inflate exists, so callers always state the parent and whether to attach.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class ProfileFieldBinding {
  private final ConstraintLayout rootView;

  public final TextView fieldValueView;

  public final ImageView iconView;

  public final TextView labelView;

  private ProfileFieldBinding(ConstraintLayout rootView, TextView fieldValueView,
      ImageView iconView, TextView labelView) {
    this.rootView = rootView;
    this.fieldValueView = fieldValueView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the item's own view. Attachment happens only through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFieldBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fieldValueView;
      TextView fieldValueView = rootView.findViewById(id);
      if (fieldValueView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type throws
      // ClassCastException, even after all three lookups succeeded.
      return new ProfileFieldBinding((ConstraintLayout) rootView, fieldValueView, iconView,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
