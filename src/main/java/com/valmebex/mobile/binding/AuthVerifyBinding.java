/*
 * Holds typed references to the verification code screen: the code input and its layout wrapper, a
 * verify button, descriptive texts, a timer, a progress bar and the toolbar. inflate builds the
 * tree from activity_auth_verify and calls bind. bind resolves each view by id in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. On success it returns
 * an object whose fields all reference views of that one tree.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthVerifyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonVerify;

  /**
   * Looked up by its own id rather than taken from codeInputLayout, so both the input and its
   * wrapper must carry the expected ids.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timer;

  /**
   * Wraps the container found under toolbarContainer in its own binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private AuthVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonVerify,
      @NonNull EditText codeInput, @NonNull TextInputLayout codeInputLayout,
      @NonNull TextView description, @NonNull ImageView logo, @NonNull TextView phoneTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView timer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonVerify = buttonVerify;
    this.codeInput = codeInput;
    this.codeInputLayout = codeInputLayout;
    this.description = description;
    this.logo = logo;
    this.phoneTextView = phoneTextView;
    this.progressBar = progressBar;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets it provide layout params. Attachment happens only
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthVerifyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks to the error path below with id holding the missing view's id. For
    // example, if codeInput is found but codeInputLayout is not, the message names codeInputLayout
    // and description is never searched.
    missingId: {
      id = R.id.buttonVerify;
      Button buttonVerify = rootView.findViewById(id);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      // findViewById casts to TextInputLayout here, so a view of another class under this id
      // throws ClassCastException.
      TextInputLayout codeInputLayout = rootView.findViewById(id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = rootView.findViewById(id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created only after its container passes the null check.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new AuthVerifyBinding((ConstraintLayout) rootView, buttonVerify, codeInput,
          codeInputLayout, description, logo, phoneTextView, progressBar, timer, binding_toolbar);
    }
    // getResourceName turns the id left by the break into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
