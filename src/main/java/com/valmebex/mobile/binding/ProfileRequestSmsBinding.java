/*
 * Gives typed access to the views of the SMS-request screen, built from
 * R.layout.activity_profile_request_sms. The single-argument inflate forwards to the
 * three-argument form with no parent. That form inflates unattached, adds the root to the parent
 * only if asked, and then calls bind. bind looks up the login button, logo, phone field, its
 * TextInputLayout and the progress bar in that order, and stops at the first null to report that
 * id.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileRequestSmsBinding {
  private final ConstraintLayout rootView;

  public final Button loginButton;

  public final ImageView logoView;

  public final EditText phoneInput;

  /**
   * phoneInput and phoneInputLayout are looked up by separate ids, so each must exist somewhere
   * under the root for bind to succeed.
   */
  public final TextInputLayout phoneInputLayout;

  public final ProgressBar progressBar;

  private ProfileRequestSmsBinding(ConstraintLayout rootView, Button loginButton,
      ImageView logoView, EditText phoneInput,
      TextInputLayout phoneInputLayout, ProgressBar progressBar) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.logoView = logoView;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileRequestSmsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileRequestSmsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the inflated layout, which bind needs as its starting
    // view.
    View root = inflater.inflate(R.layout.activity_profile_request_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileRequestSmsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonLogin;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = rootView.findViewById(id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProfileRequestSmsBinding((ConstraintLayout) rootView, loginButton, logoView,
          phoneInput, phoneInputLayout, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Resources throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
