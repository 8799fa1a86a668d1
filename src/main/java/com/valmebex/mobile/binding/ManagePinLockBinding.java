/*
 * Holds typed references for the activity_manage_pin_lock layout: a description text, an indicator
 * LinearLayout, a lock image, and two nested bindings. These are KeypadBinding for numberPad and
 * ToolbarBinding for toolbarContainer. inflate creates the ConstraintLayout root and passes it to
 * bind, which finds each view by ID and binds the two included views through their own bind
 * methods. bind throws, naming the first missing ID.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;

public final class ManagePinLockBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView lockImage;

  /**
   * Only the numberPad container is checked here; its contents are handled by KeypadBinding.bind.
   */
  @NonNull
  public final KeypadBinding numberPad;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private ManagePinLockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull LinearLayout indicator, @NonNull ImageView lockImage,
      @NonNull KeypadBinding numberPad, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.description = description;
    this.indicator = indicator;
    this.lockImage = lockImage;
    this.numberPad = numberPad;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagePinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation and addView follows when requested, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_pin_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagePinLockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.numberPad;
      View numberPad = rootView.findViewById(id);
      if (numberPad == null) {
        break missingId;
      }
      // Called as soon as numberPad is found, before toolbarContainer is looked up; any exception
      // it throws propagates unchanged out of this method.
      KeypadBinding bindingNumberPad = KeypadBinding.bind(numberPad);

      id = R.id.toolbarContainer;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding bindingToolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // The ConstraintLayout cast happens last, so a wrong root type is reported only after every
      // lookup and both nested binds succeed.
      return new ManagePinLockBinding((ConstraintLayout) rootView, description, indicator,
          lockImage, bindingNumberPad, bindingToolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
