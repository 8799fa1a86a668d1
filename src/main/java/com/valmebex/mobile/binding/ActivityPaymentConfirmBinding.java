/*
 * Binds the activity_payment_confirm layout, a ConstraintLayout root, to nine views: a bonus area
 * with its checkbox, form and field containers, a logo, a provider name, warning text, a progress
 * bar and a submit button. Callers either inflate through one of the inflate overloads or wrap an
 * existing tree with bind. Both paths end in bind, which checks each id in turn and is the only
 * caller of the private constructor. Every field is final, so an instance keeps the non-null
 * references it was built with.
 */
package com.valmebex.mobile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobile.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPaymentConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bonusContainer;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final CheckBox checkboxUseBonus;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView paymentWarningView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView providerNameView;

  /**
   * Private, so the non-null guarantee on the fields rests on bind having checked each argument
   * first.
   */
  private ActivityPaymentConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bonusContainer, @NonNull MaterialButton buttonSubmit,
      @NonNull CheckBox checkboxUseBonus, @NonNull LinearLayout fieldsContainer,
      @NonNull LinearLayout formContainer, @NonNull ImageView logoView,
      @NonNull TextView paymentWarningView, @NonNull ProgressBar progressBar,
      @NonNull TextView providerNameView) {
    this.rootView = rootView;
    this.bonusContainer = bonusContainer;
    this.buttonSubmit = buttonSubmit;
    this.checkboxUseBonus = checkboxUseBonus;
    this.fieldsContainer = fieldsContainer;
    this.formContainer = formContainer;
    this.logoView = logoView;
    this.paymentWarningView = paymentWarningView;
    this.progressBar = progressBar;
    this.providerNameView = providerNameView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so layout_ attributes on the
    // layout's root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_confirm, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the id just searched. For
    // example, if bonusContainer and buttonSubmit are found but checkboxUseBonus is not, the error
    // names checkboxUseBonus and the remaining six lookups never run.
    missingId: {
      id = R.id.bonusContainer;
      ConstraintLayout bonusContainer = rootView.findViewById(id);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.checkboxUseBonus;
      CheckBox checkboxUseBonus = rootView.findViewById(id);
      if (checkboxUseBonus == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = rootView.findViewById(id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.paymentWarningView;
      TextView paymentWarningView = rootView.findViewById(id);
      if (paymentWarningView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.providerNameView;
      TextView providerNameView = rootView.findViewById(id);
      if (providerNameView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new ActivityPaymentConfirmBinding((ConstraintLayout) rootView, bonusContainer,
          buttonSubmit, checkboxUseBonus, fieldsContainer, formContainer, logoView,
          paymentWarningView, progressBar, providerNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
