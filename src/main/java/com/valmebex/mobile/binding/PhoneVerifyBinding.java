/*
 * Collects the views of a phone verification screen. These include a get-code button, a code field
 * with its TextInputLayout, a countdown, a verify button, a description, a profile link, a
 * progress bar and a toolbar. Two ConstraintLayout Groups, codeInputGroup and requestCodeGroup,
 * are held next to them; a Group drives the visibility of the views it references. The toolbar is
 * wrapped in its own ToolbarBinding during bind, so the whole screen is resolved in one pass from
 * either inflate or bind.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valmebex.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneVerifyBinding {
  private final ConstraintLayout rootView;

  public final Button buttonGetCode;

  public final Button buttonVerify;

  public final TextInputEditText codeInput;

  public final Group codeInputGroup;

  public final TextInputLayout codeInputLayout;

  public final TextView countdownTimer;

  public final TextView description;

  public final TextView linkMyProfile;

  public final ProgressBar progressBar;

  public final Group requestCodeGroup;

  /**
   * Holds a nested binding rather than the raw view, so the toolbar's children are reached through
   * this object's fields.
   */
  public final ToolbarBinding toolbarContainer;

  private PhoneVerifyBinding(ConstraintLayout rootView, Button buttonGetCode,
      Button buttonVerify, TextInputEditText codeInput,
      Group codeInputGroup, TextInputLayout codeInputLayout,
      TextView countdownTimer, TextView description,
      TextView linkMyProfile, ProgressBar progressBar,
      Group requestCodeGroup, ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.buttonGetCode = buttonGetCode;
    this.buttonVerify = buttonVerify;
    this.codeInput = codeInput;
    this.codeInputGroup = codeInputGroup;
    this.codeInputLayout = codeInputLayout;
    this.countdownTimer = countdownTimer;
    this.description = description;
    this.linkMyProfile = linkMyProfile;
    this.progressBar = progressBar;
    this.requestCodeGroup = requestCodeGroup;
    this.toolbarContainer = toolbarContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhoneVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in field order. The last one differs because the found view is handed on to
   * ToolbarBinding.bind.
   */
  public static PhoneVerifyBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonGetCode;
      Button buttonGetCode = rootView.findViewById(id);
      if (buttonGetCode == null) {
        break missingId;
      }

      id = R.id.buttonVerify;
      Button buttonVerify = rootView.findViewById(id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TextInputEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      // A Group is a View in the hierarchy, so it is found by id like the others even though it
      // draws nothing of its own.
      id = R.id.codeInputGroup;
      Group codeInputGroup = rootView.findViewById(id);
      if (codeInputGroup == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      TextInputLayout codeInputLayout = rootView.findViewById(id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.countdownTimer;
      TextView countdownTimer = rootView.findViewById(id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linkMyProfile;
      TextView linkMyProfile = rootView.findViewById(id);
      if (linkMyProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requestCodeGroup;
      Group requestCodeGroup = rootView.findViewById(id);
      if (requestCodeGroup == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Typed as plain View because only its presence is checked here; its children are resolved
      // by the nested binding.
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Whatever ToolbarBinding.bind throws leaves this method unchanged. The id has already
      // passed its check and no break follows, so the missingId message is not used for it.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      return new PhoneVerifyBinding((ConstraintLayout) rootView, buttonGetCode, buttonVerify,
          codeInput, codeInputGroup, codeInputLayout, countdownTimer, description, linkMyProfile,
          progressBar, requestCodeGroup, binding_toolbarContainer);
    }
    // Example: a layout lacking both countdownTimer and requestCodeGroup yields a message naming
    // countdownTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
