/*
 * Collects the eight views of the verification screen built from R.layout.activity_profile_verify:
 * the verify button, the code field and its layout, the description, logo, phone text, progress
 * bar and timer text. inflate produces an unattached root, adds it to the parent only on request,
 * and calls bind. bind fetches each view by id in that order. When several views are missing, only
 * the earliest one in the sequence is reported, as a NullPointerException naming its resource.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileVerifyBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button verifyButton;

  public final EditText codeInput;

  public final TextInputLayout codeInputLayout;

  public final TextView descriptionText;

  public final ImageView logoView;

  public final TextView phoneText;

  public final ProgressBar progressBar;

  /**
   * Looked up last, so a layout missing several views reports the timer only when every earlier id
   * was found.
   */
  public final TextView timerText;

  private ProfileVerifyBinding(ConstraintLayout rootView, Button verifyButton,
      EditText codeInput, TextInputLayout codeInputLayout,
      TextView descriptionText, ImageView logoView, TextView phoneText,
      ProgressBar progressBar, TextView timerText) {
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.codeInput = codeInput;
    this.codeInputLayout = codeInputLayout;
    this.descriptionText = descriptionText;
    this.logoView = logoView;
    this.phoneText = phoneText;
    this.progressBar = progressBar;
    this.timerText = timerText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. If attachToParent is true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_profile_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileVerifyBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonVerify;
      Button verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      TextInputLayout codeInputLayout = rootView.findViewById(id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The constructor arguments come in
      // the same order as the lookups.
      return new ProfileVerifyBinding((ConstraintLayout) rootView, verifyButton, codeInput,
          codeInputLayout, descriptionText, logoView, phoneText, progressBar, timerText);
    }
    // id holds whichever id was assigned just before the break. For example, it is
    // R.id.description if the button, the code field and its layout were found but the description
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
